/*
 * Holds one shared ApiService, obtained once from RetrofitClient.retrofit when INSTANCE is
 * initialized.
 */
package app.ui.personal.net;

import app.net2.RetrofitClient;

public class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();

    public final ApiService api = RetrofitClient.retrofit.a(ApiService.class);
}
