/*
 * A fragment listing CardType items through a FesAdapter under a header view. The root view,
 * header and adapter are built once and kept across view recreation. Every resume shows loading
 * and starts a thread that holds this fragment. The user's phone number is read at creation, and a
 * static click debounce is available to callers.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.ArrayList;

public class SpecialFesFragment extends BaseFragment{
    /**
     * A separate static mark from the activity's, so each class debounces its own clicks.
     */
    private static long lastClickTime;
    private String mobilePhone;
    private View rootView = null;
    private View headView = null;
    FesAdapter adapter = null;
    ArrayList<CardType> cardTypes = new ArrayList<CardType>();
    ListView listView;
    LinearLayout mainLayout;
    LinearLayout emptyLayout;
    ImageView emptyImage;
    Handler handler = new FesHandler(this);
    
    public SpecialFesFragment(){
        mobilePhone = "";
    }

    /**
     * Returns true for a click that comes within 1500 ms of the last accepted one, e.g. 1200 ms
     * later. Otherwise it returns false and records that time as the new mark; rejected clicks do
     * not move the mark.
     */
    public static boolean isFastClick(){
        boolean flag;
        long now = System.currentTimeMillis();
        if (0L < now - lastClickTime && now - lastClickTime < 1500L)
            flag = true;
        else {
            lastClickTime = now;
            flag = false;
        }
        return flag;
    }
    
    @Override
    public void refresh()
    {
        Log.i("zheng.li", "\u8BF7\u6C42\u8282\u65E5\u7279\u60E0\u6570\u636E");
        LoadingDialog.getInstance(getActivity()).initLoading();
        (new FesLoadThread(this)).start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Replaces the empty default set in the constructor; it is read once per creation.
        mobilePhone = PhoneNumberUtil.getInstance().getPhoneNumber();
        Log.i("zheng.li", (new StringBuilder("\u8282\u65E5\u7279\u60E0mobilePhone\uFF1A")).append(mobilePhone).toString());
        created = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Built once. The header is added before setAdapter, because older ListView versions
        // require that order.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.act_special_fes, container, false);
            listView = ((ListView)rootView.findViewById(R.id.act_special_fes_list));
            emptyLayout = ((LinearLayout)rootView.findViewById(R.id.empty));
            emptyImage = ((ImageView)rootView.findViewById(R.id.empty_image));
            mainLayout = ((LinearLayout)rootView.findViewById(R.id.main));
            // The adapter starts with an empty list and also holds this fragment.
            adapter = new FesAdapter(this ,getActivity(), new ArrayList());
            headView = inflater.inflate(R.layout.act_special_fes_head, null);
            listView.addHeaderView(headView);
            listView.setAdapter(adapter);
        }
        return rootView;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        ((ViewGroup)rootView.getParent()).removeView(rootView);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reloads the list on every resume.
        refresh();
    }
}
