/*
 * Declares the endpoints served through app.net2.ApiClient's shared Retrofit instance, whose
 * generated proxy is ApiClient.INSTANCE.api. Every method is a POST returning a Flowable of
 * ResponsesBean, either typed with its payload or left raw, so the Retrofit instance needs an
 * RxJava call adapter for these calls to work. Request objects are sent as the body through @Body
 * and files as multipart parts; methods with no parameter post an empty body. Paths that start
 * with "/" are resolved from the host root of the base URL, while the last four have no leading
 * slash and are appended to the base URL's own path.
 */
package app.api.service;

import app.api.model.request.AddressRequest;
import app.api.model.request.AuthRequest;
import app.api.model.request.CheckoutRequest;
import app.api.model.request.EventRequest;
import app.api.model.request.FeedbackRequest;
import app.api.model.request.NotificationRequest;
import app.api.model.request.OrderRequest;
import app.api.model.request.PayOrderRequest;
import app.api.model.request.PayRequest;
import app.api.model.request.RelationListRequest;
import app.api.model.request.RelationPageRequest;
import app.api.model.request.RelationUpdateRequest;
import app.api.model.request.SetPasswordRequest;
import app.api.model.request.StringRequest;
import app.api.model.request.UploadRequest;
import app.api.model.request.UserRequest;
import app.model.response.ArticleDetail;
import app.model.response.Article;
import app.model.response.CodeHolder;
import app.model.response.DetailedRange;
import app.model.response.Dimensions;
import app.model.response.IdPair;
import app.model.response.IndexedFlag;
import app.model.response.IndexedLabel;
import app.model.response.ItemInfo;
import app.model.response.ListHolder;
import app.model.response.NamedFlag;
import app.model.response.NamedIdPair;
import app.model.response.Record;
import app.model.response.ResponsesBean;
import app.model.response.Spacing;
import app.model.response.TextValue;
import app.model.response.TimedIndexed;
import app.model.response.WriteRef;
import app.model.request.ParamRequest;
import shared.app.module.main.model.bean.request.PayUrlRequest;
import app.blink.chat.model.response.AcceptResponse;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;


public interface ApiService{
	/**
	 * The raw ResponsesBean here and on the other untyped methods gives no payload type, so any
	 * data a caller reads from it must be cast.
	 */
	@POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/MqSAMrML-ztxDUHqQwWy7ycflhqSXuhb9jLAMDxgx6Q=")
	Flowable<ResponsesBean> submitSignIn( @Body ArticleDetail accountRequest );
	@POST( "/a5Mlk2ZZCEjuYTJEmuOQSA==/DlRcMSd5R91LgOSwIgmZvRKfXVtJDARl8GXnu5riQW8=" )
	Flowable<ResponsesBean> submitRecharge( @Body SetPasswordRequest data );

	@POST( "/WNWoleb94At1vtDVf9LL3w==/32-VgRY-r-H6ETsbDOOtO5RVbMrAdD2O90GHaEOyZDU=" )
	@Multipart
	Flowable<ResponsesBean<IndexedLabel>> uploadImage( @Part("image\"; filename=\"image") RequestBody file );

	@POST("/vwdMAnpngDlSLJW0zeJ4YQ==/vwdMAnpngDlSLJW0zeJ4YQ==")
	Flowable<ResponsesBean> updateRelation( @Body RelationUpdateRequest data );


	
	

	@POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/HQDCktIjjRbZMUd8dPX2R26SIlHPpIybivyGAuJ6M-0=")
	Flowable<ResponsesBean> submitAddress( @Body AddressRequest aRequest );
	@POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/h-ztisCF7_xn79Vcm4yWKDcpZH5tgio1kkZGY_yCuQ8=")
	Flowable<ResponsesBean> submitAuth(@Body AuthRequest aRequest );
	/**
	 * This uses the same part-name pattern as uploadImage, producing name="icon" and
	 * filename="icon"; the RequestBody passed in supplies both the bytes and the content type.
	 */
	@Multipart
	@POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/5DEuhTnF6QIbr1dpMe9E1yErcI8scepWDFxB2TZk3ME=")
	Flowable<ResponsesBean> uploadIcon( @Part("icon\"; filename=\"icon") RequestBody file );
	@POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/HQDCktIjjRbZMUd8dPX2R2RC7pBZhIpUvd7CEJiq8kk=")
	Flowable<ResponsesBean> reportEvent( @Body EventRequest record );
	/**
	 * With no parameter, Retrofit posts an empty body, and the reply is expected to carry a
	 * List<NamedFlag> as its payload.
	 */
	@POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/78UXxNydKAx3HdacR2yFrqLi_ckhdUFA4PmdchEdHbA=")
	Flowable<ResponsesBean<List<NamedFlag>>> fetchCategories();
	@POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/PB32txJrefg3FhEUXGRCOfoMR6sQQj7wldnw3GwZSfc=")
	Flowable<ResponsesBean> submitFeedback( @Body FeedbackRequest frequest );
	@POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/zThBM6Ciw1zdcGLlLcV0rQ==")
	Flowable<ResponsesBean<ArticleDetail>> fetchNotices();

	@POST("/HVREsVQPXKWZsbymijucTg==/CtVl80I7HcY1B31qvQ9l5g==")
	Flowable<ResponsesBean> updateProfile( @Body UserRequest urequest );
	@POST("/HVREsVQPXKWZsbymijucTg==/utK9ivCJCuM0ZqQ3FlwQ8Q==")
	Flowable<ResponsesBean> updateSettings( @Body UserRequest urequest );
	@POST("/HVREsVQPXKWZsbymijucTg==/N_Ah-Aw7Q4vjsDzQN4lkNQ==")
	Flowable<ResponsesBean<Spacing>> fetchAccount();
	@POST("/HVREsVQPXKWZsbymijucTg==/6-cUIY2VAzn76I0aWd6VDA==")
	Flowable<ResponsesBean<List<Article>>> getRelationPage( @Body RelationPageRequest prequest );

