/*
 * Contract for presenters that free their resources when their view is torn down.
 */
package app.mvp.presenter;

public interface Releasable {

    void release();
}
