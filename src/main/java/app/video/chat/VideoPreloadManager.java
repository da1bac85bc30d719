/*
 * Process-wide holder of the video preload state: one worker thread, a URL-keyed map of preload
 * tasks and the proxy cache server. isPreloaded checks the cache files on disk to decide whether a
 * video needs a new task.
 */
package app.video.chat;

import android.content.Context;

import app.call.util.CallUtils;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoPreloadManager {

    public static VideoPreloadManager instance;

    public ExecutorService executor;

    public LinkedHashMap<String, PreloadTask> preloadTasks;

    public HttpProxyCacheServer cacheFiles;

    public boolean preloadEnabled = true;

    /**
     * getInstance passes the application context, so the singleton holds no Activity.
     */
    public VideoPreloadManager(Context context) {
        executor = Executors.newSingleThreadExecutor(); // 单线程执行器
        preloadTasks = new LinkedHashMap<>();
        cacheFiles = CallUtils.getProxyServer(context);
    }
    /**
     * 获取单例实例（使用 ApplicationContext）
     */
    public static VideoPreloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoPreloadManager.class) {
                if (instance == null) {
                    instance = new VideoPreloadManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 检查指定 URL 的视频是否已完成缓存
     * @param videoUrl 视频URL
     * @return true-已缓存完成，false-未缓存或缓存未完成
     */
    public final boolean isPreloaded(String videoUrl) {
        // 1. 检查正式缓存文件
        File cachedFile = cacheFiles.getCacheFile(videoUrl);
        // A finished cache file under 1024 bytes is deleted and reported as missing. For example,
        // a 500-byte file is removed, and the adapter then queues a new preload.
        if (cachedFile.exists()) {
            // 文件存在且大小不小于1024字节视为缓存完成
            if (cachedFile.length() >= 1024) {
                return true;
            } else {
                // 文件过小，删除它
                cachedFile.delete();
                return false;
            }
        }

        // 2. 检查临时缓存文件
        File tempCacheFile = cacheFiles.getTempCacheFile(videoUrl);
        // 2097152 bytes is 2 x 1024 x 1024, so a partial file of 3,000,000 bytes counts as
        // preloaded and one of 1,000,000 does not.
        if (tempCacheFile.exists()) {
            // 临时缓存文件达到2MB即视为可用
            return tempCacheFile.length() >= 2097152;
        }

        // 3. 两种缓存都不存在
        return false;
    }
}
