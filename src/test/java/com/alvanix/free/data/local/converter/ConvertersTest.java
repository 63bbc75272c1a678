/*
 * Checks that StatusConvector and SignalConverter turn every enum constant into text and back
 * unchanged. Text that matches no constant, and null, must come back as null rather than throwing.
 * It runs as plain JUnit, with no Android classes involved.
 */
package com.alvanix.free.data.local.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alvanix.free.data.pojo.Signal;
import com.alvanix.free.data.pojo.Status;

import org.junit.Test;

public class ConvertersTest {

    @Test
    public void everyValueRoundTripsAndUnknownTextIsNull() {
        // Looping over values() means a constant added later is covered without changing the test.
        for (Status status : Status.values()) {
            assertEquals(status, StatusConvector.fromString(StatusConvector.fromObject(status)));
        }
        for (Signal signal : Signal.values()) {
            assertEquals(signal, SignalConverter.fromString(SignalConverter.fromObject(signal)));
        }
        assertNull(StatusConvector.fromString("gold"));
        assertNull(StatusConvector.fromString(null));
        assertNull(SignalConverter.fromString("Great"));
        assertNull(SignalConverter.fromString(null));
    }
}
