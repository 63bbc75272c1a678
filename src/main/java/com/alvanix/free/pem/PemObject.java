/*
 * Holds a PEM type label, a read-only header list and raw content bytes. Because it is itself a
 * PemObjectGenerator whose generate returns this, a ready object can be passed wherever a
 * generator is accepted.
 */
package com.alvanix.free.pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PemObject
        implements PemObjectGenerator {
    private String type;
    private List headers;
    private byte[] content;

    /**
     * Reused by the two-argument constructor, so every header-less object shares this one
     * immutable empty list.
     */
    private static final List EMPTY_LIST = Collections.unmodifiableList(new ArrayList());

    public PemObject(String type, byte[] content) {
        this(type, EMPTY_LIST, content);
    }

    public PemObject(String type, List headers, byte[] content) {
        this.type = type;
        // unmodifiableList gives a read-only view, so later changes the caller makes to the passed
        // list still show through.
        this.headers = Collections.unmodifiableList(headers);
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public List getHeaders() {
        return headers;
    }

    public byte[] getContent() {
        return content;
    }

    public PemObject generate()
            throws PemGenerationException {
        return this;
    }
}
