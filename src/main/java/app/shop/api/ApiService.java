/*
 * Declares the one remote call used here: fetchList takes a ListRequest and yields a ResponsesBean
 * wrapping a Page.
 */
package app.shop.api;

import app.model.request.ListRequest;
import app.model.response.Page;
import app.model.response.ResponsesBean;

import q.u.m_2;

public interface ApiService {
    @m_2("/WNWoleb94At1vtDVf9LL3w==/Ec_xdUOiimJUopaYcWVw5HyoPVw4UenbTUVZyatiG8M=")
    j.b.b<ResponsesBean<Page>> fetchList(@q.u.a ListRequest request);
}
