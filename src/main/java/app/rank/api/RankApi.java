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

import q.u.m_2;

/**
 * Each call returns its payload wrapped in ResponsesBean, and the type argument names what the
 * caller reads, from a single Boolean to lists. Methods with a request object send it as the
 * annotated parameter; the others send nothing.
 */
public interface RankApi {

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/M8Wnfqh1khl8OXTjXK5rgoZrHZBXIla90uaNUo9ivzg=")
    j.b.b<ResponsesBean<TaggedGroup>> getRankSummary();

    @m_2("/WNWoleb94At1vtDVf9LL3w==/8npCedJVRO-beqa3l_6XiHFoGczSHaCo7V04mOqaw28=")
    j.b.b<ResponsesBean<List<Article>>> getRankDetail(@q.u.a RankDetailRequest rankDetailRequest);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/lohmpSMoZXRl_QNuLdHqK3FoGczSHaCo7V04mOqaw28=")
    j.b.b<ResponsesBean<List<CountryInfo>>> getRankItems(@q.u.a RankItemRequest rankItemRequest);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/ATGZR7BGZU0EjcVKCv7qZ0e1OJVQaG2WS0SUE9Kj2tc=")
    j.b.b<ResponsesBean<UserInfoResponse>> getRankStatus();

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/ZA_lqvxMPW4USdHmtJTvow==")
    j.b.b<ResponsesBean<List<TimedIndexed>>> getRankList();

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/z2yllTD-55URLvkuHPwEJEmRy3gaSZ6UwiwKl6xPMlI=")
    j.b.b<ResponsesBean<Boolean>> checkRankEnabled();

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/OXCvMzB4UP5OtJpNT2HzeiErcI8scepWDFxB2TZk3ME=")
    j.b.b<ResponsesBean<List<Entry>>> getGoddessRankList(@q.u.a RankRequest rankRequest);

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/9vq8vuCxE7B3_rdmwGsieQ==")
    j.b.b<ResponsesBean<List<ShortEntry>>> getGoddessRankItems(@q.u.a RankRequest rankRequest);
}
