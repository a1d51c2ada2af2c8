package com.talletia.traffic;

import static com.talletia.traffic.Screens.open;
import static com.talletia.traffic.Screens.started;
import static com.talletia.traffic.Screens.texts;
import static com.talletia.traffic.Screens.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.talletia.traffic.incresyn.lib.IncreSynPaths;
import com.talletia.traffic.ui.GuidePageActivity;
import com.talletia.traffic.ui.LoginActivity;
import com.talletia.traffic.ui.SplashActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;


/** The version check's update dialog at the start, and the hijack warning over the login screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndHijackTest {
    @Rule
    public final Screens.Backend backend = new Screens.Backend();

    private static AlertDialog offer(Dialog before) throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(texts(offer.getWindow().getDecorView()).contains("软件更新"));
        return offer;
    }

    @Test
    public void newerVersionIsOfferedAtTheStartAndDownloadedForInstall() throws Exception {
        backend.server.setVersion("2", "2.0.0", false);
        AppStart.device();

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog later = offer(null);
        assertEquals(splash.getString(R.string.update_software_next_time),
                later.getButton(Dialog.BUTTON_NEGATIVE).getText().toString());
        later.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        open(started(splash), GuidePageActivity.class);

        Activity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        offer(later).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Intent install = started(next);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("TrafficeBonus_2.0.0.apk", apk.getName());
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("2.0.0 (2)", new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(),
                    StandardCharsets.UTF_8));
        }
    }

    @Test
    public void incrementalVersionIsPatchedFromTheInstalledPackageUpToTheSignatureCheck() throws Exception {
        backend.server.setVersion("2", "2.0.0", false, true);
        AppStart.device(); // installed and signed, as on a device

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog offer = offer(null);
        assertTrue(texts(offer.getWindow().getDecorView()).toString().contains(splash.getString(R.string.update_software_increm_tip)));
        offer.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // the host's PackageParser (SDK 35) lacks collectCertificates(Package, int): the new package's signature reads as none
        String refused = splash.getString(R.string.sign_incorrect);
        until(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains(refused), 10000);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains(refused));
        try (InputStream served = new URL("http://127.0.0.1:18080/bonusServer/apk/traffic.apk").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(new File(IncreSynPaths.newApkPath).toPath()));
        }
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    private static View warning() {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view.findViewById(R.id.hijack_dialog_ck) != null) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void foreignAppTakingOverTheLoginScreenIsWarnedAboutUntilTrusted() throws Exception {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName("com.example.lookalike", "com.example.lookalike.LoginActivity");
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));

        // the login screen loses the foreground right after it showed
        Robolectric.buildActivity(LoginActivity.class).setup().pause();
        until(() -> warning() != null, 4000);
        View warning = warning();
        assertTrue(texts(warning).contains("系统警告"));
        ((CheckBox) warning.findViewById(R.id.hijack_dialog_ck)).setChecked(true); // trust it from now on
        warning.findViewById(R.id.button_concel).performClick();
        assertNull(warning());

        Robolectric.buildActivity(LoginActivity.class).setup().pause();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(warning());
    }
}
