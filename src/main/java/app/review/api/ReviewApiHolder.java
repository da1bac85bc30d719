/*
 * Holds one shared ReviewApi, created from ApiClient.retrofit when the class is first initialised.
 */
package app.review.api;

import app.net2.ApiClient;

public class ReviewApiHolder {
    public static final ReviewApiHolder INSTANCE = new ReviewApiHolder();

    public final ReviewApi api;

    public ReviewApiHolder() {
        api = ApiClient.retrofit.create(ReviewApi.class);
    }
}
