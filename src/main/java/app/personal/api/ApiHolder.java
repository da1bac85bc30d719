/*
 * Holds one shared PersonalApi service, created from ApiClient when the class loads.
 */
package app.personal.api;

import app.net2.ApiClient;

public class ApiHolder {

    public static final ApiHolder INSTANCE = new ApiHolder();

    public final PersonalApi service;

    public ApiHolder() {
        service = ApiClient.INSTANCE.getApiService(PersonalApi.class);
    }

}
