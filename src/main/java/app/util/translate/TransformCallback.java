/*
 * Results of a translation check: translated text, or the source text when translation is skipped.
 */
package app.util.translate;

public interface TransformCallback {
    void onTranslated(String result);

    void onTranslationSkipped(String source);
}
