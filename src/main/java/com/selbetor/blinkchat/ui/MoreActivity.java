package com.selbetor.blinkchat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.video.activity.ReportActivity;

import app.call.util.CallUtils;
import app.chat.gift.BlockUserCallback;
import app.core.RequestCallback2;
import app.main.MapCallbackRelay;
import app.main.RequestManager;
import app.model.request.BlockRequest;
import app.video.api.VideoApiHolder;

import java.util.HashMap;

/**
 * The chat's "more" screen: block or report the user of the chat.
 */
public class MoreActivity extends AppCompatActivity {
    public static final String EXTRA_USER_ID = "more_user_id";
    /**
     * Report position given to ReportActivity for a report from chat.
     */
    public static final int REPORT_FROM_CHAT = 2;

    public String userId;

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_more);
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_block).setOnClickListener(v -> blockUser());
        findViewById(R.id.tv_report).setOnClickListener(v -> ReportActivity.start(this, userId, REPORT_FROM_CHAT));
    }

    public void blockUser() {
        RequestManager manager = RequestManager.SingletonHolder.instance;
        String key = toString();
        Object tag = new Object();
        HashMap<Object, RequestCallback2> callbacks = manager.callbacks.get(key);
        if (callbacks == null) {
            callbacks = new HashMap<>();
            manager.callbacks.put(key, callbacks);
        }
        callbacks.put(tag, new BlockUserCallback(this));
        VideoApiHolder.INSTANCE.api.blockUser(new BlockRequest(userId)).subscribe(new MapCallbackRelay(manager, key, key, tag));
    }

    @Override
    protected void onDestroy() {
        CallUtils.clearCaches(toString());
        super.onDestroy();
    }
}
