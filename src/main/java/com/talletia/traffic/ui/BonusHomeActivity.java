/*
 * Hosts a two-tab screen: a recommendation list topped by a banner gallery and shortcut entries,
 * and a "mine" list of the signed-in user's card packages with a load-more footer. onCreate loads
 * banner bitmaps first, then builds the views, binds listeners and applies the launching intent's
 * tab choice, which selects a tab by simulating a click. The mine tab's data comes from worker
 * threads and handlers created with this activity, which call back into package-visible members
 * such as cardPackages, updateMineList and setLoadingMore. A static currentTab and needRefresh
 * carry the chosen tab and a pending login redirect across instances and intents.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.ui.bonus.PackageRecAdapter;
import com.talletia.traffic.ui.bonus.PriorityAdapter;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.CountListener;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CountListener so that a non-zero onProgress callback re-runs the login check and
 * mine-tab reload.
 */
public class BonusHomeActivity extends FragmentActivity implements CountListener {

  TextView loadMoreText;
  private ProgressBar loadMoreProgress;
  private TextView recTabButton;
  private TextView mineTabButton;
  private View recTabLineTrue;
  private View recTabLineFalse;
  private View mineTabLineTrue;
  private View mineTabLineFalse;
  private ListView  mineListView;
  /**
   * Intent int extra naming the tab to open; handleIntentTag treats its default of -1 as "not
   * supplied".
   */
  public static String tabExtraKey = "TAB";

  /**
   * Converts dp to whole pixels, rounding to nearest by adding 0.5 before truncating; e.g. 7 dp at
   * density 1.5 gives (int)(10.5 + 0.5) = 11 px.
   */
  public static int dpToPx(Context ctx,float dp) {
     float density = ctx.getResources().getDisplayMetrics().density;
     int px = (int) (dp * density + 0.5f);
     return px;
  }
  
