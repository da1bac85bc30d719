/*
 * Listener for a two-way choice: cancel or confirm.
 */
package app.callback2;

public interface ClickCallback {

    void onCancel();

    void onConfirm();

}
