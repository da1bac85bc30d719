/*
 * Declares the single rank-list call: a ListRequest goes in, and a ResponsesBean wrapping a Page
 * comes out.
 */
package personal.api;

import app.model.request.ListRequest;
import app.model.response.Page;
import app.model.response.ResponsesBean;

import q.u.m_2;

public interface PersonalApi {
    @m_2("/WNWoleb94At1vtDVf9LL3w==/Ec_xdUOiimJUopaYcWVw5HyoPVw4UenbTUVZyatiG8M=")
    j.b.b<ResponsesBean<Page>> fetchRankList(@q.u.a ListRequest params);
}
