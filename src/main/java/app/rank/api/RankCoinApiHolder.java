/*
 * Holds one RankCoinApi created when the class loads, using ApiClient's Retrofit instance.
 */
package app.rank.api;

import app.net2.ApiClient;

public class RankCoinApiHolder {
    public static final RankCoinApiHolder INSTANCE = new RankCoinApiHolder();

    public final RankCoinApi api = ApiClient.retrofit.create(RankCoinApi.class);
}
