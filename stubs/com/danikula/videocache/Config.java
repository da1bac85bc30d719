// Stand-in for AndroidVideoCache (com.danikula.videocache, not served here): the cache's Config (cache directory, file naming, size limit, source store, headers).
package com.danikula.videocache;

import com.danikula.videocache.file.Md5FileNameGenerator;
import com.danikula.videocache.file.TotalSizeLruDiskUsage;
import com.danikula.videocache.headers.EmptyHeadersInjector;
import com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage;

import java.io.File;

/**
 * Unlike the library's package-private Config, this one is public, and its fields take these
 * single classes instead of the library's interfaces.
 */
public class Config {
    public final File cacheRoot;
    public final Md5FileNameGenerator fileNameGenerator;
    public final TotalSizeLruDiskUsage diskUsage;
    public final DatabaseSourceInfoStorage sourceInfoStorage;
    public final EmptyHeadersInjector headerInjector;

    public Config(File cacheRoot, Md5FileNameGenerator fileNameGenerator, TotalSizeLruDiskUsage diskUsage,
            DatabaseSourceInfoStorage sourceInfoStorage, EmptyHeadersInjector headerInjector) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
        this.diskUsage = diskUsage;
        this.sourceInfoStorage = sourceInfoStorage;
        this.headerInjector = headerInjector;
    }
}
