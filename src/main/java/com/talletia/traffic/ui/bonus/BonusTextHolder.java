/*
 * Holds three text views of a PriorityAdapter row, with a reference to that adapter.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.TextView;

class BonusTextHolder {
    final PriorityAdapter owner;
    TextView firstText;
    TextView secondText;
    TextView thirdText;

    BonusTextHolder(PriorityAdapter owner) {
        this.owner = owner;
    }
}
