package com.talletia.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talletia.aoe.AoeEngine;
import com.talletia.aoe.AoeOnlineService;
import com.talletia.aoe.net.NetworkChecker;
import com.talletia.aoe.net.UdpSocket;
import com.talletia.aoe.sdk.AOEService;
import com.talletia.traffic.aoi.AoiCallback;
import com.talletia.traffic.aoi.AoiManager;
import com.talletia.traffic.ui.AcceptBonusActivity;
import com.talletia.traffic.util.NotificationHelper;
import com.talletia.traffic.util.TrafficConfig;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.PushGateway;

/**
 * The push path after login: AoiManager → AOEService → AoeOnlineService/AoeEngine → UDP → the stand-in gateway
 * (stubs/server PushGateway) and back through AoiCallback → PushHandler → NotificationHelper.
 * Robolectric only records startService: pump() hands each recorded intent of the push service to it,
 * in order, as the system would (AppStart.startServices).
 */
@RunWith(RobolectricTestRunner.class)
public class PushPathTest {
    static final String NUMBER = "13800138000";

    PushGateway gateway;
    Activity activity;
    Handler pushHandler;
    final List<Message> callbacks = new CopyOnWriteArrayList<Message>();
    final List<Intent> serviceIntents = new CopyOnWriteArrayList<Intent>();

    @Before
    public void setUp() throws Exception {
        newProcess();
        TrafficConfig.loadConfig(RuntimeEnvironment.getApplication());
        gateway = new PushGateway().setActInterval(1).start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        if (gateway != null) {
            gateway.stop();
        }
        newProcess();
    }

    @Test
    public void loginRegistersWithTheGatewayAndLogoutUnregisters() throws Exception {
        login();
        Message reg = awaitCallback(1003);
        assertEquals(200, reg.getData().getInt("error"));
        assertNotNull(gateway.tokenOf(NUMBER));
        assertEquals(gateway.tokenOf(NUMBER), reg.getData().getString("token"));

        AoiManager.unregister();
        assertEquals(200, awaitCallback(1005).getData().getInt("error"));
        assertNull(gateway.tokenOf(NUMBER));
    }

    @Test
    public void anotherAppServingThePushActionLeavesTheLoginToThisAppsService() throws Exception {
        ComponentName other = new ComponentName("com.example.other", "com.talletia.aoe.AoeOnlineService");
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(other);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(other, new IntentFilter("com.talletia.traffic.aoi.CMJLAoeService"));
        login();
        assertEquals(200, awaitCallback(1003).getData().getInt("error"));
    }

    @Test
    public void pushedBonusBecomesANoticeThatOpensAcceptBonus() throws Exception {
        login();
        awaitCallback(1003);
        assertTrue(gateway.push(NUMBER, PushGateway.bonusBody("201410281936451488", "13900139000", "12$31#", NUMBER)));

        final NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(manager).getNotification(451488) != null);
        Notification notice = shadowOf(manager).getNotification(451488);
        assertTrue(shadowOf(notice).getContentText().toString().contains("13900139000"));
        assertTrue(shadowOf(notice).getContentText().toString().contains("12月31日"));
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(AcceptBonusActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("201410281936451488", open.getStringExtra("bonusid"));
        assertEquals("13900139000", open.getStringExtra("sendNum"));
        assertEquals(NUMBER, open.getStringExtra("receivenum"));
        assertEquals(451488, open.getIntExtra("noticeId", -1));
    }

    @Test
    public void keepAliveIsAckedAndALostGatewayEndsIn410ThenTheRetryRegisters() throws Exception {
        login();
        awaitCallback(1003);
        await(() -> gateway.actsFrom(NUMBER) >= 2); // interval 1 s from the QCFG reply
        assertTrue(AoeEngine.networkOk);
        assertTrue(AoeEngine.actSeqs.size() < 3);

        gateway.stop();
        await(() -> !AoeEngine.networkOk); // the 4th unanswered ACT reports the network lost
        assertTrue(networkReported(0));
        callbacks.clear();
        login(); // a new login's REG gets no reply: 410 after 3 intervals
        assertEquals(410, awaitCallback(1003).getData().getInt("error"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("410"));
        Thread retry = null;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().equals("com.talletia.traffic.aoi.RegistRetryThread")) {
                retry = t;
            }
        }
        assertNotNull("PushHandler starts RegistRetryThread on 410", retry);
        retry.interrupt(); // it sleeps a minute before sending 9001; the test sends it

