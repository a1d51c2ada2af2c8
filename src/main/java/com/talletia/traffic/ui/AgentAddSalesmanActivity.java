/*
 * Lets the user build a list of salesmen to add, either by picking contacts or by typing a number,
 * and then submit that list. initData loads the white-list number ranges, the application's
 * number-to-name contact map and the salesman list passed in the intent, then filters contacts on
 * a background thread. Results come back through the handlers. addManualNumber cleans the typed
 * number, checks it against the white list and the contact map, and puts it at the top of
 * contactList as a selected entry. refreshSelectedView redraws the count and the chips for the
 * selected entries. Leaving this screen reopens AgentSalesmanActivity and finishes this one.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.AgentCheckSalesmanBean;
import com.talletia.traffic.beans.WhiteListItem;
import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.contact.util.SideBar;
import com.talletia.traffic.crash.CrashApplication;
import com.talletia.traffic.util.WhiteListManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AgentAddSalesmanActivity extends BaseActivity
{
    private final int minCount           = 0;
    public final int   maxCount           = 4;

    private final String  emptyText          = "";

    /**
     * resources
     */
    public TextView    backButton, confirmButton, completedButton, noneTipView;

    public EditText    numberInput;

    public HorizontalScrollView tipScroll;

    public LinearLayout        tipContainer;

    public ListView      contactListView;

    /**
     * it supplies white list information
     */
    public List<WhiteListItem>  whiteList;

    /**
     * in order to add buyer directly, so we need contact map
     */
    public Map<String, String>       contactMap;
    
    /**
     * generally required
     */
    public WindowManager windowManager;

    /**
     * sales should be dealt with
     */
    public List<ContactBean>     selectedContacts;

    /**
     * adapts data
     */
    public ContactSelectAdapter contactAdapter;

    public ArrayList<ContactBean>      contactList;

    public SideBar       sideBar;

    public TextView      countText;

    CrashApplication app;

    public WhiteListManager      contactLoader;

    /**
     * the solid list that the server can recognize
     */
    ArrayList<AgentCheckSalesmanBean> salesmanList;

    int  pendingCount;

    String emptyKey;
    
    /**
     * try to open sales man activity
     * @param needRefresh if the list needs refresh
     */
    final void openSalesmanList(boolean needRefresh)
    {
        // finish current activity
        Intent intent = new Intent(this, AgentSalesmanActivity.class);

        // AgentSalesmanActivity reads "refresh_switch" in onNewIntent and reloads its list only
        // when the value is true.
        intent.putExtra("refresh_switch", needRefresh);

        startActivity(intent);
        // This screen finishes after the list screen starts, so the two screens do not pile up on
        // the stack.
        finish();
    }

    /**
     * receive loaded contact
     */
    Handler  contactHandler  = new SalesmanResultHandler(this);

    /**
     * process results
     */
    Handler  submitHandler   = new SalesmanRefreshHandler(this);

    /**
     * deletes the salesman
     */
    private View.OnClickListener  tipClickListener  = new SelectedSalesmanRemoveListener(this);

    /**
     * bind listeners
     */
    final void bindListeners()
    {
        confirmButton.setOnClickListener(new SalesmanAddClickListener(this));

        // go back
        backButton.setOnClickListener(new SalesmanBackClickListener(this));

        // saves
        completedButton.setOnClickListener(new SalesmanSaveClickListener(this));
    }

    /**
     * submits the selected salesmen
     */
    final void submitSalesmen()
    {
        // Submitting with no selected entries only shows a toast and starts no request.
        if (selectedContacts.size() == 0)
        {
            Toast.makeText(this, "请选择要添加的销售人员名单！", Toast.LENGTH_SHORT).show();
        }
        else
        {
            LoadingDialog.getInstance(AgentAddSalesmanActivity.this).initLoadingWithText("提交中...");

            // The submit runs on a worker thread while the loading dialog is shown, and its result
            // is handled by submitHandler.
            new Thread(new SalesmanSubmitRunnable(this)).start();
        }
    }

    /**
     * initializes map as well as contacts
     */
    private void initData()
    {

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        app = ((CrashApplication) getApplication());

        contactLoader = new WhiteListManager(this);

        whiteList = contactLoader.getWhiteList();
        // contactMap is the application's own map, so numbers put into it here stay in it after
        // this activity is gone.
        contactMap = app.getContactBeanMap();

        // The selection is replaced with a new empty list each time initData runs, which includes
        // every onNewIntent.
        selectedContacts = new ArrayList <ContactBean> ();

        // The cast assumes the "SALESMAN_LIST" extra holds an ArrayList of AgentCheckSalesmanBean.
        salesmanList = (ArrayList<AgentCheckSalesmanBean>) this.getIntent().getSerializableExtra("SALESMAN_LIST");
        loadContacts();
    }

    /**
     * get user contacts
     */
    private void loadContacts()
    {
        // we take longer time to load contact
        LoadingDialog.getInstance(this).initLoading();

        // Contact filtering is slow, so it runs off the UI thread behind the loading dialog, and
        // contactHandler receives the result.
        new Thread(new ContactFilterRunnable(this)).start();
    }

    /**
     * find views
     */
    final void initViews()
    {
        // init view
        backButton = (TextView) findViewById(R.id.head_back);
        confirmButton = (TextView) findViewById(R.id.add_salesman_contact_sure);
        numberInput = (EditText) findViewById(R.id.add_salesman_input_num);
        // inputWatcher is attached here, so it reacts to typing only after initViews has run.
        numberInput.addTextChangedListener(this.inputWatcher);
        tipScroll = (HorizontalScrollView) findViewById(R.id.contact_tip_hv);
        tipContainer = (LinearLayout) findViewById(R.id.contact_tip_tx);
        noneTipView = (TextView) findViewById(R.id.contact_none);
        completedButton = (TextView) findViewById(R.id.add_salesman_completed);
        contactListView = (ListView) findViewById(R.id.add_salesman_caontact_listview);

        // After the views are found, message 0 on addHandler starts AgentAddSalesmanHandler's next
        // step.
        addHandler.sendEmptyMessage(0);
    }

    /**
     * deals with handler
     */
    public Handler  addHandler  = new AgentAddSalesmanHandler(this);

    /**
     * adds the typed number to the selected list
     */
    final void addManualNumber()
    {
        // remove all space
        String number = numberInput.getText().toString().replace(" ", "").replace("\u00A0", "");

        // Removing "+" and then a leading "86" turns an input such as "+86 138..." into the bare
        // number that follows the prefix.
        number = number.replace("+", "");

        if (number.indexOf("86") == 0)
        {
            number = number.substring(2);
        }

        // If the cleaned input equals emptyText, the user is asked to enter a number.
        if (!emptyText.equals(number))
        {
            // number should be a integer
            try
            {
                // This parse only validates the input: letters fail it, and so do digit strings
                // too long for a long. On failure the field is cleared and the method returns
                // before the progress dialog is shown.
                Long.parseLong(number);
            }
            catch (NumberFormatException e)
            {
                numberInput.setText("");

                Toast.makeText(this, "号码格式不正确，请新输入！", Toast.LENGTH_SHORT).show();

                e.printStackTrace();
                return;
            }

            // From here on, every return path dismisses this progress dialog.
            ProgressBarDialog.getInstance(AgentAddSalesmanActivity.this).showSafely();

            // the number must lie in one of the white list sections
            boolean inWhiteList = false;
            for (WhiteListItem white : whiteList)
            {
                // Both bounds are inclusive. With begin 100 and end 200, the number 100 passes
                // because 101 > 100, 200 passes because 200 < 201, and 201 fails.
                if (Long.parseLong(number) + 1 > white.getBeginsection()
                    && Long.parseLong(number) < white.getEndsection() + 1)
                {
                    inWhiteList = true;
                    break;
                }
            }

            if (!inWhiteList)
            {
                Toast.makeText(this, getResources().getString(R.string.change_bonus_send),
                    Toast.LENGTH_SHORT).show();

                ProgressBarDialog.getInstance(AgentAddSalesmanActivity.this).dismissSafely();

                return;
            }

            // if number has been registered, reject it
            if (contactMap.containsKey(number))
            {
                // A number that is already in the contact map is refused, and the toast names the
                // contact so the user can pick that contact from the list.
                Toast.makeText(
                    this,
                    "此号为通讯录中\"" + contactMap.get(number) + "\"的号码，可直接选择该联系人哦~",
                    Toast.LENGTH_LONG).show();

                ProgressBarDialog.getInstance(AgentAddSalesmanActivity.this).dismissSafely();

                return;
            }

            // add new entry
            ContactBean newContact = new ContactBean();

            newContact.setName("手输号码");

            newContact.setNumber(number);

            newContact.setLabel("#");

            // inner flag
            newContact.setFlag(1);

            // The new entry goes to the top of the list and is selected at once.
            contactList.add(0, newContact);

            // automatically select it
            selectedContacts.add(newContact);

            // Adding the number to the map makes a second attempt with the same number hit the
            // refusal above.
            contactMap.put(number, "手输号码");

            // make UI changes
            refreshSelectedView();
            // Message 4 on addHandler follows the change to contactList.
            addHandler.sendEmptyMessage(4);

            numberInput.setText("");

            Toast.makeText(this, "号码\"" + number + "\"添加成功!", Toast.LENGTH_SHORT).show();

            ProgressBarDialog.getInstance(AgentAddSalesmanActivity.this).dismissSafely();
        }
        else
        {

            // message
            Toast.makeText(this, "请先输入手机号码！", Toast.LENGTH_SHORT).show();
        }
    }

    public void refreshSelectedView()
    {
        // The button text holds a base label with an optional count, such as "X(3)". Everything
        // from the first "(" onward is cut off before the new count is added.
        String baseText = (String) completedButton.getText();

        if (baseText.contains("("))
        {
            baseText = baseText.substring(0, baseText.indexOf("("));
        }

        // With no selection the chip strip is hidden and the count is reset to "(0)".
        if (selectedContacts == null || selectedContacts.size() == 0)
        {
            tipScroll.setVisibility(View.GONE);

            completedButton.setText(baseText + "(0)");
        }
        else
        {
            if (completedButton != null)
            {

                completedButton.setText(baseText + "(" + selectedContacts.size() + ")");
            }

            // The strip is rebuilt from scratch: a "selected" label followed by one chip per
            // selected entry.
            tipContainer.removeAllViews();
            TextView textview = new TextView(this);
            textview.setText("已选：");
            
            int color = 0xff505050;
            textview.setTextColor(color);

            tipContainer.addView(textview);

            for (ContactBean contact : selectedContacts)
            {
                String text = contact.getName() + "(" + contact.getNumber() + ")；";

                TextView tipView = new TextView(this);

                tipView.setText(text);
                tipView.setTextColor(color);

                // Each chip carries its ContactBean as its tag, and all chips share the same click
                // listener.
                tipView.setTag(contact);

                tipContainer.addView(tipView);  

                tipView.setOnClickListener(tipClickListener);
            }

            tipScroll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed()
    {
        // The back key reopens the list screen without asking it to refresh.
        openSalesmanList(false);
    }

    /**
     * watch input
     */
    private TextWatcher  inputWatcher  = new InputWatcher(this);
    


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.agent_addsalesman_activity);

        initData();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);

        // A new intent reloads everything through initData, so the earlier selection is dropped.
        initData();
    }
}
