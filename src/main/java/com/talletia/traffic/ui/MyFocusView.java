/*
 * Shows a carousel of up to ten image slots with a row of dot indicators, keeping each slot's
 * image URL, title, detail URL and activity type both in in-memory maps and in the "data4gallery"
 * SharedPreferences under keys formed from a field name plus the slot index (e.g. "url3"). The
 * constructor inflates the layout, then initData restores the cached slots or, on first show, puts
 * a single "default" slot in place, before the gallery gets its adapter and selection.
 * startCarousel builds the dots and starts a FocusDataLoader; handleCarouselResponse turns the
 * server reply in the response field into a Handler message (what 0 means keep what is shown, what
 * 1 carries the new list). saveImageData and removeImage write or drop single slots, and
 * highlightPoint, setCurrentIndex and initPointIndicators all share currentIndex to decide which
 * dot animates out.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.GalleryImageUrl;
import com.talletia.traffic.beans.GalleryUrlResponse;
import com.talletia.traffic.service.ImageDiskCache;
import com.talletia.traffic.util.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFocusView extends LinearLayout
{

    /**
     * URL of the slot most recently passed to saveImageData; position and timestamp below hold the
     * same item's other values.
     */
    private String currentUrl;

    private ArrayList<GalleryImageUrl> imageList;

    private long timestamp;

    private ScaleAnimation inAnimation;

    private ScaleAnimation outAnimation;

    int position;

    /**
     * Gallery position the view starts on and is reset to after the dots are rebuilt;
     * highlightPoint takes it modulo the image count to find the dot to animate out.
     */
    private int currentIndex = 362880;

    public FocusGallery gallery;
    public LinearLayout pointLayout;
    GalleryUrlResponse response;
    FragmentActivity activity;
    SharedPreferences prefs;

    private final String keyIsShowed = "isShowed";
    private final String keyTimestamp = "timestamp";
    private final String keyImgTitle = "imgTitle";
    private final String keySize = "size";
    private final String keyUrl = "url";
    private final String keyDetailUrl = "detailUrl"; // 对应的详细信息链接
    private final String keyActiveType = "activetype"; // 对应的活动类型

    /**
     * Indexed by slot; only slots 0 to 9 are written by initData and restoreSlots, and slots of 10
     * or more are rejected when saved.
     */
    public SparseArray<String> titles = new SparseArray<String>(10);
    public SparseArray<Integer> activeTypes = new SparseArray<Integer>(10);
    public HashMap<Integer, String> detailUrls;
    public HashMap<Integer, String> imageUrls;
    /**
     * Keyed by the slot index as a string ("3") and by saveImageData also as "3_3"; true once that
     * slot's image has been saved.
     */
    public HashMap<String, Boolean> imageLoaded;
    FocusGalleryAdapter adapter;

    private Handler handler = new FocusViewLoadHandler(this);

    /**
     * The context must be a FragmentActivity, since it is cast to one and then used to load
     * resources, preferences and animations.
     */
    @SuppressWarnings("deprecation")
    public MyFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (FragmentActivity)context;
        LayoutInflater.from(activity).inflate(R.layout.my_focus_view, this, true);
        gallery = (FocusGallery)findViewById(R.id.bonus_home_gallery);
        pointLayout = (LinearLayout)findViewById(R.id.point_layout);
        // 定义扩大 动画
        initAnimations();
        initData();
        // A single image (the first-show default) is selected at 0; otherwise the gallery starts
        // at currentIndex.
        if (imageUrls.size() == 1) {
            gallery.setSelection(0);
        } else {
            gallery.setSelection(currentIndex);
        }

        gallery.setAdapter(adapter);
        gallery.setOnItemSelectedListener(new FocusItemSelectedListener(this));
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 7dp at density 2.0 gives
     * 14.5, which becomes 14.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dp * scale + 0.5f);
    }

    private void initAnimations() {
        inAnimation = (ScaleAnimation)AnimationUtils.loadAnimation(activity,
                R.anim.anim_point1);
        outAnimation = (ScaleAnimation)AnimationUtils.loadAnimation(activity,
                R.anim.anim_point2);
    }

    /**
     * index is the dot to light up and position the gallery position behind it; nothing happens
     * unless there is exactly one dot per image, so a single default image with no dots is left
     * alone.
     */
    void highlightPoint(int index, int position) {
        if (pointLayout.getChildCount() == imageUrls.size()) {
            for (int i = 0; i < imageUrls.size(); i++) {
                if (i == index) {
                    pointLayout.getChildAt(i).setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.pointon_bg));
                    pointLayout.getChildAt(i).startAnimation(inAnimation);
                    // Position 0 is skipped, so the call from initPointIndicators does not animate
                    // or move currentIndex. Example with three images: currentIndex 362880 and
                    // position 362881 light dot 1, animate out dot 362880 % 3 = 0, and store
                    // 362881.
                    if (position != 0 && position != currentIndex) {
                        pointLayout.getChildAt(currentIndex % imageUrls.size())
                                .startAnimation(outAnimation);
                        currentIndex = position;
                    }
                } else {
                    pointLayout.getChildAt(i).setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.pointoff_bg));
                    pointLayout.getChildAt(i).clearAnimation();
                }
            }
        }
    }

    /**
     * Drops one slot from the maps and from preferences; the loaded flag is keyed by the slot
     * number as a string, so it is removed as String.valueOf(position).
     */
    final void removeImage(int position) {
        imageUrls.remove(position);
        detailUrls.remove(position);
        imageLoaded.remove(String.valueOf(position));
        titles.remove(position);
        // Each removal is its own editor and commit, so every key is written synchronously before
        // the next one.
        prefs.edit().remove(keyTimestamp + position).commit();
        prefs.edit().remove(keyUrl + position).commit();
        prefs.edit().remove(keyImgTitle + position).commit();
        prefs.edit().remove(keyDetailUrl + position).commit();
    }

    /**
     * Keeps the item's position, timestamp and URL in fields, writes timestamp and URL to
     * preferences and memory, then hands detail URL, description and type to dispatchSlotSave.
     */
    void saveImageData(GalleryImageUrl item) {
        position = item.getPosition();
        timestamp = item.getTimestamp();
        currentUrl = item.getUrl();
        prefs.edit().putLong(keyTimestamp + position, timestamp).commit();
        AppLogger.logDebug("dev.one", "轮播页数据保存，TIMESTAMP" + position + ": "
                + timestamp);

        imageUrls.put(position, currentUrl);
        // Marks the slot loaded under both "p" and "p_p", e.g. "2" and "2_2" for slot 2.
        imageLoaded.put("" + position, true);
        imageLoaded.put(position + "_" + position, true);
        prefs.edit().putString(keyUrl + position, currentUrl).commit();
        Log.d("dev.one", "save image from : " + currentUrl);
        // 获取活动详细信息和活动类型并保存
        dispatchSlotSave(position, item.getDetailurl(),
                item.getDescription(), item.getActivetype());
    }

    /**
     * Saves the detail data of an item with no activity type. An empty or null detail URL clears
     * the slot's title and detail entries; otherwise the title is stored for slots under 10.
     */
    private void saveSlot(int position, String detailurl,
            String description) {
        if (detailurl == null || detailurl.length() == 0) {
            detailUrls.remove(position);
            // Only slots 0 to 9 get a title in memory; a larger slot is just logged.
            if (position < 10) {
                titles.put(position, "");
            } else {
                AppLogger.logDebug("dev.one", "服务端轮播页位置信息配置错误，大于10超过规定长度");
            }
            prefs.edit().remove(keyImgTitle + position).commit();
            prefs.edit().remove(keyDetailUrl + position).commit();
        } else {
            if (position < 10) {
                titles.put(position, description);
                prefs.edit().putString(keyImgTitle + position, description)
                        .commit();
            } else {
                AppLogger.logDebug("dev.one", "服务端轮播页位置信息配置错误，大于10超过规定长度");
            }

            // A detail URL is kept only when there is a description, and, unlike the title, it is
            // written even for slots of 10 or more.
            if (description != null) {
                detailUrls.put(position, detailurl);
                prefs.edit().putString(keyDetailUrl + position, detailurl)
                        .commit();
                Log.d("dev.one", "save detail image from : "
                        + detailurl);
            }
        }
    }

    /**
     * Stores type, title and detail URL of a typed item in memory and preferences together; a slot
     * of 10 or more stores nothing and is only logged.
     */
    private void saveSlotWithType(int position, String detailurl,
            String description, int activeType) {
        if (position < 10) {
            // 把活动类型写到缓存
            activeTypes.put(position, activeType);
            prefs.edit().putInt(keyActiveType + position, activeType).commit();

            titles.put(position, description);
            prefs.edit().putString(keyImgTitle + position, description).commit();

            detailUrls.put(position, detailurl);
            prefs.edit().putString(keyDetailUrl + position, detailurl)
                    .commit();
        } else {
            AppLogger.logDebug("dev.one", "服务端轮播页位置信息配置错误，大于10超过规定长度");
        }

    }

    /**
     * A type of zero or less is stored as -1 and the untyped path handles the rest; any positive
     * type goes to saveSlotWithType, which writes the type itself.
     */
    private void dispatchSlotSave(int position,
            String detailurl, String description, int activeType) {
        if (activeType <= 0) {
            activeTypes.put(position, -1);
            prefs.edit().putInt(keyActiveType + position, -1).commit();
            this.saveSlot(position, detailurl, description);
        } else {
            this.saveSlotWithType(position, detailurl, description,
                    activeType);
        }
    }

    /**
     * Rebuilds title, type and detail URL for each of slots 0 to 9 that has a URL, reading
     * preferences with "" and -1 as defaults.
     */
    private void restoreSlots() {
        for (int i = 0; i < 10; i++) {
            if (imageUrls.get(i) != null) {
                String title = prefs.getString(keyImgTitle + i, "");
                int type = prefs.getInt(keyActiveType + i, -1);
                titles.put(i, title);
                activeTypes.put(i, type);
                // The detail URL is read only for slots with a non-empty title, falling back to
                // "default" when its key is missing.
                if (!titles.get(i).equals("")) {
                    String detailUrl = prefs
                            .getString(keyDetailUrl + i, "default");
                    detailUrls.put(i, detailUrl);
                }
                Log.d("dev.one", "init image detail:" + titles.get(i));
            }
        }
    }

    /*
     * 加载广告页图片
     */
    void loadImage(String url, SmartImageView sv, boolean reload) {
        // Loads through the shared disk-cache image loader with a listener bound to this view and
        // target image; reload is passed on when the cache instance is obtained.
        FocusImageLoadListener listener = new FocusImageLoadListener(this, sv);
        try {
            // Any exception while starting the load puts the default carousel drawable in the
            // image at once.
            ImageDiskCache.getInstance(activity, reload).getImageLoader().get(url, listener);
        } catch (Exception e) {
            sv.setImageResource(R.drawable.bonus_home_show_default);
        }
    }

    /**
     * Empties both maps and fills slots 0 to length-1 with "default" and not loaded; the same
     * imageUrls map is returned, so the callers' reassignment keeps the same object.
     */
    final HashMap<Integer, String> initDefaultImages(int length) {
        if (imageUrls == null)
            imageUrls = new HashMap<Integer, String>();
        if (imageLoaded == null)
            imageLoaded = new HashMap<String, Boolean>();
        imageUrls.clear();
        imageLoaded.clear();

        for (int i = 0; i < length; i++) {
            imageUrls.put(i, "default");
            imageLoaded.put("" + i, false);
        }

        return imageUrls;
    }

    /**
     * Rebuilds the dot row from scratch; with a length of 1 the row stays empty.
     */
    final void initPointIndicators(int length) {
        pointLayout.removeAllViews();
        // 显示默认图片时不显示点
        if (length != 1) {
            // Each dot is 7dp square with margins of 9dp left and top, 2dp right and 5dp bottom,
            // converted to pixels with dpToPx.
            for (int i = 0; i < length; i++) {
                ImageView image = new ImageView(activity);
                image.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.pointon_bg));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        dpToPx(activity, 7), dpToPx(activity, 7));
                params.setMargins(dpToPx(activity, 9), dpToPx(activity, 9),
                        dpToPx(activity, 2), dpToPx(activity, 5));
                image.setLayoutParams(params);
                pointLayout.addView(image);
            }
            // All dots are added with the "on" drawable first, so this call turns all but the
            // first one off.
            highlightPoint(0, 0);
            currentIndex = 362880;
        }
    }

    /**
     * Opens the preferences and adapter, makes sure the maps exist, then fills them either from
     * the default image or from cached slots.
     */
    private void initData() {
        prefs = activity.getSharedPreferences("data4gallery",
                Context.MODE_PRIVATE);
        adapter = new FocusGalleryAdapter(this);

        if (imageUrls == null)
            imageUrls = new HashMap<Integer, String>();
        if (detailUrls == null)
            detailUrls = new HashMap<Integer, String>();
        if (imageLoaded == null)
            imageLoaded = new HashMap<String, Boolean>();

        // The "isShowed" flag is set here on the first show, so every later construction reads the
        // cache.
        if (prefs.getBoolean(keyIsShowed, false) == false) {
            // 首次显示显示默认图片
            imageUrls = initDefaultImages(1);
            prefs.edit().putBoolean(keyIsShowed, true).commit();
            for (int i = 0; i < 10; i++) {
                titles.put(i, "");
                activeTypes.put(i, -1);
            }
            Log.d("dev.one", "First show, load the default image");
        } else {
            // 不是首次显示读取缓存中的数据
            int size = prefs.getInt(keySize, 0);

            // Restores keySize URLs, using "default" where a URL key is missing, and marks each
            // one as not yet loaded.
            for (int i = 0; i < size; i++) {
                imageUrls.put(i, prefs.getString(keyUrl + i, "default"));
                imageLoaded.put("" + i, false);
            }
            // With cached URLs, titles and details are restored per slot; with none, a single
            // default image is used and all ten titles and types are blanked.
            if (imageUrls != null && imageUrls.size() != 0) {
                restoreSlots();
            } else {
                if (size == 0) {
                    imageUrls = this.initDefaultImages(1);
                } else {
                    imageUrls = this.initDefaultImages(size);
                }
                for (int i = 0; i < 10; i++) {
                    titles.put(i, "");
                    activeTypes.put(i, -1);
                }
            }
        }
    }

    /**
     * Dots must match the current image count before loading starts, because highlightPoint does
     * nothing when the counts differ.
     */
    public void startCarousel() {
        initPointIndicators(imageUrls.size());
        // The loader runs on its own thread.
        new FocusDataLoader(this).start();
    }

    /*
     * 处理轮播请求响应
     */
    final void handleCarouselResponse() {
        // The response field must be assigned before this is called; a null response is treated
        // like any failure.
        Message msg = new Message();
        if (response == null) {
            handler.sendEmptyMessage(0);
            return;
        }

        // Codes 1001 and 9999 and an empty list all send message 0; any other code sends no
        // message at all.
        int rltCode = response.getRltcode();
        switch (rltCode) {
            case 0:
                imageList = response.getCarousellist();
                Log.d("dev.one", "rltCode:" + rltCode + "description:"
                        + response.getDescription());
                if (imageList == null || imageList.size() == 0) {
                    handler.sendEmptyMessage(0);
                } else {
                    // arg1 carries the number of images and obj the list itself.
                    msg.what = 1;
                    msg.arg1 = imageList.size();
                    msg.obj = imageList;
                    handler.sendMessage(msg);
                }
                break;

            case 1001:
                Log.d("dev.one", "rltCode:" + rltCode + "description:"
                        + response.getDescription());
                handler.sendEmptyMessage(0);
                break;

            case 9999:
                Log.d("dev.one", "rltCode:" + rltCode + "description:"
                        + response.getDescription());
                handler.sendEmptyMessage(0);
                break;
        }
    }

    /*
     * 自动轮播时的当前位置显示
     */
    public void setCurrentIndex(int index) {
        // Keeps currentIndex equal to the gallery position so the next highlightPoint animates out
        // the right dot.
        currentIndex = index;
    }

}
