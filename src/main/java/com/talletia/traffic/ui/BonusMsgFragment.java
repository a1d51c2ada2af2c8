package com.talletia.traffic.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.BonusMsgNumBean;
import com.talletia.traffic.tablv.lib.ScrollListener;
import com.talletia.traffic.tablv.lib.TabBaseFragment;
import com.talletia.traffic.tablv.lib.ViewTranslation;

import java.util.LinkedList;

/**
 * Host for three tabs (sent, received, system). It swaps one TabBaseFragment into
 * bonus_msg_content and slides the shared head view up as the child list scrolls, by no more than
 * the height of headInfoView.
 */
public class BonusMsgFragment extends BaseFragment implements View.OnClickListener,ScrollListener
{
    private TextView msgTabTitle;
    BonusMsgSysFragment sysFragment;
    Thread loadThread;
    
    BonusMsgMyRecFragment myRecFragment;
    BonusMsgMySendFragment mySendFragment;
    
    String logTag = "lin.feng";
    private boolean pendingScroll = false;
    

    
    private StructionProgressBar progressBar;
    private TextView totalTip;
    private TextView mySendCount;
    private TextView myRecCount;
    private TextView sysCount;
    
    /**底部操作栏**/
    private RelativeLayout operationView;
    private MessagePopup operationPopup;
    LinkedList<Class<?>> activityClasses;
    FragmentActivity hostActivity;
    private View rootView;
  
    private RelativeLayout contentContainer;
    
    private LinearLayout mySendTab;
    private LinearLayout myRecTab;
    private LinearLayout sysTab;
    private LinearLayout tabBar;
    private TextView mySendLabel;
    private TextView myRecLabel;
    private TextView sysLabel;

    private final int TAB_MY_SEND = 0;
    private final int TAB_MY_REC = 1;
    private final int TAB_SYS = 2;
    private int selectedTextColor = 0xff575d77;
    private int normalTextColor = 0xffd0d7f0;
    private int selectedBgColor = 0xfff1f1f1;
    private int normalBgColor = 0xff3676ce;
    /**
     * Static, so the last tab outlives this instance and selectDefaultTab reopens it. Valid values
     * are 0 to 2; anything else falls back to the sent tab.
     */
    public static int currentTab = 0;
    /**
     * Set in showContent to zero or a negative value, never below minus the height of
     * headInfoView.
     */
    public static int contentOffset;
    
    
    int headHeight = 0;
    TabBaseFragment currentFragment = null;
    private RelativeLayout headInfoView;
    private BonusMsgLoadRunnable loadTask;
    
    private Handler operationHandler = new BonusMsgSwitchHandler(this);
    
    private ActionCallback childListener = new BonusMsgDataUpdateListener(this);
    
    private int scrollOffset;
    /**
     * Estimates the scrolled distance in pixels, taking every row as tall as the first visible
     * child. With position 3, itemHeight 100, top -40 and a headView 200 high, the result is
     * 3*100+40+200 = 540. Returns 0 when there is no child or the estimate is negative, but
     * scrollOffset keeps the raw value, negatives included.
     */
    private int computeScrollOffset(AbsListView view)
    {
        View item = view.getChildAt(0);
        int offset = 0;
        if(item != null) 
        {
            int position = view.getFirstVisiblePosition();
            int headerHeight = item.getTop(); 
            int itemHeight = item.getHeight();
            int toolHeight = 0; //顶部固定元素
            // Row 0 is the child's header holder. Once it is off screen, the fixed head height
            // counts as scrolled as well.
            if(position>=1)
            {
                toolHeight = headView.getHeight();
            }
            scrollOffset = position * itemHeight - headerHeight+toolHeight;
            
            if(scrollOffset >= 0)
            {
                offset = scrollOffset;
            }
        }
        return offset;
    }
    
    

    
    boolean headerPinned;
    View headView;
    /**
     * The content is swapped before the colours change, and currentTab is written last. The
     * selected tab gets the light background and dark text; the others get the blue background and
     * pale text.
     */
    private void showTab(final int tab,final TabBaseFragment fragment)
    {
        Log.i(logTag, "showContentView:"+tab);
        showContent(fragment);
        
       switch(tab)
       {
           //我发出的拼车红包
           case TAB_MY_SEND:
           {
               mySendLabel.setTextColor(selectedTextColor);
               myRecLabel.setTextColor(normalTextColor);
               sysLabel.setTextColor(normalTextColor);
               mySendTab.setBackgroundColor(selectedBgColor);
               myRecTab.setBackgroundColor(normalBgColor);
               sysTab.setBackgroundColor(normalBgColor);
               break;
           }
           
           //我收到的拼车红包
           case TAB_MY_REC:
           {
               myRecLabel.setTextColor(selectedTextColor);
               mySendLabel.setTextColor(normalTextColor);
               sysLabel.setTextColor(normalTextColor);
               myRecTab.setBackgroundColor(selectedBgColor);
               mySendTab.setBackgroundColor(normalBgColor);
               sysTab.setBackgroundColor(normalBgColor);
               break;
           }
           //系统通知
           case TAB_SYS:
           {
               sysLabel.setTextColor(selectedTextColor);
               myRecLabel.setTextColor(normalTextColor);
               mySendLabel.setTextColor(normalTextColor);
               sysTab.setBackgroundColor(selectedBgColor);
               myRecTab.setBackgroundColor(normalBgColor);
               mySendTab.setBackgroundColor(normalBgColor);
               break;
           }
       }
       currentTab = tab;
       
    }
    
