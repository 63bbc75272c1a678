/*
 * Reads the bundled client.ovpn asset as UTF-8. It checks that MockServerProvider.mockServers
 * returns five servers, each carrying that exact text as its config, with a remote line in it.
 */
package com.alvanix.free.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alvanix.free.data.pojo.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MockServerProviderTest {

    @Test
    public void fiveServersWithTheAssetConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String asset;
        try (InputStream in = context.getAssets().open("client.ovpn")) {
            asset = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }

        // The provider is given the same context whose assets were just read.
        List<Server> servers = MockServerProvider.mockServers(context);

        assertEquals(5, servers.size());
        for (Server server : servers) {
            assertEquals(asset, server.getConfig());
            // The leading newline means "remote" must start a line, not just appear inside another
            // word.
            assertTrue(server.getConfig().contains("\nremote "));
        }
    }
}
