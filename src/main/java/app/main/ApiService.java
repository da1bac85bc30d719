/*
 * Declares the app's remote endpoints as a Retrofit interface, from which ApiServiceHolder builds
 * one implementation using the shared Retrofit instance. Every method is an HTTP POST to a fixed
 * path. Each returns a Flowable that emits the server's ResponsesBean envelope with the typed
 * payload inside. Methods with a @Body parameter serialize that request object as the body, and
 * the others post without one. Callers subscribe with ApiObserver subclasses such as
 * DirectCallback, which unwrap the envelope.
 */
package app.main;

import app.model.response.ResponsesBean;

import common.model.ChatTarget;
import common.model.request.ActionRequest;
import common.model.request.ChatTargetRequest;
import common.model.request.DetailRequest;
import app.api.model.request.FeedbackRequest;
import common.model.request.GiftListRequest;
import common.model.request.GiftSendResult;
import app.main.core.shared.model.remote.request.ChangePasswordRequest;
import common.model.request.ProfileRequest;
import common.model.request.ProfileUpdateRequest;
import common.model.request.SendGiftRequest;
import common.model.request.UploadImageRequest;
import common.model.response.AppConfig;
import common.model.response.BalanceDetail;
import common.model.response.DiamondsBalance;
import common.model.response.GiftItem;
import common.model.response.ServerStatus;
import common.model.response.UserProfile;

import io.reactivex.Flowable;

import java.util.List;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * HTTP endpoints of the app's API.
 */
@SuppressWarnings("ALL")
public interface ApiService {

    /**
     * Takes no request object, so the call carries no body; the payload is typed as AppConfig.
     */
    @POST("/WNWoleb94At1vtDVf9LL3w==/x382b1tmb4e2k8J51Tm01Q==")
    Flowable<ResponsesBean<AppConfig>> getConfig();

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/63LfKZC_i2PZVD2V1C5o_Q==")
    Flowable<ResponsesBean<Object>> uploadImage(@Body UploadImageRequest req);

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/aGGuIjDa5hDWZu3oigtB6SErcI8scepWDFxB2TZk3ME=")
    Flowable<ResponsesBean<DiamondsBalance>> getDiamondsBalance();

    /**
     * Declared with a raw ResponsesBean, so subscribers get no typed payload and must cast if they
     * read one.
     */
    @POST("/WNWoleb94At1vtDVf9LL3w==/ms_N_cSmHGzSd46Ytsb9iSErcI8scepWDFxB2TZk3ME=")
    Flowable<ResponsesBean> ping();

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/kgLX_W2YLxqJ0AWH8supgQ==")
    Flowable<ResponsesBean<List<GiftItem>>> getGiftList(@Body GiftListRequest req);

    @POST("/WNWoleb94At1vtDVf9LL3w==/p7aipN_BPswuz3v9xc7iOAjlD724OIuRQ6OnjQ1vTzw=")
    Flowable<ResponsesBean<List<ChatTarget>>> getChatTargets(@Body ChatTargetRequest req);

    /**
     * Returns a typed GiftSendResult, while postAction and updateProfile report only an untyped
     * Object payload.
     */
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/ovJo0tp8hsOSr7rG2zs-6w==")
    Flowable<ResponsesBean<GiftSendResult>> sendGift(@Body SendGiftRequest req);

    @POST("/gK8pHk5NfNabKC7_04G0uQ==/Y0XThvGZdMbuU9np4au3dg==")
    Flowable<ResponsesBean<Object>> postAction(@Body ActionRequest req);

    @POST("/C1Tdczg3lwrzSm4F871oIw==/sJ6gQQxFIDfyC-Yc9utt4w==")
    Flowable<ResponsesBean<Object>> updateProfile(@Body ProfileUpdateRequest req);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/3GfzqdLmvXc_5L5mH5vpzxrQ4JTJc2FcjQLD2-mwniM=")
    Flowable<ResponsesBean<UserProfile>> getProfile(@Body ProfileRequest req);

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/0ocHBJYr9ctjgmYmN1zjLCErcI8scepWDFxB2TZk3ME=")
    Flowable<ResponsesBean<BalanceDetail>> getDetail(@Body DetailRequest req);

    @POST("/C1Tdczg3lwrzSm4F871oIw==/DPjQYhp7Mp-THlTmmXm0Dg==")
    Flowable<ResponsesBean<Object>> submitFeedback(@Body FeedbackRequest req);

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/pj8GDx7HuYOFYd9t_QGSdwf6JUe5CHeVQldsC1Y4CD4=")
    Flowable<ResponsesBean<ServerStatus>> getServerStatus();

    /**
     * As with the other Object-typed calls, subscribers learn success or failure, but the payload
     * has no declared shape.
     */
    @POST("/WNWoleb94At1vtDVf9LL3w==/X7tQEbmZVXm3ZhJOcPgtdXtrfVjuENg4ADl3RDMJJOo=")
    Flowable<ResponsesBean<Object>> changePassword(@Body ChangePasswordRequest req);
}
