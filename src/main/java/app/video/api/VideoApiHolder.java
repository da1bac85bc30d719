/*
 * Holds one VideoApi built from ApiClient.retrofit, which must be ready when this class loads.
 */
package app.video.api;

import app.net2.ApiClient;

public class VideoApiHolder {

    public static VideoApiHolder INSTANCE = new VideoApiHolder();

    public final VideoApi api = ApiClient.retrofit.create(VideoApi.class);

}
