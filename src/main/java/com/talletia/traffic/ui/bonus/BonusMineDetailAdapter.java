/*
 * Shows a user's sent bonuses as a flat list in which each send row can be followed by a summary
 * row and one row per receiver, once that send's detail is in senderDetailsById. getCount and
 * getItemLayout walk sends in the same order, to size the list and to map a position to a layout.
 * getItemLayout also leaves the owning send index and receiver index in view1Index and view3Index,
 * and getView and its bind methods read them next. Tapping a send's arrow runs
 * ExpandClickListener, which fetches or drops that detail. BonusDetailHandler then calls
 * notifyDataSetChanged so the rows are recounted.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.BonusDetailsItemSender;
import com.talletia.traffic.beans.BonusDetailsSender;
import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BonusMineDetailAdapter extends BaseAdapter {

    private final int typeDefault = 0;
    private final int typeSender = 1;
    /**
     * Type ids are 0 (typeDefault), 1 (typeSender) and the literal 2 that getItemViewType uses for
     * receiver rows. Android requires every id to be below getViewTypeCount, which returns this 3.
     */
    private final int viewTypeCount = 3;
    /**
     * Row order follows this list, and getCount, getItemLayout and getView all index into it.
     */
    private List<MyBonusSend> sends;
    Context context;
    /**
     * Created in getSendView on the first bind; ExpandClickListener and BonusDetailFetchThread
     * send their messages through it.
     */
    Handler handler;
    /**
     * Cached details by bonus id; an entry whose id matches a send adds that send's summary row
     * and receiver rows.
     */
    Map<String, BonusDetailsSender> senderDetailsById;
    /**
     * Arrow state by bonus id, written by ExpandClickListener; a missing key means the send was
     * never tapped.
     */
    Map<String, Boolean> expandedById;
    /**
     * Index into sends of the send that owns the position last resolved by getItemLayout; it is -1
     * until a call finds a send.
     */
    private int view1Index = -1;
    /**
     * Receiver index within that send's receiver list; it is set only for receiver rows and is -1
     * otherwise.
     */
    private int view3Index = -1;
    private LayoutInflater inflater;
    /**
     * Written by getSenderView. A receiver row reads the value from its own send's cached detail.
     */
    private String totalValue;

    public BonusMineDetailAdapter(Context context, List<MyBonusSend> sends) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sends = sends;
        senderDetailsById = new HashMap<String, BonusDetailsSender>();
        expandedById = new HashMap<String, Boolean>();
    }

    /**
     * Binds a send row with its type icon, marker icon, a title showing the total sent value, the
     * creation date, and an expand arrow whose listener is bound to this send.
     */
    private View getSendView(int position, View convertView, ViewGroup parent, MyBonusSend bonusSend) {
        BonusSendHolder holder = null;
        // Reuse needs a BonusSendHolder tag; an untagged view, such as one just inflated in
        // getView, is replaced by a new inflation of item_1.
        if (convertView.getTag() instanceof BonusSendHolder) {
            holder = (BonusSendHolder) convertView.getTag();
        } else {
            holder = new BonusSendHolder(this);
            convertView = inflater.inflate(R.layout.mine_bonus_detail_new_item_1, null);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.item_image);
            holder.pointIcon = (ImageView) convertView.findViewById(R.id.item_image_point);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_bonus_title);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_bonus_time);
            convertView.setTag(holder);
        }
        // The arrow is not kept in the holder, so it is looked up on every bind.
        ImageView expandIcon = (ImageView) convertView.findViewById(R.id.item_bonus_openlist);

        // 设置类型图标
        holder.typeIcon.setImageResource(R.drawable.mine_bonus_detail_from);
        holder.pointIcon.setImageResource(R.drawable.icon_message_new);
        int sendcount = 0;
        int sendvalue = 0;

        // 设置发送标题
        try {
            // Negative send counts become 0. Example: sendcount "5" and cardvalue "10" give 50,
            // shown as "(50M)". If either parse fails, sendvalue stays 0.
            sendcount = Integer.valueOf(bonusSend.getSendcount()) > 0 ? Integer.valueOf(bonusSend.getSendcount()) : 0;
            sendvalue = sendcount * Integer.valueOf((bonusSend.getCardvalue()));
        } catch (Exception ex) {
            Log.e("jl.yao", "BonusMineDetailAdapter.getView1 Integer.valueOf(bonusSend.getSendcount() Error");
        }
        holder.titleText.setText(context.getString(R.string.bonus_mine_send) + "(" + sendvalue + "M)");

        // 设置发送时间
        holder.timeText.setText(bonusSend.getCreatedate());

        // 设置图标监听
        if (handler == null) {
            // The handler is built on the thread that calls getView, so its messages are handled
            // on that thread's looper. The listener set below reaches it through this field, so
            // the field is set first.
            handler = new BonusDetailHandler(this);
        }
        // The null test runs first, so the unboxing in the true comparison never sees a missing
        // key. No entry, or true, shows the down arrow; false shows the up arrow.
        if (expandedById.get(bonusSend.getBonusid()) == null || true == expandedById.get(bonusSend.getBonusid())) {
            expandIcon.setImageResource(R.drawable.mine_bonus_detail_arrow_down);
        } else {
            expandIcon.setImageResource(R.drawable.mine_bonus_detail_arrow_up);
        }
        // 二次请求
        ExpandClickListener listener = new ExpandClickListener(this, bonusSend, expandIcon);
        // A new listener on each bind ties a recycled arrow view to the send it now shows.
        expandIcon.setOnClickListener(listener);
        return convertView;
    }

    /**
     * Maps a position to one of three layouts by walking sends in order. Example: send A has a
     * cached detail with 2 receivers and send B has none. Position 0 is A's item_1 and 1 is its
     * item_2. Positions 2 and 3 are item_3 with view3Index 0 and 1. Position 4 is B's item_1 with
     * view1Index 1.
     */
    public int getItemLayout(int position) {
        Log.i("jl.yao", "BonusMineDetailAdapter getItemRLayout");
        int layout = 0;
        // Both indices are fields that getView and getReceiverView share, so every call resets
        // them before recording the match for this position.
        view1Index = -1;
        view3Index = -1;
        int elementIndex = -1;
        for (int i = 0, size = sends.size(); i < size; i++) {
            MyBonusSend bonusSend = sends.get(i);
            // Advanced once per send, so at the break it equals i, the index of the send that owns
            // the position.
            view1Index++;
            ++elementIndex;
            if (position == elementIndex) {
                layout = R.layout.mine_bonus_detail_new_item_1;
                break;
            } else if (senderDetailsById != null) {
                // Without a cached detail the send contributes only its own row, and the walk
                // moves on to the next send.
                BonusDetailsSender bonusDetailsSender = senderDetailsById.get(bonusSend.getBonusid());
                if (bonusDetailsSender != null) {
                    // The summary row takes the slot right after the send row.
                    elementIndex++;
                    if (position == elementIndex) {
                        // 二级布局获得
                        layout = R.layout.mine_bonus_detail_new_item_2;
                        break;
                    } else {
                        List<BonusDetailsItemSender> receiveSenders = bonusDetailsSender.getReceiveinfo();
                        if (receiveSenders != null) {
                            // Receiver rows fill elementIndex + 1 through elementIndex + size.
                            // With elementIndex 1 and 2 receivers, that is positions 2 and 3.
                            if (position > elementIndex && position <= receiveSenders.size() + elementIndex) {
                                // 三级布局获得
                                layout = R.layout.mine_bonus_detail_new_item_3;
                                // Example: position 3 with elementIndex 1 gives receiver index 1.
                                view3Index = position - elementIndex - 1;
                                break;
                            }
                            // Skips past this send's receiver rows; a null receiver list adds
                            // none, as in getCount.
                            elementIndex += receiveSenders.size();
                        }
                    }
                }
            }
        }
        // Returns 0 when no row matches, that is, for a position at or past getCount. view1Index
        // then holds the last send index, or -1 for an empty list.
        return layout;
    }

    /**
     * Binds a receiver row with the receiver's name, the value from the owning send's cached
     * detail, and the receive time. view1Index must already point at the owning send; getView
     * ensures this by calling getItemLayout first.
     */
    public View getReceiverView(int position, View convertView, ViewGroup parent, BonusDetailsItemSender bonusDetailsItemSender) {
        BonusReceiverHolder holder;
        // Reuse needs a BonusReceiverHolder tag; otherwise item_3 is inflated anew and tagged.
        if (convertView.getTag() instanceof BonusReceiverHolder) {
            holder = (BonusReceiverHolder) convertView.getTag();
        } else {
            holder = new BonusReceiverHolder(this);
            convertView = inflater.inflate(R.layout.mine_bonus_detail_new_item_3, null);
            holder.receiverName = (TextView) convertView.findViewById(R.id.item_bonus_title);
            holder.receiveValue = (TextView) convertView.findViewById(R.id.item_bonus);
            holder.receiveTime = (TextView) convertView.findViewById(R.id.item_bonus_time);
            convertView.setTag(holder);
        }
        ImageView typeView = (ImageView) convertView.findViewById(R.id.item_image);
        // 设置类型图标
        typeView.setImageResource(R.drawable.mine_bonus_detail_to);

        // 设置接收人姓名
        NetworkUtils networkUtils = new NetworkUtils();
        // The contact name is preferred; without one, the number is shown with its country code
        // removed.
        String contactName = networkUtils.lookupContactName(context,
                bonusDetailsItemSender.getReceivenumber());
        if (contactName == null) {
            String mNormalizedNumber = bonusDetailsItemSender.getReceivenumber();
            mNormalizedNumber = PhoneNumberUtil.getInstance().removeCountryCode(mNormalizedNumber);
            holder.receiverName.setText(mNormalizedNumber);
        } else {
            holder.receiverName.setText(contactName);
        }

        // The value comes from the detail of the send resolved for this position.
        holder.receiveValue.setText(senderDetailsById.get(sends.get(view1Index).getBonusid()).getTotalvalue() + "M");

        // 设置接收时间
        holder.receiveTime.setText(bonusDetailsItemSender.getReceivetime());
        return convertView;
    }

    /**
     * Binds the summary row from a cached detail: claimed count and value, total count and value,
     * and labels chosen by the expire flag. Values are totalvalue times a count, so totalvalue
     * "10" with usedcount "3" and totalcount "5" shows 30M claimed and 50M in total.
     */
    public View getSenderView(int position, View convertView, ViewGroup parent, BonusDetailsSender bonusDetailsSender) {
        BonusSenderHolder holder = null;
        if (convertView.getTag() instanceof BonusSenderHolder) {
            holder = (BonusSenderHolder) convertView.getTag();
        } else {
            holder = new BonusSenderHolder(this);
            convertView = inflater.inflate(R.layout.mine_bonus_detail_new_item_2, null);
            holder.gatheredCount = (TextView) convertView.findViewById(R.id.item_gatherNumber_second);
            holder.totalCount = (TextView) convertView.findViewById(R.id.item_totalNumber_second);
            holder.receivedLabel = (TextView) convertView.findViewById(R.id.item_receieved);
            holder.invalidLabel = (TextView) convertView.findViewById(R.id.item_invalid);
            holder.recycleTip = (TextView) convertView.findViewById(R.id.item_recycle_tip);
            convertView.setTag(holder);
        }

        // These four label views are not in the holder, so they are looked up on every bind.
        TextView totalNumberTxt = (TextView) convertView.findViewById(R.id.item_totalNumber_first);
        TextView gatherByNumberTxt = (TextView) convertView.findViewById(R.id.item_gatherNumber_first);
        TextView totalNumberTxt2 = (TextView) convertView.findViewById(R.id.item_totalNumber_third);
        TextView gatherByNumberTxt2 = (TextView) convertView.findViewById(R.id.item_gatherNumber_third);

        int remainCount = 0;
        try {
            // Stored before any parse below, so the field holds this detail's value even if a
            // later parse throws.
            totalValue = bonusDetailsSender.getTotalvalue();

            // "已领"数字
            gatherByNumberTxt.setText("已领 ");
            holder.gatheredCount.setText(bonusDetailsSender.getUsedcount());

            // “个（XM）”
            gatherByNumberTxt2.setText(" 个(" + Integer.parseInt(totalValue) * Integer.parseInt(bonusDetailsSender.getUsedcount())
                    + "M)");

            // “共”数字
            totalNumberTxt.setText("共 ");
            holder.totalCount.setText(bonusDetailsSender.getTotalcount());

            // “个（XM）”
            totalNumberTxt2.setText(" 个(" + Integer.parseInt(totalValue) * Integer.parseInt(bonusDetailsSender.getTotalcount())
                    + "M)");

            // "已领完"，“未领完，已过期”
            if ("4".equals(bonusDetailsSender.getExpireflag())) {
                // Flag "4" and any unlisted flag hide all three labels. Flags "0", "1" and "2"
                // show the recycle tip and the invalid label, each with its own tip suffix. Flags
                // "7" and "5" show only the received label. Every branch sets all three
                // visibilities, so a recycled row does not keep labels from its previous send.
                holder.receivedLabel.setVisibility(View.GONE);
                holder.invalidLabel.setVisibility(View.GONE);
                holder.recycleTip.setVisibility(View.GONE);
            } else if ("0".equals(bonusDetailsSender.getExpireflag())) {
                holder.receivedLabel.setVisibility(View.GONE);

                holder.recycleTip.setVisibility(View.VISIBLE);
                // The unclaimed value is (totalcount - usedcount) * totalvalue; with 5, 3 and "10"
                // the tip reads 20 M.
                remainCount = Integer.parseInt(bonusDetailsSender.getTotalcount()) - Integer.parseInt(bonusDetailsSender.getUsedcount());
                holder.recycleTip.setText("未领红包共 " + (remainCount * Integer.parseInt(totalValue)) + " M,已回收");

                holder.invalidLabel.setVisibility(View.VISIBLE);
            } else if ("1".equals(bonusDetailsSender.getExpireflag())) {
                // 回收失败
                holder.receivedLabel.setVisibility(View.GONE);
                holder.recycleTip.setVisibility(View.VISIBLE);
                remainCount = Integer.parseInt(bonusDetailsSender.getTotalcount()) - Integer.parseInt(bonusDetailsSender.getUsedcount());
                holder.recycleTip.setText("未领红包共 " + (remainCount * Integer.parseInt(totalValue)) + " M,回收失败");

                holder.invalidLabel.setVisibility(View.VISIBLE);
            } else if ("2".equals(bonusDetailsSender.getExpireflag())) {
                // 回收处理中
                holder.receivedLabel.setVisibility(View.GONE);
                holder.recycleTip.setVisibility(View.VISIBLE);
                remainCount = Integer.parseInt(bonusDetailsSender.getTotalcount()) - Integer.parseInt(bonusDetailsSender.getUsedcount());
                holder.recycleTip.setText("未领红包共 " + (remainCount * Integer.parseInt(totalValue)) + " M,回收处理中");

                holder.invalidLabel.setVisibility(View.VISIBLE);
            } else if ("7".equals(bonusDetailsSender.getExpireflag()) || "5".equals(bonusDetailsSender.getExpireflag())) {
                holder.receivedLabel.setVisibility(View.VISIBLE);
                holder.invalidLabel.setVisibility(View.GONE);
                holder.recycleTip.setVisibility(View.GONE);
            } else {
                holder.receivedLabel.setVisibility(View.GONE);
                holder.invalidLabel.setVisibility(View.GONE);
                holder.recycleTip.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught. A bad number stops binding at that step, and
            // any texts and visibilities not yet set keep whatever the recycled view held.
            Log.e("jl.yao", e.getMessage(), e);
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Replaces the list without notifying, so callers must call notifyDataSetChanged for the rows
     * to be recounted. Cached details remain in senderDetailsById.
     */
    public void setSends(List<MyBonusSend> sends) {
        this.sends = sends;
    }

    @Override
    public int getCount() {
        Log.i("jl.yao", "BonusMineDetailAdapter getCount");

        // Must agree with getItemLayout: one row per send, plus one summary row and the receiver
        // rows for every cached detail. Cached entries count only when a send has their id.
        int totalCount = sends.size();
        if (senderDetailsById != null) {
            for (MyBonusSend bonusSend : sends) {
                BonusDetailsSender bonusDetailsSender = senderDetailsById.get(bonusSend.getBonusid());
                if (bonusDetailsSender == null) {
                    continue;
                }
                totalCount++;
                List<BonusDetailsItemSender> receiveSenders = bonusDetailsSender.getReceiveinfo();
                // A null receiver list leaves only the summary row, as in getItemLayout.
                if (receiveSenders != null) {
                    totalCount = totalCount + receiveSenders.size();
                }
            }
        }
        return totalCount;
    }

    @Override
    public Object getItem(int index) {
        Log.i("jl.yao", "BonusMineDetailAdapter getItem");
        // Always null; rows are resolved through getItemLayout and the indices it sets.
        return null;
    }

    @Override
    public long getItemId(int mIndex) {
        Log.i("jl.yao", "BonusMineDetailAdapter getItemId");
        // The position doubles as the id.
        return mIndex;
    }

    @Override
    public int getItemViewType(int position) {
        Log.i("jl.yao", "BonusMineDetailAdapter getItemViewType");
        int type = typeDefault;
        // This call also overwrites view1Index and view3Index; getView recomputes them for its own
        // position before reading them.
        int viewReturn = getItemLayout(position);
        switch (viewReturn) {
            case R.layout.mine_bonus_detail_new_item_1:
                break;

            case R.layout.mine_bonus_detail_new_item_2:
                type = typeSender;
                break;

            case R.layout.mine_bonus_detail_new_item_3:
                // Receiver rows use type 2, which stays below viewTypeCount.
                type = 2;
                break;

            // Layout 0, meaning no matching row, falls back to type 0.
            default:
                break;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i("jl.yao", "BonusMineDetailAdapter getView   position: " + position + "  view1Index: " + view1Index + "  view3Index: " + view3Index + "  convertView: " + convertView);
        // Must run before the switch, because it sets view1Index and view3Index, which every
        // branch and getReceiverView read.
        int resultLayout = getItemLayout(position);
        View v = null;
        // A freshly inflated view has no holder tag, so the bind methods below inflate their
        // layout again. A convertView of the same view type normally carries the matching holder.
        if (convertView == null) {
            v = inflater.inflate(resultLayout, null);
        } else {
            v = convertView;
        }
        switch (resultLayout) {
            case R.layout.mine_bonus_detail_new_item_1:
                // view1Index is the send that owns this position.
                v = getSendView(position, v, parent, sends.get(view1Index));
                break;
            case R.layout.mine_bonus_detail_new_item_2:
                // That send's detail is in the cache, because getItemLayout returns item_2 only
                // when it found one.
                v = getSenderView(position, v, parent, senderDetailsById.get(sends.get(view1Index).getBonusid()));
                break;
            case R.layout.mine_bonus_detail_new_item_3:
                // view3Index picks the receiver within that send's receiver list.
                v = getReceiverView(position, v, parent, senderDetailsById.get(sends.get(view1Index).getBonusid()).getReceiveinfo().get(view3Index));
                break;
            default:
                break;
        }
        return v;
    }

    @Override
    public int getViewTypeCount() {
        Log.i("jl.yao", "BonusMineDetailAdapter getViewTypeCount  " + viewTypeCount);
        // There are three row types: send, summary and receiver.
        return viewTypeCount;
    }
}
