/*
 * Keeps a callback object and a database file path, both fixed at construction, for use as an
 * SQLCipher DatabaseErrorHandler.
 */
package app.db;

import com.netease.nimlib.g.b.b;

import net.sqlcipher.DatabaseErrorHandler;

public final class DbErrorHandler implements DatabaseErrorHandler {

    public final b callback;

    public final String path;

    public DbErrorHandler(b callback, String path) {
        this.callback = callback;
        this.path = path;
    }
}
