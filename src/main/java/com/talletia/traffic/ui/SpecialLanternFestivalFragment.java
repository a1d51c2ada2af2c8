/*
 * A fragment page built like the other special pages: a list with header and footer images and
 * empty-state views, inflated once and kept across view recreation. A load thread holding this
 * fragment starts on every resume. The handler is made in the constructor with this fragment.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.TrafficFormatUtil;

public class SpecialLanternFestivalFragment extends BaseFragment{

    private ImageView headImage;
    private ImageView footImage;
    private View rootView;
    ImageView emptyImage;
    LinearLayout emptyLayout;
    ListView listView;
    Handler handler;
    LinearLayout noneTipLayout;
    
    /**
     * The handler is created at construction and wraps this fragment.
     */
    public SpecialLanternFestivalFragment(){
        rootView = null;
        handler = new LanternHandler(this);
    }

    /**
     * For each image, falls back to the plain drawable resource when the static-bitmap helper
     * returns false.
     */
    private void loadImages(){
        boolean flag = false;
        flag = TrafficFormatUtil.showStaticBitmap(getActivity(), headImage,
                R.drawable.act_lanternfest_top_720);
        if (!flag){
            headImage.setImageResource(R.drawable.act_lanternfest_top_720);
        }
        flag = TrafficFormatUtil.showStaticBitmap(getActivity(), footImage,
                R.drawable.act_lanternfest_explanation_720);
        if (!flag){
            footImage.setImageResource(R.drawable.act_lanternfest_explanation_720);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        created = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflated only once, so the header and footer are added to the list a single time.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.act_special_lanternfest, container, false);
            emptyLayout = ((LinearLayout)rootView.findViewById(R.id.empty));
            emptyImage = ((ImageView)rootView.findViewById(R.id.empty_image));
            listView = ((ListView)rootView.findViewById(R.id.huixuer_act2_listview));
            noneTipLayout = ((LinearLayout)rootView.findViewById(R.id.none_tip_rl));
            View head = inflater.inflate(R.layout.act_special_lanternfest_head, null);
            headImage = ((ImageView)head.findViewById(R.id.image_head));
            listView.addHeaderView(head);
            View view = inflater.inflate(R.layout.act_special_lanternfest_foot,
                    null);
            footImage = ((ImageView)view.findViewById(R.id.image_foot));
            listView.addFooterView(view);
            loadImages();
        }
        return rootView;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        ((ViewGroup)rootView.getParent()).removeView(rootView);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reloads on every resume.
        refresh();
    }

    @Override
    public void refresh(){
        LoadingDialog.getInstance(getActivity()).initLoading();
        new LanternLoadThread(this).start();
    }
}
