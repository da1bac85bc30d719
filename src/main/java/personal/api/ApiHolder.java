/*
 * Eager singleton that builds the PersonalApi from ApiClient.retrofit once, when the class loads.
 */
package personal.api;

import app.net2.ApiClient;

public class ApiHolder {
    public ApiHolder() {
        api = ApiClient.retrofit.a(PersonalApi.class);
    }

    public static final ApiHolder INSTANCE = new ApiHolder();
    public final PersonalApi api;
}
