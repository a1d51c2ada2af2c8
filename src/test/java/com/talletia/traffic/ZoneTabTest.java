package com.talletia.traffic;

import static com.talletia.traffic.Screens.logIn;
import static com.talletia.traffic.Screens.open;
import static com.talletia.traffic.Screens.started;
import static com.talletia.traffic.Screens.texts;
import static com.talletia.traffic.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;
import android.widget.ListView;

import com.talletia.traffic.ui.BonusHomeFragmentActivity;
import com.talletia.traffic.ui.BonusZoneFragment;
import com.talletia.traffic.ui.SpecialOfferFragmentActivity;
import com.talletia.traffic.ui.WapShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The home screen's "专区" tab: a zone with a web page opens it signed in, a zone without one opens the app's own offer screen. */
@RunWith(RobolectricTestRunner.class)
public class ZoneTabTest {
    @Rule
    public final Screens.Backend backend = new Screens.Backend();

    @Test
    public void zonesOpenTheirPageOrTheWeekendOffer() throws Exception {
        BonusHomeFragmentActivity home = logIn("13800000001");
        home.tabViews[1].performClick();
        BonusZoneFragment zone = (BonusZoneFragment) home.fragments.get(1);
        until(() -> BonusZoneFragment.zoneCount == 2, 3000);
        ListView list = (ListView) zone.getView().findViewById(R.id.zone_list);

        list.performItemClick(null, 0, 0);
        Intent page = started(home);
        assertEquals("流量红包大派送", page.getStringExtra("TITLE"));
        String parent = Base64.encodeToString("8613800000001".getBytes("UTF-8"), Base64.NO_WRAP);
        assertTrue(page.getStringExtra("URL"), page.getStringExtra("URL")
                .startsWith("http://127.0.0.1:18080/bonusServer/zone/1?isApp=1&parent=" + parent + "&child="));
        open(page, WapShowActivity.class);

        list.performItemClick(null, 1, 1);
        SpecialOfferFragmentActivity offer = open(started(home), SpecialOfferFragmentActivity.class);
        until(() -> texts(offer.getWindow().getDecorView()).contains("周末流量包500M"), 3000);
        assertTrue(texts(offer.getWindow().getDecorView()).contains("周末特惠"));
        assertTrue(texts(offer.getWindow().getDecorView()).contains("周末流量包500M"));
    }
}
