/*
 * Keys for values kept in shared preferences, plus a few app-wide constants such as a notification
 * id and the app's share page address. Most entries are keys for the user's phone, profile data,
 * balance, point-earning messages and download and message settings.
 */
package com.zenlevio.video.utils;

public class PreferenceConstant {
    public static final String JSON = "json";
    public static final String PHONE = "phone";                 //手机号码
    public static final String USERDATA = "userdata";           //用户信息
    public static final String REGIST = "regist";               //注册成功，false，
    public static final String USERHEADIMG = "userHeadImg";    //用户的头像链接
    public static final String NICK_NAME = "nickName";    //用户的昵称
    /**
     * ShareUtils reads the string stored under this key and shows it in a centered toast after a
     * share's sign-in call returns code 200.
     */
    public static final String SHARE = "share";    //分享（积分）
    public static final String INVITE = "invite";
    public static final String GOOD = "good";     //好评（积分）
    public static final String ADD = "add";     //添加（积分）
    public static final String LEARNTODAY = "learntoday";     //当天学习到了（积分）
    public static final String SEVENDAY = "sevenDay";
    public static final String DIXIAN = "dixian";  //提现金额

    public static final String SPEED = "speed";
    public static final String WIFI_DOWN = "wifi_down";     //是否允许在数据网络下下载（仅在wifi网络下下载，无论何时都下载）

    public static final String MONEY = "money"; //用户的余额
    public static final String DAY = "day"; //用户第一次登陆的时间
    public static final String MONTH = "month";
    /**
     * An int, unlike the string keys around it, so it is used as an id rather than a preference
     * name.
     */
    public static final int NOTI_CTRL_ID = 0;
    public static final String COMMENT_MSG = "comment_msg";   //接收评论回复消息
    public static final String SYSTEM_MSG = "system_msg";   //接收系统消息
    /**
     * A full web address rather than a preference key.
     */
    public static final String shareUrl = "http://www.example-app.example/download.html";

}
