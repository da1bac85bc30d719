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
import app.api.model.request.ProductRequest;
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

import j.b.b;

import java.util.List;

import n.h0;

import q.u.j_2;
import q.u.m_2;

/**
 * Endpoint paths are opaque strings and must be kept exactly as written. Methods without
 * parameters send no body, and raw ResponsesBean results carry an untyped payload.
 */
public interface ApiService{
	/**
	 * Sends an ArticleDetail, the same type fetchNotices returns, and reads back an untyped
	 * payload.
	 */
	@m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/MqSAMrML-ztxDUHqQwWy7ycflhqSXuhb9jLAMDxgx6Q=")
	b<ResponsesBean> submitSignIn( @q.u.a ArticleDetail accountRequest );
	@m_2( "/a5Mlk2ZZCEjuYTJEmuOQSA==/DlRcMSd5R91LgOSwIgmZvRKfXVtJDARl8GXnu5riQW8=" )
	b<ResponsesBean> submitRecharge( @q.u.a SetPasswordRequest data );

	/**
	 * The escaped quotes are part of the name text, which reads image"; filename="image, so edits
	 * must keep both halves intact.
	 */
	@m_2( "/WNWoleb94At1vtDVf9LL3w==/32-VgRY-r-H6ETsbDOOtO5RVbMrAdD2O90GHaEOyZDU=" )
	@q.u.j_2
	b<ResponsesBean<IndexedLabel>> uploadImage( @q.u.o_2("image\"; filename=\"image") h0 file );

	/**
	 * Both path segments are the identical string; keep them that way.
	 */
	@m_2("/vwdMAnpngDlSLJW0zeJ4YQ==/vwdMAnpngDlSLJW0zeJ4YQ==")
	b<ResponsesBean> deleteItem( @q.u.a RelationUpdateRequest data );


	
	

	@m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/HQDCktIjjRbZMUd8dPX2R26SIlHPpIybivyGAuJ6M-0=")
	b<ResponsesBean> submitAddress( @q.u.a AddressRequest aRequest );
	@m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/h-ztisCF7_xn79Vcm4yWKDcpZH5tgio1kkZGY_yCuQ8=")
	b<ResponsesBean> submitAuth(@q.u.a AuthRequest aRequest );
	@q.u.j_2
	@m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/5DEuhTnF6QIbr1dpMe9E1yErcI8scepWDFxB2TZk3ME=")
	b<ResponsesBean> uploadIcon( @q.u.o_2("icon\"; filename=\"icon") h0 file );
	@m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/HQDCktIjjRbZMUd8dPX2R2RC7pBZhIpUvd7CEJiq8kk=")
	b<ResponsesBean> reportEvent( @q.u.a EventRequest record );
	@m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/78UXxNydKAx3HdacR2yFrqLi_ckhdUFA4PmdchEdHbA=")
	b<ResponsesBean<List<NamedFlag>>> fetchCategories();
	@m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/PB32txJrefg3FhEUXGRCOfoMR6sQQj7wldnw3GwZSfc=")
	b<ResponsesBean> submitFeedback( @q.u.a FeedbackRequest frequest );
	@m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/zThBM6Ciw1zdcGLlLcV0rQ==")
	b<ResponsesBean<ArticleDetail>> fetchNotices();

	/**
	 * updateProfile and updateSettings send the same UserRequest type to different paths, so the
	 * caller's choice of method sets the endpoint.
	 */
	@m_2("/HVREsVQPXKWZsbymijucTg==/CtVl80I7HcY1B31qvQ9l5g==")
	b<ResponsesBean> updateProfile( @q.u.a UserRequest urequest );
	@m_2("/HVREsVQPXKWZsbymijucTg==/utK9ivCJCuM0ZqQ3FlwQ8Q==")
	b<ResponsesBean> updateSettings( @q.u.a UserRequest urequest );
	@m_2("/HVREsVQPXKWZsbymijucTg==/N_Ah-Aw7Q4vjsDzQN4lkNQ==")
	b<ResponsesBean<Spacing>> fetchAccount();
	@m_2("/HVREsVQPXKWZsbymijucTg==/6-cUIY2VAzn76I0aWd6VDA==")
	b<ResponsesBean<List<Article>>> fetchOrderList( @q.u.a RelationPageRequest prequest );

