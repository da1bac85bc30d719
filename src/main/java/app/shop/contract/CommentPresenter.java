/*
 * Presenter contract with a single call, load, which takes an age string; everything else comes
 * from Releasable.
 */
package app.shop.contract;

import app.mvp.presenter.Releasable;

public interface CommentPresenter extends Releasable {
    void load(String age);
}
