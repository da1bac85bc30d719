/*
 * Declares the Retrofit POST endpoints for coin and member data. Each returns a Flowable of a
 * ResponsesBean and sends its request object as the body. RankCoinApiHolder builds the shared
 * implementation. Paths are used exactly as written.
 */
package app.rank.api;

import app.model.request.ListRequest;
import app.model.request.MemberIdRequest;
import app.model.request.MemberQueryRequest;
import app.model.request.PageRequest;
import app.model.response.CountPair;
import app.model.response.FlagSet;
import app.model.response.Page;
import app.model.response.ResponsesBean;
import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;


/**
 * requestToken and getRankCoins carry no typed payload, so their callers get only the wrapper.
 * The other three name their payload type.
 */
public interface RankCoinApi {

    @POST("/WNWoleb94At1vtDVf9LL3w==/Ec_xdUOiimJUopaYcWVw5HyoPVw4UenbTUVZyatiG8M=")
    Flowable<ResponsesBean<Page>> getCoinInfo(@Body ListRequest listRequest);

    /**
     * Takes the same MemberIdRequest as fetchDetail.
     */
    @POST("/gK8pHk5NfNabKC7_04G0uQ==/Y0XThvGZdMbuU9np4au3dg==")
    Flowable<ResponsesBean<Object>> requestToken(@Body MemberIdRequest memberIdRequest);

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/0ocHBJYr9ctjgmYmN1zjLCErcI8scepWDFxB2TZk3ME=")
    Flowable<ResponsesBean<FlagSet>> queryMember(@Body MemberQueryRequest memberQueryRequest);

    @POST("/WNWoleb94At1vtDVf9LL3w==/B65-BgnI4oSPd6T0Ag18YQ==")
    Flowable<ResponsesBean<CountPair>> fetchDetail(@Body MemberIdRequest memberIdRequest);

    /**
     * Declared with the raw ResponsesBean type, so reading its payload as any specific type needs
     * a cast at the caller.
     */
    @POST("/c77JlRBKLFNX2oAmFbZ1Zg==/jx7_oKn7y_ZCkk8R5-I7wQ==")
    Flowable<ResponsesBean> getRankCoins(@Body PageRequest pageRequest);
}
