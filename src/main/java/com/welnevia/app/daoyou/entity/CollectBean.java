/*
 * Holds a bookmarked question that greenDAO stores under the question's own dy_id, along with the
 * date it was saved. The fields marked @Transient hold only the on-screen answering state, which
 * is lost when the row is reloaded from the database. Because the key is the question id,
 * bookmarking the same question again targets the same row instead of adding a second one.
 */
package com.welnevia.app.daoyou.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏的题目，dy_id为主键
 */
@Entity
public class CollectBean implements Serializable {
    /**
     * Fixed so that serialized copies, such as ones passed between screens, still read back after
     * fields change.
     */
    private static final long serialVersionUID = 1L;

    @Id
    private Long dy_id;//题目id，主键
    private String title;//题干，Base64编码
    private String selection;//选项，JSON字符串数组
    private String answer;//答案：判断题1正确0错误，选择题为字母，多选以逗号分隔
    private int practice_times;//练习次数
    private String note;//笔记，没有时为null
    private int level;//科目，见level_array
    private String fenxi;//解析，Base64编码
    private int num;//章节内题号
    private int type;//题型：0判断，1单选，2多选
    private String date;//保存时间
    @Transient
    private Integer[] selectPos;//每个选项一格，选中时为位置+1，未选为0
    /**
     * Also not stored, so after a reload it stays null until the screen builds it again from the
     * stored selection string.
     */
    @Transient
    private List<SelectionBean> selectionInfos;//界面用的选项
    /**
     * Not stored, so a bookmark loaded from the database always starts with the answer hidden.
     */
    @Transient
    private boolean showAnswer;//是否已查看答案

    /**
     * greenDAO builds rows with this constructor, in its persisted column order; the three
     * transient fields are not parameters and stay at their defaults.
     */
    @Keep
    public CollectBean(Long dy_id, String title, String selection, String answer, int practice_times,
            String note, int level, String fenxi, int num, int type, String date) {
        this.dy_id = dy_id;
        this.title = title;
        this.selection = selection;
        this.answer = answer;
        this.practice_times = practice_times;
        this.note = note;
        this.level = level;
        this.fenxi = fenxi;
        this.num = num;
        this.type = type;
        this.date = date;
    }

    @Keep
    public CollectBean() {
    }

    public Long getDy_id() {
        return this.dy_id;
    }

    public void setDy_id(Long dy_id) {
        this.dy_id = dy_id;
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

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns the array itself rather than a copy, so any change made through it also changes this
     * bookmark's selection state.
     */
    public Integer[] getSelectPos() {
        return this.selectPos;
    }

    public void setSelectPos(Integer[] selectPos) {
        this.selectPos = selectPos;
    }

    public List<SelectionBean> getSelectionInfos() {
        return this.selectionInfos;
    }

    public void setSelectionInfos(List<SelectionBean> selectionInfos) {
        this.selectionInfos = selectionInfos;
    }

    public boolean isShowAnswer() {
        return this.showAnswer;
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }
}