  /**
   * 根据bannerId改变下面的bannerId提示的.
   */
  void updateBannerPoints(int oldId, int newId) {
    // Walks one point per banner bitmap, so pointLayout must hold at least bannerBitmaps.size()
    // children; oldId is the point to highlight and every other point is reset to the off
    // background with its animation cleared.
    for (int i = 0; i < bannerBitmaps.size(); i++) {
      if (i == oldId) {
        pointLayout.getChildAt(i).setBackgroundDrawable(
            getResources().getDrawable(R.drawable.pointon_bg));
     
        // Grows the active point to 1.4x around its centre; setFillAfter keeps it at that size
        // after the 350 ms animation ends.
        ScaleAnimation scaleAnimation0 = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
          scaleAnimation0.setDuration(350); 
          scaleAnimation0.setFillAfter(true);
          pointLayout.getChildAt(i).startAnimation(scaleAnimation0);
        
          ScaleAnimation scaleAnimation = new ScaleAnimation(1.4f, 1f, 1.4f, 1f,
              Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
            scaleAnimation.setDuration(350); 
            scaleAnimation.setFillAfter(true);
            
            // Runs only when newId differs from lastBannerIndex, so reselecting the same banner
            // does not replay the shrink animation.
            if( newId - lastBannerIndex <0  || newId - lastBannerIndex>0)
            {
                // lastBannerIndex may be a large gallery position, so the modulo maps it to a
                // point; e.g. with 3 banners the initial 362880 maps to point 0. It is then moved
                // to newId, ready for the next change.
                pointLayout.getChildAt(lastBannerIndex%bannerBitmaps.size()).startAnimation(scaleAnimation);
              lastBannerIndex = newId;
            }

      } else {
        pointLayout.getChildAt(i).setBackgroundDrawable(
            getResources().getDrawable(R.drawable.pointoff_bg));
        pointLayout.getChildAt(i).clearAnimation();   
      }
    }
  }

  /**
   * True shows the loading text and spinner and clears loadMoreEnabled so a second load is not
   * requested while one is running; false restores the button text, hides the spinner and
   * re-enables loading.
   */
  void setLoadingMore(boolean flag) {
        if (flag) 
        {
            loadMoreText.setText(getResources().getString(R.string.list_loading_more));
            loadMoreProgress.setVisibility(View.VISIBLE);
            loadMoreEnabled = false;
        }
        else
        {
            loadMoreText.setText(getResources().getString(R.string.list_load_more_btn));
            loadMoreProgress.setVisibility(View.GONE);
            loadMoreEnabled = true;
        }
  }

  private void refreshCurrentTab() {
    // needRefresh is set when checkLoginAndLoad redirected to login; if the user is still not
    // logged in on return, the mine tab cannot load, so the screen falls back to the
    // recommendation tab.
    if (needRefresh && !ActivityStack.getInstance().isLoggedIn())
    {
        currentTab = 0;
    }

    needRefresh = false;
    // Tab 0 and the usual tab 1 are reached by simulating a click so the shared click listener
    // does the switching; tab 2 loads through checkLoginAndLoad directly and is then stored as 1
    // so later refreshes take the click path.
    if (currentTab == 0) 
    {
        recTabButton.performClick();
    } 
    else 
    {
      if (2 == currentTab) {
        checkLoginAndLoad();
        currentTab = 1;
      }
      else {
        mineTabButton.performClick();
          Log.e("bonus.home", "mine traffic card refresh...");
      }
    }
    backButton.setBackgroundResource(R.drawable.logo_white);
  }
  
  /**
   * Highlights tab 0 (recommend) or tab 1 (mine) by swapping text colours and underline views; any
   * other value leaves the tab bar unchanged.
   */
  final void selectTab(int from) {
    switch (from) {
    case 0:
      recTabButton.setTextColor(getResources().getColor(
          R.color.bonus_home_tab_text_true));
      recTabLineTrue.setVisibility(View.VISIBLE);
      recTabLineFalse.setVisibility(View.GONE);
      mineTabButton.setTextColor(getResources().getColor(
              R.color.bonus_home_tab_text_false));
          mineTabLineTrue.setVisibility(View.GONE);
          mineTabLineFalse.setVisibility(View.VISIBLE);
      break;
    case 1:
      mineTabButton.setTextColor(getResources().getColor(
          R.color.bonus_home_tab_text_true));
      mineTabLineTrue.setVisibility(View.VISIBLE);
      mineTabLineFalse.setVisibility(View.GONE);
      recTabButton.setTextColor(getResources().getColor(
          R.color.bonus_home_tab_text_false));
      recTabLineTrue.setVisibility(View.GONE);
      recTabLineFalse.setVisibility(View.VISIBLE);
      break;
    default:
      break;
    }

  }

  private void handleIntentTag() {
        // Precedence is the "UC_Settings" tag (tab 0), then "PAY_SUCCESS_DIALOG" (tab 1), then an
        // explicit TAB extra; with none of these the current static tab is kept.
        if ("UC_Settings".equals(getIntent().getStringExtra("TAG")))
        {
            currentTab = 0;
        }
        else if("PAY_SUCCESS_DIALOG".equals(getIntent().getStringExtra("TAG")))
        {
            currentTab = 1;
        }
        else if( -1 !=  getIntent().getIntExtra(tabExtraKey, -1 ))
        {
            currentTab = getIntent().getIntExtra(tabExtraKey, -1);
        }
        
        // A true "noRefresh" extra records the chosen tab without loading or switching views.
        if (!getIntent().getBooleanExtra("noRefresh", false))
        {
            refreshCurrentTab();
        }
    
  }
  
  private void reloadCardPackages() {
      // Clears the list and hands the adapter an empty copy so stale rows disappear before the
      // reload; the copy keeps the adapter's list separate from cardPackages, which the loader
      // refills.
      if(cardPackages != null ){
      cardPackages.clear();
    if (cardPackageAdapter != null) {
        if (cardPackages != null )
        {
            cardPackageAdapter.setCardPackages((List<CardPackage>) (cardPackages.clone()));
            cardPackageAdapter.notifyDataSetChanged();
        }
    }
      }
    // The footer stays hidden until updateMineList re-shows it once data has arrived and
    // footerEnabled is true.
    loadMoreFooter.setVisibility(View.GONE);
    LoadingDialog.getInstance(this).initLoading();
        // Package loading runs on a new thread, so results must reach the views through the
        // handlers rather than directly from this method.
        Thread mCardPackageThread  = new Thread(new BonusHomeLoadRunnable(this));
        mCardPackageThread.start();
    }

  /**
   * Starts a separate thread for card types; it is not ordered against the package load, so either
   * may finish first.
   */
  private void loadCardTypes() {/*更新CardType*/
        Thread cardTypeThread = new Thread(new BonusHomeConfigRunnable(this));
        cardTypeThread.start();
    }

  final void updateMineList() {
       // The search key is the id of the first package whose use flag is "1"; with no such package
       // it stays the empty string.
       String searchKey = "";
       for(CardPackage cardPackage:cardPackages){
           if("1".equals(cardPackage.getUseFlag()))
           {
               searchKey = cardPackage.getCardId();
               break;
           }
       }
	// The adapter is created on first use and reused afterwards; both paths pass minFlow as the
	// selected index and startTime as the current time, and always give it a cloned list.
	if (cardPackageAdapter == null) 
	{
		cardPackageAdapter = new PriorityAdapter(BonusHomeActivity.this,
				(List<CardPackage>) cardPackages.clone());
		cardPackageAdapter.setSelectedIndex(minFlow);
		cardPackageAdapter.setCurrentTime(startTime);
		mineListView.setAdapter(cardPackageAdapter);
	} 
	else 
	{
		cardPackageAdapter.setSelectedIndex(minFlow);
		cardPackageAdapter.setCurrentTime(startTime);
		cardPackageAdapter
				.setCardPackages((List<CardPackage>) (cardPackages.clone()));
		cardPackageAdapter.notifyDataSetChanged();
	}

       cardPackageAdapter.setSearchKey(searchKey);
       // isShown is checked so the footer is only made visible when it is not already on screen.
       if (footerEnabled && !loadMoreFooter.isShown())
        {
            loadMoreFooter.setVisibility(View.VISIBLE);
        }
    }

    private FocusGallery headerGallery;
    /// recommend items
    private RelativeLayout gameEntry;
    private RelativeLayout readEntry;
    private RelativeLayout wlanEntry;
    private RelativeLayout introduceEntry;
    private RelativeLayout fourgEntry;
    private TextView backButton;
    private TextView mineHomeButton;
    private View recHeaderView;
    private View recFooterView;
    private TextView messageButton;
    private View messagePopupView;
    PopupWindow messagePopup;
    private LinearLayout receiveMsgLayout;
    private LinearLayout sendMsgLayout;
    private LinearLayout systemMsgLayout;
    private ImageView receiveMsgIcon;
    private ImageView sendMsgIcon;
    private ImageView systemMsgIcon;
    ListView  recListView;

    
  /**
   * Expects bannerBitmaps to be loaded already, because the number of indicator points depends on
   * its size.
   */
  private void initViews() {
        backButton = (TextView) findViewById(R.id.bonus_home_back);
        mineHomeButton = (TextView) findViewById(R.id.bonus_mine_home);
// tab btns
    recTabButton = (TextView) findViewById(R.id.home_tab_rec_btn);
    recTabLineTrue = findViewById(R.id.home_tab_rec_line_true);
    recTabLineFalse = findViewById(R.id.home_tab_rec_line_false);
    mineTabButton = (TextView) findViewById(R.id.home_tab_mine_btn);
    mineTabLineTrue = findViewById(R.id.home_tab_mine_line_true);
    mineTabLineFalse = findViewById(R.id.home_tab_mine_line_fasle);

    recListView = (ListView) findViewById(R.id.home_rec_listview);
    mineListView = (ListView) findViewById(R.id.home_mine_listview);
    myUseCardLayout = (LinearLayout) findViewById(R.id.my_use_card_ll);
    noneTipLayout = (RelativeLayout) findViewById(R.id.none_tip_rl);
    noneTipImage = (ImageView) findViewById(R.id.none_tip_img);
   
    // header components
    recHeaderView = getLayoutInflater().inflate(R.layout.bonus_rec_listviewhead, null);
 
    pointLayout = (LinearLayout) recHeaderView.findViewById(R.id.point_layout);
        headerGallery =(FocusGallery) recHeaderView.findViewById(R.id.bonus_home_gallery);
 
//根据广告图的张数，draw出圆点，如果是1张就不画了。 
        if(bannerBitmaps.size()!=1){
            // One 7 dp point is added per banner; a single banner gets no points.
            for (int i = 0; i < bannerBitmaps.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.pointon_bg));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        dpToPx(this, 7),dpToPx(this, 7));              
                if ( i < bannerBitmaps.size()) {
                    // Margins are left 9, top 9, right 2, bottom 5 dp, converted through dpToPx.
                    params.setMargins(dpToPx(this, 9), dpToPx(this, 9), dpToPx(this, 2),
                            dpToPx(this, 5));
                    imageView.setLayoutParams(params);
                }
                pointLayout.addView(imageView);
            }
        }
        gameEntry = (RelativeLayout) recHeaderView.findViewById(R.id.bonus_rec_mobilegamebt);
        readEntry = (RelativeLayout) recHeaderView.findViewById(R.id.bonus_rec_mobilereadbt);
        wlanEntry = (RelativeLayout) recHeaderView.findViewById(R.id.bonus_rec_wlanbt);
        introduceEntry = (RelativeLayout) recHeaderView.findViewById(R.id.bonus_rec_introducebt);
        fourgEntry  = (RelativeLayout) recHeaderView.findViewById(R.id.bonus_rec_fourgbt);
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    // get screen width.
    int width = dm.widthPixels;

    ImageView gameIcon = (ImageView) recHeaderView.findViewById(R.id.bonus_rec_mobilegame);
    ImageView readIcon = (ImageView) recHeaderView.findViewById(R.id.bonus_rec_mobileread);
    ImageView wlanIcon = (ImageView) recHeaderView.findViewById(R.id.bonus_rec_wlan);
    ImageView introduceIcon = (ImageView) recHeaderView.findViewById(R.id.bonus_rec_introduce);
    ImageView fourGIcon = (ImageView) recHeaderView.findViewById(R.id.bonus_rec_fourg);

    // Screens wider than 700 pixels get the 720-suffixed entry icons; narrower screens keep the
    // icons set in the layout.
    if (width > 700) {
          gameIcon.setImageResource(R.drawable.icon_mobilegame720);
          readIcon.setImageResource(R.drawable.icon_mobileread720);
          wlanIcon.setImageResource(R.drawable.icon_wireless720);
          introduceIcon.setImageResource(R.drawable.icon_redgift720);
          fourGIcon.setImageResource(R.drawable.icon_fourg720);
         }
   
        // set header gallery adapter.
        headerGallery.setAdapter(new BonusGalleryAdapter(BonusHomeActivity.this));

        // add onitemselected listener to gallery, update bottomLinearLayout. 
        headerGallery.setOnItemSelectedListener(new BonusGallerySelectedListener(this));
       // add onitemclick listener to gallery
        headerGallery.setOnItemClickListener(new BonusGalleryItemClickListener(this));
        
        // With several banners the gallery starts at position 362880, the same value
        // lastBannerIndex starts with, so the first selection lines up with the point tracking; a
        // single banner starts at 0.
        if(bannerBitmaps.size() == 1)
        {
              headerGallery.setSelection(0);
        }
        else
        {
         headerGallery.setSelection(362880);
        }
    // The header is added as non-selectable, so taps on it are not reported as list item clicks.
    recListView.addHeaderView(recHeaderView, null, false);

    selectTab(0);
    
    // The load-more footer is inflated with its text not clickable and its spinner and container
    // hidden; it belongs to the mine list, not the recommendation list.
    recFooterView = getLayoutInflater().inflate(R.layout.priority_adjust_itemlist_footer, null);
    loadMoreFooter = (LinearLayout) recFooterView.findViewById(R.id.load_more_footer_ll);
    loadMoreText = (TextView) recFooterView.findViewById(R.id.load_more_bonus);
    loadMoreProgress= (ProgressBar) recFooterView.findViewById(R.id.load_more_bonus_progressBar);
    loadMoreText.setClickable(false);
    loadMoreProgress.setVisibility(View.GONE);
    loadMoreFooter.setVisibility(View.GONE);
    mineListView.addFooterView(recFooterView);
    
    // message popup window
    messageButton = (TextView) findViewById(R.id.bonus_mine_home_message);
    messagePopupView = LayoutInflater.from(BonusHomeActivity.this).inflate(
            R.layout.popup_window_message_center, null);
    // Not focusable at construction, then made focusable below; wrap-content sizing lets the popup
    // layout decide its own size.
    messagePopup = new PopupWindow(messagePopupView, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT, false);// create the popupwindow.
    // An empty BitmapDrawable background is set because PopupWindow needs a background to handle
    // back-key dismissal.
    messagePopup.setBackgroundDrawable(new BitmapDrawable());
    messagePopup.setOutsideTouchable(false);
    messagePopup.setFocusable(true);
    
    receiveMsgLayout = (LinearLayout) messagePopupView.findViewById(R.id.message_center_my_receive);
    sendMsgLayout = (LinearLayout) messagePopupView.findViewById(R.id.message_center_my_send);
    systemMsgLayout = (LinearLayout) messagePopupView.findViewById(R.id.message_center_sys_message);
    
    receiveMsgIcon = (ImageView) messagePopupView.findViewById(R.id.mc_my_rec_icon);
    sendMsgIcon = (ImageView) messagePopupView.findViewById(R.id.mc_my_send_icon);
    systemMsgIcon = (ImageView) messagePopupView.findViewById(R.id.mc_system_message);
  }
  /**
   * One listener instance receives clicks from every tab, header, popup and entry view. It is a
   * field initialiser, so it already exists when onCreate calls this method.
   */
  private void bindClickListeners() {
    backButton.setOnClickListener(tabClickListener);
    mineHomeButton.setOnClickListener(tabClickListener);
        // header buttons
    recTabButton.setOnClickListener(tabClickListener);
    mineTabButton.setOnClickListener(tabClickListener);
    messageButton.setOnClickListener(tabClickListener);
    receiveMsgLayout.setOnClickListener(tabClickListener);
    sendMsgLayout.setOnClickListener(tabClickListener);
    systemMsgLayout.setOnClickListener(tabClickListener);

    gameEntry.setOnClickListener(tabClickListener);
    readEntry.setOnClickListener(tabClickListener);

    wlanEntry.setOnClickListener(tabClickListener);
    introduceEntry.setOnClickListener(tabClickListener);
    fourgEntry.setOnClickListener(tabClickListener);
  }

  private View rootView;
  private LinearLayout pointLayout; // point layout

  List<CardType> cardTypes;
  ArrayList<CardPackage> cardPackages;
  /**
   * Keys 0 to 2 map to banner images; the map is filled in onCreate, cleared in onDestroy and
   * refilled in onResume when empty.
   */
  Map<Integer, Bitmap> bannerBitmaps;

  private void bindListListeners() {
    mineListView.setOnTouchListener(new BonusHomeTouchListener(this));
    mineListView.setOnScrollListener(new BonusHomeScrollListener(this));
  }
  
  /**
   * Reuses the given map when non-null, otherwise creates one, and always writes keys 0, 1 and 2,
   * overwriting any existing entries; the same map is returned.
   */
  public Map<Integer, Bitmap> loadBannerBitmaps(Map<Integer, Bitmap> bannerBitmaps) {
    if (bannerBitmaps == null)
      bannerBitmaps = new HashMap<Integer, Bitmap>();

    for (int i = 0; i < 3; i++) {
      switch (i) {
      case 0:
        bannerBitmaps.put(
            i,
            decodeRawBitmap(getResources(), R.drawable.bonus_home_show1));
        break;
      case 1:
        bannerBitmaps.put(
            i,
            decodeRawBitmap(getResources(), R.drawable.bonus_home_show2));
        break;
      case 2:
        bannerBitmaps.put(
            i,
            decodeRawBitmap(getResources(), R.drawable.bonus_home_show3));
        break;
      }
    }
    return bannerBitmaps;
  }

  /**
   * Decodes a resource stream into a Bitmap; BitmapFactory returns null if the data cannot be
   * decoded, and that null is stored as is.
   */
  static Bitmap decodeRawBitmap(Resources resources, int resId) {
    InputStream in = resources.openRawResource(resId);
    try {
      return BitmapFactory.decodeStream(in);
    } finally {
      // The stream is closed whether or not decoding threw; a failed close is only logged, so the
      // decoded bitmap is still returned.
      try {
        in.close();
      } catch (IOException e) {
        Log.e("bonus.home", "close banner stream failed", e);
      }
    }
  }
  
  /**
   * Read from preferences in onCreate with a default of 10 and passed to the package adapter as
   * its selected index.
   */
  int minFlow;
  /**
   * Static, so the chosen tab survives across instances and can be set by other classes; values
   * used here are 0 (recommend), 1 (mine) and 2 (load the mine tab directly).
   */
  public static int currentTab = 0;
  static boolean needRefresh = false;
  SharedPreferences prefs;
  ArrayList<CardPackage> cachedCardPackages;
  private MessageNotifier bonusLoader;

