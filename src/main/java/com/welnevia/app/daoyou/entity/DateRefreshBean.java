/*
 * Event object carrying the number of days remaining until the exam; the value is set after
 * construction.
 */
package com.welnevia.app.daoyou.entity;

/**
 * 考试日期变化事件，day为距考试的天数
 */
public class DateRefreshBean {
    private int day;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
