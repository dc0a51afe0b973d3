/*
 * Holds one answer option's text together with its display state and the mode it is shown in. Both
 * the state and the mode can change after construction, so the same object can move from being
 * answered to showing the answer without being rebuilt.
 */
package com.welnevia.app.daoyou.entity;

import java.io.Serializable;

/**
 * 题目的一个选项
 * itemStatus：0未选，1正确，2错误，3选中，4取消选中
 * studyMode：1答题，2显示答案，3考试（只记选中不判对错）
 */
public class SelectionBean implements Serializable {
    private String selection;
    /**
     * States 3 and 4 record clicks without grading them, while states 1 and 2 are set once the
     * choice is checked against the answer.
     */
    private int itemStatus;
    /**
     * In mode 3, an item is only ever marked as selected or deselected and is never shown as right
     * or wrong.
     */
    private int studyMode;

    public SelectionBean(String selection, int itemStatus, int studyMode) {
        this.selection = selection;
        this.itemStatus = itemStatus;
        this.studyMode = studyMode;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public int getStudyMode() {
        return studyMode;
    }

    public void setStudyMode(int studyMode) {
        this.studyMode = studyMode;
    }
}
