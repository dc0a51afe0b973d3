/*
 * Records one mock-exam result, giving its subject, score, submission time and time taken, with
 * all values fixed at construction.
 */
package com.welnevia.app.daoyou.entity;

import java.util.Date;

/**
 * 一次模拟考试的成绩，由SpUtils.saveGrade以JSON列表保存
 */
public class ExamInfoBean {
    private String format;//可读的交卷时间
    private int level;
    private int grade;
    /**
     * Stored as a Date for sorting and comparing, while format keeps the same moment as display
     * text.
     */
    private Date date;
    /**
     * The time taken in whole seconds, so for example 1 hour and 5 minutes is 3900.
     */
    private int scends;//用时，秒

    public ExamInfoBean(String format, int level, int grade, Date date, int scends) {
        this.format = format;
        this.level = level;
        this.grade = grade;
        this.date = date;
        this.scends = scends;
    }

    public int getLevel() {
        return level;
    }

    public int getGrade() {
        return grade;
    }

    public Date getDate() {
        return date;
    }

    public int getScends() {
        return scends;
    }
}
