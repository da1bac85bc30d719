package app.video.api;

import app.model.request.BlockRequest;
import app.model.request.NotInterestedRequest;
import app.model.request.VideoListRequest;
import app.model.response.Feed;
import app.model.response.ResponsesBean;

import java.util.List;
import java.util.Map;

import n.h0;

import q.u.j_2;
import q.u.m_2;
import q.u.o_2;
import q.u.p_2;

/**
 * Built once in VideoApiHolder. Each method returns a call that the presenters start with an
 * ApiObserver.
 */
public interface VideoApi {

    /**
     * The response data holds the feed list handed to VideoListView.onVideoListLoaded.
     */
    @m_2("/WNWoleb94At1vtDVf9LL3w==/D1hrmx_aE2cAFx4gb-0tS8wgmHrMxOVO382vr4QpGQo=")
    j.b.b<ResponsesBean<List<Feed>>> getVideoList(@q.u.a VideoListRequest request);

    @m_2("/gK8pHk5NfNabKC7_04G0uQ==/Y0XThvGZdMbuU9np4au3dg==")
    j.b.b<ResponsesBean> blockUser(@q.u.a BlockRequest request);

    @m_2("/gK8pHk5NfNabKC7_04G0uQ==/zWc6BCTpSprf9isitmnnzQ==")
    j.b.b<ResponsesBean> postNotInterested(@q.u.a NotInterestedRequest request);

    @j_2
    @m_2("/gK8pHk5NfNabKC7_04G0uQ==/vHSynoiyxsVrWTLrURESlw==")
    j.b.b<ResponsesBean> uploadCertificate(@p_2 Map<String, h0> params,
                                           @o_2("certificateFile\"; filename=\"certificateFile") h0 request);
}
