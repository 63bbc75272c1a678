/*
 * Callbacks for a home press and for a home long press.
 */
package com.alvanix.free.util;

public interface OnHomePressedListener {
    void onHomeLongPressed();
    void onHomePressed();
}
