package app.net2;

import app.config.EnvConfig;
import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one shared instance when the class loads, so a bad base URL fails here rather than at the
 * first call.
 */
public class ApiClient {
    public static final Retrofit retrofit;

    static {
        // The base URL must end in / (a base path like /api/ passes, /api is rejected). Call
        // adapters stay in insertion order: this factory, then the scheduler factory.
        retrofit = new Retrofit.Builder()
                .baseUrl(EnvConfig.getBaseUrl())
                .addCallAdapterFactory(new RxCallAdapterFactory(AndroidSchedulers.mainThread()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(HeaderHttpClient.client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
    }
}
