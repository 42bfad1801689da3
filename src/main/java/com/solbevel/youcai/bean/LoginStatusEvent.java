/*
 * Carries an int status fixed at construction, read back through getStatus.
 */
package com.solbevel.youcai.bean;

public class LoginStatusEvent {
    private int status;

    public LoginStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
