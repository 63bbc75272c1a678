/*
 * Tiers used both for a server's status and for the saved subscription status; toString gives the
 * lowercase text, and fromString maps it back or returns null.
 */
package com.alvanix.free.data.pojo;

public enum Status {

    FREE("free"), PERSONAL("personal"), PRO("pro");

    private String text;

    Status(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    public static Status fromString(String text) {
        if (FREE.toString().equals(text)) {
            return FREE;
        } else if (PERSONAL.toString().equals(text)) {
            return PERSONAL;
        } else if (PRO.toString().equals(text)) {
            return PRO;
        }
        return null;
    }
}
