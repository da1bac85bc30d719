package app.api.service;

import app.net.client.RetrofitHolder;

public class ApiClient {
	public static final ApiClient INSTANCE = new ApiClient();
	/**
	 * Created once when the class initialises, so RetrofitHolder.retrofit must already be set by
	 * then.
	 */
	public final ApiService api = RetrofitHolder.retrofit.a( ApiService.class );
}