        gateway.start();
        callbacks.clear();
        pushHandler.sendEmptyMessage(9001);
        assertEquals(200, awaitCallback(1003).getData().getInt("error"));
        await(() -> AoeEngine.networkOk); // the next ACT is acked again
        assertTrue(networkReported(1));
        retry.join(1000);
        assertFalse(retry.isAlive());
    }

    /** As the login handlers do; AoiCallback's messages are recorded on their way to the app's PushHandler. */
    void login() {
        AoiManager.init(activity, NUMBER, new NotificationHelper(activity).handler);
        pushHandler = AoiCallback.handler;
        AoiCallback.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                callbacks.add(Message.obtain(msg));
                pushHandler.handleMessage(msg);
            }
        };
    }

    Message awaitCallback(final int what) throws Exception {
        await(() -> find(what) != null);
        assertNotNull("AoiCallback message " + what, find(what));
        return find(what);
    }

    Message find(int what) {
        for (Message m : callbacks) {
            if (m.what == what) {
                return m;
            }
        }
        return null;
    }

    boolean networkReported(int network) {
        for (Intent i : serviceIntents) {
            if (i.getFlags() == 40 && i.getIntExtra("network", -1) == network) {
                return true;
            }
        }
        return false;
    }

    void await(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            pump();
            Thread.sleep(20);
        }
        pump();
    }

    /** Starts the recorded intents of the push service in-process, as the start does, then runs the main looper. */
    void pump() {
        serviceIntents.addAll(AppStart.startServices(AoeOnlineService.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The SDK keeps one engine per process (AoeEngine with its socket and threads, which never end), and the
     * app's AoiManager and AOEService are singletons; Robolectric runs all tests in one JVM. So each test
     * starts as a new process: the engine's socket is closed and its receive loop parked (no network) until
     * the next service's engine.init() and startRecvThread() wake it, its queues and keep-alive are cleared,
     * and the singletons above are dropped.
     */
    static void newProcess() throws Exception {
        Timer keepAlive = (Timer) field(AoeEngine.class, "keepAliveTimer", null);
        if (keepAlive != null) {
            keepAlive.cancel();
        }
        AoeEngine engine = (AoeEngine) field(AoeEngine.class, "instance", null);
        if (engine != null && engine.udpSender != null) {
            set(AoeEngine.class, "networkChecker", engine, new NetworkChecker(new ContextWrapper(null) {
                @Override
                public Object getSystemService(String name) {
                    return null;
                }
            }));
            engine.udpSender.closeSocket(false);
            Thread receiver = (Thread) field(AoeEngine.class, "recvThread", engine);
            long end = System.currentTimeMillis() + 2000;
            while (receiver.getState() != Thread.State.WAITING && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            AoeEngine.sendQueue.clear();
            AoeEngine.timeOutQueue.clear();
            AoeEngine.recvQueue.clear();
            AoeEngine.actSeqs.clear();
        }
        set(AoeEngine.class, "actIntervalQueried", null, false);
        AoeEngine.protocolVersion = 1;
        AoeEngine.networkOk = true;
        UdpSocket.netNotified = true;
        set(AoiManager.class, "aoeService", null, null);
        set(AoiManager.class, "internalHandler", null, null);
        set(AOEService.class, "instance", null, null);
        AppStart.services.clear();
        AoiCallback.handler = null;
    }

    static Object field(Class<?> owner, String name, Object target) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    static void set(Class<?> owner, String name, Object target, Object value) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
