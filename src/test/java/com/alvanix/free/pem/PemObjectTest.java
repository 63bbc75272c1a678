/*
 * Tests that PemObject also works as its own PemObjectGenerator: generate hands back the same
 * instance, the type, content and headers are kept, and the header list cannot be changed,
 * including the empty list from the constructor without headers.
 */
package com.alvanix.free.pem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PemObjectTest {

    @Test
    @SuppressWarnings("unchecked")
    public void isItsOwnGenerator() throws Exception {
        byte[] content = {1, 2, 3};
        // The input list is a mutable ArrayList, so the add failure below comes from getHeaders
        // and not from the list passed in.
        List<String> headers = new ArrayList<>(Collections.singletonList("Proc-Type: 4,ENCRYPTED"));
        PemObjectGenerator generator = new PemObject("CERTIFICATE", headers, content);

        PemObject pem = generator.generate();

        assertSame(generator, pem);
        assertEquals("CERTIFICATE", pem.getType());
        // A fresh array is compared, so this checks the content bytes and not identity.
        assertArrayEquals(new byte[]{1, 2, 3}, pem.getContent());
        assertEquals(headers, pem.getHeaders());
        assertThrows(UnsupportedOperationException.class, () -> pem.getHeaders().add("x"));
        PemObject plain = new PemObject("KEY", content);
        assertEquals(0, plain.getHeaders().size());
        assertThrows(UnsupportedOperationException.class, () -> plain.getHeaders().add("x"));
    }
}
