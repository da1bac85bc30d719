/*
 * Shows the user's uploaded photos in a three-column grid and lets them add new ones. Photos are
 * fetched 20 per page: requestImages sends the shared imageRequest with the current pageNumber,
 * and onPhotosLoaded appends the result and advances the page. Index 0 of imageList is a
 * placeholder that opens the take-photo popup. The popup's buttons request permissions through
 * PermissionCallback, which opens the camera or gallery via ImagePicker, and fileCallback uploads
 * the picked file as multipart data. A successful upload is inserted right after the placeholder.
 */
package com.selbetor.blink.android.mine.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;
import com.selbetor.blink.android.home.activity.ImageReviewActivity;

import common.util.Tools;
import app.mvp.presenter.BaseMvpActivity;
import app.callback2.ClickCallback;
import app.popup.BottomPopup;
import app.ui.binding.UploadPhotoBinding;
import app.mine.adapter.UploadPhotoAdapter;
import app.mine.ui.UploadRefreshListener;
import app.main.client.core.mine.presenter.UploadPresenter;
import app.main.client.core.mine.presenter.UploadPresenterApi;
import app.main.client.core.mine.presenter.UploadView;
import app.api.model.request.UploadRequest;
import app.model.response.IndexedLabel;
import app.call.util.ImagePicker;
import app.call.util.LogUtils;
import app.helper.ActivityHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传照片的页面
 */
public class UploadPhotoActivity extends BaseMvpActivity implements UploadView, BottomPopup.PopupInitCallback {
    public static void start(Context context) {
        ActivityHelper.start(context, UploadPhotoActivity.class);
    }

    /**
     * 加载当前页的照片列表
     */
    public static void startUpload(UploadPhotoActivity activity) {
        // Requests the page held in pageNumber, so after a non-empty load it fetches the next page
        // rather than the same one again.
        activity.requestImages();
    }

    /**
     * Handles a permission result: mode 1 opens the camera, mode 2 opens the gallery, and any
     * other mode does nothing. The activity is held weakly, so a confirm that arrives after the
     * reference is cleared returns without acting.
     */
    public static class PermissionCallback implements ClickCallback {
        public WeakReference<UploadPhotoActivity> activityRef;
        public int mode;

        public PermissionCallback(int mode, UploadPhotoActivity activity) {
            this.mode = mode;
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onConfirm() {
            if (activityRef == null) return;
            UploadPhotoActivity activity = activityRef.get();
            if (activity == null) return;
            switch (mode) {
                case 1:
                    ImagePicker.getInstance().openCamera(activity, activity.fileCallback);
                    break;
                case 2:
                    ImagePicker.getInstance().openGallery(activity, activity.fileCallback);
                    break;
                default:
                    break;
            }
        }

        /**
         * A declined request has no effect here.
         */
        @Override
        public void onCancel() {

        }
    }

    //相机权限
    public PermissionCallback cameraCallback;

    //相册权限
    public PermissionCallback albumCallback;

    public BottomPopup photoPopup;

    /**
     * Holds the next page to request and starts at 1. It goes up by one after every non-empty
     * page, for example from 1 to 2 after a first page of 20 photos, and stays the same when a
     * page comes back empty.
     */
    public int pageNumber = 1;

    /**
     * Index 0 holds the placeholder item; real photos start at index 1.
     */
    public List<IndexedLabel> imageList;

    public UploadRequest imageRequest;

    public UploadPhotoAdapter imageAdapter;

    public BlinkRefreshLayout refreshLayout;

