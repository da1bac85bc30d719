package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import app.config.EnvConfig;
import app.home.fragment.HomePageFragment;
import app.home.fragment.HomeTabFragment;
import app.session.PreferenceStore;
import app.session.UserInfoManager;
import app.ui.binding.LoginBinding;
import app.user.UserManager;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.selbetor.blink.android.MainActivity;
import com.selbetor.blink.android.login.activity.LoginActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import standin.im.ImServer;

/** The backend stand-in for a test, and waiting for the app's answers to arrive. */
public final class TestBackend {

    private TestBackend() {
    }

    /**
     * The shared server, reset to its start data, with the app's base URL pointed at it. The app's
     * stores and caches outlive a test's Application, so they start empty again, as do the IM stand-in's. As
     * Android does before the app starts, the Facebook SDK's provider runs (Robolectric leaves that
     * to the test); the SDK's background calls to Facebook's servers are kept from running.
     */
    public static BackendServer start() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setExecutor(task -> { });
            Robolectric.setupContentProvider(FacebookInitProvider.class);
        }
        PreferenceStore.instances.clear();
        UserInfoManager.getInstance().clean();
        forgetSubscribers();
        ImServer.reset();
        BackendServer server = BackendServer.shared();
        server.reset();
        EnvConfig.setLocalBaseUrl(server.baseUrl());
        // The Application's start signs in to the IM the session an earlier test stored: refused now.
        shadowOf(Looper.getMainLooper()).idle();
        return server;
    }

    /** Runs the main looper until the condition holds: answers come on OkHttp's threads, then post to it. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the app's own log-in screen, as a user does, and waits for the stored session. */
    public static LoginActivity signIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding binding = (LoginBinding) login.binding;
        binding.accountNumberInput.setText(account);
        binding.passwordInput.setText(password);
        binding.loginButton.performClick();
        await(() -> !TextUtils.isEmpty(UserManager.getInstance().getImAccessToken()) && login.isFinishing());
        // The main screen the log-in opened is not the test's to follow.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return login;
    }

    /**
     * Opens the main screen and waits for its home grid's first page, so that no answer to it lands
     * in a later test (whose set-up would lay out this test's screen).
     */
    public static MainActivity openMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        HomeTabFragment tab = (HomeTabFragment) main.fragments.get(0);
        HomePageFragment page = (HomePageFragment) tab.fragments.get(tab.rankPageIndex);
        await(() -> page.userAdapter != null && !page.userAdapter.getData().isEmpty());
        return main;
    }

    /** The next screen the app opens, from any context; the permission requests go by. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        await(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        });
        return next[0];
    }

    /** Screens of earlier tests are never destroyed, so their EventBus subscriptions would hear this test's events. */
    private static void forgetSubscribers() {
        EventBus bus = EventBus.getDefault();
        try {
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(bus)).keySet())) {
                bus.unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
