/*
 * Event object carrying a payment result as an int, where 1 means the payment succeeded and any
 * other value means it did not.
 */
package com.welnevia.app.daoyou.entity;

/**
 * 支付结果事件，isSuccss为1时支付成功
 */
public class PaySuccessBean {
    private int isSuccss;

    public PaySuccessBean(int isSuccss) {
        this.isSuccss = isSuccss;
    }

    public int getIsSuccss() {
        return isSuccss;
    }
}
