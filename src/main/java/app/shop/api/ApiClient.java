/*
 * Holds the shared ApiService, created once along with INSTANCE from the net2 client's retrofit
 * object.
 */
package app.shop.api;

public class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    public final ApiService api;

    public ApiClient() {
        this.api = app.net2.ApiClient.retrofit.a(ApiService.class);
    }
}
