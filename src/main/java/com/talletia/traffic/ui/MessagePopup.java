/*
 * Builds and shows a small popup with mark and delete actions. A choice is reported through
 * MessagePopupClickListener as an empty message to the handler given to the constructor. The
 * constructor inflates the layout before binding listeners, so the views exist when listeners are
 * attached. show places the popup beside an anchor row.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.talletia.traffic.R;

public class MessagePopup {
   private Context context;
   private View popupView;
   PopupWindow popupWindow;
   private View.OnClickListener clickListener;
   Handler handler;
   private LinearLayout markLayout;
   private LinearLayout deleteLayout;

   public MessagePopup(Context context, Handler handler) {
      this.clickListener = new MessagePopupClickListener(this);
      this.context = context;
      this.handler = handler;
      this.initPopup();
      this.bindListeners();
   }

   private void initPopup() {
      this.popupView = LayoutInflater.from(this.context).inflate(R.layout.popup_window_msg_handle, null);
      // -2 is LayoutParams.WRAP_CONTENT, so the popup takes its layout's width and height.
      this.popupWindow = new PopupWindow(this.popupView, -2, -2, false);
      // PopupWindow installs its own touch and key handling only when a background is set, so an
      // empty drawable is given.
      this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
      this.popupWindow.setOutsideTouchable(false);
      this.popupWindow.setFocusable(true);
      this.markLayout = (LinearLayout)this.popupView.findViewById(R.id.msg_mark);
      this.deleteLayout = (LinearLayout)this.popupView.findViewById(R.id.msg_delete);
   }

   private void bindListeners() {
      this.markLayout.setOnClickListener(this.clickListener);
      this.deleteLayout.setOnClickListener(this.clickListener);
   }

   public void show(RelativeLayout anchor) {
      int screenWidth = ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
      int[] location = new int[2];
      // location[0] is the anchor's left x on screen. For example, a screen width of 1080 and an
      // anchor x of 900 give an x offset of -(1080-900+110) = -290 pixels.
      anchor.getLocationOnScreen(location);
      // shift the popup to the left of the anchor, relative to the screen's right edge
      this.popupWindow.showAsDropDown(anchor, -(screenWidth - location[0] + 110), 5);
   }
}
