/*
 * Event object that carries a text message, a Bundle or both; whichever one a constructor doesn't
 * take stays null until its setter is called.
 */
package com.welberix.common.event;

import android.os.Bundle;

public class MessageEvent {
    private String message;
    private Bundle bundle;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public MessageEvent(Bundle bundle, String message) {
        this.bundle = bundle;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
