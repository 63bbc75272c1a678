/*
 * Signal quality levels from BAD up to FAST, each carrying the display text that toString returns
 * and fromString parses.
 */
package com.alvanix.free.data.pojo;

public enum Signal {

    BAD("Bad"), LOW("Low"), MEDIUM("Medium"), HIGH("High"), FAST("Fast");

    private String text;

    Signal(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    /**
     * Matching is exact and case-sensitive, so "high" or null returns null rather than HIGH.
     */
    public static Signal fromString(String text) {
        if (BAD.toString().equals(text)) {
            return BAD;
        } else if (LOW.toString().equals(text)) {
            return LOW;
        } else if (MEDIUM.toString().equals(text)) {
            return MEDIUM;
        } else if (HIGH.toString().equals(text)) {
            return HIGH;
        } else if (FAST.toString().equals(text)) {
            return FAST;
        }
        return null;
    }
}
