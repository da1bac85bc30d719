/*
 * Configures process-wide libraries and flags once, when the application starts. The static block
 * registers classic header and footer factories before any SmartRefreshLayout can be built, so
 * every refresh layout gets them by default. onCreate first copies the isTest and hasLog resource
 * flags into EnvConfig and LogUtils, so the later steps run with them already set. It then starts
 * cache warm-up and video preloading in the main process only, and initializes the core modules,
 * Branch, the download manager and the ExoPlayer-backed video player config.
 */
package com.selbetor.blink.android.base;

import android.app.Application;
import android.content.Context;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.selbetor.blink.android.R;

import app.config.EnvConfig;
import app.session.ActivityTracker;
import app.blink.client.core.init.MainInitializer;
import app.blink.client.core.util.CacheWarmupThread;
import app.call.util.DownloadManager;
import app.call.util.LogUtils;
import app.video.chat.VideoPreloadManager;
import androidx.multidex.MultiDex;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import io.branch.referral.Branch;

public class App extends Application {
    /**
     * Static handle to the running Application, readable by other code only after onCreate has
     * assigned it.
     */
    public static App instance;

    static {

        //设置全局默认的刷新头部布局
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });

        //设置全局默认的加载底部布局
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both flags come from boolean resources, so resource sets rather than code switch test
        // mode and logging.
        boolean isTest = getResources().getBoolean(R.bool.isTest);
        boolean hasLog = getResources().getBoolean(R.bool.hasLog);
        EnvConfig.setTestEnv(isTest);
        LogUtils.setLogEnabled(hasLog);
        // Warm-up and preloading run only in the main process; other processes skip them but still
        // run the rest of onCreate.
        if(NIMUtil.isMainProcess(this)) {
            new CacheWarmupThread(getApplicationContext()).start();
            // VideoPreloadManager.getInstance runs on its own thread so that building it does not
            // hold up onCreate on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    VideoPreloadManager.getInstance(App.this);
                }
            }).start();
        }
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        MultiDex.install(this);

        // Until this line, App.instance is null, including inside the lifecycle registration and
        // MultiDex.install above.
        instance = this;
        MainInitializer.getInstance().init(this);

        // Logging is switched on before getAutoInstance, so it already applies when the Branch
        // instance is created.
        if (hasLog) {
            Branch.enableLogging();
        }

        Branch.getAutoInstance(this);

        //初始化下载框架
        DownloadManager.getInstance().init(this);
        //视频框架
        VideoViewConfig config = VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build();
        VideoViewManager.setConfig(config);
    }
}
