/*
 * Groups error records under one time label so a list can show them by date; the time label and
 * the list are fixed at construction.
 */
package com.welnevia.app.daoyou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 错题列表的一组：日期与当天的错题
 */
public class ErrorListBean implements Serializable {

    private String time;
    /**
     * The list is held by reference, so any later change the caller makes to it shows up in this
     * group too.
     */
    private List<ErrorBean> errorList;

    public ErrorListBean(String time, List<ErrorBean> errorList) {
        this.time = time;
        this.errorList = errorList;
    }

    public String getTime() {
        return time;
    }

    public List<ErrorBean> getErrorList() {
        return errorList;
    }
}
