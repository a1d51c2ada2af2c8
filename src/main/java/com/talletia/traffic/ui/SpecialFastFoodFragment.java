/*
 * A fragment page: a list with a header image, a footer image and empty-state views. A worker
 * thread started on every resume loads the data; the thread and a Handler are each given this
 * fragment. The root view is built once and kept. onDestroyView detaches it from its old parent,
 * so later onCreateView calls can return the same tree.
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

public class SpecialFastFoodFragment extends BaseFragment{

    private ImageView headImage;
    private ImageView footImage;
    private View rootView = null;
    ImageView emptyImage;
    LinearLayout emptyLayout;
    ListView listView;
    /**
     * Built when the fragment is constructed, wrapping this fragment.
     */
    Handler handler = new SpecialFastFoodHandler(this);
    LinearLayout noneTipLayout;

    /**
     * Tries the static-bitmap helper for each image, and sets the drawable resource directly when
     * the helper returns false.
     */
    private void loadImages(){
        boolean flag = false;
        flag = TrafficFormatUtil.showStaticBitmap(getActivity(), headImage,
                R.drawable.act_fastfoot_top_720);
        if (!flag){
            headImage.setImageResource(R.drawable.act_fastfoot_top_720);
        }
        flag = TrafficFormatUtil.showStaticBitmap(getActivity(), footImage ,
                R.drawable.act_fastfoot_explanation_720);
        if (!flag){
            footImage.setImageResource(R.drawable.act_fastfoot_explanation_720);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Sets the created flag inherited from BaseFragment.
        created = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflated only once. The header and footer are added to the list here, so doing it again
        // on a later call would add them twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.act_special_fastfood, container, false);
            emptyLayout = ((LinearLayout) rootView.findViewById(R.id.empty));
            emptyImage = ((ImageView) rootView.findViewById(R.id.empty_image));
            listView = ((ListView) rootView.findViewById(R.id.huixuer_act2_listview));
            noneTipLayout = ((LinearLayout) rootView.findViewById(R.id.none_tip_rl));
            View head = inflater.inflate(R.layout.act_special_fastfood_head, null);
            headImage = ((ImageView) head.findViewById(R.id.image_head));
            listView.addHeaderView(head);
            View view = inflater.inflate(R.layout.act_special_fastfood_foot, null);
            footImage = ((ImageView) view.findViewById(R.id.image_foot));
            listView.addFooterView(view);
            loadImages();
        }
        return rootView;
    }

    @Override
    public void onDestroyView(){
        // Removes the kept root view from its parent so that the next onCreateView can hand it to
        // a new container.
        super.onDestroyView();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reloads on every resume, not only the first.
        refresh();
    }

    @Override
    public void refresh(){
        // Shows the loading dialog, then starts the load thread with this fragment.
        LoadingDialog.getInstance(getActivity()).initLoading();
        new SpecialFastFoodLoadThread(this).start();
    }
}
