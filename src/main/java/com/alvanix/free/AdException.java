/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.alvanix.free;

public class AdException extends RuntimeException {

    public AdException(String message) {
        super(message);
    }
}