    //更新未读消息条数等统计显示信息
    void updateCounts(BonusMsgNumBean bean)
    {
        int sendCount = bean.getSendcount();
        int recCount = bean.getReceivecount();
        int newMsgTotal = bean.getZonecount();
        int msgIcon = 0;
        // A new-message icon only when zonecount is above zero.
        if(newMsgTotal>0)
        {
             msgIcon = R.drawable.home_tab_icon3_newmsg;
        }else
        {
             msgIcon = R.drawable.home_tab_icon3;
        }
        Drawable drawable = this.getResources().getDrawable(msgIcon); 
        // setCompoundDrawables draws nothing unless the drawable already has bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); 
        msgTabTitle.setCompoundDrawables(null, drawable, null, null);
        int sysCountInt =  bean.getMsgcount();
        totalTip.setText(bean.getZonecount()+"条新消息");
        mySendCount.setText(String.valueOf(sendCount));
        myRecCount.setText(String.valueOf(recCount));
        sysCount.setText(String.valueOf(sysCountInt));
        // The bar takes received, sent, system in that order, unlike the text fields above.
        progressBar.updateValues(recCount, sendCount, sysCountInt);
    }
    
    /**
     * A null fragment changes nothing. Otherwise the top back stack entry is popped, and the
     * replace that follows is not added to the back stack.
     */
    private void showContent(final TabBaseFragment fragment)
    {
        if(fragment!=null)
        {
            contentContainer.removeAllViews();
            fragment.setScrollListener(this);
           
            hostActivity.getSupportFragmentManager().popBackStack();
           
            // Clamped to the head info height. With a height of 150, a scrollOffset of 90 gives
            // -90 and a scrollOffset of 400 gives -150.
            contentOffset = scrollOffset > headInfoView.getHeight() ? -headInfoView.getHeight() : -scrollOffset;
            // The head and container are reset so the new child starts unshifted.
            headView.setTranslationY(0);
            contentContainer.setTranslationY(0);
            Log.i(logTag, "BonusMsgFragment--> addView y:"+contentOffset);
            FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.bonus_msg_content,fragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            transaction.commit();
        }
    }
    
    private void initState()
    {
        hostActivity = this.getActivity();
        operationPopup = new MessagePopup(getActivity(),operationHandler);
        activityClasses = new LinkedList<Class<?>>();
        activityClasses.add(MessageMySendActivity.class);
        activityClasses.add(MessageMyRecActivity.class);
        activityClasses.add(MessageSysActivity.class);
    }
    
    private void findViews()
    {
        contentContainer = (RelativeLayout)rootView.findViewById(R.id.bonus_msg_content);
        totalTip = (TextView)rootView.findViewById(R.id.msg_total_tip);
        operationView = (RelativeLayout)rootView.findViewById(R.id.msg_operation);
        operationView.setFocusable(true);
        tabBar = (LinearLayout)rootView.findViewById(R.id.home_layout_bar);
        
        //信息栏
        mySendTab = (LinearLayout)this.tabBar.findViewById(R.id.msg_mysend);
        myRecTab = (LinearLayout)this.tabBar.findViewById(R.id.msg_myrec);
        sysTab = (LinearLayout)this.tabBar.findViewById(R.id.msg_system);
      
       
        mySendCount = (TextView)this.mySendTab.findViewById(R.id.msg_mysend_num);
        mySendLabel = (TextView)this.mySendTab.findViewById(R.id.msg_send_text_append);
        
        myRecCount = (TextView)this.myRecTab.findViewById(R.id.msg_myrec_num);
        myRecLabel = (TextView)this.myRecTab.findViewById(R.id.msg_rec_text_append);
      
        sysCount = (TextView)sysTab.findViewById(R.id.msg_sys_num);
        sysLabel = (TextView)this.sysTab.findViewById(R.id.msg_sys_text_append);
       
        
        //最下面的百分比条
        progressBar = (StructionProgressBar)rootView.findViewById(R.id.struction);
        progressBar.updateValues(0, 0, 0);
        


        headView = (LinearLayout)rootView.findViewById(R.id.msg_head_view);
        headInfoView = (RelativeLayout)rootView.findViewById(R.id.msg_head_info_view);
        headView.getViewTreeObserver().addOnGlobalLayoutListener(new BonusMsgLayoutListener(this));
    }
    
