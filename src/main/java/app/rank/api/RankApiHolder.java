/*
 * Holds one shared RankApi built from ApiClient's Retrofit instance.
 */
package app.rank.api;

import app.net2.ApiClient;

public class RankApiHolder {
    public static final RankApiHolder INSTANCE = new RankApiHolder();

    public final RankApi api = ApiClient.retrofit.create(RankApi.class);
}
