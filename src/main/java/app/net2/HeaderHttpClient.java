/*
 * Builds the shared OkHttpClient used by the Retrofit instance in ApiClient, with 15-second
 * timeouts and three application interceptors.
 */
package app.net2;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

/**
 * 带有header的OkHttpClient
 */
public class HeaderHttpClient {

    public final static OkHttpClient client;

    static {
        OkHttpClient.Builder newClient = new OkHttpClient.Builder();
        newClient.connectTimeout(15, TimeUnit.SECONDS);
        newClient.readTimeout(15, TimeUnit.SECONDS);
        newClient.writeTimeout(15, TimeUnit.SECONDS);
        // Interceptors run in the order they are added, so the language, agent and token headers
        // are already on the request when the next two see it.
        newClient.addInterceptor(new LanguageInterceptor(null));
        newClient.addInterceptor(new ChainInterceptor(null));
        newClient.addInterceptor(new FinalInterceptor(null));
        client = newClient.build();
    }
}
