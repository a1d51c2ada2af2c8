/*
 * Plain holder for a row's remaining, time and count text views, tied to its owning
 * CardPackageOpsAdapter.
 */
package com.talletia.traffic.ui.bonus;

import android.widget.TextView;

class ItemTextHolder {
   TextView timeView;
   TextView countView;
   final CardPackageOpsAdapter owner;
   TextView remainedView;

   ItemTextHolder(final CardPackageOpsAdapter owner) {
      this.owner = owner;
   }
}
