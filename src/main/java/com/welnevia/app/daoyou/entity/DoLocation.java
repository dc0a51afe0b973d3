/*
 * Records, for each subject, the chapter row the user last practised and the question position
 * they reached, stored by greenDAO. The key is a boxed Long, so a null key leaves it to greenDAO
 * to assign one when the row is inserted. The level and line fields are not unique here, so
 * keeping one row per subject and line depends on how callers write and replace rows.
 */
package com.welnevia.app.daoyou.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * 章节练习的做题位置：每个科目的每一行章节保留一条
 */
@Entity
public class DoLocation {
    /**
     * The time-derived key is not tied to the level or line, so saving the same line again with a
     * new key adds a row rather than replacing the old one.
     */
    @Id
    private Long id;//主键，保存时的时间
    private int level;//科目，见level_array
    /**
     * Chapter row index within the list for this level, counted the way the list numbers its rows.
     */
    private int line;//章节在列表中的行
    private int position;//上次做到的题的位置

    @Keep
    public DoLocation(Long id, int level, int line, int position) {
        this.id = id;
        this.level = level;
        this.line = line;
        this.position = position;
    }

    @Keep
    public DoLocation() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLine() {
        return this.line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
