/*
 * Retrofit interface with one POST call that sends a ListRequest body and returns a Flowable of a
 * ResponsesBean wrapping a Page.
 */
package app.review.api;

import app.model.request.ListRequest;
import app.model.response.Page;
import app.model.response.ResponsesBean;
import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReviewApi {
    @POST("/WNWoleb94At1vtDVf9LL3w==/Ec_xdUOiimJUopaYcWVw5HyoPVw4UenbTUVZyatiG8M=")
    Flowable<ResponsesBean<Page>> fetchReviews(@Body ListRequest request);
}
