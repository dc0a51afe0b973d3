/*
 * Pairs a chapter number with its display name, one per chapter shown in a list; it is immutable
 * once built.
 */
package com.welnevia.app.daoyou.entity;

/**
 * 章节：章节号与章节名，由题库中同一等级的题目按章节归并而来
 */
public class Chapter {
    private int chapter;
    private String chapter_name;

    public Chapter(int chapter, String chapter_name) {
        this.chapter = chapter;
        this.chapter_name = chapter_name;
    }

    public int getChapter() {
        return chapter;
    }

    public String getChapter_name() {
        return chapter_name;
    }
}
