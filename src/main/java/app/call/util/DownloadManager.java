/*
 * Singleton that chooses the folder for downloads: init stores the context and sets the static
 * cacheDir, which DownloadThread reads, so init must run before any download starts.
 */
package app.call.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DownloadManager {
    public static DownloadManager instance;
    public static String cacheDir;
    public Context context;

    public DownloadManager() {

    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        String cacheDirName = "/videoCache";
        File cacheDirFile;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDirFile = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName() + "/cache/");
        } else {
            cacheDirFile = context.getCacheDir();
        }
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
        // Only the parent folder is created here; videoCache is only appended to the path. With
        // mounted storage for package p, the result ends in /Android/data/p/cache/videoCache.
        cacheDir = cacheDirFile.getAbsolutePath() + cacheDirName;
    }

    public interface DownloadListener {
    }


}
