package app.net2;

import java.util.concurrent.TimeUnit;
import n.c0;

/**
 * 带有header的OkHttpClient
 */
public class HeaderHttpClient {

    /**
     * Client used by ApiClient: 15-second values for all three timeouts, with interceptors added
     * language first, then ChainInterceptor, then FinalInterceptor.
     */
    public final static c0 client;

    static {
        c0.a newClient = new c0.a();
        newClient.s_2 = n.n0.c.d("timeout", 15, TimeUnit.SECONDS);
        newClient.t_2 = n.n0.c.d("timeout", 15, TimeUnit.SECONDS);
        newClient.r = n.n0.c.d("timeout", 15, TimeUnit.SECONDS);
        newClient.a(new LanguageInterceptor(null));
        newClient.a(new ChainInterceptor(null));
        newClient.a(new FinalInterceptor(null));
        client = new c0(newClient);
    }
}
