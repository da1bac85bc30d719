/*
 * Hosts a SessionFragment inside the fl_contact container and keeps the IM login alive.
 * onActivityCreated creates the child once, wires a ContactCallback to it and puts it in the
 * container. That callback records the connection status in statusCode and forwards type 2 chat
 * events over the EventBus, and getBlockEvent passes them back to the child on the main thread.
 * The fragment stays registered on the EventBus from onCreate to onDestroy. Each onResume retries
 * login with stored credentials when the last status calls for it.
 */
package app.contact.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.selbetor.blink.android.R;

import app.main.AccountStore;
import app.ui.binding.MessageBinding;
import app.chat.gift.SessionFragment;
import app.im.ImHelper;
import app.mvp.presenter.BaseMvpFragment;
import app.mvp.presenter.PresenterBinder;
import app.mvp.presenter.Releasable;
import app.session.data.CodedMessage;
import app.util.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactFragment extends BaseMvpFragment<MessageBinding, Releasable> implements PresenterBinder<Releasable> {
    public SessionFragment sessionFragment;
    /**
     * Holds the last status reported through ContactCallback. It stays null until the first
     * report, and while it is null onResume attempts no login.
     */
    public StatusCode statusCode;

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        binding = MessageBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBlockEvent(CodedMessage codedMessage) {
        sessionFragment.applyBlock(codedMessage.message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child and its callback are built only once, so a later onActivityCreated reuses the
        // same SessionFragment instead of building a new one.
        if (sessionFragment==null) {
            sessionFragment = new SessionFragment();
            sessionFragment.callback = new ContactCallback(this);
        }

        FragmentManager childFragmentManager = getChildFragmentManager();
        
        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        // replace drops whatever already sits in fl_contact, so the container never holds two
        // session lists.
        beginTransaction.replace(R.id.fl_contact, sessionFragment);
        beginTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        reLoginIM();
    }



    private void reLoginIM() {
        Logger2.logError("reLoginIM","---onResume---");
        // Login is retried only when the status is UNLOGIN and wontAutoLogin reports false. If no
        // stored login info is found, nothing happens.
        if (statusCode != null && !(statusCode.wontAutoLogin())) {
            if (statusCode == StatusCode.UNLOGIN) {
                LoginInfo loginInfo = AccountStore.getLoginInfo();
                if (loginInfo != null) {
                    Logger2.logError("reLoginIM","------");
                    ImHelper.login(loginInfo.getAccount(), loginInfo.getToken(), new LoginCallback(null));

                }
            }
        }
    }

    public static class LoginCallback implements RequestCallback<LoginInfo> {

        public LoginCallback(ContactCallback callback) {
        }

        @Override
        public void onSuccess(LoginInfo loginInfo) { }

        @Override
        public void onFailed(int i) { }

        @Override
        public void onException(Throwable throwable) { }
    }
}
