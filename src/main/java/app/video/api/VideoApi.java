/*
 * Retrofit service that declares four POST endpoints for the video feature. Each returns a
 * Flowable of ResponsesBean, and only the feed list is typed as List<Feed>. Request objects go as
 * bodies, except the certificate upload, which is multipart.
 */
package app.video.api;

import app.model.request.BlockRequest;
import app.model.request.NotInterestedRequest;
import app.model.request.VideoListRequest;
import app.model.response.Feed;
import app.model.response.ResponsesBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;


public interface VideoApi {

    @POST("/WNWoleb94At1vtDVf9LL3w==/D1hrmx_aE2cAFx4gb-0tS8wgmHrMxOVO382vr4QpGQo=")
    Flowable<ResponsesBean<List<Feed>>> getVideoList(@Body VideoListRequest request);

    @POST("/gK8pHk5NfNabKC7_04G0uQ==/Y0XThvGZdMbuU9np4au3dg==")
    Flowable<ResponsesBean> blockUser(@Body BlockRequest request);

    @POST("/gK8pHk5NfNabKC7_04G0uQ==/zWc6BCTpSprf9isitmnnzQ==")
    Flowable<ResponsesBean> postNotInterested(@Body NotInterestedRequest request);

    /**
     * The quotes in the part name make the Content-Disposition header carry both a name and a
     * filename of "certificateFile". The PartMap supplies the other form fields.
     */
    @Multipart
    @POST("/gK8pHk5NfNabKC7_04G0uQ==/vHSynoiyxsVrWTLrURESlw==")
    Flowable<ResponsesBean> uploadCertificate(@PartMap Map<String, RequestBody> params,
                                           @Part("certificateFile\"; filename=\"certificateFile") RequestBody request);
}
