/*
 * Event object carrying the new note text for the question at index pos, so a receiver can update
 * that item.
 */
package com.welnevia.app.daoyou.entity;

/**
 * 笔记修改事件：第pos题的新笔记
 */
public class NoteBean {
    private int pos;
    private String note;

    public NoteBean(int pos, String note) {
        this.pos = pos;
        this.note = note;
    }

    public int getPos() {
        return pos;
    }

    public String getNote() {
        return note;
    }
}
