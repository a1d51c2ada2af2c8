/*
 * A test screen that runs one traffic or product query, chosen by the dest intent extra, and
 * renders the result in views built in code. Product requests go through the shared
 * TrafficProductManager. The activity registers as its ShortCallback in onCreate, submits request
 * code 1001, and shows the list when acceptShort receives that code; the callback is removed in
 * onDestroy. Traffic totals are read synchronously from TrafficUtilImpl, while the ranking and
 * phone-number queries run on helper threads that are handed this activity.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talletia.traffic.beans.AppTrafficInfo;
import com.talletia.traffic.beans.Product;
import com.talletia.traffic.component.delegate.ShortCallback;
import com.talletia.traffic.net.TrafficProductManager;
import com.talletia.traffic.util.TrafficUtilImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestResultActivity extends Activity implements ShortCallback {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request is submitted by the dispatch below.
        requestManager.setCallback(this);

        Intent intent = this.getIntent();
        String dest = intent.getStringExtra("dest");
        // An absent or unknown dest matches no branch, which leaves the activity with no content
        // view.
        if ("requestProducts".equals(dest)) {
            requestRecommendedProducts();
        } else if("requestProductsInterface".equals(dest)) {
            showPhoneNumberInput();
        }else if("getTodayTraffic".equals(dest)){
            showTodayTraffic();
        }else if("getCurrentMonthTraffic".equals(dest)){
            showMonthTraffic();
        }else if("getTodayTrafficRanking".equals(dest)){
            showTodayRanking();
        }else if("getCurrentTrafficRanking".equals(dest)){
            showCurrentRanking();
        }
    }

    @Override
    protected void onDestroy() {
        // Paired with setCallback in onCreate, so the singleton manager no longer holds this
        // activity as a callback after it is destroyed.
        requestManager.removeCallback(this);
        super.onDestroy();
    }

    /**
     * Field initializers and the block below run at construction, before onCreate, so
     * requestManager is already set when onCreate uses it.
     */
    private TrafficProductManager requestManager = TrafficProductManager.getInstance();
    Runnable productTask;
    Runnable trafficTask;
    {
        productTask = new AppTrafficListBuilder(this);
        trafficTask = new ResultRefreshRunnable(this);
    }
    List<AppTrafficInfo> appTrafficList = null;


    List<Product> productList = null;

    private void requestRecommendedProducts() {
        Log.d("trafficManagement", "RequestDistribute begin");
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("serviceid", "flowRecommen");// 获取推荐的套餐列表

        requestParams.put("usercode", "13000000000"); // 用户手机号码
        // Code 1001 is the value acceptShort matches. The results are then read back through
        // TrafficProductManager.getProducts rather than passed to the callback.
        TrafficProductManager.getInstance().submit((short) 1001, Product.class, requestParams, 0);
        Log.d("trafficManagement", "RequestDistribute end");
    }

    /**
     * 按输入的手机号码在后台线程中请求套餐
     */
    void queryProductsByNumber(String phoneNumber) {
        // Package-private so other classes in this package can trigger it; the lookup runs on a
        // newly started thread.
        new TestResultFetchThread(this, phoneNumber).start();
    }

        /**************************************************
        * 请求今日流量
        **************************************************/
    private void showTodayTraffic(){
        Log.d("trafficManagement", "getTodayTraffic begin");
         // Runs on the calling thread, which here is inside onCreate.
         String trafficString  = TrafficUtilImpl.getInstance().getTodayTraffic(this);

        LinearLayout layout = new LinearLayout(this);
        TestResultActivity.this.setContentView(layout);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(this);
        textView.setText(new StringBuffer()
                .append("今日流量:" + trafficString + "\n").toString());
        layout.addView(textView);
        Log.d("trafficManagement", "getTodayTraffic end");
    }

      /**************************************************
        * 请求本月流量
     **************************************************/
    private void showMonthTraffic(){
        Log.d("trafficManagement", "getTodayTraffic begin");
        String trafficString  = TrafficUtilImpl.getInstance().getMonthTraffic(this);

        LinearLayout layout = new LinearLayout(this);
        TestResultActivity.this.setContentView(layout);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(this);
        textView.setText(new StringBuffer()
                .append("本月流量:" + trafficString + "\n").toString());
        layout.addView(textView);
        Log.d("trafficManagement", "getTodayTraffic end");
    }

      /**************************************************
        * 请求今日流量排名
     **************************************************/
    private void showTodayRanking(){
        // The work runs on a new thread that is given this activity, and this method sets no
        // content view itself.
        new FirstResultThread(this).start();

    }
      /**************************************************
        * 请求当前流量排名
     **************************************************/
    private void showCurrentRanking(){
        // Same pattern as showTodayRanking, using a different thread class.
        new SecondResultThread(this).start();

    }

    private void showPhoneNumberInput() {
        LinearLayout layout = new LinearLayout(this);
        TestResultActivity.this.setContentView(layout);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(this);
        textView.setText("请输入手机号码:(例如:13000000000)");

        EditText editText = new EditText(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(params);
        editText.setHint("请输入手机号码...");
        layout.addView(textView);
        layout.addView(editText);

        Button button = new Button(this);
        button.setText("确定");
        // The listener is given the EditText so it can read the number when the button is tapped.
        button.setOnClickListener(new SearchClickListener(this, editText));
        layout.addView(button);
    }

    /**
     * Rebuilds the whole screen on each call. A null list shows a no-data message, while an empty
     * list leaves an empty scroll view.
     */
    public void showProductList(final List<Product> dataList) {

        ScrollView scrollview = new ScrollView(this);
        TestResultActivity.this.setContentView(scrollview);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        scrollview.addView(layout);

        Log.d("trafficManagement", "recommendProductList-dataList:" + dataList);
        if (dataList != null) {
            for (Product product : dataList) {
                TextView textView = new TextView(this);

                textView.setText(new StringBuffer()
                        .append("套餐id:" + product.getProductId() + "\n")
                        .append("套餐名称:" + product.getProductName() + "\n")
                        .append("适用品牌:" + product.getFitBrand() + "\n")
                        .append("适用城市:" + product.getFitCity() + "\n")
                        .append("套餐说明:" + product.getFeeDesc() + "\n").toString());
                layout.addView(textView);
            }
        } else {
            TextView textView = new TextView(this);
            textView.setText("没有请求到数据");
            layout.addView(textView);
        }
    }

    @Override
    public void acceptShort(short query) {
        // Only the product request code 1001 is handled; any other code is ignored.
        switch (query) {
            case 1001:
                showProductList(TrafficProductManager.getProducts());
                break;
            default:
                break;
        }
    }
}
