/*
 * Builds the shop home screen: a list view whose non-selectable header holds a banner gallery with
 * a dot indicator and a row of shortcut buttons, above recommended card types shown through
 * PackageRecAdapter. Banner bitmaps are decoded from two local drawables in onCreate, which runs
 * before onCreateView, so initViews can size the dots and pick the gallery start from the map. The
 * map is cleared in onDestroy and decoded again in onResume if it is empty. refresh opens the
 * loading dialog and hands this fragment to ShopLoadThread, and pausing removes pending gallery
 * messages with what 0.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.ui.bonus.PackageRecAdapter;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.TrafficConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BonusHomeShopFragment extends BaseFragment {
    private NetworkUtils networkUtils;
    ListView recommendList;        // 推荐卡listview

    private View rootView;
    private View headerView;  // 头布局
    private FocusGallery bannerGallery;  // banner部分
    private RelativeLayout mobileGameButton;
    private RelativeLayout mobileReadButton;
    private RelativeLayout wlanButton;
    private RelativeLayout introduceButton;
    private RelativeLayout fourGButton;
    private RelativeLayout schoolButton;
    Map<Integer, Bitmap> bannerBitmaps;
    private LinearLayout pointLayout;        // 下面的点图
    List<CardType> cardTypes;  // 套餐卡列表

    RelativeLayout emptyTipLayout;    // 显示标签
    ImageView emptyTipImage;
    PackageRecAdapter cardAdapter = null;
    private final String servicePhone = "tel:12345678901";
    /**
     * Gallery position whose dot was last enlarged; its dot index is this value modulo the banner
     * count. 362880 leaves remainder 0 for any count from 1 to 10, so with two banners the start
     * maps to dot 0.
     */
    private int centerPosition = 362880; // 默认的能被所有长度的表整除的一个位置
    private int lastPosition = -1;

    Dialog dialog;

    /**
     * Converts dp to pixels with the display density, adding 0.5 so the int cast rounds to
     * nearest: at density 1.5, 7 dp gives 10.5 + 0.5 = 11 pixels.
     */
    public static int dpToPx(Context context, float f) {
        return (int) (context.getResources().getDisplayMetrics().density * f + 0.5f);
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        recommendList = (ListView) rootView.findViewById(R.id.home_rec_listview);
        // 查找显示标签
        emptyTipLayout = (RelativeLayout) rootView.findViewById(R.id.none_tip_rl);
        // 查找图片
        emptyTipImage = (ImageView) rootView.findViewById(R.id.none_tip_img);

        // banner 部分
        headerView = activity.getLayoutInflater().inflate(R.layout.bonus_rec_listviewhead, null);

        pointLayout = (LinearLayout) headerView.findViewById(R.id.point_layout);
        bannerGallery = (FocusGallery) headerView.findViewById(R.id.bonus_home_gallery);
        //添加点图
        if (bannerBitmaps.size() != 1) {
            // Dots are added only when the banner count is not 1, one per bitmap, each 7 dp square
            // with margins of 9 dp left and top, 2 dp right and 5 dp bottom. An empty map adds no
            // dots either.
            for (int i = 0; i < bannerBitmaps.size(); i++) {
                ImageView point = new ImageView(activity);
                point.setBackgroundDrawable(getResources().getDrawable(R.drawable.pointon_bg));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (dpToPx(activity, 7), dpToPx(activity, 7));
                if (i < bannerBitmaps.size()) {
                    params.setMargins(dpToPx(activity, 9), dpToPx(activity, 9),
                            dpToPx(activity, 2), dpToPx(activity, 5));
                    point.setLayoutParams(params);
                }
                this.pointLayout.addView(point);
            }
        }
        mobileGameButton = (RelativeLayout) headerView.findViewById(R.id.bonus_rec_mobilegamebt);
        mobileReadButton = (RelativeLayout) headerView.findViewById(R.id.bonus_rec_mobilereadbt);
        wlanButton = (RelativeLayout) headerView.findViewById(R.id.bonus_rec_wlanbt);
        introduceButton = (RelativeLayout) headerView.findViewById(R.id.bonus_rec_introducebt);
        fourGButton = (RelativeLayout) headerView.findViewById(R.id.bonus_rec_fourgbt);
        RelativeLayout wlanrel = (RelativeLayout) headerView.findViewById(R.id.rl_bonus_rec_wlanbt);
        RelativeLayout schoolrel = (RelativeLayout) headerView.findViewById(R.id.rl_school_activity);
        schoolButton = (RelativeLayout) headerView.findViewById(R.id.bonus_rec_schoolbt);
        // A school switch of 0 hides the school entry and gives the WLAN entry a weight of 1.6 so
        // it takes the freed width; otherwise both are shown and the WLAN entry gets weight 1. The
        // widths are 0, so the weights decide them.
        if (TrafficConfig.getSchoolSwitch() == 0) {
            schoolrel.setVisibility(View.GONE);
            wlanrel.setLayoutParams
                    (new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.6f));
        } else {
            schoolrel.setVisibility(View.VISIBLE);
            wlanrel.setLayoutParams
                    (new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        ImageView mobileGameIcon = (ImageView) headerView.findViewById(R.id.bonus_rec_mobilegame);
        ImageView mobileReadIcon = (ImageView) headerView.findViewById(R.id.bonus_rec_mobileread);
        ImageView wlanIcon = (ImageView) headerView.findViewById(R.id.bonus_rec_wlan);
        ImageView introduceIcon = (ImageView) headerView.findViewById(R.id.bonus_rec_introduce);
        ImageView fourGIcon = (ImageView) headerView.findViewById(R.id.bonus_rec_fourg);
        ImageView schoolicon = (ImageView) headerView.findViewById(R.id.bonus_rec_school);

        // Screens wider than 700 pixels get the 720 variants of the shortcut icons; narrower ones
        // keep the icons set in the layout.
        if (screenWidth > 700) {
            mobileGameIcon.setImageResource(R.drawable.icon_mobilegame720);
            mobileReadIcon.setImageResource(R.drawable.icon_mobileread720);
            wlanIcon.setImageResource(R.drawable.icon_wireless720);
            introduceIcon.setImageResource(R.drawable.icon_redgift720);
            fourGIcon.setImageResource(R.drawable.icon_fourg720);
            schoolicon.setImageResource(R.drawable.school_logo720);
        }

        GalleryAdapter adapter = new GalleryAdapter(this);
        bannerGallery.setAdapter(adapter);
        bannerGallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
        bannerGallery.setOnItemClickListener(new ShopItemClickListener(this));
        // With several banners the gallery starts at 362880, far from position 0, so it can be
        // scrolled back a long way; because 362880 is a multiple of the banner count, this start
        // lines up with dot 0 in updatePointIndicator.
        if (bannerBitmaps.size() == 1) {
            //如果只有一张banner图片，不需要循环切换
            bannerGallery.setSelection(0);
        } else {
            bannerGallery.setSelection(362880);
        }

        // 推荐卡列表
        recommendList.addHeaderView(headerView, null, false);
        List<CardType> data = new ArrayList<>();
        // 设置Data数据
        cardAdapter = new PackageRecAdapter(getActivity(), data);
        // setAdapter comes after addHeaderView, which older platform versions require, and the
        // header was added with isSelectable false so it is not a selectable row. A new adapter
        // with an empty list is made on every onCreateView, after onDestroyView has dropped the
        // old one.
        recommendList.setAdapter(cardAdapter);
    }

    /**
     * 轮播图片点图切换
     *
     * @param perPosition 选中的点的下标
     * @param position    gallery 当前位置
     */
    void updatePointIndicator(int perPosition, int position) {
        // Expects one dot child per bitmap in pointLayout, which initViews adds only when there is
        // more than one banner.
        for (int i = 0; i < bannerBitmaps.size(); i++) {
            // The chosen dot gets the on drawable and grows to 1.4 times its size around its
            // centre over 350 ms, keeping that size because fill-after is set.
            if (i == perPosition) {
                pointLayout.getChildAt(i).setBackgroundDrawable
                        (getResources().getDrawable(R.drawable.pointon_bg));
                final Animation animation = new ScaleAnimation(
                        1.0f, 1.4f, 1.0f, 1.4f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(350);
                animation.setFillAfter(true);
                pointLayout.getChildAt(i).startAnimation(animation);

                final Animation animation2 = new ScaleAnimation(
                        1.4f, 1.0f, 1.4f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animation2.setDuration(350);
                animation2.setFillAfter(true);

                // When the gallery has moved, the dot of the previous position shrinks back and
                // centerPosition follows. Example with two banners: centerPosition 362880 and
                // position 362881 shrink dot 362880 % 2 = 0 while dot 1, the chosen one, grows,
                // and the stored position becomes 362881. An unchanged position shrinks nothing.
                if (position - centerPosition < 0) {
                    pointLayout.getChildAt(centerPosition % bannerBitmaps.size()).startAnimation(animation2);
                    centerPosition = position;
                } else if (position - centerPosition > 0) {
                    pointLayout.getChildAt(centerPosition % bannerBitmaps.size()).startAnimation(animation2);
                    centerPosition = position;
                }
            } else {
                // Every other dot gets the off drawable; its scale stays as its last animation
                // left it.
                pointLayout.getChildAt(i).setBackgroundDrawable
                        (getResources().getDrawable(R.drawable.pointoff_bg));
            }
        }
    }

    Handler autoScrollHandler = new ShopHandler(this);

    /**
     * One listener, given this fragment, serves all six shortcut buttons; this must run after
     * initViews has found them.
     */
    private void bindClickListeners() {
        mobileGameButton.setOnClickListener(itemClickListener);
        mobileReadButton.setOnClickListener(itemClickListener);
        wlanButton.setOnClickListener(itemClickListener);
        introduceButton.setOnClickListener(itemClickListener);
        fourGButton.setOnClickListener(itemClickListener);
        schoolButton.setOnClickListener(itemClickListener);
    }

    View.OnClickListener itemClickListener = new ShopClickListener(this);

    /**
     * 加载本地banner图片
     *
     * @param bitmaps 已有的图片表，为 null 时新建
     * @return 填好图片的表
     */
    public Map<Integer, Bitmap> loadBannerBitmaps(Map<Integer, Bitmap> bitmaps) {
        // Fills keys 0 and 1 with the two decoded drawables, key 0 with bonus_home_show2 and key 1
        // with bonus_home_show1. An existing map keeps any other keys and has these two replaced;
        // a null map is replaced by a new HashMap, which is returned.
        if (bitmaps == null)
            bitmaps = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            switch (i) {
                // 切换图2
                case 0:
                    bitmaps.put(i, BonusHomeActivity.decodeRawBitmap(getResources(), R.drawable.bonus_home_show2));
                    break;
                // 切换图1
                case 1:
                    bitmaps.put(i, BonusHomeActivity.decodeRawBitmap(getResources(), R.drawable.bonus_home_show1));
                    break;
                default:
                    break;
            }
        }
        return bitmaps;
    }

    @Override
    public void refresh() {
        // Opens the shared loading dialog, then starts ShopLoadThread with this fragment.
        LoadingDialog.getInstance(activity).initLoading();
        new ShopLoadThread(this).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        networkUtils = new NetworkUtils();

        // Decoded here, ahead of onCreateView, because initViews reads the map size for the dots
        // and the gallery start.
        bannerBitmaps = loadBannerBitmaps(bannerBitmaps);
    }

    /**
     * This is called every Time when BonusHomeShopFragment create view
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bonus_home_view_shop, null);
        initViews();
        bindClickListeners();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is emptied rather than set to null, and an empty map is what onResume checks for
        // before decoding again.
        bannerBitmaps.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("kd.wen", "BonusHomeShopFragment.onDestroyView");
        // Dropped here; initViews builds a new one with the next view.
        cardAdapter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes pending messages with what 0 from the gallery's handler, so none is delivered
        // while the fragment is paused.
        bannerGallery.handler.removeMessages(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerBitmaps == null || bannerBitmaps.size() == 0) {
            bannerBitmaps = loadBannerBitmaps(bannerBitmaps);
        }
    }
}
