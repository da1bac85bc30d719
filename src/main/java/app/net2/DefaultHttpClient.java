package app.net2;

import java.util.concurrent.TimeUnit;
import n.c0;

/**
 * Upload client with 10-second values for all three timeouts; LoggingInterceptor adds User-Agent
 * and token but no lang header.
 */
public class DefaultHttpClient {
    public final static c0 client;

    static {
        c0.a newClient = new c0.a();
        newClient.s_2 = n.n0.c.d("timeout", 10, TimeUnit.SECONDS);
        newClient.t_2 = n.n0.c.d("timeout", 10, TimeUnit.SECONDS);
        newClient.r = n.n0.c.d("timeout", 10, TimeUnit.SECONDS);
        // 添加打印拦截器
        newClient.a(new LoggingInterceptor(null));
        client = new c0(newClient);
    }
}