    private void setClickListeners()
    {
        this.mySendTab.setOnClickListener(this);
        this.myRecTab.setOnClickListener(this);
        this.sysTab.setOnClickListener(this);
        this.operationView.setOnClickListener(this);
    }
    

    
    /**
     * Starts at most one load thread per instance. loadThread is never cleared here, so later
     * calls do nothing, and the runnable is reused.
     */
    final void startLoading()
    {
        if(loadThread==null)
        {
            if(loadTask==null)
            {
               loadTask = new BonusMsgLoadRunnable(this); 
            }
            loadThread = new Thread(loadTask);
            loadThread.start();
        }
    }
    

    
    /**
     * performClick takes the same path as a user tap, so every call builds a fresh child fragment.
     */
    private void selectDefaultTab()
    {
        switch(currentTab)
        {
            case TAB_MY_SEND:
            {
                this.mySendTab.performClick();
                break;
            }
            case TAB_MY_REC:
            {
                this.myRecTab.performClick();
                break;
            }
            case TAB_SYS:
            {
                this.sysTab.performClick();
                break;
            }
            default:
            {
                this.mySendTab.performClick();
                break;
            }
                
        }
    }
    
    Handler refreshHandler = new BonusMsgCountHandler(this);
   
   
    /**
     * 滚动结束时的操作
     * */
    @Override
    public void onScrollStopped()
    {
        if(pendingScroll)
        {
            pendingScroll = false;
            currentFragment.onTabSelected((int) (headView.getHeight()+ViewTranslation.getTranslationY(headView)));
        }
       
    }

    /**
     * 滚动过程中，随列表上移头部视图
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // With an offset of 540 and a head info height of 150, the head moves by -150.
        int offset = computeScrollOffset(view);
        //head的上移距离不能大于信息框的高度
        ViewTranslation.setTranslationY(headView, Math.max(-offset, -headInfoView.getHeight()));
    }
    

    /**
     * Starts loading (only once per instance), then reopens the remembered tab.
     */
    @Override
    public void refresh()
    {
        Log.i(logTag, "BonusMSG-->initData():true");
        startLoading();
        selectDefaultTab();
    }
    
 
    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v)
    {
        // Each tab click creates a new child with the current headHeight and wires its callback
        // before it is shown. The earlier child of that tab is replaced.
        switch(v.getId())
        {
        //operation
           case R.id.msg_operation:
           {
               this.operationPopup.show(operationView);
               break;
           }
           case R.id.msg_mysend:
           {
               mySendFragment = BonusMsgMySendFragment.newInstance(headHeight);
               mySendFragment.setCallback(childListener);
              
               showTab(TAB_MY_SEND,mySendFragment);
               break;
           }
           case R.id.msg_myrec:
           {
               myRecFragment = BonusMsgMyRecFragment.newInstance(headHeight);
               myRecFragment.setChildListener(childListener);
               showTab(TAB_MY_REC,myRecFragment);
               break;
           }
           case R.id.msg_system:
           {
               sysFragment =BonusMsgSysFragment.newInstance(headHeight);
               sysFragment.setCallback(childListener);
               showTab(TAB_SYS,sysFragment);
               break;
           }
        }
    }
    
    @Override 
    public void onCreate(Bundle savedInstanceState) 
    {
       super.onCreate(savedInstanceState);
       initState();
       this.created = false;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With a null parent, the layout params on the XML root are not applied.
        rootView = inflater.inflate(R.layout.bonus_msg_fragment, null);
        BonusHomeFragmentActivity homeActivity = (BonusHomeFragmentActivity)this.getActivity();
        msgTabTitle = (TextView)homeActivity.tabViews[-1].findViewById(R.id.textview);
        findViews();
        setClickListeners();
        return rootView;
    }
    
    
    
    @Override
    public void onResume()
    {
        super.onResume();

    }
    
    
    
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        Log.i(logTag, "BonusMSG--onViewStateRestored");
    }


    @Override
    public void onStart() 
    {
        super.onStart();
    
        Log.i(logTag, "BonusMSG--onStart");
       
    }



}
