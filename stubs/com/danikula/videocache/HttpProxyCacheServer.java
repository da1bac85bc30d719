// Stand-in for AndroidVideoCache (com.danikula.videocache, not served here): HttpProxyCacheServer. This stand-in runs no local proxy: a video whose cache file is complete
// plays from that file, any other from its own URL.
package com.danikula.videocache;

import java.io.File;

public class HttpProxyCacheServer {
    public final Config config;

    public HttpProxyCacheServer(Config config, Object unused) {
        this.config = config;
    }

    /**
     * The cached file's URI when the whole video is cached, otherwise the URL itself.
     */
    public String getProxyUrl(String url) {
        File cached = getCacheFile(url);
        return cached.exists() ? cached.toURI().toString() : url;
    }

    /**
     * The file that holds the whole cached video of the URL.
     */
    public File getCacheFile(String url) {
        return new File(config.cacheRoot, config.fileNameGenerator.generate(url));
    }

    /**
     * The file that holds the part of the video cached so far.
     */
    public File getTempCacheFile(String url) {
        return new File(config.cacheRoot, config.fileNameGenerator.generate(url) + ".download");
    }
}
