package com.talletia.traffic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.talletia.traffic.ui.BonusHomeFragmentActivity;
import com.talletia.traffic.ui.LoginActivity;
import com.talletia.traffic.util.AppSession;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on the screens, for the job tests: log in, follow the screens, wait, read texts, get the SMS code. */
final class CardScreens {

    private CardScreens() {
    }

    /** Runs the main looper until done holds (at most 8 s) while the app's threads work. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("never came: " + what);
    }

    /** The home screen of the last logInHome, to pause and resume it. */
    static ActivityController<BonusHomeFragmentActivity> homeScreen;

    /** Logs in as the login screen does and opens the home screen it starts. */
    static BonusHomeFragmentActivity logInHome() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.home_mobile_number)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password_input)).setText("123456");
        login.findViewById(R.id.requestProductsInterface).performClick();
        await("login opening the home screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        homeScreen = Robolectric.buildActivity(BonusHomeFragmentActivity.class, next).setup();
        BonusHomeFragmentActivity home = homeScreen.get();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen starts on its own (itself again, with the login's tab) stays unopened
        }
        return home;
    }

    static void logOut() {
        AppSession.getInstance().setSessionId(null);
        AppSession.getInstance().setAccessToken(null);
    }

    /** Builds the activity that from started last. */
    static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Opens an entry of the home screen's menu tab. */
    static Activity fromMenu(BonusHomeFragmentActivity home, int entry) throws Exception {
        home.tabViews[3].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(entry).performClick();
        return follow(home);
    }

    /** A finger down and up on the view (the home icons act on touch). */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Waits for a shown dialog, other than before, that holds the view id (the loading dialog does not). */
    static Dialog nextDialog(Dialog before, int id) throws InterruptedException {
        await("a dialog with " + id, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing() && d.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    static String texts(View view) {
        List<String> out = new ArrayList<String>();
        AppStart.collectTexts(view, out);
        return String.join("|", out);
    }

    /** Waits until the screen shows every part. */
    static void awaitTexts(Activity screen, String... parts) throws InterruptedException {
        await(String.join(", ", parts) + " on " + texts(screen.getWindow().getDecorView()), () -> {
            String shown = texts(screen.getWindow().getDecorView());
            for (String part : parts) {
                if (!shown.contains(part)) {
                    return false;
                }
            }
            return true;
        });
    }

    static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** The SMS the back end sends: its auth codes, as printed. */
    static final class Sms {
        private final PrintStream original = System.out;
        private final ByteArrayOutputStream seen = new ByteArrayOutputStream();

        Sms() {
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    original.write(b);
                    synchronized (seen) {
                        seen.write(b);
                    }
                }
            }, true));
        }

        String lastCode() {
            String all;
            synchronized (seen) {
                all = seen.toString();
            }
            int at = all.lastIndexOf("auth code for ");
            assertTrue("no auth code was sent", at >= 0);
            String line = all.substring(at, all.indexOf('\n', at)).trim();
            return line.substring(line.lastIndexOf(' ') + 1);
        }

        void close() {
            System.setOut(original);
        }
    }
}
