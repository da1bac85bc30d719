package app.blink.client.core.init;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.selbetor.blink.android.base.App;

import app.common.base.ContextProvider;
import app.im.ImManager;
import app.main.AccountStore;

/**
 * The app-wide set-up that App.onCreate runs once App.instance is set.
 */
public class MainInitializer {

    public static MainInitializer instance;

    public static synchronized MainInitializer getInstance() {
        if (instance == null) {
            instance = new MainInitializer();
        }
        return instance;
    }

    public void init(App app) {
        ContextProvider.Holder.context = app.getApplicationContext();
        // The IM SDK is set up in every process; it signs the stored account in by itself.
        NIMClient.init(app, AccountStore.getLoginInfo(), null);
        // The custom chat attachments are decoded only in the process that shows the chat.
        if (NIMUtil.isMainProcess(app)) {
            ImManager.registerAttachmentParser();
        }
    }
}
