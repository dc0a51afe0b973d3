/*
 * Holds one settings record as plain mutable fields with a getter and a setter for each. No
 * constructor or setter checks or converts a value.
 */
package com.welnevia.app.daoyou.entity;

public class SettingBean {

    /**
     * Until a setter runs, every int field holds 0 and subiect holds null, because Java gives
     * fields these defaults and no constructor sets them.
     */
    private int id;
    private int type;
    private String subiect;
    private int isCheck;
    private int isLimit;
    private int times;
    private int isOpenAd;
    private int isOpenShare;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubiect() {
        return subiect;
    }

    public void setSubiect(String subiect) {
        this.subiect = subiect;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getIsOpenAd() {
        return isOpenAd;
    }

    public void setIsOpenAd(int isOpenAd) {
        this.isOpenAd = isOpenAd;
    }

    public int getIsOpenShare() {
        return isOpenShare;
    }

    public void setIsOpenShare(int isOpenShare) {
        this.isOpenShare = isOpenShare;
    }
}
