/*
 * Runs one GET request on its own thread, streams the body into a new file, and reports progress,
 * success or failure through the listener's callback. The target folder comes from
 * DownloadManager.cacheDir, so DownloadManager.init must run before start. The file stream, the
 * input stream and the connection are released in finally, whether the status was 200, another
 * status, or an exception was thrown.
 */
package app.call.util;

import android.os.Environment;
import android.text.TextUtils;

import app.main.ParamsHolder;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Downloads url on its own thread into a randomly named file, and reports progress, success or
 * failure through the listener's callback. The listener must be a ParamsHolder.
 */
public class DownloadThread extends Thread {
        public final String url;
        public final DownloadManager.DownloadListener listener;

        public DownloadThread(DownloadManager downloadManager, String url, DownloadManager.DownloadListener downloadListener) {
            this.url = url;
            this.listener = downloadListener;
        }

        @Override  // java.lang.Thread, java.lang.Runnable
        public void run() {
            // Declared outside the try so that finally can close whatever was opened before a
            // failure.
            HttpURLConnection httpURLConnection = null;
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            try {
                LogUtils.log("DownloadManager", "httpDown: urlPath：" + this.url);
                httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
                // A connect that takes longer than 4000 ms throws, which ends in the catch block
                // and onDownloadFailed.
                httpURLConnection.setConnectTimeout(4000);
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.connect();
                httpURLConnection.getURL().getFile();
                // A random UUID with its dashes removed (32 hex characters), so each download gets
                // its own file and repeated URLs never overwrite one another.
                String replaceAll = UUID.randomUUID().toString().replaceAll("-", "");
                String str = DownloadManager.cacheDir;
                // If cacheDir is still null, the File constructor throws a NullPointerException,
                // which the catch block reports as a failure.
                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/download/", str);
                if (!file.mkdirs()) {
                    file.createNewFile();
                }
                String absolutePath = file.getAbsolutePath();
                File file2 = new File(absolutePath, replaceAll);
                // The output file is opened before the status is checked; on a non-200 status it
                // is closed and deleted before the failure is reported.
                fileOutputStream = new FileOutputStream(file2);
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = httpURLConnection.getInputStream();
                    int contentLength = httpURLConnection.getContentLength();
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    byte[] buf = new byte[1024];
                    int totalSize = 0;
                    while (true) {
                        int readSize = bufferedInputStream.read(buf);
                        if (readSize == -1) {
                            break;  // 读取完毕
                        }
                        fileOutputStream.write(buf, 0, readSize);
                        totalSize += readSize;
                        // Float math avoids integer division. With contentLength 2048 and
                        // 1024-byte reads, the first read gives 1024/2048*100 = 50 and the second
                        // gives 100. The callback runs on this download thread once per read.
                        int progress = (int) (((1.0f * totalSize) / contentLength) * 100.0f);
                        ((ParamsHolder) listener).callback.onDownloadProgress(progress);
                        LogUtils.log("DownloadManager", "onDownloadProgress:" + progress);
                    }
                    // Flushing before the success callback means the file is complete when its
                    // path is handed on.
                    fileOutputStream.flush();
                    ((ParamsHolder) listener).callback.onDownloadSuccess(file2.getAbsolutePath());
                    LogUtils.log("DownloadManager", "onDownloadSuccess:" + file2.getAbsolutePath());
                    fileOutputStream.close();
                    inputStream.close();
                    bufferedInputStream.close();
                    // Returning here skips the failure callback below; finally still runs.
                    return;
                }
                fileOutputStream.close();
                file2.delete();
                ((ParamsHolder) listener).callback.onDownloadFailed();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.log("DownloadManager", "onDownloadFailed: catch" + (!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : ""));
                ((ParamsHolder) this.listener).callback.onDownloadFailed();
            } finally {
                closeQuietly(fileOutputStream);
                closeQuietly(inputStream);
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        }

        /**
         * Ignores null and swallows IOException, so a failure closing one resource does not stop
         * the others from being released.
         */
        private static void closeQuietly(Closeable closeable) {
            if (closeable == null) {
                return;
            }
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
