/*
 * Callback that receives either transformed text or a failure reason.
 */
package app.util.transform;

public interface TransformCallback {
    void onTransformFailed(String reason);

    void onTransformed(String result);
}
