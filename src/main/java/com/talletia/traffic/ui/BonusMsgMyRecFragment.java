/*
 * Shows, as one tab, the list of received bonus messages, with an edit mode where messages can be
 * selected and then deleted or otherwise processed. onCreateView reads the header height, finds
 * the views, wires the listeners and, when logged in, calls resetView, which calls loadListData to
 * show a loading dialog and start MyRecLoadThread. Helper objects built with this fragment (the
 * handlers, listeners and threads) work through its package-visible fields such as messages,
 * msgAdapter and the layouts. Selection is kept in two places, each message's select flag and the
 * adapter's selected id list, which the selection methods keep in step. Scroll callbacks record
 * the scroll state and pass scroll events to scrollListener.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.tablv.lib.TabBaseFragment;
import com.talletia.traffic.ui.bonus.MessageMyRecAdapter;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.List;

public class BonusMsgMyRecFragment extends TabBaseFragment implements AbsListView.OnScrollListener
{
    /**
     * Set in onScroll when every list item fits on screen; onTabSelected then skips repositioning
     * because there is nothing to scroll.
     */
    private boolean ignoreScroll = false;
    ListView msgListView;
    private View rootView;
    MessageMyRecAdapter msgAdapter;
    
    RelativeLayout emptyLayout;
    ImageView emptyImage;
    TextView backView;
    MessagePopup operationPopup;
    RelativeLayout tipLayout;
    TextView selectTip;
    RelativeLayout operationLayout;
    CheckBox selectAllBox;
    TextView confirmView;
    int selectedCount;
    String userId;
    /**
     * Top padding applied to the empty-state image and to the list header holder, read from the
     * "head_height" argument.
     */
    private int headHeight = 0;
    MessageNotifier loadingHelper;
    /**
     * Last state reported by onScrollStateChanged; onScroll passes events on only while this is
     * not idle.
     */
    private int scrollState = SCROLL_STATE_IDLE;
    private LinearLayout headerHolder = null;
    
    private final int SELECT_CODE = 11;
    List<TrafficMessageRecBonus> messages;
    FragmentActivity hostActivity;
    
    private ActionCallback childListener;
    
    /**
     * Stores the height under "head_height"; onCreateView reads the arguments without a null
     * check, so the fragment needs these arguments.
     */
    public static BonusMsgMyRecFragment newInstance(int headHeight)
    {
        BonusMsgMyRecFragment f = new BonusMsgMyRecFragment();
        Bundle args = new Bundle();
        args.putInt("head_height", headHeight);
        f.setArguments(args);
        return f;
    }

    private Handler opHandler = new BonusMsgMyRecEditHandler(this);
    
    private View.OnClickListener clickListener = new MyRecClickListener(this);


    /**
     * With true, marks every message and adds each missing msgindex to the adapter's id list. With
     * false, clears only when everything is selected: with 5 messages and 3 selected nothing
     * changes, but with all 5 selected every flag is cleared and the count drops to 0.
     */
    void updateSelectStatus3(final boolean status)
    {
        if(msgAdapter==null || messages==null)
        {
            return;
        }
        // The adds and the clear below work directly on the list this call returns, so the
        // adapter's selection changes with them.
        List<String> ids = msgAdapter.getSelectedIds();
        if(status && ids.size()==messages.size())
        {
            return;
        }
        if(!status && ids.size()==0)
        {
            return;
        }
        if(status)
        {
            for(TrafficMessageRecBonus msg : messages)
            {
                msg.setSelectStatus(status);
                // The contains check prevents duplicate ids when some messages were already
                // selected before selecting all.
                if(!ids.contains(msg.getMsgindex()))
                {
                    ids.add(msg.getMsgindex());
                }
                
            }
            Log.i("lin.feng", "bonus recieve msg -->updateSelectStatus(true)");
            msgAdapter.updateSelectCount(ids.size());
            msgAdapter.notifyDataSetChanged();
        }else
        {
            if(ids.size() == messages.size())
            {
                for(TrafficMessageRecBonus msg : messages)
                {
                    msg.setSelectStatus(status);
                }
                Log.i("lin.feng", "bonus recieve msg -->updateSelectStatus(false)");
                ids.clear();
                msgAdapter.updateSelectCount(ids.size());
                msgAdapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * The dialog cannot be dismissed by touching outside it or by going back, so only its two
     * buttons close it. Both button listeners receive this fragment and the dialog.
     */
    private void showDeleteDialog()
    {
        final Dialog dialog = new Dialog(hostActivity,R.style.alertdialog);
        dialog.setContentView(R.layout.msg_delete_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        
        TextView dialogDesc = (TextView)dialog.findViewById(R.id.dialog_desc);
        Button confirmButton = (Button)dialog.findViewById(R.id.button_confirm);
        Button cancelButton = (Button)dialog.findViewById(R.id.button_concel);
        // Each "$" in the text is replaced by the selected count, so with 3 selected "$" becomes
        // "3".
        dialogDesc.setText(getResString(R.string.msg_rec_delete_tip).replace("$", String.valueOf(msgAdapter.getSelectedIds().size())));
      
        confirmButton.setOnClickListener(new BonusMsgMyRecConfirmListener(this,dialog));
        cancelButton.setOnClickListener(new BonusMsgMyRecCancelListener(this,dialog));
    }
    
    final String getResString(int id)
    {
        return this.getResources().getString(id);
    }
   
    
    /**
     * When not logged in, returns without loading anything, so the list stays unfilled.
     */
    private void loadUserData()
    {
        if(!ActivityStack.getInstance().isLoggedIn())
        {
            return;
        }
        this.userId = PhoneNumberUtil.getInstance().getPhoneNumber();
        resetView();
    }
    

    
    /**
     * Leaves edit mode, empties the adapter's selection, reloads from the start and restores the
     * operation bar. On the first call msgAdapter is still null, so only the reload and the view
     * changes run.
     */
    final void resetView()
    {
        
        
        Log.i("lin.feng", "data&View restore...");
        if(msgAdapter!=null)
        {
            msgAdapter.setEditMode(false);
            selectAllBox.setChecked(false);
            msgAdapter.getSelectedIds().clear();
        }
        
        loadListData();
        operationLayout.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.GONE);
        confirmView.setVisibility(View.GONE);
        backView.setText(this.getResString(R.string.mc_my_rec_message));
        
    }
    
    
    /**
     * Code 1 opens the delete confirmation. Any other code shows a loading dialog and starts
     * MyRecRequestThread.
     */
    final void handleOperation(int code)
    {
        if(msgAdapter==null|| msgAdapter.getSelectedIds().size()==0 )
        {
            // The "none selected" toast is shown only when an adapter exists and messages are
            // listed. A missing adapter, a null list or an empty list gets the "no messages"
            // toast.
            if(msgAdapter!=null && msgAdapter.getSelectedIds().size()==0 && messages!=null && messages.size()>0)
            {
                Toast.makeText(hostActivity, getString(R.string.msg_handle_none_selected_tip), Toast.LENGTH_SHORT).show();
            }else
            {
                Toast.makeText(hostActivity, getString(R.string.msg_handle_none_msg_tip), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if(code == 1)//删除
        {
            this.showDeleteDialog();
        }else
        {
            LoadingDialog.getInstance(hostActivity).initLoadingWithText(this.getResString(R.string.msg_handle_progress));
            new MyRecRequestThread(this).start();
        }
    }
    

    
    
    /**
     * Unlike resetView, this does not reload. It also clears each message's own select flag, so
     * items redraw unchecked.
     */
    private void cancelSelection()
    {
        if(msgAdapter!=null && messages!=null && messages.size()!=0)
        {
            msgAdapter.setEditMode(false);
            selectAllBox.setChecked(false);
          
            msgAdapter.getSelectedIds().clear();
            for(TrafficMessageRecBonus msg : messages)
            {
                msg.setSelectStatus(false);
            }
            msgAdapter.notifyDataSetChanged();
        }
        
        operationLayout.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.GONE);
        confirmView.setVisibility(View.GONE);
        this.backView.setText(this.getResString(R.string.mc_my_rec_message));
    }
    
    
    /**
     * Needs rootView inflated and headHeight set first, which onCreateView does before calling it.
     */
    private void initViews()
    {
       
        
        rootView.findViewById(R.id.message_header_rl).setVisibility(View.GONE);
        backView = (TextView)rootView.findViewById(R.id.message_back_tv);
        msgListView = (ListView)rootView.findViewById(R.id.message_rec_listview);
        emptyLayout = (RelativeLayout)rootView.findViewById(R.id.msg_empty_rl);
        emptyImage = (ImageView)rootView.findViewById(R.id.none_tip_img);
        
       
        emptyImage.setPadding(0, headHeight, 0, 0);
        
        View headerView = LayoutInflater.from(hostActivity).inflate(R.layout.message_myrec_header, null);
        operationPopup = new MessagePopup(hostActivity,opHandler);
        tipLayout = (RelativeLayout)rootView.findViewById(R.id.msg_opreation_tip);
        tipLayout.setVisibility(View.GONE);
        operationLayout = (RelativeLayout)rootView.findViewById(R.id.msg_operation);
        selectTip = (TextView)rootView.findViewById(R.id.msg_select_tip);
        confirmView = (TextView)rootView.findViewById(R.id.msg_operation_confirm);
        selectAllBox = (CheckBox)rootView.findViewById(R.id.all_select_checkbox);
        // Inflated with the list as parent but not attached, so it gets list layout params. It
        // then becomes list position 0, which is why onTabSelected aims at position 1.
        this.headerHolder = (LinearLayout)LayoutInflater.from(this.getActivity()).inflate(R.layout.msg_view_head_holder, msgListView, false);
        headerHolder.addView(headerView,0);
        headerHolder.setPadding(0, headHeight, 0, 0);
        msgListView.addHeaderView(headerHolder);
        msgListView.setOnScrollListener(this);
        
        // Signals once at setup, before any scrolling happens.
        if(scrollListener!=null)
        {
            scrollListener.onScrollStopped();
        }
        
    }
    
    /**
     * The box is unchecked before its listener is set, so this initial reset does not trigger
     * MyRecCheckedListener.
     */
    private void bindListeners()
    {
        backView.setOnClickListener(clickListener);
        msgListView.setOnItemClickListener(itemClickListener);
        operationLayout.setOnClickListener(clickListener);
        confirmView.setOnClickListener(clickListener);
        selectAllBox.setChecked(false);
        selectAllBox.setOnCheckedChangeListener(new MyRecCheckedListener(this));
    }
    
    

    
    
    
    /**
     * Only switches the adapter into edit mode and redraws; no message is marked selected here.
     */
    final void selectAll()
    {
        if(msgAdapter==null || messages==null || messages.size()==0)
        {
            return;
        }
        msgAdapter.setEditMode(true);
       
        msgAdapter.notifyDataSetChanged();
    }

    
    /**
     * 从数据库加载用于显示的数据
     * **/
    private void loadListData()
    {
        Log.i("mei.tang", "com.talletia.traffic.ui.MessageMyRecActivity.updateListData() 更新数据");
        
        // Hides the empty-state view before the reload starts.
        emptyLayout.setVisibility(View.GONE);
        LoadingDialog.getInstance(hostActivity).initLoading();
        new MyRecLoadThread(this).start();
    }
    
    Handler loadHandler = new BonusMsgMyRecListHandler(this);
    
    Handler resultHandler = new MyRecRestoreHandler(this);
    
    public List<TrafficMessageRecBonus> getMessages()
    {
        return this.messages;
    }
   
    private AdapterView.OnItemClickListener itemClickListener = new MyRecItemClickListener(this);
 
    public BonusMsgMyRecFragment()
    {
        
    }
  



    public void setChildListener(ActionCallback childListener)
    {
        this.childListener = childListener;
    }

   /**
    * A visible tip bar means a selection is in progress, because cancelSelection and resetView
    * hide it. In that case back only cancels the selection; otherwise it opens BonusHomeActivity.
    */
   public void handleBack()
   {
       if(tipLayout.isShown())
       {
         this.cancelSelection();
       }else
       {
           Intent intent = new Intent(hostActivity, BonusHomeActivity.class);
           startActivity(intent);
       }
   }
    
    @Override
    public void onTabSelected(int offset)
    {
        if (ignoreScroll || msgListView == null)
        {
            return;
        }
        if(offset == 0 && msgListView.getFirstVisiblePosition()>=1)
        {
            return;
        }
        msgListView.setSelectionFromTop(1,  offset);
    }

    @Override
    public void onTabUnselected(int offset)
    {
        if(headerHolder!=null)
        {
            headerHolder.setPadding(0, offset, 0, 0);
        }

    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.hostActivity = this.getActivity();
        ActivityStack.getInstance().requireLogin(hostActivity);
        
        Bundle arguments = this.getArguments();
        this.headHeight = arguments.getInt("head_height");
        this.loadingHelper = new MessageNotifier(this.hostActivity);
        
        rootView = inflater.inflate(R.layout.message_myrec_layout, null);
       
        initViews();
        bindListeners();
        loadUserData();
        
        return rootView;
    }
    

    
    @Override
    public void onResume()
    {
        super.onResume();
    }



    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if((visibleItemCount == totalItemCount) && totalItemCount>1)
        {
            if (scrollListener != null)
            {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            ignoreScroll = true;
        }else
        {
            ignoreScroll = false;
        }
        // Independently of the fit check, events are passed on while a scroll is in progress.
        if(scrollListener!= null)
        { 
            if(scrollState !=SCROLL_STATE_IDLE)
            {
               scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
     }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        this.scrollState = scrollState;
       
    }
    
    
}
