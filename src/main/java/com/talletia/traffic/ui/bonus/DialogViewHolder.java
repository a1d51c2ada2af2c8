/*
 * Plain holder of view references (buttons, icon, root, spacing and text views) tied to its owning
 * CardPackageOpsAdapter; it has no behavior of its own.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

class DialogViewHolder {
   Button detailButton;
   ImageView iconView;
   View rootView;
   Button sendButton;
   View shareSpace;
   Button shareButton;
   Button useButton;
   final CardPackageOpsAdapter owner;
   View timeView;
   View countView;

   DialogViewHolder(final CardPackageOpsAdapter owner) {
      this.owner = owner;
   }
}
