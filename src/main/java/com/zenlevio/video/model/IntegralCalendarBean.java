/*
 * Holds one int flag and one date string, both fixed by the constructor and read through getters.
 */
package com.zenlevio.video.model;

/**
 * 签到日历的一格
 */
public class IntegralCalendarBean {
    private int flag;
    private String date;

    public IntegralCalendarBean(int flag, String date) {
        this.flag = flag;
        this.date = date;
    }

    public int getFlag() {
        return flag;
    }

    public String getDate() {
        return date;
    }
}
