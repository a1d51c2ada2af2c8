package com.talletia.traffic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import stub.server.BackendServer;
import stub.server.PushGateway;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTrafficStats;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's start on its host, Robolectric: starts the back-end and push-gateway stand-ins, builds the
 * launcher activity (or -Dscreen=class with
 * -Dextras=key=value;key=value), lets the app's threads and handlers run, follows every activity
 * the app starts, and for each screen prints its title and visible texts and saves
 * target/screens/NN-Name.png. -Dtype=id=text;id=text and -Dclick=id type and tap on the first screen.
 * A dialog the app shows over a screen is printed and saved beside it; -Danswer=positive|negative|neutral
 * presses that button of the first dialog that has it.
 * As a device's system does, it creates and starts the services the app starts, answers its
 * bindService with its own service's binder, reports this machine's byte counters as TrafficStats
 * and prints each notice the app posts. As a device, it has external storage mounted, with room, and the
 * installed package carries a signature; the app's System.exit ends the start, not the JVM.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppStart.HostContext.class)
public class AppStart {
    /** The app's running services, one per class, as the system keeps them. */
    static final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
    /** The binder each service gave its first binding, handed to every later one. */
    static final Map<Service, IBinder> binders = new HashMap<Service, IBinder>();
    static final Set<Notification> notices = new HashSet<Notification>();
    static int startId;
    static long[] counted;
    /** How many of the shown dialogs were printed, and whether -Danswer was pressed already. */
    static int seen;
    static boolean answered;

    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer().start();
        PushGateway gateway = new PushGateway().start();
        System.setSecurityManager(HOST);
        try {
            run();
        } catch (Throwable e) {
            for (Throwable cause = e; !(cause instanceof Exit); cause = cause.getCause()) {
                if (cause.getCause() == null) {
                    throw e;
                }
            }
            System.out.println("== the app ended its process (System.exit)");
        } finally {
            System.setSecurityManager(null);
            gateway.stop();
            backend.stop();
        }
    }

    /** The app's System.exit, which on a device ends its process, ends the start instead of the test's JVM. */
    static final class Exit extends SecurityException {
    }

    static final SecurityManager HOST = new SecurityManager() {
        @Override
        public void checkPermission(java.security.Permission permission) {
        }

        @Override
        public void checkPermission(java.security.Permission permission, Object context) {
        }

        @Override
        public void checkExit(int status) {
            throw new Exit();
        }
    };

    /** As a device: external storage mounted with 1 GB free, and the installed package signed. */
    static void device() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("308201013081")};
    }

    static void run() throws Exception {
        device();
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(),
                System.getProperty("screen", "com.talletia.traffic.ui.SplashActivity"));
        for (Map.Entry<String, String> extra : pairs(System.getProperty("extras", "")).entrySet()) {
            intent.putExtra(extra.getKey(), extra.getValue());
        }
        int count = Integer.getInteger("screens", 6);
        for (int i = 0; i < count && intent != null; i++) {
            if (intent.getComponent() == null) { // for another app, such as the package installer
                System.out.println("== intent: " + intent.getAction() + " " + intent.getData() + " " + intent.getType());
                return;
            }
            Activity activity = show(intent, i);
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
    }

    /** Builds and shows one screen, waits for its work, prints and saves it. */
    static Activity show(Intent intent, int index) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        if (index == 0) {
            for (Map.Entry<String, String> typed : pairs(System.getProperty("type", "")).entrySet()) {
                ((TextView) activity.findViewById(id(activity, typed.getKey()))).setText(typed.getValue());
            }
            if (System.getProperty("click") != null) {
                activity.findViewById(id(activity, System.getProperty("click"))).performClick();
            }
        }
        settle(activity);
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + index + ": " + type.getSimpleName() + " \"" + activity.getTitle() + "\"");
        List<String> texts = new ArrayList<String>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        save(root, index + "-" + type.getSimpleName());
        dialogs(activity, index + "-" + type.getSimpleName());
        return activity;
    }

    /**
     * Prints and saves each dialog shown since the last look, in the order shown; presses -Danswer's button
     * on the first one that has it and follows what the app does next (a download's progress, the next
     * dialog or screen).
     */
    static void dialogs(Activity activity, String name) throws Exception {
        while (seen < ShadowDialog.getShownDialogs().size()) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(seen++);
            View root = dialog.getWindow().getDecorView();
            List<String> texts = new ArrayList<String>();
            collectTexts(root, texts);
            System.out.println("== dialog: " + String.join(" | ", texts));
            save(root, name + "-dialog" + seen);
            String answer = System.getProperty("answer");
            Button button = dialog instanceof AlertDialog && answer != null && !answered
                    ? ((AlertDialog) dialog).getButton("positive".equals(answer) ? Dialog.BUTTON_POSITIVE
                            : "negative".equals(answer) ? Dialog.BUTTON_NEGATIVE : Dialog.BUTTON_NEUTRAL)
                    : null;
            if (button != null && button.getVisibility() == View.VISIBLE) {
                answered = true;
                System.out.println("== pressed: " + button.getText());
                button.performClick();
                settle(activity);
            }
        }
    }

    /** Runs the main looper while the app's own threads finish their work (at most a few seconds). */
    static void settle(Activity activity) throws Exception {
        long end = System.currentTimeMillis() + Long.getLong("settleMillis", 3000);
        while (System.currentTimeMillis() < end) {
            reportTraffic();
            startServices(null);
            printNotices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing()) {
                break;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Map<String, String> pairs(String text) {
        Map<String, String> pairs = new LinkedHashMap<String, String>();
        for (String pair : text.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                pairs.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return pairs;
    }

    static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /**
     * Hands each intent the app started (of the class only, or of any, if null) to its service, created
     * once, as the system would; returns the intents handed on.
     */
    static List<Intent> startServices(Class<? extends Service> only) {
        List<Intent> started = new ArrayList<Intent>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ResolveInfo own = intent.getComponent() == null && RuntimeEnvironment.getApplication().getPackageName().equals(intent.getPackage())
                    ? RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0) : null;
            if (own != null) { // kept to this app by its package, as the system resolves it
                intent.setComponent(new ComponentName(own.serviceInfo.packageName, own.serviceInfo.name));
            }
            if (intent.getComponent() != null
                    && (only == null || only.getName().equals(intent.getComponent().getClassName()))) {
                started.add(intent);
                service(intent).withIntent(intent).startCommand(0, ++startId);
            }
        }
        return started;
    }

    /** The running service an explicit intent names, created on first use. */
    static ServiceController<? extends Service> service(Intent intent) {
        String name = intent.getComponent().getClassName();
        if (!services.containsKey(name)) {
            try {
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(name, e);
            }
        }
        return services.get(name);
    }

    /** The system's side of bindService: the app's own service answers with its binder, on the main thread. */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class HostContext extends ShadowContextImpl {
        @Implementation
        @Override
        protected boolean bindService(final Intent intent, final ServiceConnection connection, int flags) {
            final IBinder binder = binders.computeIfAbsent(service(intent).get(), service -> service.onBind(intent));
            new Handler(Looper.getMainLooper()).post(() -> connection.onServiceConnected(intent.getComponent(), binder));
            return true;
        }
    }

    /** Reports this machine's byte counters (/proc/net/dev, all interfaces, counted from the start) as TrafficStats. */
    static void reportTraffic() throws java.io.IOException {
        long rx = 0;
        long tx = 0;
        for (String line : Files.readAllLines(Paths.get("/proc/net/dev"))) {
            String[] fields = line.trim().split("[:\\s]+");
            if (line.contains(":")) {
                rx += Long.parseLong(fields[1]);
                tx += Long.parseLong(fields[9]);
            }
        }
        if (counted == null) {
            counted = new long[] {rx, tx};
        }
        ShadowTrafficStats.setTotalRxBytes((int) (rx - counted[0]));
        ShadowTrafficStats.setTotalTxBytes((int) (tx - counted[1]));
    }

    /** Prints each notice the app posted since the last look, as the status bar would show it. */
    static void printNotices() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notice : shadowOf(manager).getAllNotifications()) {
            if (notices.add(notice)) {
                System.out.println("== notice: " + shadowOf(notice).getContentTitle() + " / " + shadowOf(notice).getContentText());
            }
        }
    }

    static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    static void save(View root, String name) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
