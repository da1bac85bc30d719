package app.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.selbetor.blink.android.base.App;

import app.call.util.ConfigHolder;
import common.util.Tools;

/**
 * Reads the device's advertising id from Google Play services and keeps it through
 * Tools.applyConfig. Runs on a background thread, since it waits for the service to connect.
 * Without Google Play the value stays empty.
 */
public class ConfigLoadTask implements Runnable {

    @Override
    public void run() {
        Context context = App.instance;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        ConfigHolder.BinderConnection connection = new ConfigHolder.BinderConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return;
        }
        connection.connected = true;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            IBinder binder = connection.binderQueue.take();
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            binder.transact(1, data, reply, 0);
            reply.readException();
            Tools.applyConfig(reply.readString());
        } catch (InterruptedException | RemoteException e) {
            e.printStackTrace();
        } finally {
            reply.recycle();
            data.recycle();
            context.unbindService(connection);
        }
    }
}
