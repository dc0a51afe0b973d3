/*
 * Event object asking the screen to reveal the answer for the question whose dy_id equals id.
 */
package com.welnevia.app.daoyou.entity;

/**
 * 显示答案事件：id为题目的dy_id
 */
public class ShowAnswerBean {
    private long id;
    private boolean isShow;

    public ShowAnswerBean(long id, boolean isShow) {
        this.id = id;
        this.isShow = isShow;
    }

    public long getId() {
        return id;
    }
}
