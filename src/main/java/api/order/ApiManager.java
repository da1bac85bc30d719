/*
 * Exposes a shared INSTANCE whose OrderApi comes from ApiClient.retrofit at construction.
 */
package api.order;

import app.net2.ApiClient;

public class ApiManager {
    public static final ApiManager INSTANCE = new ApiManager();
    public final OrderApi api;

    public ApiManager() {
        api = ApiClient.retrofit.a(OrderApi.class);
    }
}