    @Override
    public ViewBinding createBinding() {
        return UploadPhotoBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public void initData() {
        new UploadPresenter(this);
        imageList = new ArrayList<>();
        imageRequest = new UploadRequest();
        //添加一个空数据作为添加图片的选项
        imageList.add(new IndexedLabel());
        imageRequest.pageSize = 20;
        requestImages();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((UploadPhotoBinding) binding).backIcon.setOnClickListener(v -> finish());
        RecyclerView albumList = ((UploadPhotoBinding) binding).albumList;
        albumList.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new UploadPhotoAdapter(this);
        imageAdapter.setItems(imageList);
        albumList.setAdapter(imageAdapter);

        imageAdapter.clickListener = this::onPhotoItemClick;

        photoPopup = new BottomPopup(this, R.layout.pop_take_photo, this);

        refreshLayout = ((UploadPhotoBinding) binding).refreshLayout;
        //设置刷新监听
        refreshLayout.setBlinkRefreshListener(new UploadRefreshListener(this));

        pageStateView.contentViews = new View[]{refreshLayout};
        pageStateView.showLoading();
        pageStateView.setOnClickRefreshListener(() -> {
            // Retry resets the page to 1 before reloading.
            pageNumber = 1;
            requestImages();
        });
    }

    public final void requestImages() {
        UploadRequest request = this.imageRequest;
        // The one request object is reused and only its page changes, so pageSize stays 20.
        request.page = pageNumber;
        ((UploadPresenterApi) presenter).getPhotos(request);
    }

    @Override
    public void onPhotosLoaded(List<IndexedLabel> result) {
        // isRefresh is read from refreshLayout before finishRefresh clears it; only a refresh can
        // replace the list.
        boolean isRefresh = false;
        if (result != null && result.size() > 0) {
            pageNumber++;
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
            isRefresh = true;
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore(true);
        }

        // A null result still stops the indicators above but leaves the list and the page state
        // unchanged.
        if (result == null) {
            return;
        }
        // A refresh that returns data drops the old photos and keeps the placeholder. A refresh
        // that returns nothing keeps the current list.
        if (isRefresh && result.size() > 0) {
            IndexedLabel addBtn = imageList.get(0);
            imageList.clear();
            imageList.add(addBtn);
        }
        imageList.addAll(result);
        imageAdapter.setItems(imageList);
        pageStateView.showContent();
    }

    /**
     * 图片点击事件
     */
    public void onPhotoItemClick(View itemView, int cellIndex, Object obj, int position) {
        if (position == 0) {
            //添加图片的按钮
            photoPopup.showAtBottom(((UploadPhotoBinding) binding).root, true);
        } else {
            //查看更多照片
            ArrayList<String> list = new ArrayList<>();
            // The loop starts at 1 to skip the placeholder, so the viewer's indexes are the grid's
            // minus one. Tapping position 3 opens image index 2.
            for (int i = 1; i < imageList.size(); i++) {
                list.add(imageList.get(i).title);
            }
            ImageReviewActivity.start(this, list, position - 1);
        }
    }

    /**
     * 点击取消
     */
    public void onCancelClick(View v) {
        photoPopup.popupWindow.dismiss();
    }

    public final ImagePicker.PickCallback fileCallback = new ImagePicker.PickCallback() {
        @Override
        public void onFileSelected(File file) {
            // Ignores the picked file if the activity is finishing or destroyed.
            if (UploadPhotoActivity.this == null || UploadPhotoActivity.this.isFinishing() || UploadPhotoActivity.this.isDestroyed()) return;
            photoPopup.popupWindow.dismiss();
            //获取文件类型
            String path = file.getAbsolutePath();
            // Takes the text after the last dot, so "/x/a.jpg" gives "jpg" and the type
            // "image/jpg". With no dot, lastIndexOf returns -1, the substring starts at 0, and the
            // whole path is used.
            String suffix = path.substring(path.lastIndexOf(".") + 1);
            LogUtils.log("updateAvatar-type", "-" + suffix);
            RequestBody imageBody = RequestBody.create(file, MediaType.parse("image/" + suffix));
            try {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                // The form field is named "image" and the file name is URL-encoded. UTF-8 is a
                // charset every Java platform supports.
                builder.addFormDataPart("image", URLEncoder.encode(file.getName(), "UTF-8"), imageBody);
                MultipartBody body = builder.build();
                ((UploadPresenterApi) presenter).uploadPhoto(body);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Loading is dismissed by onUploadFailed or onPhotoUploaded.
            showLoading();
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    public void onPopupCreated(View view, PopupWindow popupWindow) {
        cameraCallback = new UploadPhotoActivity.PermissionCallback(1, this);
        // Both callbacks stay null until the popup view is created, and onDestroy's null checks
        // cover that case.
        albumCallback = new UploadPhotoActivity.PermissionCallback(2, this);
        //拍摄
        view.findViewById(R.id.fl_shoot).setOnClickListener(v -> Tools.requestPermissions(UploadPhotoActivity.this, cameraCallback, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        //从相册选择
        view.findViewById(R.id.fl_selectPic).setOnClickListener(v -> Tools.requestPermissions(UploadPhotoActivity.this, albumCallback, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        //取消
        view.findViewById(R.id.fl_cancel).setOnClickListener(this::onCancelClick);
    }

    @Override
    public void onPhotosFailed() {
        // pageNumber is still 1 only while no page has loaded, so the full-screen error appears
        // only for a failed first load. Later failures just stop the refresh or load-more
        // indicator.
        if (pageNumber == 1) {
            pageStateView.showNetworkError();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onUploadFailed() {
        dismissLoading();
    }

    @Override
    public void onPhotoUploaded(IndexedLabel item) {
        dismissLoading();
        Tools.showToast(R.string.uploadSuccess);
        // The upload is inserted at index 1, after the placeholder, so the newest upload shows
        // first.
        imageList.add(1, item);
        imageAdapter.setItems(imageList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the weak references makes any pending permission callback return without
        // touching this activity.
        if (cameraCallback != null && cameraCallback.activityRef != null) {
            cameraCallback.activityRef.clear();
        }
        if (albumCallback != null && albumCallback.activityRef != null) {
            albumCallback.activityRef.clear();
        }
    }
}
