/*
 * Immutable wrapper for one message string. The private constructor forces creation through
 * getInstance, which makes a new instance on each call.
 */
package com.talleto.wifi.heart.partner.bean;

public class MessageWrap {
    public final String message;

    private MessageWrap(String message) {
        this.message = message;
    }

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }
}
