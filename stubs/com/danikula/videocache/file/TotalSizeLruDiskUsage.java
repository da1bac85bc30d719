// Stand-in for AndroidVideoCache (com.danikula.videocache, not served here): TotalSizeLruDiskUsage, the cache's size limit.
package com.danikula.videocache.file;

public class TotalSizeLruDiskUsage {
    public final long maxSize;

    public TotalSizeLruDiskUsage(long maxSize) {
        this.maxSize = maxSize;
    }
}
