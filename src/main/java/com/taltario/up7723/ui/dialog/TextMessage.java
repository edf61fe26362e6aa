/*
 * Wraps one message string that is set at construction and only read afterwards.
 */
package com.taltario.up7723.ui.dialog;

public class TextMessage {

    private String message;

    public TextMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
