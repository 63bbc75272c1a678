package com.alvanix.free.pem;

import java.io.IOException;

/**
 * Exception thrown if a PEM object cannot be generated.
 */
public class PemGenerationException
        extends IOException {
    /**
     * Holds the cause for getCause; it stays null with the message-only constructor.
     */
    private Throwable cause;

    public PemGenerationException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    public PemGenerationException(String message) {
        super(message);
    }

    public Throwable getCause() {
        return cause;
    }
}
