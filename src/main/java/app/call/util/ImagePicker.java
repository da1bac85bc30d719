/*
 * Wraps PictureSelector to take one photo or pick one image from the gallery. Both flows turn the
 * library's LocalMedia results into Files through toFiles and pass the first one to a
 * PickCallback, or report a cancel. The gallery flow turns compression on at quality 80; the
 * camera flow does not enable it, so toFiles normally takes the plain path there.
 */
package app.call.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.selbetor.blink.android.R;

import app.helper.ActivityHelper;
import app.util.GlideImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    public static ImagePicker instance;

    public interface PickCallback {
        void onFileSelected(File file);

        void onCancel();

    }

    public ImagePicker() {

    }

    /**
     * Lazily created on first call without synchronization, so it is meant to be called from one
     * thread.
     */
    public static ImagePicker getInstance() {
       if (instance == null) {
           instance = new ImagePicker();
       }
       return instance;
    }

    public void openCamera(Activity activity, PickCallback callback) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)
                .imageEngine(GlideImageEngine.SingletonHolder.instance)// 外部传入图片加载引擎，必传项
                .minimumCompressSize(380)// 小于此大小的图片不压缩
                .isSingleDirectReturn(true)// 单选模式下是否直接返回
                .isAndroidQTransform(true)//是否需要处理Android Q 拷贝至应用沙盒的操作
                .synOrAsy(true)//同步false或异步true压缩
                .selectionMode(1)// 单选or多选
                .setLanguage(2)
                .imageFormat(".png")// 拍照保存图片格式后缀
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Converts every returned item, although only the first is passed on;
                        // selectionMode(1) is the library's single-select mode.
                        List<File> files = toFiles(ImagePicker.this, result, activity.getContentResolver());
                        callback.onFileSelected(files.get(0));}
                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }
                });

    }
    /**
     * For each item, uses the compressed path when the item is compressed and the original path
     * otherwise. The isCut clause adds nothing, because it also requires isCompressed. A content
     * URI that was neither cut nor compressed is resolved to a file path through MediaStore.
     */
    public static List<File> toFiles(ImagePicker imagePicker, List<LocalMedia> medias, ContentResolver resolver) {
        List<File> files = new ArrayList<>();
        for (LocalMedia media : medias) {
            String path = null;
            if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                String compressPath = media.getCompressPath();
                path = compressPath;
            } else {
                String realPath = media.getPath();
                path = realPath;
            }
            File file = null;
            boolean isContent = PictureMimeType.isContent(path);
            if (isContent && !media.isCut() && !media.isCompressed()) {
                Uri uri = Uri.parse(path);
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = resolver.query(uri, proj, null, null, null);
                // The cursor is read at its first row and closed before the File is built, so it
                // is never left open after the lookup.
                cursor.moveToFirst();
                String path2 = ActivityHelper.getColumnString(cursor, proj[0]);
                cursor.close();
                file = new File(path2);
            } else {
                // Compressed or cut output, and plain file paths, are used as they are.
                file = new File(path);
            }
            files.add(file);
        }
        return files;

    }


    public void openGallery( Activity activity, PickCallback callback) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置
                .imageEngine(GlideImageEngine.SingletonHolder.instance)// 外部传入图片加载引擎，必传项
                .imageSpanCount(4)// 每行显示个数 int
                .minimumCompressSize(380)// 小于此大小的图片不压缩
                .compressQuality(80)
                .isSingleDirectReturn(true)// 单选模式下是否直接返回
                .isAndroidQTransform(true)//是否需要处理Android Q 拷贝至应用沙盒的操作
                .isCompress(true) //是否压缩 true or false
                .selectionMode(1)// 单选or多选
                .setLanguage(2)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Same conversion as the camera flow; here the path is usually the
                        // compressed one, because isCompress(true) is set.
                        List<File> files = toFiles(ImagePicker.this, result, activity.getContentResolver());
                        callback.onFileSelected(files.get(0));
                    }
                    @Override
                    public void onCancel() {
                        callback.onCancel();

                    }
                });
    }

}
