/*
 * Wraps the Retrofit-generated ApiService in a shared instance and exposes its calls as Flowable
 * streams.
 */
package app.net2;

import app.model.response.ResponsesBean;
import app.model.response.TimedFlag;
import io.reactivex.Flowable;

public class ApiRepository {

    /**
     * Created eagerly when the class loads, which also forces ApiClient's Retrofit setup to run.
     */
    public static ApiRepository instance = new ApiRepository();

    public final ApiService api;

    public ApiRepository() {
        api = ApiClient.retrofit.create(ApiService.class);
    }


    public Flowable<ResponsesBean<TimedFlag>> fetchUploadInfo() {
        return api.getData();
    }

}
