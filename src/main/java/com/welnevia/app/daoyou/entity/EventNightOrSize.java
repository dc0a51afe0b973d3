/*
 * Event object carrying either a night-mode change or a new font size; a size of 0 means the event
 * is about night mode.
 */
package com.welnevia.app.daoyou.entity;

/**
 * 夜间模式或字号变化事件：size为0时表示夜间模式切换，否则为新的字号
 */
public class EventNightOrSize {
    private int size;
    /**
     * Only meaningful when size is 0; when a size is given, a receiver should act on the size
     * instead.
     */
    private boolean isNight;

    public EventNightOrSize(int size, boolean isNight) {
        this.size = size;
        this.isNight = isNight;
    }

    public int getSize() {
        return size;
    }

    public boolean isNight() {
        return isNight;
    }
}
