package app.util.check;

import android.text.TextUtils;

import app.util.translate.TransformCallback;

/**
 * Decides whether an outgoing text is translated for the receiver before it is sent. No
 * translation service is reachable from the app, so every text goes out as written, through
 * onTranslationSkipped.
 */
public class ContentChecker {

    private static final ContentChecker INSTANCE = new ContentChecker();

    public static ContentChecker getInstance() {
        return INSTANCE;
    }

    public void check(String targetLanguage, String content, TransformCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onTranslationSkipped(TextUtils.isEmpty(content) ? "" : content);
    }
}