	/**
	 * The balance arrives as an Integer, so it holds whole numbers only.
	 */
	@m_2("/Ka_oD7z2x6WKVd5intQx2w==/ab6Q-23A8_RunIyJKUGCQg==")
	b<ResponsesBean<Integer>> fetchBalance();
	@m_2("/Ka_oD7z2x6WKVd5intQx2w==/vyVCWTXykVC0UDfyMQiFlCErcI8scepWDFxB2TZk3ME=")
	b<ResponsesBean<ListHolder>> fetchDetail( @q.u.a NotificationRequest code );
	@m_2("/qmTsiuPPBbKiT0GuxRKwIg==/wG3Zhr5TvL7Ztb7XpumaJg==")
	b<ResponsesBean<DetailedRange>> fetchUserInfo();


	@m_2("/qmTsiuPPBbKiT0GuxRKwIg==/aGGuIjDa5hDWZu3oigtB6SErcI8scepWDFxB2TZk3ME=")
	b< ResponsesBean< CodeHolder > > fetchConfig();
	@m_2("/qmTsiuPPBbKiT0GuxRKwIg==/ZA_lqvxMPW4USdHmtJTvow==")
	b< ResponsesBean< List< TimedIndexed > > > fetchChannels();
	@m_2("/qmTsiuPPBbKiT0GuxRKwIg==/VT9jJH7sVoqDoyvPlx-C249C3nL8v-EQyzdw-YNsiMU=")
	b< ResponsesBean< Dimensions > > fetchSummary( @q.u.a OrderRequest orderRequest );
	@m_2("/qmTsiuPPBbKiT0GuxRKwIg==/Qkwtcy5U_C-wP9vDiMS7WpLZHPj1t6QGCrCx2SsDX78=")
	b< ResponsesBean< WriteRef > > submitCheckout( @q.u.a CheckoutRequest request );
	@m_2("/qmTsiuPPBbKiT0GuxRKwIg==/0F3ZQyA3eWCZ2IeqD-sQfPNLbGxJf-5qf5wndh771ig=")
	b< ResponsesBean< NamedIdPair > > fetchProduct( @q.u.a ProductRequest request );
	@m_2("/qmTsiuPPBbKiT0GuxRKwIg==/OIiSmBFIZOPLaWRFT2GBDSErcI8scepWDFxB2TZk3ME=")
	b< ResponsesBean< IdPair > > queryRank( @q.u.a PayOrderRequest request );
	@m_2("/qmTsiuPPBbKiT0GuxRKwIg==/xpwV4wuLKIMNzqryET-jsg==")
	b< ResponsesBean< List< Record > > > fetchHistory( @q.u.a PayRequest recordRequest );
	/**
	 * deleteItem, fetchRecords and checkPayStatus share one first path segment although they are
	 * declared apart.
	 */
	@m_2("/vwdMAnpngDlSLJW0zeJ4YQ==/Md6mcFHuNgtKPRtHE1PGyA==")
	b< ResponsesBean< List< IndexedFlag > > > fetchRecords( @q.u.a RelationListRequest request );
	/**
	 * The result is a boxed Boolean; null-check it before unboxing.
	 */
	@m_2("/vwdMAnpngDlSLJW0zeJ4YQ==/SHkdpXOU19hhxuY6YDk4dg==")
	b< ResponsesBean< Boolean > > checkPayStatus( @q.u.a StringRequest request );
	@m_2("/qmTsiuPPBbKiT0GuxRKwIg==/CJ_fX81XtZvszgau1eslErQGo9s5SAZZ2FBISWtZEA4=")
	b< ResponsesBean< List< TextValue > > > fetchTags();


	
	@m_2("/WNWoleb94At1vtDVf9LL3w==/0UH-BySl6K_6uUwqphfApSJNNFPkXDTPyZALcVbEhXQ=")
	b< ResponsesBean< List< IndexedLabel > > > fetchItems( @q.u.a UploadRequest request );
	@m_2("/WNWoleb94At1vtDVf9LL3w==/h55cx4Z2NDMz96ccnmX6zuvnFCGNlQM5--iNGlnelQw=")
	b< ResponsesBean< List< ItemInfo > > > fetchBanners();

}
