/*
 * Holds one subject tab's caption and whether that tab is selected; the caption is fixed, while
 * the selection flag can be changed in place.
 */
package com.welnevia.app.daoyou.entity;

/**
 * 首页顶部科目标签：标题与是否选中
 */
public class ClassTitleBean {
    private String title;
    private boolean select;

    public ClassTitleBean(String title, boolean select) {
        this.title = title;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Switching tabs means clearing the flag on the old tab and setting it on the new one; this
     * class does not enforce a single selection.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
