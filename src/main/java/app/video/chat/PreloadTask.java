/*
 * Runnable that, once submitted through start, opens the proxy URL of url and reads until
 * PRELOAD_LENGTH bytes, end of stream or cancellation. It discards the bytes, since reading alone
 * makes the proxy store them. isExecuted blocks a second submission until run finishes, and then
 * both flags are reset so the task can be started again.
 */
package app.video.chat;

import app.call.util.LogUtils;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

/**
 * Reads the start of one feed video through the cache proxy, so the proxy stores it before the
 * page is played. Keyed by url in VideoPreloadManager.preloadTasks.
 */
public class PreloadTask implements Runnable {

    /**
     * As much as VideoPreloadManager.isPreloaded asks of a temporary cache file.
     */
    public static final int PRELOAD_LENGTH = 2 * 1024 * 1024;

    public int position;

    public String url;

    public HttpProxyCacheServer cacheServer;

    public boolean isCanceled;

    public boolean isExecuted;

    @Override
    public void run() {
        // A cancel that lands before run begins skips the download entirely.
        if (!isCanceled) {
            preload();
        }
        isExecuted = false;
        isCanceled = false;
    }

    private void preload() {
        LogUtils.log("preload", "start: " + position);
        HttpURLConnection connection = null;
        try {
            String proxyUrl = cacheServer.getProxyUrl(url);
            connection = (HttpURLConnection) new URL(proxyUrl).openConnection();
            // Connect and read are each limited to five seconds; a timeout lands in the catch, is
            // logged and ends the task.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int read;
            int total = 0;
            while ((read = in.read(buffer)) != -1) {
                total += read;
                if (isCanceled) {
                    LogUtils.log("preload", "cancel: " + position);
                    break;
                }
                // The check runs after each read, so total can pass 2,097,152 bytes by up to one
                // buffer; with full 8192-byte reads that takes 256 reads.
                if (total >= PRELOAD_LENGTH) {
                    LogUtils.log("preload", "done: " + position);
                    break;
                }
            }
            in.close();
        } catch (Exception e) {
            LogUtils.log("preload", "error: " + position + " " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void start(ExecutorService executorService) {
        if (isExecuted) {
            return;
        }
        isExecuted = true;
        executorService.submit(this);
    }

    public void cancel() {
        // Only a submitted task can be cancelled, and the flag is checked between reads, so a read
        // in progress finishes first.
        if (isExecuted) {
            isCanceled = true;
        }
    }
}
