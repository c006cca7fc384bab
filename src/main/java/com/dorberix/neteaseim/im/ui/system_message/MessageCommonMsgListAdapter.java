/*
 * Shows message-center entries in a RecyclerView, one row of im_item_message_common per
 * MMessageMain. The caller keeps the list and swaps it in through setListChanged.
 * onCreateViewHolder looks the four row views up once per inflated row. onBindViewHolder refills
 * them on every reuse and hides the image and content views when their strings are empty.
 */
package com.dorberix.neteaseim.im.ui.system_message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorberix.neteaseim.R;
import com.dorberix.neteaseim.im.ui.system_message.model.MMessageMain;
import com.calretix.library.imageview.KLMImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @descripe 消息中心通用消息列表（系统、活动、资产、团队、售后）：标题、时间、图片、内容
 **/
public class MessageCommonMsgListAdapter extends RecyclerView.Adapter<MessageCommonMsgListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<MMessageMain> mMsgList;

    /**
     * The list is kept by reference, not copied, and may be null; getItemCount then reports 0.
     */
    public MessageCommonMsgListAdapter(Context context, List<MMessageMain> msgList) {
        // The inflater is taken once from the given context and reused for every row.
        this.mInflater = LayoutInflater.from(context);
        this.mMsgList = msgList;
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setListChanged(List<MMessageMain> msgList) {
        // A null list is accepted here too; getItemCount then reports 0 and every row goes away.
        this.mMsgList = msgList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it, since RecyclerView adds the row itself.
        View convertView = mInflater.inflate(R.layout.im_item_message_common, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        holder.txtTitle = (TextView) convertView.findViewById(R.id.im_msg_common_title);
        holder.txtTime = (TextView) convertView.findViewById(R.id.im_msg_common_time);
        holder.ivImage = (KLMImageView) convertView.findViewById(R.id.im_msg_common_image);
        holder.txtContent = (TextView) convertView.findViewById(R.id.im_msg_common_content);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only called for positions below getItemCount, so the list is non-null here.
        MMessageMain msg = mMsgList.get(position);
        holder.txtTitle.setText(msg.getTitle());
        // msg_time is the message's time in milliseconds
        holder.txtTime.setText(msg.getMsg_time() > 0
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(msg.getMsg_time())) : "");
        // Both branches set visibility because holders are reused: a row that showed an image must
        // hide it again for a message without one.
        if (!TextUtils.isEmpty(msg.getImage_uri())) {
            holder.ivImage.setVisibility(View.VISIBLE);
            holder.ivImage.setImageUrl(msg.getImage_uri());
        } else {
            holder.ivImage.setVisibility(View.GONE);
        }
        holder.txtContent.setText(msg.getContent());
        // The text is set before the visibility check, so an empty content leaves the view empty
        // and gone rather than showing an earlier row's text.
        holder.txtContent.setVisibility(TextUtils.isEmpty(msg.getContent()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mMsgList == null ? 0 : mMsgList.size();
    }

    /**
     * Its fields are filled by onCreateViewHolder, not by this constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtTime;
        KLMImageView ivImage;
        TextView txtContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
