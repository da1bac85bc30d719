// Stand-in for AndroidVideoCache (com.danikula.videocache, not served here; the code names it by its obfuscated names h.e.a.*): DatabaseSourceInfoStorage, where the cache keeps what it knows of each source.
package h.e.a.r;

import android.content.Context;

public class a {
    public a(Context context) {
    }
}
