/*
 * Page number and page size, sent by RankPresenter.requestRankList.
 */
package app.model.request;

public class RankRequest {
    public int page;
    public int pageSize;
}
