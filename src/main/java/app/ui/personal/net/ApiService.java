/*
 * Declares the single endpoint used by ContentPresenterImpl: fetchPage sends a ListRequest as the
 * body and returns a ResponsesBean wrapping a Page.
 */
package app.ui.personal.net;

import app.model.request.ListRequest;
import app.model.response.Page;
import app.model.response.ResponsesBean;

import q.u.a;
import q.u.m_2;

public interface ApiService {

    @m_2("/WNWoleb94At1vtDVf9LL3w==/Ec_xdUOiimJUopaYcWVw5HyoPVw4UenbTUVZyatiG8M=")
    j.b.b<ResponsesBean<Page>> fetchPage(@a ListRequest request);
}
