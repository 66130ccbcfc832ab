package com.zenlevio.video.model;

/**
 * user/feedback.do 的返回
 */
public class FeedbackBean {
}
