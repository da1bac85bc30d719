/*
 * When run, moves the owner's MainActivity task to the background; PopupBinder posts it with a
 * delay after the quit popup is dismissed.
 */
package app.ui;

public class MinimizeRunnable implements Runnable {

    public final PopupBinder owner;

    public MinimizeRunnable(PopupBinder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.moveTaskToBack(true);
    }
}
