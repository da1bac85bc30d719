/*
 * Keeps a global string, read through getValue, which turns null or empty into an empty string,
 * and a ServiceConnection that passes the bound IBinder to a waiting thread through a one-slot
 * queue.
 */
package app.call.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.concurrent.LinkedBlockingQueue;

public class ConfigHolder {
    public static String value = "";
    public static String getValue() {
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return "";
    }



    public static class BinderConnection implements ServiceConnection {
        public boolean connected = false;
        /**
         * With capacity 1, a consumer waits on this queue for the binder, and a second put blocks
         * until the first binder has been taken.
         */
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                //缓存IBinder服务端对象
                binderQueue.put(service);
            } catch (InterruptedException ignore) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
