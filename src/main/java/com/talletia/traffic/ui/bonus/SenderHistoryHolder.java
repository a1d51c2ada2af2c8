/*
 * Caches the views of one sent-history row, so getView can rebind a recycled row without looking
 * them up again. It is stored as the row view's tag.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class SenderHistoryHolder {
	ImageView icon;
	TextView description;
	TextView sendTime;
	TextView totalCardNum;
	TextView receiveCardNum;
	TextView checkText;
	CheckBox selectBox;
	ImageView stateIcon;

    final BonusSenderHistoryAdapter outer;

    SenderHistoryHolder(BonusSenderHistoryAdapter outer) {
        this.outer = outer;
    }
}
