/*
 * Holds the app's server addresses, derived URLs and feature switches in static fields that
 * loadConfig fills from the trafficConfig.properties asset. When test_switch is 1, the server and
 * AOI addresses may instead come from SharedPreferences. loadConfig builds its URLs from host,
 * port and project values read earlier in the same call, so getters return the field initializers
 * or null until it has run. getHongbaoUrl instead builds its URL on first use and caches it.
 * Integer parse failures are logged and leave the affected field at its previous value.
 */
package com.talletia.traffic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class TrafficConfig {
    /**
     * These initial values hold only until loadConfig, which overwrites them with base_ip and
     * base_port; a missing key makes them null rather than keeping these values.
     */
    private static String baseIp = "203.0.113.10";
    private static String basePort = "8080";
    private static String baseDomain = "";
    private static String interfaceIp = "";
    private static String interfacePort = "";
    private static String uploadIp;
    private static String uploadPort;
    private static String upFlowsCode;
    /**
     * Stays zero until loadConfig parses thread_count, which defaults to 2 when the key is absent.
     */
    private static int threadNum;
    private static String baseUrl;
    private static boolean cmwap = false;
    private static boolean debug = false;
    private static int debugPeriod;
    private static int retryInterval;

    /**
     * Read by DataSourceFactory; stays 0 if data_source_code is not an integer on first load.
     */
    private static int dataSourceCode = 0;

    private static String countryCode;
    private static String baseImageUrl;
    private static String appId;
    private static String aoiAddress;
    private static String aoiServerPort;
    private static int ifMatchCarrier;
    /**
     * Replaced by project_name in loadConfig, becoming null if that key is missing. It is the path
     * segment of baseUrl, baseImageUrl and the lazily built hongbao URL.
     */
    private static String projectName = "bonusServer";
    private static String appVersion = "";

    /**
     * loadConfig defaults city_code to 1, not 0, so after loading a file without that key
     * isCityCodeOne returns true.
     */
    private static int cityCode = 0;//城市编码，默认为0
    private static String familyCard;
    private static String mobilePayUrl;
    private static String mobilePayMerId;
    private static String mobilePayKeyDir;
    private static String mobilePayCertDir;

    private static int aboutInvisible;
    private static int schoolSwitch;

    /**
     * Filled from probeStatisticIp and probeStatisticPort only to build probeStatisticUrl; missing
     * keys turn these empty strings into null.
     */
    private static String probeStatisticIp = "";
    private static String probeStatisticPort = "";
    // 默认概率统计开关关闭
    private static boolean probeStatisticSwitch = false;
    // 默认概率统计本地流程关闭
    private static boolean probeStatisticLocLog = false;

    //请求服务器的地址
    private static String interfaceUrl;
    /**
     * Both are built on the upload host and port and differ only in serviceid: UpAllFlowsRequest
     * for the policy URL, UpAllFlows for the upload URL.
     */
    private static String trafficPolicyUrl; //流量策略地址
    private static String trafficUploadUrl; //流量上传地址
    private static String proxyIp;
    private static String proxyPort;

    /**
     * Set from pay_switch, which defaults to 1 when absent.
     */
    private static int paySwitch;

    //红包的url
    private static String hongbaoUrl;

    //上报第三方测速地址
    private static String probeStatisticUrl = "";
    //默认上传测速结果不打开
    private static int reportSwitch = 0;

    //测试开关,默认为0
    private static int testSwitch = 0;

    public static boolean isProbeStatisticSwitch() {
        return probeStatisticSwitch;
    }

    /**
     * Case-sensitive substring test on the network extra info text; loadConfig calls it to set
     * cmwap.
     */
    private static boolean isCmwapNetwork(Context ctx)
    {
        return NetworkUtils.getNetworkExtraInfo(ctx).contains("cmwap");
    }

    public static boolean isProbeStatisticLocLog() {
        return probeStatisticLocLog;
    }

    public static String getMobilePayMerId() {
        return mobilePayMerId;
    }

    public static String getMobilePayKeyDir() {
        return mobilePayKeyDir;
    }

    public static String getAppId() {
        return appId;
    }

    /**
     * True only for the exact string "1". loadConfig defaults family_card to "0", and before
     * loading the null field also gives false because equals is called on the literal.
     */
    public static boolean isFamilyCard() {
        return "1".equals(familyCard);
    }

    public static String getAoiAddress() {
        return aoiAddress;
    }

    public static String getAoiPort() {
        return aoiServerPort;
    }

    public static String getBaseIp() {
        return baseIp;
    }

    public static String getBasePort() {
        return basePort;
    }

    public static String getBaseDomain() {
        return baseDomain;
    }

    public static int getThreadCount() {
        return threadNum;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getTrafficPolicyUrl() {
        return trafficPolicyUrl;
    }

    public static String getTrafficUploadUrl() {
        return trafficUploadUrl;
    }

    public static String getProxyIp() {
        return proxyIp;
    }

    public static String getProxyPort() {
        return proxyPort;
    }

    public static boolean isCmwap() {
        return cmwap;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static int getDebugInterval() {
        return debugPeriod;
    }

    public static int getRetryInterval() {
        return retryInterval;
    }

    public static int getDataSourceCode() {
        return dataSourceCode;
    }

    public static String getCountryCode() {
        return countryCode;
    }

    public static int getIfMatchCarrier() {
        return ifMatchCarrier;
    }

    public static String getProjectName() {
        return projectName;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static int getCityCode() {
        return cityCode;
    }

    public static boolean isCityCodeOne() {
        return cityCode == 1;
    }

    public static String getInterfaceUrl() {
        return interfaceUrl;
    }
    public static int getPaySwitch() {
        return paySwitch;
    }

    public static int getReportSwitch() {
        return reportSwitch;
    }

    public static int getAboutInvisible() {
        return aboutInvisible;
    }


    public static int getSchoolSwitch() {
        return schoolSwitch;
    }


    public static String getMobilePayUrl() {
        return mobilePayUrl;
    }

    public static String getHongbaoUrl() {
        if (null == hongbaoUrl || hongbaoUrl.trim().length() == 0) {
            StringBuffer builder = new StringBuffer();
            builder.append("http://");
            builder.append(TrafficConfig.getBaseDomain());
            builder.append("/").append(TrafficConfig.getProjectName());
            builder.append("/hongbao");
            hongbaoUrl = builder.toString();
        }
        return hongbaoUrl;
    }

    public static String getProbeStatisticUrl(){
        return probeStatisticUrl;
    }

    public static int getTestSwitch(){
        return testSwitch;
    }


    /**
     * Call this before reading any getter whose value comes from the file. It loads props, picks
     * the base and AOI addresses, reads plain strings, builds URLs from them, then parses the
     * numeric and boolean switches.
     */
    public static void loadConfig(Context context) {
        Log.d("trafficManagement", "ConfigPropertiesUtil.init");
        Properties props = new Properties();
        InputStream input = null;
        try {
            input = context.getAssets().open("trafficConfig.properties");
            props.load(input);
        } catch (IOException e) {
            // The failure is only logged, so loading continues with empty props: keys with a
            // default get that default and the rest become null.
            Log.e("trafficManagement", "IOException:", e);
        } finally {
            // close input stream
            try {
                // The null check covers open() having thrown before input was assigned.
                if (null != input) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //先读取测试开关，为1时优先使用SharedPreferences中配置的服务器地址
        String testSwitchStr = props.getProperty("test_switch","0");
        // A non-integer value such as "on" is logged and leaves testSwitch at its previous value,
        // 0 on first load, which selects the file-only branch.
        if (null != testSwitchStr && testSwitchStr.trim().length() != 0) {
            try {
                testSwitch = Integer.parseInt(testSwitchStr);
            } catch (Exception ex) {
                Log.e("trafficManagement", "paySwitch conver exception:", ex);
            }
        }
        AppLogger.logDebug("ConfigPropertiesUtil","testSwitch:" + testSwitch);

        if(1 == testSwitch){
            // Missing keys come back as the "" default, which the blank checks below treat the
            // same as a stored blank value.
            SharedPreferences trafficBonusSharedPrefer = context
                    .getSharedPreferences("traffic_bonus_mobile",
                            context.MODE_PRIVATE);

            String serverIp = trafficBonusSharedPrefer.getString("server_ip","");
            String serverPort = trafficBonusSharedPrefer.getString("server_port","");
            String aoiIp = trafficBonusSharedPrefer.getString("aoi_ip","");
            String aoiPort = trafficBonusSharedPrefer.getString("aoi_port","");

            // The server host and port are overridden only as a pair. If either stored value is
            // blank, both come from the file, e.g. server_ip set but server_port empty still uses
            // base_ip and base_port.
            if(null == serverIp || serverIp.trim().length() == 0
                    || null == serverPort || serverPort.trim().length() == 0){
                //未配置时使用配置文件中的值
                baseIp = props.getProperty("base_ip");
                Log.d("trafficManagement", "base_ip:" + baseIp);
                basePort = props.getProperty("base_port");
                Log.d("trafficManagement", "base_port:" + basePort);
            }else{
                //使用SharedPreferences中配置的值
                baseIp = serverIp;
                basePort = serverPort;
            }

            // The AOI pair is decided on its own, so a stored AOI address can apply while the
            // server address comes from the file, or the reverse.
            if(null == aoiIp || aoiIp.trim().length() == 0
                    || null == aoiPort || aoiPort.trim().length() == 0){
                //未配置时使用配置文件中的值
                aoiAddress = props.getProperty("aoi_address");
                Log.d("trafficManagement", "aoi_address:" + aoiAddress);
                aoiServerPort = props.getProperty("aoi_port");
                Log.d("trafficManagement", "aoi_port:" + aoiServerPort);
            }else{
                //使用SharedPreferences中配置的值
                aoiAddress = aoiIp;
                aoiServerPort = aoiPort;
            }
        }else{
            // With test_switch other than 1, SharedPreferences is not read.
            baseIp = props.getProperty("base_ip");
            Log.d("trafficManagement", "base_ip:" + baseIp);
            basePort = props.getProperty("base_port");
            Log.d("trafficManagement", "base_port:" + basePort);
            aoiAddress = props.getProperty("aoi_address");
            Log.d("trafficManagement", "aoi_address:" + aoiAddress);
            aoiServerPort = props.getProperty("aoi_port");
            Log.d("trafficManagement", "aoi_port:" + aoiServerPort);
        }

        // These keys have no default, so a missing one stores null and later shows up as the text
        // null inside the URLs built below.
        baseDomain = props.getProperty("base_domain");
        Log.d("trafficManagement", "base_domain:" + baseDomain);

        interfaceIp = props.getProperty("interface_ip");
        Log.d("trafficManagement", "interfaceIp:" + interfaceIp);
        interfacePort = props.getProperty("interface_port");
        Log.d("trafficManagement", "interfacePort:" + interfacePort);
        projectName = props.getProperty("project_name");
        Log.d("trafficManagement", "projectName:" + projectName);
        appVersion = props.getProperty("version");
        Log.d("trafficManagement", "appVersion:" + appVersion);

        uploadIp = props.getProperty("upload_ip");
        Log.d("trafficManagement", "upload_ip:" + uploadIp);
        uploadPort = props.getProperty("upload_port");
        Log.d("trafficManagement", "upload_port:" + uploadPort);
        // up_flows_code and the proxy keys fall back to built-in values when absent, unlike the
        // keys above.
        upFlowsCode = props.getProperty("up_flows_code", "upflows_vendor");
        Log.d("trafficManagement", "up_flows_code:" + upFlowsCode);

        proxyIp = props.getProperty("proxy_ip", "10.0.0.172");
        Log.d("trafficManagement", "proxy_ip:" + proxyIp);
        proxyPort = props.getProperty("proxy_port", "80");
        Log.d("trafficManagement", "proxy_port:" + proxyPort);

        String threadCount = props.getProperty("thread_count", "2");
        // Integer.valueOf unboxes into threadNum; a non-numeric value is logged and leaves the
        // previous count, 0 on first load.
        if (null != threadCount && threadCount.trim().length() != 0) {
            try {
                threadNum = Integer.valueOf(threadCount);
                Log.d("trafficManagement", "thread_count:" + threadNum);
            } catch (Exception ex) {
                Log.e("trafficManagement", "thread count conver exception:", ex);
            }
        }

        StringBuffer builder = new StringBuffer();
        builder.append("http://");
        builder.append(baseIp);
        builder.append(":");
        builder.append(basePort);
        builder.append("/").append(projectName);
        builder.append("/servicedata.do?clienttype=android");
        baseUrl = builder.toString();
        Log.d("trafficManagement", "baseUrl:" + baseUrl);
        // Each setLength(0) empties the shared buffer so the next URL does not start with the
        // previous one.
        builder.setLength(0);

        builder.append("http://");
        builder.append(baseIp);
        builder.append(":");
        builder.append(basePort);
        builder.append("/").append(projectName).append("/");
        // Same host and project prefix as baseUrl, ending in a slash in place of the servicedata
        // query.
        baseImageUrl = builder.toString();
        Log.d("trafficManagement", "baseImageUrl:" + baseImageUrl);
        builder.setLength(0);

        // Uses the separate interface host and port, with no project segment, and ends at a bare
        // '?' with no parameters.
        builder.append("http://");
        builder.append(interfaceIp);
        builder.append(":");
        builder.append(interfacePort);
        builder.append("/servicedata.do?");
        interfaceUrl = builder.toString();
        Log.d("trafficManagement", "interfaceUrl:" + interfaceUrl);
        builder.setLength(0);

        builder.append("http://");
        builder.append(uploadIp);
        builder.append(":");
        builder.append(uploadPort);
        builder.append("/servicedata.do?serviceid=UpAllFlowsRequest");
        trafficPolicyUrl = builder.toString();
        Log.d("trafficManagement", "trafficPolicyUrl:" + trafficPolicyUrl);
        builder.setLength(0);

        builder.append("http://");
        builder.append(uploadIp);
        builder.append(":");
        builder.append(uploadPort);
        builder.append("/servicedata.do?serviceid=UpAllFlows");
        trafficUploadUrl = builder.toString();
        Log.d("trafficManagement", "trafficUploadUrl:" + trafficUploadUrl);

        //概率统计上报url
        probeStatisticIp = props.getProperty("probeStatisticIp");
        probeStatisticPort = props.getProperty("probeStatisticPort");

        // The buffer is cleared here because trafficUploadUrl was the last URL built in it.
        builder.setLength(0);
        builder.append("http://");
        builder.append(probeStatisticIp);
        builder.append(":");
        builder.append(probeStatisticPort);
        builder.append("/servicedata.do?");
        probeStatisticUrl = builder.toString();
        Log.d("trafficManagement", "probeStatisticUrl:" + probeStatisticUrl);

        // Reflects the network at the moment loadConfig runs; cmwap is assigned only here.
        cmwap = isCmwapNetwork(context);

        Log.d("trafficManagement", "isCmwap:" + cmwap);

        // Boolean.valueOf gives true only for "true" in any letter case and false for anything
        // else, e.g. "yes", without throwing.
        String debugStr = props.getProperty("debug", "false");
        if (null != debugStr && debugStr.trim().length() != 0) {
            try {
                debug = Boolean.valueOf(debugStr);
                Log.d("trafficManagement", "debug:" + debug);
            } catch (Exception ex) {
                Log.e("trafficManagement", "debugStr conver exception:", ex);
            }
        }

        // debug_interval and retry_interval both default to 5 when absent; a non-integer value
        // keeps the field's previous value.
        String debugInterval = props.getProperty("debug_interval", "5");
        if (null != debugInterval && debugInterval.trim().length() != 0) {
            try {
                debugPeriod = Integer.valueOf(debugInterval);
                Log.d("trafficManagement", "debugInterval:" + debugPeriod);
            } catch (Exception ex) {
                Log.e("trafficManagement", "debugInterval conver exception:", ex);
            }
        }

        String retryInteval = props.getProperty("retry_interval", "5");
        if (null != retryInteval && retryInteval.trim().length() != 0) {
            try {
                retryInterval = Integer.valueOf(retryInteval);
                Log.d("trafficManagement", "retryInterval:" + retryInterval);
            } catch (Exception ex) {
                Log.e("trafficManagement", "retryInterval conver exception:", ex);
            }
        }

        // Chooses the data source: e.g. "2" makes DataSourceFactory return BonusServiceImpl, while
        // a non-integer keeps the previous code.
        String dataSourceCodeStr = props.getProperty("data_source_code", "0");
        if (null != dataSourceCodeStr
                && dataSourceCodeStr.trim().length() != 0) {
            try {
                dataSourceCode = Integer.valueOf(dataSourceCodeStr);
                Log.d("trafficManagement", "dataSouceCode:" + dataSourceCode);
            } catch (Exception ex) {
                Log.e("trafficManagement", "dataSouceCode conver exception:", ex);
            }
        }

        // country_code and family_card get defaults; appid has none and becomes null when missing.
        countryCode = props.getProperty("country_code", "86");
        appId = props.getProperty("appid");
        familyCard = props.getProperty("family_card", "0");
        // ifmatch_carrier defaults to 0 and keeps its previous value on a parse failure.
        String ifMatchCarrierStr = props.getProperty("ifmatch_carrier", "0");
        if (null != ifMatchCarrierStr && ifMatchCarrierStr.trim().length() != 0) {
            try {
                ifMatchCarrier = Integer.valueOf(ifMatchCarrierStr);
            } catch (Exception ex) {
                Log.e("trafficManagement", "ifMatchCarrier conver exception:", ex);
            }
        }

        String cityCodeStr = props.getProperty("city_code", "1");
        if (null != cityCodeStr && cityCodeStr.trim().length() != 0) {
            try {
                cityCode = Integer.valueOf(cityCodeStr);
            } catch (Exception ex) {
                Log.e("trafficManagement", "cityCodeStr conver exception:", ex);
            }
        }

        // pay_switch and school_switch use parseInt with the same keep-on-failure handling;
        // pay_switch defaults to 1, school_switch to 0.
        String paySwitchStr = props.getProperty("pay_switch", "1");
        if (null != paySwitchStr && paySwitchStr.trim().length() != 0) {
            try {
                paySwitch = Integer.parseInt(paySwitchStr);
            } catch (Exception ex) {
                Log.e("trafficManagement", "paySwitch conver exception:", ex);
            }
        }

        String schoolSwitchStr = props.getProperty("school_switch", "0");
        if (null != schoolSwitchStr && schoolSwitchStr.trim().length() != 0) {
            try {
                schoolSwitch = Integer.parseInt(schoolSwitchStr);
            } catch (Exception ex) {
                Log.e("trafficManagement", "schoolSwitch conver exception:", ex);
            }
        }

        // A key present with an empty value returns "" instead of the default, and the blank check
        // then leaves mobilePayUrl unchanged, null on first load. The same holds for the merchant
        // id, key and certificate settings below.
        String mobilePayUrlStr = props.getProperty("mobilepay_url", "http://203.0.113.20:29090/");
        if(null != mobilePayUrlStr && !"".equals(mobilePayUrlStr.trim())) {
            try {
                mobilePayUrl = mobilePayUrlStr;
            } catch (Exception ex) {
                Log.e("trafficManagement", "alipaySwitch conver exception:", ex);
            }
        }

        String merIdStr = props.getProperty("mobilepay_merid", "YOUR_MERCHANT_ID");
        if(null != merIdStr && !"".equals(merIdStr.trim())) {
            try {
                mobilePayMerId = merIdStr;
            } catch (Exception ex) {
                Log.e("trafficManagement", "mobilePayMerId conver exception:", ex);
            }
        }

        String keyDirStr = props.getProperty("mobilepay_keyDir", "testMer.key.p8");
        if(null != keyDirStr && !"".equals(keyDirStr.trim())) {
            try {
                mobilePayKeyDir = keyDirStr;
            } catch (Exception ex) {
                Log.e("trafficManagement", "mobilePayKeyDir conver exception:", ex);
            }
        }

        String certDirStr = props.getProperty("mobilepay_certDir", "testMer.cert.crt");
        if(null != certDirStr && !"".equals(certDirStr.trim())) {
            try {
                mobilePayCertDir = certDirStr;
            } catch (Exception ex) {
                Log.e("trafficManagement", "mobilePayCertDir conver exception:", ex);
            }
        }

        // about_invisible defaults to -1 when absent.
        String aboutInvisibleStr = props.getProperty("about_invisible", "-1");
        if (null != aboutInvisibleStr
                && aboutInvisibleStr.trim().length() != 0) {
            try {
                aboutInvisible = Integer.parseInt(aboutInvisibleStr);
            } catch (Exception ex) {
                Log.e("trafficManagement", "aboutInvisible conver exception:", ex);
            }
        }

        // 流量概率开关
        String probeSwitchStr = props.getProperty("probeStatisticSwitch",
                "false");
        // Boolean.valueOf does not throw on text, so any value other than "true" in any letter
        // case turns the switch off.
        if (null != probeSwitchStr && probeSwitchStr.trim().length() != 0) {
            try {
                probeStatisticSwitch = Boolean.valueOf(probeSwitchStr);
            } catch (Exception ex) {
                probeStatisticSwitch = false;
                Log.e("trafficManagement", "proStatisSwitch conver exception:", ex);
            }
        }

        // 流量概率是否走本地流程
        String probeLocLogStr = props.getProperty("probeStatisticLocLog",
                "false");
        // Same parsing as the statistic switch; both stay false when their keys are absent.
        if (null != probeLocLogStr && probeLocLogStr.trim().length() != 0) {
            try {
                probeStatisticLocLog = Boolean.valueOf(probeLocLogStr);
            } catch (Exception ex) {
                probeStatisticLocLog = false;
                Log.e("trafficManagement", "probeStatisticLocLog conver exception:", ex);
            }
        }

    }
}
