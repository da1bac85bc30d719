package app.api.service;

public class ApiClient {
	public static final ApiClient INSTANCE = new ApiClient();
	/**
	 * Created once when the class initialises, from the one Retrofit of app.net2.ApiClient.
	 */
	public final ApiService api = app.net2.ApiClient.retrofit.create( ApiService.class );
}
