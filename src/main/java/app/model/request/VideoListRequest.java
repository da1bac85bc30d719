package app.model.request;

/**
 * Body of VideoApi.getVideoList: one page of the video feed, pageIndex counting from 1.
 */
public class VideoListRequest {
    public int pageIndex;
    public int pageSize;
}
