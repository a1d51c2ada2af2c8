package com.talletia.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.talletia.traffic.util.BonusServiceImpl;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.TrafficBonusManager;
import com.talletia.traffic.util.TrafficConfig;
import com.talletia.traffic.util.TrafficUtilImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TrafficConfig.loadConfig: defaults, the test switch's override, and DataSourceFactory's choice. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRulesTest {

    /** The app's context, with trafficConfig.properties holding the given lines. */
    static Context withConfig(String properties) throws Exception {
        File apk = File.createTempFile("config", ".zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry("assets/trafficConfig.properties"));
        zip.write(properties.getBytes("UTF-8"));
        zip.closeEntry();
        zip.close();
        final AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    @After
    public void restore() {
        TrafficConfig.loadConfig(RuntimeEnvironment.getApplication());
    }

    @Test
    public void absentKeysTakeTheirDefaults() throws Exception {
        TrafficConfig.loadConfig(withConfig("base_ip=127.0.0.2\nbase_port=81\nproject_name=p\n"));
        assertEquals("http://127.0.0.2:81/p/servicedata.do?clienttype=android", TrafficConfig.getBaseUrl());
        assertEquals("86", TrafficConfig.getCountryCode());
        assertEquals(2, TrafficConfig.getThreadCount());
        assertEquals(0, TrafficConfig.getDataSourceCode());
        assertEquals(1, TrafficConfig.getCityCode());
        assertEquals(1, TrafficConfig.getPaySwitch());
        assertEquals(-1, TrafficConfig.getAboutInvisible());
        assertEquals("10.0.0.172", TrafficConfig.getProxyIp());
    }

    @Test
    public void testSwitchLetsStoredAddressesWin() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE).edit()
                .putString("server_ip", "127.0.0.3").putString("server_port", "82")
                .putString("aoi_ip", "127.0.0.4").putString("aoi_port", "83").commit();
        String file = "base_ip=127.0.0.2\nbase_port=81\nproject_name=p\naoi_address=127.0.0.5\naoi_port=84\n";

        TrafficConfig.loadConfig(withConfig(file));
        assertEquals("http://127.0.0.2:81/p/servicedata.do?clienttype=android", TrafficConfig.getBaseUrl());
        assertEquals("127.0.0.5", TrafficConfig.getAoiAddress());

        TrafficConfig.loadConfig(withConfig("test_switch=1\n" + file));
        assertEquals("http://127.0.0.3:82/p/servicedata.do?clienttype=android", TrafficConfig.getBaseUrl());
        assertEquals("127.0.0.4", TrafficConfig.getAoiAddress());
        assertEquals("83", TrafficConfig.getAoiPort());
    }

    @Test
    public void dataSourceFollowsTheCode() throws Exception {
        TrafficConfig.loadConfig(withConfig("data_source_code=1\n"));
        assertTrue(DataSourceFactory.getDataSource() instanceof TrafficBonusManager);
        TrafficConfig.loadConfig(withConfig("data_source_code=2\n"));
        assertTrue(DataSourceFactory.getDataSource() instanceof BonusServiceImpl);
        TrafficConfig.loadConfig(withConfig("data_source_code=7\n"));
        assertTrue(DataSourceFactory.getDataSource() instanceof TrafficUtilImpl);
        TrafficConfig.loadConfig(RuntimeEnvironment.getApplication());
        assertTrue(DataSourceFactory.getDataSourceService() instanceof TrafficUtilImpl);
    }
}
