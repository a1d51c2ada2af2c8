/*
 * List adapter for salesperson rows. Each row shows a nickname and the number with its country
 * code removed, plus delete and modify buttons whose listeners receive the row's bean and that
 * number. Rows are reused through a tagged AgentViewHolder. The context, notifier, handler and
 * operation listener are package-visible so those click listeners and ResponseHandler can reach
 * them.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.AgentCheckSalesmanBean;
import com.talletia.traffic.ui.ActionCallback;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficFormatUtil;

import java.util.List;

public class BonusSalesmanAdapter extends BaseAdapter
{
  /**
   * Holds the holder of the row bound most recently; getView overwrites it on every call, so it
   * only describes the row being bound at that moment.
   */
  private AgentViewHolder holder;
  ActionCallback operationListener;
  /**
   * Leading and trailing text of a question asking whether to remove someone from the salesperson
   * list.
   */
  private final String deletePrefix = "您是否要将";
  private final String deleteSuffix = "从销售人员名单中删除？";
  private final int deleteWhat = 257;
  private final int modifyWhat = 258;
  /**
   * Built with this adapter so the handler can reach the adapter's fields when replies arrive.
   */
  Handler handler = new ResponseHandler(this);
  Context context;
  MessageNotifier notifier;
  private List<AgentCheckSalesmanBean> salesmen;

  public BonusSalesmanAdapter(Context context, List<AgentCheckSalesmanBean> salesmen)
  {
    this.context = context;
    this.salesmen = salesmen;
    this.notifier = new MessageNotifier(context);
  }

  public void setOperationListener(ActionCallback listener)
  {
    this.operationListener = listener;
  }

  /**
   * Only swaps the list reference; the list view redraws only after notifyDataSetChanged is
   * called.
   */
  public void setSalesmen(List<AgentCheckSalesmanBean> salesmen)
  {
    this.salesmen = salesmen;
  }

  @Override
  public int getCount()
  {
    // A null list would throw here, so the constructor and setSalesmen must be given a list.
    return this.salesmen.size();
  }

  @Override
  public Object getItem(int position)
  {
    // Returns the position itself, boxed, not the bean; callers that need the salesman must index
    // the list.
    return Integer.valueOf(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    AgentCheckSalesmanBean salesman = this.salesmen.get(position);
    // A recycled view is reused only when its tag is an AgentViewHolder; any other view is
    // replaced by a freshly inflated one.
    if ((convertView == null) || (!(convertView.getTag() instanceof AgentViewHolder)))
    {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.bonus_salesman_adapter, null);
      this.holder = new AgentViewHolder(this);
      this.holder.titleView = ((TextView)convertView.findViewById(R.id.salesman_name));
      this.holder.subtitleView = ((TextView)convertView.findViewById(R.id.salesman_number));
      this.holder.actionView = ((TextView)convertView.findViewById(R.id.salesman_delete_btn));
      this.holder.priceView = ((TextView)convertView.findViewById(R.id.salesman_modify_btn));
      convertView.setTag(this.holder);
    }
    else
    {
      this.holder = ((AgentViewHolder)convertView.getTag());
    }
    // The stripped number is shown in the row and also handed to both button listeners.
    String number = TrafficFormatUtil.emptyIfNull(PhoneNumberUtil.getInstance().removeCountryCode(salesman.getUsernum()));
    this.holder.titleView.setText(TrafficFormatUtil.emptyIfNull(salesman.getNickname()));
    this.holder.subtitleView.setText(number);
    // New listeners are set on every bind, so a reused row never acts on the salesman it showed
    // before.
    this.holder.actionView.setOnClickListener(new CardListAdapter(this, salesman, number));
    this.holder.priceView.setOnClickListener(new SalesmanModifyClickListener(this, salesman, number));
    return convertView;
  }
}
