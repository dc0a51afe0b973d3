/*
 * Event object saying whether the displayed city should be refreshed; the flag is fixed at
 * construction.
 */
package com.welnevia.app.daoyou.entity;

/**
 * 城市选择后通知首页刷新定位显示
 */
public class CityRefresh {
    private boolean refresh;

    public CityRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
