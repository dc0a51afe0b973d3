/*
 * Holds a logged-in user's session token, display name, avatar, payment flag and expiry. Since it
 * has no constructor arguments and no setters, its fields can only be filled by reflective
 * deserialization.
 */
package com.welnevia.app.daoyou.entity;

/**
 * 用户信息：登录和用户信息接口的data，isPay为1时是vip，outOfDate为vip到期时间
 */
public class UserBean {
    private String token;
    private String userName;
    private String userImg;
    /**
     * Stays 0 when the data does not include it, which reads the same as not having paid.
     */
    private int isPay;
    private String outOfDate;

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getIsPay() {
        return isPay;
    }

    public String getOutOfDate() {
        return outOfDate;
    }
}
