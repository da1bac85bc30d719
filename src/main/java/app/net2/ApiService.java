/*
 * Retrofit interface for the backend API; its Flowable return type routes each call through the Rx
 * call adapters.
 */
package app.net2;

import app.model.response.ResponsesBean;
import app.model.response.TimedFlag;
import io.reactivex.Flowable;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * The leading slash makes this path replace any path in the base URL, so only the base URL's
     * host is kept.
     */
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/pj8GDx7HuYOFYd9t_QGSdwf6JUe5CHeVQldsC1Y4CD4=")
    Flowable<ResponsesBean<TimedFlag>> getData();



}
