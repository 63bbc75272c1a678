/*
 * Builds ApiService through NetworkModule's generated factory methods, the way injection would,
 * and hands it to a RepositoryImpl. It then checks loadServerConfig for a known server IP and an
 * unknown one. The base URL must equal the one Host's api serves, so every request reaches the
 * loopback server the test controls. A known IP yields a config whose remote line names that IP on
 * port 1194. An unknown IP fails with an HTTP 404, which blockingGet rethrows as HttpException.
 */
package com.alvanix.free.data.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alvanix.free.Host;
import com.alvanix.free.Preferences;
import com.alvanix.free.data.api.ApiService;
import com.alvanix.free.injection.NetworkModule;
import com.alvanix.free.injection.NetworkModule_ProvideApiServiceFactory;
import com.alvanix.free.injection.NetworkModule_ProvideBaseUrlFactory;
import com.alvanix.free.injection.NetworkModule_ProvideClientFactory;
import com.alvanix.free.injection.NetworkModule_ProvideRetrofitFactory;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class RepositoryImplTest {

    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void serverConfigForKnownAndUnknownIp() {
        NetworkModule module = new NetworkModule();
        String baseUrl = NetworkModule_ProvideBaseUrlFactory.proxyProvideBaseUrl(module);
        // The app must talk to the stand-in on loopback, never to its real backend.
        assertEquals(host.api.baseUrl(), baseUrl);
        // The client is built with the application context from Host.
        OkHttpClient client = NetworkModule_ProvideClientFactory.proxyProvideClient(module, host.app);
        ApiService api = NetworkModule_ProvideApiServiceFactory.proxyProvideApiService(module,
                NetworkModule_ProvideRetrofitFactory.proxyProvideRetrofit(module, client, baseUrl, new Gson()));
        RepositoryImpl repository = new RepositoryImpl(host.app, api, null, new Preferences(host.app), client);

        // blockingGet waits for the Single, so the check below runs only once the response has
        // arrived.
        String config = repository.loadServerConfig("127.0.0.2").blockingGet();
        assertTrue(config, config.contains("\nremote 127.0.0.2 1194\n"));

        // assertThrows returns the thrown exception, so its HTTP status can be checked next.
        HttpException error = assertThrows(HttpException.class,
                () -> repository.loadServerConfig("127.0.0.250").blockingGet());
        assertEquals(404, error.code());
    }
}
