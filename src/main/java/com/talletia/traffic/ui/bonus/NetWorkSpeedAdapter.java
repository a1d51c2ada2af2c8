/*
 * Lists speed-up packages below a fixed header row, one row per NetWorkSpeedInfo, each with an
 * order button. updateButtonState sets the button's text, colour, background and enabled state
 * from the package's btnStatus. Clicks go to OrderButtonListener, which reaches back into this
 * adapter's context and checkOrderState. Every getView call inflates a fresh view, so the header
 * and package layouts never swap through recycling.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welveren.gmcchh.util.TrafficSource;
import com.welveren.gmcchh.util.TrafficSourceFactory;
import com.talletia.traffic.R;
import com.talletia.traffic.beans.NetWorkSpeedInfo;

import java.util.List;

public class NetWorkSpeedAdapter extends BaseAdapter {
    private List<NetWorkSpeedInfo> packages;
    /**
     * Package-visible so OrderButtonListener can load resources and build dialogs from it.
     */
    Context context;
    private TrafficSource orderHelper;

    public NetWorkSpeedAdapter(Context context, List<NetWorkSpeedInfo> packages) {
        this.context = context;
        this.packages = packages;
        orderHelper= TrafficSourceFactory.getInstance().getSource(0);

    }

    //订购或退订前的状态检查，目前总是返回1
    final int checkOrderState(int stateType,String dialogTitle,String errorMessage,String productCode,String packageID){
    	
        return 1;
    	
    }



    /**
     * Builds a background whose drawable depends on view state; an id of -1 puts null in that
     * slot. StateListDrawable uses the first entry whose states all match, so the order below sets
     * priority. An enabled, focused view matches the first entry even while pressed; an enabled,
     * pressed, unfocused view gets the pressed drawable. The empty set at the end catches every
     * remaining state.
     */
    private StateListDrawable createStateDrawable(Context context, int defaultID, int pressId, int disableId) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable defaultBackground = defaultID == -1 ? null : context.getResources().getDrawable(defaultID);

        Drawable pressedBackground = pressId == -1 ? null : context.getResources().getDrawable(pressId);
        Drawable disableBackground = disableId == -1 ? null : context.getResources().getDrawable(disableId);

        stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, disableBackground);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                pressedBackground);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, disableBackground);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedBackground);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, defaultBackground);
        stateListDrawable.addState(new int[]{}, defaultBackground);

        return stateListDrawable;
    }

    //更新按钮状态：-1 不可用，1 已订购，0 未订购
    private void updateButtonState(Button buttonOrder, int status) {
        // Any status other than -1, 0 or 1 leaves the button as the layout inflated it.
        if (status == -1) {
            buttonOrder.setBackgroundDrawable(createStateDrawable(context, R.drawable.bt_order_unable_click, -1, -1));
            buttonOrder.setEnabled(false);
            // The disabled state shows no text, only the unable background.
            buttonOrder.setText("");
        } else if (1 == status) {
            buttonOrder.setBackgroundDrawable(createStateDrawable(context, R.drawable.bt_unorder_normal,
                    R.drawable.bt_unorder_press, -1));
            buttonOrder.setEnabled(true);
            buttonOrder.setTextColor(context.getResources().getColor(R.color.brandgriditem_textcolor));
            buttonOrder.setText(R.string.button_unorder_txt);
        } else if (status == 0) {
            buttonOrder.setTextColor(context.getResources().getColor(R.color.network_speed_textview));
            buttonOrder.setText(R.string.button_order_txt);
            buttonOrder.setBackgroundDrawable(createStateDrawable(context, R.drawable.bt_order_normal,
                    R.drawable.bt_order_press, -1));
            buttonOrder.setEnabled(true);
        }
    }

    /**
     * Does not redraw; call notifyDataSetChanged after replacing the list.
     */
    public void setPackages(List<NetWorkSpeedInfo> packages) {
        this.packages = packages;
    }

    @Override
    public int getCount() {

        // One extra row for the header at position 0, so 3 packages give 4 rows.
        return packages.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.etwork_speed_package_header, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.network_speed_package, null);
            TextView textViewPackageName = (TextView) view.findViewById(R.id.text_network_package_name);
            TextView textViewPackageDesc = (TextView) view.findViewById(R.id.text_network_package_desc);
            Button buttonOrder = (Button) view.findViewById(R.id.tgbutton_network_package_order);

            // Shifts by one to skip the header: position 1 maps to packages.get(0).
            NetWorkSpeedInfo packageInfo = packages.get(position - 1);
            textViewPackageName.setText(packageInfo.getPackageName());
            textViewPackageDesc.setText(packageInfo.getDesc());


            updateButtonState(buttonOrder, packageInfo.getBtnStatus());

            // Each bind makes a new listener that holds the package shown in this row.
            buttonOrder.setOnClickListener(new OrderButtonListener(this, packageInfo));
        }

        return view;
    }

}
