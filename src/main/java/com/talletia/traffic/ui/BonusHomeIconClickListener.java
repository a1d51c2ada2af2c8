/*
 * Click listener for the bonus home icons: it maps the clicked view's id to an activity and starts
 * it from the owning fragment. The shop icon always opens. The other icons open only when
 * ActivityStack's isLoggingIn check for the fragment's activity returns false.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

class BonusHomeIconClickListener implements View.OnClickListener {
    private final BonusHomeShopXCFragment fragment;

    BonusHomeIconClickListener(BonusHomeShopXCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The shop id short-circuits the condition, so isLoggingIn is never called for it. For any
        // other id, a true result skips the whole switch and the click does nothing.
        if (R.id.home_icon_shop == v.getId() || !ActivityStack.getInstance().isLoggingIn(this.fragment.activity))
            switch (v.getId()) {
                case R.id.home_icon_shop:
                    Intent intentShop = new Intent(this.fragment.getActivity(), BonusBuyActivity.class);
                    this.fragment.startActivity(intentShop);
                    break;
                case R.id.home_icon_linghongbao:
                    Intent intent1 = new Intent(this.fragment.getActivity(), BonusAcceptRltActivity.class);
                    this.fragment.startActivity(intent1);
                    break;
                case R.id.home_icon_fahongbao:
                    Intent intent2 = new Intent(this.fragment.getActivity(), BonusSenderActivity.class);
                    this.fragment.startActivity(intent2);
                    break;
                case R.id.home_icon_yonghongbao:
                    Intent intent3 = new Intent(this.fragment.getActivity(), BonusUseActivity.class);
                    this.fragment.startActivity(intent3);
                    break;
                case R.id.home_icon_liuyan:
                    Intent intent4 = new Intent(this.fragment.getActivity(), BonusCheckCommentActivity.class);
                    this.fragment.startActivity(intent4);
                    break;
            }
    }
}
