/*
 * Shares one ApiClient whose service field is the ApiService implementation produced by
 * HttpClient.retrofit.
 */
package app.data.api;

import app.net2.HttpClient;

public class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    public final ApiService service = HttpClient.retrofit.a(ApiService.class);
}
