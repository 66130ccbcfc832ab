package com.zenlevio.video.model;

/**
 * user/getInvite.do 的返回
 */
public class InvitationBean {
}
