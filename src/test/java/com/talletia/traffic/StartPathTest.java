package com.talletia.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.talletia.traffic.crash.CrashApplication;
import com.talletia.traffic.ui.BonusHomeFragmentActivity;
import com.talletia.traffic.ui.BonusHomeMyDetailFragment;
import com.talletia.traffic.ui.BonusHomeShopXCFragment;
import com.talletia.traffic.ui.BonusZoneFragment;
import com.talletia.traffic.ui.GuidePageActivity;
import com.talletia.traffic.ui.RightFragment;
import com.talletia.traffic.ui.SlideLayout;
import com.talletia.traffic.ui.SplashActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: launcher (its version check finds no update on the back end), guide on the first run, then home with its four tabs; a second run goes home. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    @Rule
    public final Screens.Backend backend = new Screens.Backend();

    private static Intent leaveSplash() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void swipeBeforeTheGuidesAnimationStartsTurnsThePage() throws Exception {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, leaveSplash()).setup().get();
        SlideLayout pages = (SlideLayout) guide.findViewById(R.id.slide_sl);
        pages.scrollTo(pages.getWidth() / 2 + 1, 0);
        pages.snapToDestination();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(pages.getWidth(), pages.getScrollX());
    }

    @Test
    public void firstRunShowsGuideThenHomeAndSecondRunGoesHome() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CrashApplication);
        Intent next = leaveSplash();
        assertNotNull(next);
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());

        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        SlideLayout pages = (SlideLayout) guide.findViewById(R.id.slide_sl);
        assertEquals(4, pages.getChildCount());
        for (int page = 1; page < 4; page++) {
            pages.snapToPage(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(guide).getNextStartedActivity());
        // a further swipe on the last page snaps back to it and leaves the guide
        pages.scrollTo(pages.getWidth() * 3 + pages.getWidth() / 4, 0);
        pages.snapToDestination();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(BonusHomeFragmentActivity.class.getName(), home.getComponent().getClassName());

        BonusHomeFragmentActivity homeScreen = Robolectric.buildActivity(BonusHomeFragmentActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) homeScreen.findViewById(R.id.viewPager1);
        assertEquals(4, pager.getAdapter().getCount());
        Class<?>[] tabs = { BonusHomeShopXCFragment.class, BonusZoneFragment.class,
                BonusHomeMyDetailFragment.class, RightFragment.class };
        for (int tab = 0; tab < 4; tab++) {
            homeScreen.tabViews[tab].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
            assertEquals(tabs[tab], homeScreen.fragments.get(tab).getClass());
            assertNotNull(homeScreen.fragments.get(tab).getView());
        }

        next = leaveSplash();
        assertEquals(BonusHomeFragmentActivity.class.getName(), next.getComponent().getClassName());
    }
}
