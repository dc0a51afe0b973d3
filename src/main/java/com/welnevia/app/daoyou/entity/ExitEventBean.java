/*
 * Event object for logging out; a second field, set after construction, says why.
 */
package com.welnevia.app.daoyou.entity;

/**
 * 退出登录事件；type为1时是账号在另一台设备登录被挤下线
 */
public class ExitEventBean {
    private boolean exit;
    /**
     * Defaults to 0 because the constructor never sets it; callers that need type 1 must call
     * setType after creating the event.
     */
    private int type;

    public ExitEventBean(boolean exit) {
        this.exit = exit;
    }

    public boolean isExit() {
        return exit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
