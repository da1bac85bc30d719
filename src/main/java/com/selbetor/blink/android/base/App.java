package com.selbetor.blink.android.base;

import android.app.Application;
import android.content.Context;

import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.selbetor.blink.android.R;

import app.config.EnvConfig;
import app.session.ActivityTracker;
import app.blink.client.core.init.MainInitializer;
import app.blink.client.core.util.CacheWarmupThread;
import app.call.util.DownloadManager;
import app.call.util.LogUtils;
import app.video.chat.VideoPreloadManager;
import h.n.a.a.b.a;
import h.n.a.a.c.b.d;
import h.n.a.a.c.b.f_2;
import h.n.a.a.c.e.b;
import h.n.a.a.c.e.c;

import j.a.a.e_2;

/**
 * The refresh header and footer creators are set in the static initializer, so they are in place
 * when the class loads, before onCreate and before any activity exists.
 */
public class App extends Application {
    public static App instance;

    static {

        //设置全局默认的刷新头部布局
        h.n.a.a.c.a.setDefaultRefreshHeaderCreator(new c() {
            @Override
            public d a(Context context, f_2 layout) {
                return new a(context);
            }
        });

        //设置全局默认的加载底部布局
        h.n.a.a.c.a.setDefaultRefreshFooterCreator(new b() {
            @Override
            public h.n.a.a.c.b.c a(Context context, f_2 layout) {
                return new h.n.a.a.a.a(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both flags are read first so EnvConfig and LogUtils are configured before any
        // initializer below runs.
        boolean isTest = getResources().getBoolean(R.bool.isTest);
        boolean hasLog = getResources().getBoolean(R.bool.hasLog);
        EnvConfig.setTestEnv(isTest);
        LogUtils.setLogEnabled(hasLog);
        // The cache warm-up and video preload threads start only in the main process; other
        // processes skip them.
        if(NIMUtil.isMainProcess(this)) {
            new CacheWarmupThread(getApplicationContext()).start();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The returned instance is discarded; the call is made only to construct the
                    // manager off the main thread.
                    VideoPreloadManager.getInstance(App.this);
                }
            }).start();
        }
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        f.u.a.f(this);

        // Until this line, App.instance is null, including inside the lifecycle registration and
        // f.u.a.f above.
        instance = this;
        MainInitializer.getInstance().init(this);

        if (hasLog) {
            e_2.f();
        }

        e_2.g(this);

        //初始化下载框架
        DownloadManager.getInstance().init(this);
        //视频框架
        VideoViewConfig config = VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build();
        VideoViewManager.setConfig(config);
    }
}
