/*
 * Carries an int result code, fixed at construction and returned by getResultCode.
 */
package com.solbevel.youcai.bean;

public class PaySuccessEvent {
    private int resultCode;

    public PaySuccessEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
