/*
 * Event object whose fixed flag says whether a login succeeded.
 */
package com.welnevia.app.daoyou.entity;

/**
 * 登录成功事件，首页收到后刷新用户信息
 */
public class LoginSuccessBean {
    private boolean successful;

    public LoginSuccessBean(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
