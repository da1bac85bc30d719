/*
 * Declares the Retrofit POST endpoints for ranking data. Each one returns a Flowable of a
 * ResponsesBean that wraps its payload, and Retrofit makes the call when the Flowable is
 * subscribed. Four methods send a request object as the body and four send none. RankApiHolder
 * creates the implementation.
 */
package app.rank.api;

import app.model.request.RankDetailRequest;
import app.model.request.RankItemRequest;
import app.model.request.RankRequest;
import app.model.response.Article;
import app.model.response.CountryInfo;
import app.model.response.Entry;
import app.model.response.ResponsesBean;
import app.model.response.ShortEntry;
import app.model.response.TaggedGroup;
import app.model.response.TimedIndexed;

import base.model.UserInfoResponse;

import java.util.List;
import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;


public interface RankApi {

    /**
     * The path is used exactly as written; takes no body and wraps a single TaggedGroup.
     */
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/M8Wnfqh1khl8OXTjXK5rgoZrHZBXIla90uaNUo9ivzg=")
    Flowable<ResponsesBean<TaggedGroup>> getRankSummary();

    @POST("/WNWoleb94At1vtDVf9LL3w==/8npCedJVRO-beqa3l_6XiHFoGczSHaCo7V04mOqaw28=")
    Flowable<ResponsesBean<List<Article>>> getRankDetail(@Body RankDetailRequest rankDetailRequest);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/lohmpSMoZXRl_QNuLdHqK3FoGczSHaCo7V04mOqaw28=")
    Flowable<ResponsesBean<List<CountryInfo>>> getRankItems(@Body RankItemRequest rankItemRequest);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/ATGZR7BGZU0EjcVKCv7qZ0e1OJVQaG2WS0SUE9Kj2tc=")
    Flowable<ResponsesBean<UserInfoResponse>> getRankStatus();

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/ZA_lqvxMPW4USdHmtJTvow==")
    Flowable<ResponsesBean<List<TimedIndexed>>> getRankList();

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/z2yllTD-55URLvkuHPwEJEmRy3gaSZ6UwiwKl6xPMlI=")
    Flowable<ResponsesBean<Boolean>> checkRankEnabled();

    /**
     * Sends the same RankRequest, with page and pageSize, as getGoddessRankItems but wraps a list
     * of Entry rather than ShortEntry.
     */
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/OXCvMzB4UP5OtJpNT2HzeiErcI8scepWDFxB2TZk3ME=")
    Flowable<ResponsesBean<List<Entry>>> getGoddessRankList(@Body RankRequest rankRequest);

    /**
     * Wraps ShortEntry items, the element type that the ranking fragment's showRankList receives.
     */
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/9vq8vuCxE7B3_rdmwGsieQ==")
    Flowable<ResponsesBean<List<ShortEntry>>> getGoddessRankItems(@Body RankRequest rankRequest);
}