/**
 * Not logged in: closes other activities, turns off the auto-login preference, opens the login
 * screen and marks needRefresh. Logged in: shows the mine view, then starts the type load, the
 * package reload and a network-time request whose result goes to cardPackageHandler.
 */
public void checkLoginAndLoad() {
    if (!ActivityStack.getInstance().isLoggedIn()) {
         ActivityStack.getInstance().finishAllButHome();
        getSharedPreferences("traffic_bonus_mobile", Activity.MODE_PRIVATE).edit().putBoolean("AutoLoginCK", false).commit();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        needRefresh = true;
    } else {
        accountId = PhoneNumberUtil.getInstance().getValue();
            // Switches views only when the mine layout is not already visible, so repeated reloads
            // do not redo the tab swap.
            if (!myUseCardLayout.isShown()) {
          selectTab(1);
                myUseCardLayout.setVisibility(View.VISIBLE);
                recListView.setVisibility(View.GONE);
            }
                if (bonusLoader == null) bonusLoader = new MessageNotifier(this);
            loadCardTypes();/////get cardtypes.
            reloadCardPackages();//// load card packages.
         requester.fetchNetworkTime(cardPackageHandler);
            }
          }

    @Override
    public void onProgress(int progress) {
        // A progress of 0 is ignored; any other value triggers a full login check and reload.
        if (progress != 0)
        {
          checkLoginAndLoad();
        }
  }
  
    protected void showMessagePopup() {
        int width = ((WindowManager) BonusHomeActivity.this.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        int[] location = new int[2];
        messageButton.getLocationOnScreen(location);
        
        SharedPreferences msgPreferences = getSharedPreferences("Data4PopUpWindow", Context.MODE_PRIVATE);
        // Each badge state string defaults to its "no new message" value (4, 6, 8); only the
        // matching "new" value (3, 5, 7) shows the icon, and any other stored value leaves the
        // icon as it was.
        String recMsgState = msgPreferences.getString("newRecMsg", "4");//receive state.
        String sendMsgState = msgPreferences.getString("newSendMsg", "6");//get send state.
        String systemMsgState = msgPreferences.getString("newSystemMsg", "8");//get system state.
        
        if ("3".equals(recMsgState))//if new message come.
        {
            receiveMsgIcon.setVisibility(View.VISIBLE);
        }
        else if ("4".equals(recMsgState))
        {
            receiveMsgIcon.setVisibility(View.INVISIBLE);
        }
        if ("5".equals(sendMsgState))/////have message come.
        {
            sendMsgIcon.setVisibility(View.VISIBLE);
        }
        else if ("6".equals(sendMsgState))
        {
            sendMsgIcon.setVisibility(View.INVISIBLE);
        }
        if ("7".equals(systemMsgState))
        {
            systemMsgIcon.setVisibility(View.VISIBLE);
        }
        else if ("8".equals(systemMsgState))
        {
            systemMsgIcon.setVisibility(View.INVISIBLE);
        }
        
        // The x offset shifts the popup left of the button; e.g. screen width 720 and button x 600
        // give -(720 - 600 + 10) = -130 px, shown 7 px below the button.
        messagePopup.showAsDropDown(messageButton, -(width - location[0] + 10), 7);
    
    }
    
 /**
  * Type 0 shows the loading dialog and starts BonusHomeInitThread; type 1 repeats the logged-in
  * load of checkLoginAndLoad without the view switch; any other type only records the tab.
  */
 public void refreshByType(int type) {
    if (bonusLoader == null)
      bonusLoader = new MessageNotifier(this);
    if (type == 0) 
    {
      LoadingDialog.getInstance(this).initLoading();
      Thread initThread = new BonusHomeInitThread(this);
          initThread.start();
    } 
    else 
      if (1 == type) 
      {
      loadCardTypes();/////get cardtypes.
      reloadCardPackages();//// load card packages.
        requester.fetchNetworkTime(cardPackageHandler);
    }
    
    lastTab = currentTab;
  }

  ImageView noneTipImage;
  RelativeLayout noneTipLayout;
  private final String hotlineUri = "tel:13000000000";
  private final String minFlowKey = "traffic_min_flow";
  /**
   * Starts equal to the gallery's initial multi-banner position so the first updateBannerPoints
   * call compares against it.
   */
  private int lastBannerIndex = 362880;
  private int lastTab = -1;
  
  PackageRecAdapter cardTypeAdapter = null;
  PriorityAdapter cardPackageAdapter = null;
  LinearLayout myUseCardLayout;

  /**
   * Captured once when the activity object is constructed and passed to the package adapter as its
   * current time on every update.
   */
  long startTime = System.currentTimeMillis();

  int pageSize = 6;
  int indexA,indexB;
  /**
   * Each handler is built with this activity while fields are initialised, before onCreate runs,
   * so it is ready when the worker threads start.
   */
  private Handler cardPackageHandler = new BonusValueHandler(BonusHomeActivity.this);
  Handler cardTypeHandler = new MinFlowHandler(BonusHomeActivity.this);
  Handler errorHandler = new BonusHomeHandler(BonusHomeActivity.this);
  private NetworkUtils requester;
  int lastState = -1;
  boolean loadingFlag = false;
  boolean footerEnabled = false;
  private LinearLayout loadMoreFooter;
  boolean loadMoreEnabled = true;

  String accountId;
  private long lastBackPressTime;
  
  @Override
  public void onBackPressed() {
    long currentTime = System.currentTimeMillis();
    // A second back press within 2000 ms of the last prompt exits; otherwise a toast asks for
    // another press. E.g. press at t=0 shows the toast, a press at t=1500 ms exits, and one at
    // t=2500 ms shows the toast again.
    if (currentTime - lastBackPressTime > 2000) 
    {
        Toast.makeText(this, "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
        lastBackPressTime = System.currentTimeMillis();
    } 
    else 
    {
      // Closes the tracked activities and then kills the process, so nothing after this line in
      // the app runs.
      ActivityStack.getInstance().exitApp();
      android.os.Process.killProcess(android.os.Process.myPid());
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    prefs = getSharedPreferences("traffic_bonus_mobile", Activity.MODE_PRIVATE);
    // The preferences must be opened before minFlow is read from them.
    minFlow = prefs.getInt(minFlowKey, 10);
    Log.e("bonus.home", "lasttime min flow config:" + minFlow);
    ActivityStack.getInstance().addActivity(this);
    requester = new NetworkUtils();
    // Must precede initViews, which sizes the indicator points from this map.
    bannerBitmaps = loadBannerBitmaps(bannerBitmaps);
    rootView = View.inflate(this, R.layout.bonus_home_view, null);
    setContentView(rootView);
    initViews();
    bindClickListeners();
    bindListListeners();
    // Runs last because it may simulate tab clicks, which need the views and listeners in place.
    handleIntentTag();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Emptying the map lets onResume detect it and decode the banners again.
    bannerBitmaps.clear();
    
  }

  @Override
  protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    // The new intent replaces the stored one so handleIntentTag reads the new extras rather than
    // those from the first launch.
    setIntent(intent);
    handleIntentTag();
  }
  
  @Override
  protected void onResume() {
    super.onResume();

        // Reloads the banners when the map is missing or empty, as after onDestroy cleared it.
        if (null == bannerBitmaps || 0 == bannerBitmaps.size())     
            bannerBitmaps = loadBannerBitmaps(bannerBitmaps);
    }
    
   /**
    * The same instance is shared by all clickable views bound in bindClickListeners.
    */
   private View.OnClickListener tabClickListener = new BonusHomeClickListener(this);
}
