/*
 * Holds one question-bank row that greenDAO persists, keyed by the nullable dy_id, and carries the
 * question text, its options, the answer, per-question practice statistics and its place in the
 * chapter and section outline. The class is plain data: greenDAO fills it through the full
 * constructor, and callers read or change single fields through the getters and setters. The
 * question text and the explanation are kept as the encoded strings, and the options as the JSON
 * array string, so any code that shows them must decode them first.
 */
package com.welnevia.app.daoyou.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * 题库中的一道题，dy_id为主键，首次启动时从assets载入
 */
@Entity
public class AccountInfo {
    /**
     * The key is a boxed Long rather than a primitive, so it can be null before the row is stored,
     * while id is a separate primitive number that greenDAO does not treat as the key.
     */
    @Id
    private Long dy_id;//题目id，主键
    /**
     * The in-subject sequence number is a primitive long, so it is never null and defaults to 0
     * when built through the no-arg constructor.
     */
    private long id;//题目在本科目中的序号
    private String title;//题干，Base64编码
    private String selection;//选项，JSON字符串数组
    private String answer;//答案：判断题1正确0错误，选择题为字母，多选以逗号分隔
    private int practice_times;//练习次数
    private int error_count;//答错次数
    private String note;//笔记，没有时为null
    private int level;//科目，见level_array
    private String fenxi;//解析，Base64编码
    private int num;//章节内题号
    private int correct_count;//答对次数
    private int type;//题型：0判断，1单选，2多选
    private int chapter;//章
    private int section;//节
    private String chapter_name;//章名
    private String section_name;//节名

    @Keep
    public AccountInfo(Long dy_id, long id, String title, String selection, String answer,
            int practice_times, int error_count, String note, int level, String fenxi,
            int num, int correct_count, int type, int chapter, int section,
            String chapter_name, String section_name) {
        this.dy_id = dy_id;
        this.id = id;
        this.title = title;
        this.selection = selection;
        this.answer = answer;
        this.practice_times = practice_times;
        this.error_count = error_count;
        this.note = note;
        this.level = level;
        this.fenxi = fenxi;
        this.num = num;
        this.correct_count = correct_count;
        this.type = type;
        this.chapter = chapter;
        this.section = section;
        this.chapter_name = chapter_name;
        this.section_name = section_name;
    }

    /**
     * Needed by greenDAO and by callers that fill the fields through setters; every field starts
     * at 0, null or false.
     */
    @Keep
    public AccountInfo() {
    }

    public Long getDy_id() {
        return this.dy_id;
    }

    public void setDy_id(Long dy_id) {
        this.dy_id = dy_id;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSelection() {
        return this.selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public String getAnswer() {
        return this.answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getPractice_times() {
        return this.practice_times;
    }

    public void setPractice_times(int practice_times) {
        this.practice_times = practice_times;
    }

    public int getError_count() {
        return this.error_count;
    }

    public void setError_count(int error_count) {
        this.error_count = error_count;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getFenxi() {
        return this.fenxi;
    }

    public void setFenxi(String fenxi) {
        this.fenxi = fenxi;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getCorrect_count() {
        return this.correct_count;
    }

    public void setCorrect_count(int correct_count) {
        this.correct_count = correct_count;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChapter() {
        return this.chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getSection() {
        return this.section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public String getChapter_name() {
        return this.chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String getSection_name() {
        return this.section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }
}
