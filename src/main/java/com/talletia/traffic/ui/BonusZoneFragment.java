/*
 * Shows a list of activity zones and caches each zone's metadata in the "data4Zone" preferences,
 * keyed by a field name plus the zone index. onCreate restores the stored count and fills the
 * sparse arrays by position before any view is built. refresh starts BonusZoneLoadThread, and
 * loadImage fetches zone pictures through ImageDiskCache, falling back to a default image.
 * buildZoneUrl adds an app flag to a zone's web address and, for zones that need login, adds
 * Base64 values of the account and of the MD5 of the decrypted stored password. The inflated root
 * view is kept and reused when the fragment's view is recreated.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ActivityZone;
import com.talletia.traffic.crash.CrashApplication;
import com.talletia.traffic.service.ImageDiskCache;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.Md5Util;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.utils.mobile.DESUtil;

import java.util.ArrayList;

public class BonusZoneFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance; it is restored from the stored count key in
     * onCreate.
     */
    public static int zoneCount = 0;

    private View rootView;

    ListView zoneListView;

    BonusZoneAdapter zoneAdapter;

    ImageView tipImage;

    SharedPreferences zonePrefs;

    /**
     * Like the other sparse arrays below, keyed by zone index 0 to zoneCount - 1.
     */
    SparseArray<String> picUrls;

    SparseArray<String> webUrls;

    SparseArray<String> titles;

    SparseIntArray imageIds;

    SparseArray<Long> timeStamps;

    SparseBooleanArray needLogins;

    SparseBooleanArray updateFlags;


	/**
	 * Each key gets the zone index appended when read, for example "picUrl0" or "picUrl1".
	 */
	private final String picUrlKey = "picUrl";
	private final String imageIdKey = "imageId";
	private final String timeStampKey = "timeStamp";
	private final String needLoginKey = "needLogin";
	private final String titleKey = "title";
	private final String webUrlKey = "webUrl";
	private final String isUpdateKey = "isUpdate";
	
	/**
	 * Preference key holding the number of cached zones.
	 */
	private final String zoneSizeKey = "laseSize";

    ArrayList<ActivityZone> zones = null;

    private final int zoneLimit = 4;    

    /**
     * Any exception while getting the cache or starting the request shows the default image
     * instead. The listener receives the order and the target view.
     */
    final void loadImage(String one, SmartImageView view, boolean useBackup, int order) {
        ZoneImageListener listener = new ZoneImageListener(this, order, view);

        try {
            ImageDiskCache cache = ImageDiskCache.getInstance(activity, useBackup);
            cache.getImageLoader().get(one, listener);
    
        } catch (Exception e) {
            view.setImageResource(R.drawable.weekend_default);
        }
    }

    public String buildZoneUrl(String webUrl, boolean needLogin) {
        StringBuffer url = new StringBuffer(webUrl);
        // For example, "a.jsp?x=1" becomes "a.jsp?x=1&isApp=1", while "a.html" becomes
        // "a.html?isApp=1".
        if (webUrl.contains(".jsp?")) {

            url.append("&isApp=1");
        } else {
            url.append("?isApp=1");

        }

        if (needLogin) {

            String account = PhoneNumberUtil.getInstance().getPhoneNumber();

            SharedPreferences preferences = getActivity().getSharedPreferences("traffic_bonus_mobile",
                            Context.MODE_PRIVATE);
            // The default is an empty string when no password is stored.
            String password = preferences.getString("AutoPassword", "");

            Log.i("BonusZoneFragment", "webUrl.get(position)：" + account);

            // If decryption or encoding throws, the exception is logged and the URL is returned
            // without the parameters not yet appended.
            try {
            	String decrypt = DESUtil.getInstance(CrashApplication.getInstance()).decrypt(password);
                String passord_MD5 = Md5Util.md5(decrypt);

                // parent carries the account and child the MD5 result, each as UTF-8 bytes in
                // Base64 with NO_WRAP, so there are no line breaks.
                url.append("&parent=" + Base64.encodeToString(account.getBytes("UTF-8"), Base64.NO_WRAP));
                url.append("&child=" + Base64.encodeToString(passord_MD5.getBytes("UTF-8"), Base64.NO_WRAP));
                Log.i("BonusZoneFragment",
                                "解密用户名：" + new String(Base64.decode(Base64.encodeToString(account.getBytes("UTF-8"), Base64.NO_WRAP), Base64.NO_WRAP), "UTF-8"));
            } catch (Exception e) {
                Log.i("BonusZoneFragment", "encoding error：" + e.getMessage());
            }
        }

        return url.toString();
    }

    public void bindItemClick() {

        zoneListView.setOnItemClickListener(new BonusZoneItemClickListener(this));
    }

    @Override
    public void refresh() {
        // Each refresh starts a new load thread.
        new BonusZoneLoadThread(this).start();
    }

            
    Handler handler = new BonusZoneHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        ActivityStack.getInstance().addActivity(activity);
        
        zonePrefs = getActivity().getSharedPreferences("data4Zone", Context.MODE_PRIVATE);
        
        picUrls = new SparseArray<String>();
        webUrls = new SparseArray<String>();
        titles = new SparseArray<String>();

        imageIds = new SparseIntArray();

        timeStamps = new SparseArray<Long>();
        needLogins = new SparseBooleanArray();
        updateFlags = new SparseBooleanArray();

        zoneCount = zonePrefs.getInt(zoneSizeKey, 0);

        // Missing entries fall back to the defaults "default", 0, true, "", "", false and -1.
        for (int index = 0; index < zoneCount; index++) {
            picUrls.put(index, zonePrefs.getString(picUrlKey + index, "default"));
            timeStamps.put(index, zonePrefs.getLong(timeStampKey + index, 0L));
            needLogins.put(index, zonePrefs.getBoolean(needLoginKey + index, true));
            webUrls.put(index, zonePrefs.getString(webUrlKey + index, ""));
            titles.put(index, zonePrefs.getString(titleKey + index, ""));
            updateFlags.put(index, zonePrefs.getBoolean(isUpdateKey + index, false));
            imageIds.put(index, zonePrefs.getInt(imageIdKey + index, -1));
        }

        created = true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and the adapter bound only once, and later calls return the same
        // rootView.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.bonus_zone, container, false);
            zoneListView = (ListView) rootView.findViewById(R.id.zone_list);
            tipImage = (ImageView) rootView.findViewById(R.id.zone_tipimage);

            zoneAdapter = new BonusZoneAdapter(this, getActivity());
            zoneListView.setAdapter(zoneAdapter);
            bindItemClick();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaches the retained rootView from its old parent so the next onCreateView can attach
        // it again.
        super.onDestroyView();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls flush2 on the cache obtained with useBackup false each time the fragment pauses.
        ImageDiskCache.getInstance(activity, false).flush2();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
