// Stand-in for AndroidVideoCache (com.danikula.videocache, not served here): DatabaseSourceInfoStorage, where the cache keeps what it knows of each source.
package com.danikula.videocache.sourcestorage;

import android.content.Context;

public class DatabaseSourceInfoStorage {
    public DatabaseSourceInfoStorage(Context context) {
    }
}
