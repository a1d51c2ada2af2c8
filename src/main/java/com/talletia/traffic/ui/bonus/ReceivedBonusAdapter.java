/*
 * Backs a list of already-received traffic bonuses: each row shows a cycling icon, a sender or
 * enterprise description, the receive date and, in select mode, a checkbox. Checkbox changes go
 * through SelectionChangeListener, which updates each bonus's select flag and the shared
 * selectedIds list, then calls updateSelectionUi to refresh the count, tip and select-all views.
 * Outside select mode a row tap goes to BonusDetailClickListener. setSelectMode, setSelectType and
 * setBonuses only store values, so the caller must call notifyDataSetChanged afterwards.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.TrafficFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceivedBonusAdapter extends BaseAdapter {

    private List<TrafficMessageRecBonus> bonuses;
    Context context;

    private TextView countView;

    private TextView tipView;
    private CheckBox selectAllCheck;
    /**
     * Last holder bound by getView; it is overwritten on every call.
     */
    private ReceivedBonusViewHolder holder;
    private boolean selectMode;
    private int selectType;

    /**
     * 列表项左侧图标，按位置循环使用
     */
    private int[] iconRes = new int[]{R.drawable.icon_sendable_red,
            R.drawable.icon_sendable_yellow, R.drawable.icon_sendable_green,
            R.drawable.icon_sendable_blue};

    /**
     * Message indexes of checked bonuses, with no duplicates; SelectionChangeListener edits it
     * directly.
     */
    List<String> selectedIds = new ArrayList<String>();

    public ReceivedBonusAdapter(Context ctx, List<TrafficMessageRecBonus> objects) {
        context = ctx;
        bonuses = objects;
    }

    /**
     * Only this constructor sets the count, tip and select-all views that updateSelectionUi writes
     * to; with the two-argument one they stay null.
     */
    public ReceivedBonusAdapter(Context ctx, List<TrafficMessageRecBonus> objects, TextView countV, TextView tipV, CheckBox selectAll) {
        context = ctx;
        bonuses = objects;
        this.countView = countV;
        this.tipView = tipV;
        this.selectAllCheck = selectAll;
    }

    private String resolveString(int id) {
        return context.getResources().getString(id);
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Each "0" in the resource strings is replaced by the count, so with 3 selected every 0 in the
     * template becomes 3. selectType 0 picks the read-confirm tip, 1 the delete-confirm tip, and
     * any other value leaves the tip empty.
     */
    public void updateSelectionUi(int selectedCount) {
        String tip = "";
        if (selectType == 0) {
            tip = resolveString(R.string.msg_confirm_read);
        } else if (selectType == 1) {
            tip = resolveString(R.string.msg_confirm_delete);
        }
        String msg_select_count_tip = resolveString(R.string.msg_select_count_tip);
        msg_select_count_tip = msg_select_count_tip.replace("0", String.valueOf(selectedCount));
        countView.setText(msg_select_count_tip);

        tip = tip.replace("0", String.valueOf(selectedCount));
        tipView.setText(tip);

        // Select-all is checked only while the count equals the list size, which includes an empty
        // list with zero selected.
        if (selectedCount != bonuses.size()) {
            selectAllCheck.setChecked(false);
        } else {
            selectAllCheck.setChecked(true);
        }

    }


    public void setBonuses(List<TrafficMessageRecBonus> bonuses) {
        this.bonuses = bonuses;
    }


    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void clearBonuses() {
        if (bonuses != null) {
            bonuses.clear();
            notifyDataSetChanged();
        }
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    @Override
    public int getCount() {
        return bonuses.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final TrafficMessageRecBonus bonusRec = bonuses.get(position);

        // A recycled view is reused only if its tag is this adapter's holder type; anything else
        // is inflated afresh.
        if (convertView == null
                || !(convertView.getTag() instanceof ReceivedBonusViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.bonus_rec_rlt_ed_item, null);

            holder = new ReceivedBonusViewHolder(this);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.bonus_recieve_ed_item_img);
            holder.description = (TextView) convertView
                    .findViewById(R.id.bonus_recieve_ed_item_description);
            holder.sendTime = (TextView) convertView
                    .findViewById(R.id.bonus_recieve_ed_item_sendtime);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.select_checkbox);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.bonus_recieve_ed_item_rl);

            convertView.setTag(holder);
        } else {
            holder = (ReceivedBonusViewHolder) convertView.getTag();
        }


        // Icons cycle through four entries by position: position 5 uses index 1.
        int leftIconRes = iconRes[position % 4];
        holder.iconView.setImageResource(leftIconRes);

        // The listener must be replaced before setChecked below, because setChecked notifies the
        // current listener, and an old one would still point at the bonus this recycled view
        // showed before.
        holder.checkBox.setOnCheckedChangeListener(new SelectionChangeListener(this, bonusRec));

        if (selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            boolean selectStatus = bonusRec.isSelectStatus();
            holder.checkBox.setChecked(selectStatus);
        } else {
            // The hidden checkbox keeps whatever checked state it last had.
            holder.checkBox.setVisibility(View.GONE);
        }


        // Type 1 shows the enterprise name, cut to its first 13 characters plus "…" when longer,
        // followed by the volume in M; type 2 shows the description alone. Nulls become empty
        // strings first.
        if (1 == bonusRec.getBonusType()
                || 2 == bonusRec.getBonusType()) {
            String descriptionContent = TrafficFormatUtil.emptyIfNull(1 == bonusRec
                    .getBonusType() ? bonusRec.getEntname() : bonusRec.getDescription());
            if (1 == bonusRec.getBonusType()) {
                descriptionContent =
                        (descriptionContent.length() > 13 ? descriptionContent.substring(0, 13) + "…" : descriptionContent)
                                + "送的流量红包  "
                                + bonusRec.getVolumn() + "M";
            }
            holder.description.setText(descriptionContent);
        } else {
            String sendNum = TrafficFormatUtil.emptyIfNull(bonusRec.getSendnumber());
            // replaceFirst removes the prefix that startsWith just matched.
            if (sendNum.startsWith("86")) {
                sendNum = sendNum.replaceFirst("86", "");
            }
            NetworkUtils NetworkUtils = new NetworkUtils();
            String contactName = NetworkUtils.lookupContactName(context, sendNum);

            // A found contact name is cut to 13 characters like enterprise names; without one the
            // stripped number is shown.
            holder.description.setText(
                    ((contactName != null ?
                            (contactName.length() > 13 ? contactName.substring(0, 13) + "…"
                                    : contactName)
                            : sendNum)) + "送的流量红包  "
                            + bonusRec.getVolumn() + "M");
        }
        holder.sendTime.setText(bonusRec.getReceivedate());
        String ifDraw = bonusRec.getIsreceive();
        // In select mode the row click is cleared, so a row tap opens nothing.
        if (!selectMode) {
            holder.rootLayout.setOnClickListener(new BonusDetailClickListener(this, ifDraw, bonusRec));
        } else {
            holder.rootLayout.setOnClickListener(null);
        }
        return convertView;
    }
}
