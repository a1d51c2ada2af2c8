/*
 * Shows load-more status at the bottom of a LoadListView. The constructor inflates footer_view
 * into this layout and keeps its content area, text and progress bar. setState maps a state code
 * to one of the show or hide methods. The margin and height methods change the content area's
 * layout params.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;

/**
 * 底部加载更多
 */
class LoadMoreFooterView extends LinearLayout
{
    Context context;
    RelativeLayout contentLayout;
    TextView descText;
    final LoadListView loadListView;
    ProgressBar progressBar;

    public LoadMoreFooterView(LoadListView loadlistview, Context context1)
    {
        super(context1);
        loadListView = loadlistview;
        initFooter(context1);
    }

    //初始化底部控件
    private void initFooter(Context context1)
    {
        context = context1;
        // Inflating with a null parent drops the XML root's layout params, so they are set here:
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        LinearLayout linearlayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.footer_view, null);
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -2);
        linearlayout.setLayoutParams(layoutparams);
        // These ids must exist in footer_view; otherwise the later show and hide methods hit a
        // null reference.
        contentLayout = (RelativeLayout)linearlayout.findViewById(R.id.footer_context);
        descText = (TextView)linearlayout.findViewById(R.id.footer_desc);
        progressBar = (ProgressBar)linearlayout.findViewById(R.id.footer_progress);
        addView(linearlayout);
    }

    //设置进度与文字隐藏
    public void hideFooter()
    {
        // Only the text and progress bar are hidden. The content area keeps its space, and the
        // footer's click listener is removed.
        descText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        setOnClickListener(null);
    }

    //设置下边距
    public void setBottomMargin(int i)
    {
        // Negative values are ignored, so the margin set here is never below 0.
        if(i>=0){
            // The cast requires contentLayout's parent in footer_view to be a LinearLayout.
            // resetFooterHeight and getBottomMargin rely on the same cast.
            android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)contentLayout.getLayoutParams();
            layoutparams.bottomMargin = i;
            contentLayout.setLayoutParams(layoutparams);
        }
    }

    //重置高度
    public void resetFooterHeight()
    {
        android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)contentLayout.getLayoutParams();
        // -2 is WRAP_CONTENT, which returns the content area to its natural height.
        layoutparams.height = -2;
        contentLayout.setLayoutParams(layoutparams);
    }

    //设置底部加载更多显示状态
    public void setState(int i)
    {
        // Codes: 0 hides, 1 shows loading with the spinner, 2 shows the load-more prompt, 3 shows
        // the list_load_loose_more text, 4 shows that everything is loaded, and 5 resets the
        // height. Any other code does nothing.
        switch (i)
        {
        
        case 0:
            hideFooter();
            break;
        
        case 1:
            showLoading();
            break;
        
        case 2:
            showLoadMore();
            break;
        
        case 3:
            showLoadLooseMore();
            break;
        
        case 4:
            showLoadedAll();
            break;
        case 5:
            resetFooterHeight();
            break;
        
        default:
            break;
        }
    }

    //显示加载中
    public void showLoading()
    {
        // Unlike showLoadedAll, this keeps any existing click listener.
        descText.setVisibility(View.VISIBLE);
        descText.setText(getResources().getString(R.string.list_loading_more));
        progressBar.setVisibility(View.VISIBLE);
    }

    //显示加载更多
    public void showLoadMore()
    {
        descText.setVisibility(View.VISIBLE);
        descText.setText(getResources().getString(R.string.list_load_more_btn));
        progressBar.setVisibility(View.GONE);
    }

    public void showLoadLooseMore()
    {
        descText.setVisibility(View.VISIBLE);
        descText.setText(getResources().getString(R.string.list_load_loose_more));
        progressBar.setVisibility(View.GONE);
    }

    //显示加载的所有数据
    public void showLoadedAll()
    {
        descText.setVisibility(View.VISIBLE);
        descText.setText(getResources().getString(R.string.list_loading_data_loaded));
        progressBar.setVisibility(View.GONE);
        // Removing the listener makes the footer unclickable once everything is loaded. No later
        // state change sets a listener again.
        setOnClickListener(null);
    }

    public int getBottomMargin()
    {
        return ((android.widget.LinearLayout.LayoutParams)contentLayout.getLayoutParams()).bottomMargin;
    }
}