	@POST("/Ka_oD7z2x6WKVd5intQx2w==/ab6Q-23A8_RunIyJKUGCQg==")
	Flowable<ResponsesBean<Integer>> fetchBalance();
	@POST("/Ka_oD7z2x6WKVd5intQx2w==/vyVCWTXykVC0UDfyMQiFlCErcI8scepWDFxB2TZk3ME=")
	Flowable<ResponsesBean<ListHolder>> fetchDetail( @Body NotificationRequest code );
	@POST("/qmTsiuPPBbKiT0GuxRKwIg==/wG3Zhr5TvL7Ztb7XpumaJg==")
	Flowable<ResponsesBean<DetailedRange>> fetchUserInfo();


	@POST("/qmTsiuPPBbKiT0GuxRKwIg==/aGGuIjDa5hDWZu3oigtB6SErcI8scepWDFxB2TZk3ME=")
	Flowable< ResponsesBean< CodeHolder > > fetchConfig();
	@POST("/qmTsiuPPBbKiT0GuxRKwIg==/ZA_lqvxMPW4USdHmtJTvow==")
	Flowable< ResponsesBean< List< TimedIndexed > > > fetchChannels();
	@POST("/qmTsiuPPBbKiT0GuxRKwIg==/VT9jJH7sVoqDoyvPlx-C249C3nL8v-EQyzdw-YNsiMU=")
	Flowable< ResponsesBean< Dimensions > > verifyOrder( @Body OrderRequest orderRequest );
	@POST("/qmTsiuPPBbKiT0GuxRKwIg==/Qkwtcy5U_C-wP9vDiMS7WpLZHPj1t6QGCrCx2SsDX78=")
	Flowable< ResponsesBean< WriteRef > > submitCheckout( @Body CheckoutRequest request );
	@POST("/qmTsiuPPBbKiT0GuxRKwIg==/0F3ZQyA3eWCZ2IeqD-sQfPNLbGxJf-5qf5wndh771ig=")
	Flowable< ResponsesBean< NamedIdPair > > fetchProduct( @Body PayUrlRequest request );
	@POST("/qmTsiuPPBbKiT0GuxRKwIg==/OIiSmBFIZOPLaWRFT2GBDSErcI8scepWDFxB2TZk3ME=")
	Flowable< ResponsesBean< IdPair > > queryRank( @Body PayOrderRequest request );
	@POST("/qmTsiuPPBbKiT0GuxRKwIg==/xpwV4wuLKIMNzqryET-jsg==")
	Flowable< ResponsesBean< List< Record > > > fetchHistory( @Body PayRequest recordRequest );
	/**
	 * updateRelation, getRelationList and checkPayStatus share one first path segment although they are
	 * declared apart.
	 */
	@POST("/vwdMAnpngDlSLJW0zeJ4YQ==/Md6mcFHuNgtKPRtHE1PGyA==")
	Flowable< ResponsesBean< List< IndexedFlag > > > getRelationList( @Body RelationListRequest request );
	@POST("/vwdMAnpngDlSLJW0zeJ4YQ==/SHkdpXOU19hhxuY6YDk4dg==")
	Flowable< ResponsesBean< Boolean > > checkPayStatus( @Body StringRequest request );
	@POST("/qmTsiuPPBbKiT0GuxRKwIg==/CJ_fX81XtZvszgau1eslErQGo9s5SAZZ2FBISWtZEA4=")
	Flowable< ResponsesBean< List< TextValue > > > fetchTags();


	
	/**
	 * The payload element type is IndexedLabel, the same type that uploadImage returns for a
	 * single upload.
	 */
	@POST("/WNWoleb94At1vtDVf9LL3w==/0UH-BySl6K_6uUwqphfApSJNNFPkXDTPyZALcVbEhXQ=")
	Flowable< ResponsesBean< List< IndexedLabel > > > fetchItems( @Body UploadRequest request );
	@POST("/WNWoleb94At1vtDVf9LL3w==/h55cx4Z2NDMz96ccnmX6zuvnFCGNlQM5--iNGlnelQw=")
	Flowable< ResponsesBean< List< ItemInfo > > > fetchBanners();

	/*
	 * The four endpoints below are called (TaggedRequester: follow and unfollow a user; RobotAVActivity:
	 * accept a robot call, count a robot video) but their paths are not in the tree. These plain paths
	 * are the backend stand-in's (stubs/standin/backend).
	 */
	@POST("relation/follow")
	Flowable<ResponsesBean> postRequest( @Body ParamRequest request );
	/**
	 * This path and relation/follow have no leading slash, so they are joined to the full base
	 * URL. For example, with a base path of /v1/ this call posts to /v1/relation/unfollow, whereas
	 * a path starting with "/" would drop /v1.
	 */
	@POST("relation/unfollow")
	Flowable<ResponsesBean> getRequest( @Body ParamRequest request );
	/**
	 * Both robot endpoints take no parameters and post an empty body; only acceptVideo declares a
	 * typed payload, AcceptResponse.
	 */
	@POST("robot/accept")
	Flowable<ResponsesBean<AcceptResponse>> acceptVideo();
	@POST("robot/video")
	Flowable<ResponsesBean> addUserVideoNum();
}
