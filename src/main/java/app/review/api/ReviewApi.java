package app.review.api;

import app.model.request.ListRequest;
import app.model.response.Page;
import app.model.response.ResponsesBean;
import j.b.b;
import q.u.m_2;

/**
 * Review list endpoint; the path must stay exactly as written.
 */
public interface ReviewApi {
    @m_2("/WNWoleb94At1vtDVf9LL3w==/Ec_xdUOiimJUopaYcWVw5HyoPVw4UenbTUVZyatiG8M=")
    b<ResponsesBean<Page>> fetchReviews(@q.u.a ListRequest request);
}
