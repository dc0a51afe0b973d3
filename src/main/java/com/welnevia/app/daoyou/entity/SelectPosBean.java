/*
 * Event object carrying a question's index and its per-option selection slots, in the same 0 or
 * index-plus-1 form that ExamBean uses.
 */
package com.welnevia.app.daoyou.entity;

/**
 * 选项选择事件：第pos题的选择情况
 */
public class SelectPosBean {
    private int pos;
    private Integer[] selectPos;

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Keeps a reference to the caller's array, not a copy, so the caller should not change that
     * array after sending the event.
     */
    public void setSelectPos(Integer[] selectPos) {
        this.selectPos = selectPos;
    }
}
