package app.main;

import app.model.response.ResponsesBean;

import common.model.ChatTarget;
import common.model.request.ActionRequest;
import common.model.request.ChatTargetRequest;
import common.model.request.DetailRequest;
import common.model.request.FeedbackRequest;
import common.model.request.GiftListRequest;
import common.model.request.GiftSendResult;
import common.model.request.PasswordRequest;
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

import j.b.b;

import java.util.List;

/**
 * HTTP endpoints of the app's API.
 */
@SuppressWarnings("ALL")
public interface ApiService {

    @q.u.m_2("/WNWoleb94At1vtDVf9LL3w==/x382b1tmb4e2k8J51Tm01Q==")
    b<ResponsesBean<AppConfig>> getConfig();

    @q.u.m_2("/qmTsiuPPBbKiT0GuxRKwIg==/63LfKZC_i2PZVD2V1C5o_Q==")
    b<ResponsesBean<Object>> uploadImage(@q.u.a UploadImageRequest req);

    @q.u.m_2("/qmTsiuPPBbKiT0GuxRKwIg==/aGGuIjDa5hDWZu3oigtB6SErcI8scepWDFxB2TZk3ME=")
    b<ResponsesBean<DiamondsBalance>> getDiamondsBalance();

    @q.u.m_2("/WNWoleb94At1vtDVf9LL3w==/ms_N_cSmHGzSd46Ytsb9iSErcI8scepWDFxB2TZk3ME=")
    b<ResponsesBean> ping();

    @q.u.m_2("/qmTsiuPPBbKiT0GuxRKwIg==/kgLX_W2YLxqJ0AWH8supgQ==")
    b<ResponsesBean<List<GiftItem>>> getGiftList(@q.u.a GiftListRequest req);

    @q.u.m_2("/WNWoleb94At1vtDVf9LL3w==/p7aipN_BPswuz3v9xc7iOAjlD724OIuRQ6OnjQ1vTzw=")
    b<ResponsesBean<List<ChatTarget>>> getChatTargets(@q.u.a ChatTargetRequest req);

    @q.u.m_2("/qmTsiuPPBbKiT0GuxRKwIg==/ovJo0tp8hsOSr7rG2zs-6w==")
    b<ResponsesBean<GiftSendResult>> sendGift(@q.u.a SendGiftRequest req);

    @q.u.m_2("/gK8pHk5NfNabKC7_04G0uQ==/Y0XThvGZdMbuU9np4au3dg==")
    b<ResponsesBean<Object>> postAction(@q.u.a ActionRequest req);

    @q.u.m_2("/C1Tdczg3lwrzSm4F871oIw==/sJ6gQQxFIDfyC-Yc9utt4w==")
    b<ResponsesBean<Object>> updateProfile(@q.u.a ProfileUpdateRequest req);

    @q.u.m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/3GfzqdLmvXc_5L5mH5vpzxrQ4JTJc2FcjQLD2-mwniM=")
    b<ResponsesBean<UserProfile>> getProfile(@q.u.a ProfileRequest req);

    @q.u.m_2("/qmTsiuPPBbKiT0GuxRKwIg==/0ocHBJYr9ctjgmYmN1zjLCErcI8scepWDFxB2TZk3ME=")
    b<ResponsesBean<BalanceDetail>> getDetail(@q.u.a DetailRequest req);

    @q.u.m_2("/C1Tdczg3lwrzSm4F871oIw==/DPjQYhp7Mp-THlTmmXm0Dg==")
    b<ResponsesBean<Object>> submitFeedback(@q.u.a FeedbackRequest req);

    @q.u.m_2("/qmTsiuPPBbKiT0GuxRKwIg==/pj8GDx7HuYOFYd9t_QGSdwf6JUe5CHeVQldsC1Y4CD4=")
    b<ResponsesBean<ServerStatus>> getServerStatus();

    @q.u.m_2("/WNWoleb94At1vtDVf9LL3w==/X7tQEbmZVXm3ZhJOcPgtdXtrfVjuENg4ADl3RDMJJOo=")
    b<ResponsesBean<Object>> changePassword(@q.u.a PasswordRequest req);
}
