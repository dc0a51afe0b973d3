/*
 * Holds one question on the practice screen: a copy of a bank row plus the options built for
 * display, the per-option selection slots and whether the answer has been revealed. The
 * constructor sizes and zero-fills the selection slots from the option list, so the slots are
 * ready before any click. Only the practice count, the note, the slots and the answer flag can
 * change after construction, and the other fields are read-only copies.
 */
package com.welnevia.app.daoyou.entity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 做题页面的一道题：题库AccountInfo的字段加上选项列表、选择情况与是否已看答案
 * selectPos每个选项一格（至少8格），0为未选，选中第i项时为i+1
 */
public class ExamBean implements Serializable {
    private Long dy_id;
    private long id;
    private String title;
    private String selection;
    private String answer;
    private int practice_times;
    private int error_count;
    private String note;
    private int level;
    private String fenxi;
    private int num;
    private int correct_count;
    private int type;
    private int chapter;
    private int section;
    private String chapter_name;
    private String section_name;
    /**
     * Each slot holds 0 or the chosen option's index plus 1, so choosing the first and third
     * options gives slots 0 and 2 the values 1 and 3.
     */
    private Integer[] selectPos;
    private boolean showAnswer;
    private List<SelectionBean> selectionInfos;

    public ExamBean(Long dy_id, long id, String title, String selection, String answer, int practice_times,
                    int error_count, String note, int level, String fenxi, int num, int correct_count, int type,
                    int chapter, int section, String chapter_name, String section_name,
                    List<SelectionBean> selectionInfos) {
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
        this.selectionInfos = selectionInfos;
        // Makes at least eight slots, so code can index slots 0 to 7 safely even when a question
        // has fewer options; 4 options give 8 slots and 10 options give 10. selectionInfos must
        // not be null, or this line throws.
        this.selectPos = new Integer[Math.max(8, selectionInfos.size())];
        // A new Integer array is filled with nulls, and unboxing a null slot throws, so every slot
        // is set to 0 (unselected) first.
        Arrays.fill(selectPos, 0);
    }

    public Long getDy_id() {
        return dy_id;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSelection() {
        return selection;
    }

    public String getAnswer() {
        return answer;
    }

    public int getPractice_times() {
        return practice_times;
    }

    public void setPractice_times(int practice_times) {
        this.practice_times = practice_times;
    }

    public int getError_count() {
        return error_count;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getLevel() {
        return level;
    }

    public String getFenxi() {
        return fenxi;
    }

    public int getNum() {
        return num;
    }

    public int getCorrect_count() {
        return correct_count;
    }

    public int getType() {
        return type;
    }

    public int getChapter() {
        return chapter;
    }

    public int getSection() {
        return section;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getSection_name() {
        return section_name;
    }

    public Integer[] getSelectPos() {
        return selectPos;
    }

    /**
     * Replaces the whole slot array, so the new array must follow the same 0 or index-plus-1 rule
     * and be at least as long as the option list.
     */
    public void setSelectPos(Integer[] selectPos) {
        this.selectPos = selectPos;
    }

    public boolean isShowAnswer() {
        return showAnswer;
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    /**
     * Returns the live list, so changing an option's status here changes what this question shows.
     */
    public List<SelectionBean> getSelectionInfos() {
        return selectionInfos;
    }
}
