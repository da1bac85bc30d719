/*
 * Holds one ReviewApi built eagerly, so ApiFactory.retrofit must be set before this class is first
 * used.
 */
package app.ui.review.api;

import app.net2.ApiFactory;

public class ApiClient {
    public final ReviewApi api;
    public static final ApiClient INSTANCE = new ApiClient();

    public ApiClient() {
        api = ApiFactory.retrofit.create(ReviewApi.class);
    }
}
