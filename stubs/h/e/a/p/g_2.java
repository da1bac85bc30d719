// Stand-in for AndroidVideoCache (com.danikula.videocache, not served here; the code names it by its obfuscated names h.e.a.*): TotalSizeLruDiskUsage, the cache's size limit.
package h.e.a.p;

public class g_2 {
    public final long maxSize;

    public g_2(long maxSize) {
        this.maxSize = maxSize;
    }
}
