package app.main;

import app.net2.ApiClient;

/**
 * Holds the shared API service instance created from the API client.
 */
public class ApiServiceHolder {
    public final ApiService api;
    public static ApiServiceHolder instance = new ApiServiceHolder();

    public ApiServiceHolder() {
        api = ApiClient.retrofit.create(ApiService.class);
    }
}
