package app.rank.api;

import app.model.request.CoinRecordRequest;
import app.model.request.CoinRequest;
import app.model.request.CoinTaskRequest;
import app.model.request.ListRequest;
import app.model.response.CountPair;
import app.model.response.FlagSet;
import app.model.response.Page;
import app.model.response.ResponsesBean;

import q.u.m_2;

/**
 * sendCoin and getCoinTask use a raw ResponsesBean, so their callers get only the wrapper with no
 * typed payload. The other three name their payload type.
 */
public interface RankCoinApi {

    @m_2("/WNWoleb94At1vtDVf9LL3w==/Ec_xdUOiimJUopaYcWVw5HyoPVw4UenbTUVZyatiG8M=")
    j.b.b<ResponsesBean<Page>> getCoinInfo(@q.u.a ListRequest listRequest);

    @m_2("/gK8pHk5NfNabKC7_04G0uQ==/Y0XThvGZdMbuU9np4au3dg==")
    j.b.b<ResponsesBean> sendCoin(@q.u.a CoinRequest coinRequest);

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/0ocHBJYr9ctjgmYmN1zjLCErcI8scepWDFxB2TZk3ME=")
    j.b.b<ResponsesBean<FlagSet>> getCoinRecord(@q.u.a CoinRecordRequest coinRecordRequest);

    @m_2("/WNWoleb94At1vtDVf9LL3w==/B65-BgnI4oSPd6T0Ag18YQ==")
    j.b.b<ResponsesBean<CountPair>> getCoinBalance(@q.u.a CoinRequest coinRequest);

    @m_2("/c77JlRBKLFNX2oAmFbZ1Zg==/jx7_oKn7y_ZCkk8R5-I7wQ==")
    j.b.b<ResponsesBean> getCoinTask(@q.u.a CoinTaskRequest coinTaskRequest);
}
