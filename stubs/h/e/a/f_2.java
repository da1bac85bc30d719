// Stand-in for AndroidVideoCache (com.danikula.videocache, not served here; the code names it by its obfuscated names h.e.a.*): HttpProxyCacheServer. This stand-in runs no local proxy: a video whose cache file is complete
// plays from that file, any other from its own URL.
package h.e.a;

import java.io.File;

public class f_2 {
    public final c g;

    public f_2(c config, Object unused) {
        this.g = config;
    }

    /**
     * getProxyUrl: the cached file's URI when the whole video is cached, otherwise the URL itself.
     */
    public String d(String url) {
        File cached = a(url);
        return cached.exists() ? cached.toURI().toString() : url;
    }

    /**
     * The file that holds the whole cached video of the URL.
     */
    public File a(String url) {
        return new File(g.a, g.fileNameGenerator.a(url));
    }

    /**
     * The file that holds the part of the video cached so far.
     */
    public File e(String url) {
        return new File(g.a, g.fileNameGenerator.a(url) + ".download");
    }
}
