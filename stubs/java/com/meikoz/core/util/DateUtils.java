/* Stand-in for the outside library com.meikoz.core, which no registry serves; written from the app's calls. */
package com.meikoz.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting. Every time value, given as
 * a number or as its decimal text, is milliseconds since 1970-01-01 UTC (the server's createTime /
 * updateTime); results are in the device's time zone.
 */
public class DateUtils {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** "2017-08-05 14:30" */
    public static String getStrTime(String millis) {
        return format("yyyy-MM-dd HH:mm", Long.parseLong(millis));
    }

    /** "2017-08-05" */
    public static String getStrTwoTime(String millis) {
        return format("yyyy-MM-dd", Long.parseLong(millis));
    }

    /** 当月几号，不补零："5" */
    public static String getDay(String millis) {
        return format("d", Long.parseLong(millis));
    }

    /** 当前年月，后面直接接几号即可交给 dateToStamp："2017-08-" */
    public static String getStrYM() {
        return format("yyyy-MM-", System.currentTimeMillis());
    }

    /** "2017-08-5" 或 "2017-08-05" 当天 0 点的毫秒数（文本） */
    public static String dateToStamp(String date) throws ParseException {
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime());
    }

    /** 首页直播时间："14:30" */
    public static String gethomeTime(String millis) {
        return format("HH:mm", Long.parseLong(millis));
    }

    /** "2017-08-05 14:30" */
    public static String millis2String(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** 学习记录的日期："2017-08-05" */
    public static String longToStr(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** 学习记录的时刻："14:30" */
    public static String longToStrtime(long millis) {
        return format("HH:mm", millis);
    }
}
