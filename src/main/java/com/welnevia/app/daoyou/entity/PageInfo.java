/*
 * Describes one page of sequential practice as a title plus a level and a range of questions that
 * starts at start and has length limit; the range fields are set one by one after construction.
 * For example, start 20 with limit 10 covers the questions at offsets 20 to 29.
 */
package com.welnevia.app.daoyou.entity;

/**
 * 顺序练习的一页试卷：从start起limit道题
 */
public class PageInfo {
    private String title;
    private int level;
    private int start;
    private int limit;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
