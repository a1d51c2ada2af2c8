/*
 * Handles taps on the banner of the bonus home fragment. The adapter position is folded onto the
 * banner entries, and the entry's value in focusView.activeTypes picks a target. Known types open
 * SpecialOfferFragmentActivity with a page flag. Any other type opens BonusHomeShowActivity with
 * that entry's image and title. imageUrls, activeTypes and titles in focusView are all read at the
 * same index, so they must stay the same length.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class BonusHomeShopItemClickListener implements AdapterView.OnItemClickListener {
    private final BonusHomeShopXCFragment fragment;

    BonusHomeShopItemClickListener(BonusHomeShopXCFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 轮播图item 点击事件
     *
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions may exceed the number of images, and the modulo folds them back: with 4
        // images, position 9 gives index 1. An empty imageUrls list throws ArithmeticException
        // here.
        int index = position % this.fragment.focusView.imageUrls.size();
        // Types 1 to 4 and 12 to 16 have fixed pages; any other value goes to the default branch.
        int type = (this.fragment.focusView.activeTypes.get(index));
        // intent stays null when the default branch finds no title, and nothing is started.
        Intent intent = null;
        switch (type) {
            // 惠周四
            case 1:
                // Each fixed case sends FRAGMENT_FLAG as text together with FRAGMENT_FLAG_SOURCE
                // 1. The mapping is 1 to "4", 2 to "6", 3 to "7" and 4 to "9", while 12 to 16 map
                // to their own number as text.
                intent = new Intent(this.fragment.activity, SpecialOfferFragmentActivity.class);
                intent.putExtra("FRAGMENT_FLAG", "4");
                intent.putExtra("FRAGMENT_FLAG_SOURCE", 1);
                this.fragment.startActivity(intent);
                Log.d("dev.alpha", "惠周四");
                break;
            // 嗨周六
            case 2:
                intent = new Intent(this.fragment.activity, SpecialOfferFragmentActivity.class);
                intent.putExtra("FRAGMENT_FLAG", "6");
                intent.putExtra("FRAGMENT_FLAG_SOURCE", 1);
                this.fragment.startActivity(intent);
                Log.d("dev.alpha", "嗨周六");
                break;
            // 节日特惠
            case 3:
                intent = new Intent(this.fragment.activity, SpecialOfferFragmentActivity.class);
                intent.putExtra("FRAGMENT_FLAG", "7");
                intent.putExtra("FRAGMENT_FLAG_SOURCE", 1);
                this.fragment.startActivity(intent);
                Log.d("dev.alpha", "节日特惠");
                break;
            // 夜场购
            case 4:
                intent = new Intent(this.fragment.activity, SpecialOfferFragmentActivity.class);
                intent.putExtra("FRAGMENT_FLAG", "9");
                intent.putExtra("FRAGMENT_FLAG_SOURCE", 1);
                this.fragment.startActivity(intent);
                Log.d("dev.alpha", "夜场购");
                break;
            // 流量快餐包
            case 12:
                intent = new Intent(this.fragment.activity, SpecialOfferFragmentActivity.class);
                intent.putExtra("FRAGMENT_FLAG", "12");
                intent.putExtra("FRAGMENT_FLAG_SOURCE", 1);
                this.fragment.startActivity(intent);
                Log.d("dev.alpha", "流量快餐包");
                break;
            // 周末特惠
            case 13:
                intent = new Intent(this.fragment.activity, SpecialOfferFragmentActivity.class);
                intent.putExtra("FRAGMENT_FLAG", "13");
                intent.putExtra("FRAGMENT_FLAG_SOURCE", 1);
                this.fragment.startActivity(intent);
                Log.d("dev.alpha", "周末特惠");
                break;
            // 春节活动
            case 14:
                intent = new Intent(this.fragment.activity, SpecialOfferFragmentActivity.class);
                intent.putExtra("FRAGMENT_FLAG", "14");
                intent.putExtra("FRAGMENT_FLAG_SOURCE", 1);
                this.fragment.startActivity(intent);
                Log.d("dev.alpha", "春节");
                break;
            // 情人节活动
            case 15:
                intent = new Intent(this.fragment.activity, SpecialOfferFragmentActivity.class);
                intent.putExtra("FRAGMENT_FLAG", "15");
                intent.putExtra("FRAGMENT_FLAG_SOURCE", 1);
                this.fragment.startActivity(intent);
                Log.d("dev.alpha", "情人节");
                break;
            // 元宵节活动
            case 16:
                intent = new Intent(this.fragment.activity, SpecialOfferFragmentActivity.class);
                intent.putExtra("FRAGMENT_FLAG", "16");
                intent.putExtra("FRAGMENT_FLAG_SOURCE", 1);
                this.fragment.startActivity(intent);
                Log.d("dev.alpha", "元宵节");
                break;
            // 其他链接
            default:
                // An entry with a null or empty title opens nothing.
                if (this.fragment.focusView.titles.get(index) == null || this.fragment.focusView.titles.get(index).equals(""))
                    break;
                Log.d("dev.alpha", "detail title is " + this.fragment.focusView.titles.get(index));
                intent = new Intent(this.fragment.activity, BonusHomeShowActivity.class);
                intent.putExtra("imageUrl", this.fragment.focusView.imageUrls.get(index));
                // isUpdate carries the imageLoaded flag stored under the key index + "_" + index,
                // for example "2_2" for index 2. It is read before the flag is set to false below,
                // so the next tap on the same entry sends false.
                intent.putExtra("isUpdate", this.fragment.focusView.imageLoaded.get(index + "_" + index));
                intent.putExtra("title", this.fragment.focusView.titles.get(index));
                this.fragment.focusView.imageLoaded.put(index + "_" + index, false);

                this.fragment.startActivity(intent);
                break;
        }
    }
}
