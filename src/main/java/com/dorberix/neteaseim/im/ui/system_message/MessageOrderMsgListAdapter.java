/*
 * Binds a list of message-center order notifications to RecyclerView rows. Each MMessageMain
 * carries a JSON extra string, which onBindViewHolder parses through getMessageData into an
 * MMessageOrderExtra; that object's fields fill most of the row's text views, while the title and
 * image come from the message itself. The extra's server time, in seconds, is formatted by
 * transferLongToDate. Tapping a row opens one of three order destinations, chosen by what
 * PackageUtil reports about the host app. The list reference is kept as given, not copied, and is
 * swapped through setListChanged.
 */
package com.dorberix.neteaseim.im.ui.system_message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.neteaseim.im.ui.system_message.model.MMessageMain;
import com.dorberix.neteaseim.im.ui.system_message.model.MMessageOrderExtra;
import com.dorberix.neteaseim.im.ui.web.CommonWebActivity;
import com.calretix.library.R;
import com.calretix.library.http.JsonUtils;
import com.calretix.library.imageview.KLMImageView;
import com.calretix.library.utils.PackageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @descripe 消息中心订单消息列表
 **/

public class MessageOrderMsgListAdapter extends RecyclerView.Adapter<MessageOrderMsgListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * May be null, in which case getItemCount reports zero rows; replaced wholesale by
     * setListChanged.
     */
    private List<MMessageMain> mOrderList;


    public MessageOrderMsgListAdapter(Context context, List<MMessageMain> orderList) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mOrderList = orderList;
    }

    /**
     * Replaces the list reference and forces a full rebind of every visible row, so no item-level
     * animation runs.
     */
    public void setListChanged(List<MMessageMain> orderList) {
        this.mOrderList = orderList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; child
        // views are looked up once here so each bind can use the cached references.
        final View convertView = mInflater.inflate(
                R.layout.common_item_message_order, parent, false);
        final ViewHolder holder = new ViewHolder(convertView);
        holder.root_view = (LinearLayout) convertView.findViewById(R.id.root_view);
        holder.txtNoticeTitle = (TextView) convertView.findViewById(R.id.txtNoticeTitle);
        holder.txtOrderNo = (TextView) convertView.findViewById(R.id.txtOrderNo);
        holder.btnMesTime = (Button) convertView.findViewById(R.id.btnMesTime);
        holder.RelBtnSet = (RelativeLayout) convertView.findViewById(R.id.RelBtnSet);
        holder.ivItemSelect = (KLMImageView) convertView.findViewById(R.id.ivItemSelect);
        holder.itemName = (TextView) convertView.findViewById(R.id.itemName);
        holder.txtOrderNumber = (TextView) convertView.findViewById(R.id.txtOrderNumber);
        holder.itemMoney = (TextView) convertView.findViewById(R.id.itemMoney);
        holder.txtAllSize = (TextView) convertView.findViewById(R.id.txtAllSize);
        holder.txtAllSizeValue = (TextView) convertView.findViewById(R.id.txtAllSizeValue);
        holder.txtAllInfo = (TextView) convertView.findViewById(R.id.txtAllInfo);
        holder.pingTanDescLayout = (RelativeLayout) convertView.findViewById(R.id.pingtan_desc_layout);
        holder.pingTanId = (TextView) convertView.findViewById(R.id.pingtan_desc_content);
        holder.pingTanContentLayout = (RelativeLayout) convertView.findViewById(R.id.pingtan_content_layout);
        holder.pingTanContent = (TextView) convertView.findViewById(R.id.pingtan_content);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The extra JSON is parsed again on every bind, including when a recycled row scrolls back
        // into view.
        final MMessageMain msg = mOrderList.get(position);
        String content = msg.getExtra();
        final MMessageOrderExtra item = getMessageData(content);
        holder.txtOrderNo.setText(item.getOrder_sn());
        holder.txtNoticeTitle.setText(msg.getTitle());
        // Both branches set visibility because holders are recycled, so a row without an image
        // would otherwise keep the previous row's visible image. A null and an empty uri both
        // count as no image.
        if (msg.getImage_uri() != null && !msg.getImage_uri().equals("")) {
            holder.ivItemSelect.setVisibility(View.VISIBLE);
            holder.ivItemSelect.setImageUrl(msg.getImage_uri());
        } else {
            holder.ivItemSelect.setVisibility(View.GONE);
        }
        // The field-to-view pairing does not follow the names: sku_number goes to itemMoney and
        // order_amount to txtAllSizeValue, so check the layout before changing either.
        holder.itemName.setText(item.getSku_name());
        holder.txtOrderNumber.setText(item.getSku_number_desc());
        holder.itemMoney.setText(item.getSku_number());
        holder.txtAllSize.setText(item.getTotal_desc());
        holder.txtAllSizeValue.setText(item.getOrder_amount());
        holder.txtAllInfo.setText(item.getShipping_fee_desc());
        // The time comes from the extra's server_time, not the message's own field, and the empty
        // branch clears text left over from a previous binding. For example, "60" becomes 60000
        // ms, one minute after the epoch in the device time zone.
        if (!TextUtils.isEmpty(item.getServer_time())) {
            holder.btnMesTime.setText(transferLongToDate("yyyy-MM-dd HH:mm", Long.parseLong(item.getServer_time())));
        } else {
            holder.btnMesTime.setText("");
        }
        // Both layouts are hidden on every bind, so no row in this list shows them.
        holder.pingTanDescLayout.setVisibility(View.GONE);
        holder.pingTanContentLayout.setVisibility(View.GONE);
        // The listener captures this bind's item, so rebinding a recycled holder replaces it with
        // the new row's order.
        holder.root_view.setOnClickListener(e -> {
            // Only one destination is used per tap, checked in this order, so the first package
            // check wins if both would be true.
            if (PackageUtil.doesKLMForMYApp(mContext)) {
                String url = "https://www.shop.example/orders/" + item.getOrder_sn();
                Intent intent = new Intent();
                intent.setClassName(mContext, "com.calretix.aphrodite.ui.webview.WebActivity");
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            } else if (PackageUtil.doesMMForMYApp(mContext)) {
                // 进入订单详情
                Intent intent = new Intent();
                intent.setClassName(mContext, "com.dorberix.malaysia_miaomi.ui.orderdetail.OrderDetailActivity");
                // Only the exact, case-sensitive source "my_manager" marks a group order; null or
                // any other value sends false.
                if (item.getOrder_source() != null && item.getOrder_source().equals("my_manager")) {
                    intent.putExtra("doesGroupOrder", true);
                } else {
                    intent.putExtra("doesGroupOrder", false);
                }
                intent.putExtra("order_id", item.getOrder_id());
                mContext.startActivity(intent);
            } else {
                // 其他应用，跳转web详情页
                if (!TextUtils.isEmpty(item.getOrder_url())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CommonWebActivity.class);
                    intent.putExtra("url", item.getOrder_url());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Takes seconds since the epoch and multiplies by 1000 to get Date's milliseconds; for
     * example, 90 becomes 90000 ms. Any exception while building the formatter or formatting is
     * swallowed, and the empty string is returned.
     */
    private String transferLongToDate(String dateFormat, Long Sec) {
        String sTime = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
            Date date = new Date(Sec * 1000);
            sTime = sdf.format(date);
        } catch (Exception e) {
        }
        return sTime;
    }

    /**
     * Starts from an empty instance, so if parsing throws, the caller still gets an object whose
     * getters return null rather than an exception reaching onBindViewHolder.
     */
    private MMessageOrderExtra getMessageData(String content) {
        MMessageOrderExtra item = new MMessageOrderExtra();
        try {
            item = JsonUtils.fromJsonDate(content, MMessageOrderExtra.class);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return item;
    }

    /**
     * Normalizes a JSON value to text: a missing key, a JSONException, an empty value, or the
     * literal "null" or "NULL" all yield "", so the result is never null.
     */
    private String getString(JSONObject jsObj, String key) {
        String string = null;
        try {
            if (jsObj.has(key)) {
                string = jsObj.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(string) || "null".equals(string) || "NULL".equals(string)) {
            string = "";
        }
        return string;
    }

    @Override
    public int getItemCount() {
        return mOrderList == null ? 0 : mOrderList.size();
    }

    /**
     * Holds the row's child views found in onCreateViewHolder, so binding sets them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtNoticeTitle;
        TextView txtOrderNo;
        TextView txtNoticeTime;
        Button btnMesTime;
        Button btnWorkGo;
        RelativeLayout RelBtnSet;
        LinearLayout root_view;

        KLMImageView ivItemSelect;
        TextView itemName;
        TextView txtOrderNumber;
        TextView itemMoney;
        TextView txtAllSize;
        TextView txtAllSizeValue;
        TextView txtAllInfo;

        RelativeLayout pingTanDescLayout;
        TextView pingTanId;

        RelativeLayout pingTanContentLayout;
        TextView pingTanContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
