package com.talletia.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.talletia.traffic.ui.BonusHomeFragmentActivity;
import com.talletia.traffic.ui.LoginActivity;
import com.talletia.traffic.util.AppSession;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import stub.server.BackendServer;

/** Drives the app's screens for the job tests: waits while the app's threads work, follows started screens, logs in. */
final class Screens {

    private Screens() {
    }

    /** A new process: nobody logged in (the session lives in statics that outlast a test). */
    static void freshProcess() {
        AppSession.getInstance().setAccessToken(null);
        AppSession.getInstance().setSessionId(null);
        LoginActivity.autoLoginDone = false;
    }

    /** Runs the main looper, its clock moving on, until done holds or millis pass. */
    static void until(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen that from starts, waited for. */
    static Intent started(Activity from) throws InterruptedException {
        until(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        return next;
    }

    /** Builds and shows the screen an intent names. */
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types a number and password on the login screen and follows it home. */
    static BonusHomeFragmentActivity logIn(Activity login, String number, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.home_mobile_number)).setText(number);
        ((EditText) login.findViewById(R.id.password_input)).setText(password);
        login.findViewById(R.id.requestProductsInterface).performClick();
        return open(started(login), BonusHomeFragmentActivity.class);
    }

    static BonusHomeFragmentActivity logIn(String number) throws InterruptedException {
        return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), number, "123456");
    }

    /** The home screen's fourth tab, "mine". */
    static View mineTab(BonusHomeFragmentActivity home) {
        home.tabViews[3].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.fragments.get(3).getView();
    }

    /** The visible texts of a view tree. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        AppStart.collectTexts(root, out);
        return out;
    }

    /** The back-end stand-in for one test, in a fresh process state before and after. */
    static final class Backend extends ExternalResource {
        BackendServer server;

        @Override
        protected void before() throws Throwable {
            freshProcess();
            server = new BackendServer().start();
        }

        @Override
        protected void after() {
            server.stop();
            freshProcess();
        }
    }
}
