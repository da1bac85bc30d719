// Stand-in for AndroidVideoCache (com.danikula.videocache, not served here; the code names it by its obfuscated names h.e.a.*): the cache's Config (cache directory, file naming, size limit, source store, headers).
package h.e.a;

import java.io.File;

public class c {
    public final File a;
    public final h.e.a.p.f_2 fileNameGenerator;
    public final h.e.a.p.g_2 diskUsage;
    public final h.e.a.r.a sourceInfoStorage;
    public final h.e.a.q.a headerInjector;

    public c(File cacheRoot, h.e.a.p.f_2 fileNameGenerator, h.e.a.p.g_2 diskUsage, h.e.a.r.a sourceInfoStorage, h.e.a.q.a headerInjector) {
        this.a = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
        this.diskUsage = diskUsage;
        this.sourceInfoStorage = sourceInfoStorage;
        this.headerInjector = headerInjector;
    }
}
