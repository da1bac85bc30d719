package app.net2;

import app.config.EnvConfig;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import n.c0;
import n.y;
import q.r;

/**
 * Builds one shared instance when the class loads, so a bad base URL fails here rather than at the
 * first call.
 */
public class ApiClient {
    public static final q.p_2 retrofit;

    static {
        q.m_2 platform = q.m_2.a;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        // This converter goes first, ahead of the Gson converter added later.
        converterFactories.add(new q.a());
        String baseUrl = EnvConfig.getBaseUrl();
        r.b(baseUrl, "baseUrl == null");
        y httpUrl = null;
        try {
            y.a urlBuilder = new y.a();
            urlBuilder.d(null, baseUrl);
            httpUrl = urlBuilder.a();
        } catch (IllegalArgumentException e) {
        }
        // Parse errors are swallowed above so that every bad base URL ends in one "Illegal URL"
        // message.
        if (httpUrl == null) {
            throw new IllegalArgumentException("Illegal URL: " + baseUrl);
        }
        r.b(httpUrl, "baseUrl == null");
        List<String> pathSegments = httpUrl.g;
        // The last path segment must be empty, i.e. a trailing slash: a base path like /api/
        // passes, /api is rejected.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        // Call adapters stay in insertion order: this factory, then the scheduler factory, then
        // the platform default appended last.
        RxCallAdapterFactory rxCallAdapterFactory = new RxCallAdapterFactory(j.b.m.a.a.a());
        r.b(rxCallAdapterFactory, "factory == null");
        callAdapterFactories.add(rxCallAdapterFactory);
        j.b.k_2 ioScheduler = j.b.s.a.a_4;
        if (ioScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        q.s.a.h_2 schedulerCallAdapterFactory = new q.s.a.h_2(ioScheduler, false);
        r.b(schedulerCallAdapterFactory, "factory == null");
        callAdapterFactories.add(schedulerCallAdapterFactory);
        c0 client = HeaderHttpClient.client;
        r.b(client, "client == null");
        r.b(client, "factory == null");
        Gson gson = new Gson();
        q.t.a.a gsonConverterFactory = new q.t.a.a(gson);
        r.b(gsonConverterFactory, "factory == null");
        converterFactories.add(gsonConverterFactory);
        Executor callbackExecutor = platform.b();
        ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
        allCallAdapterFactories.add(platform.a(callbackExecutor));
        ArrayList allConverterFactories = new ArrayList<>(converterFactories);
        retrofit = new q.p_2(client, httpUrl, allConverterFactories, allCallAdapterFactories, callbackExecutor, false);
    }
}
