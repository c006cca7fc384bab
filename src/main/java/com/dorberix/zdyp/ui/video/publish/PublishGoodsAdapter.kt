/*
 * Feeds a list widget with goods chosen for publishing. Each row shows a goods name and icon, plus
 * a close button that reports the row's position to the listener. getView reuses recycled rows
 * through a ViewHolder kept in the view's tag. setData swaps in the whole list and then triggers a
 * redraw.
 */
package com.dorberix.zdyp.ui.video.publish

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.dorberix.zdyp.R
import com.dorberix.zdyp.ui.video.publish.model.CVideoPublishGoods
import com.calretix.library.custom.KLMEduSohoIconTextView
import com.calretix.library.imageview.KLMImageView

class PublishGoodsAdapter(var mContext: Context, var mList: List<CVideoPublishGoods>, var mListener: OnPublishGoodsCloseListener) : BaseAdapter() {

    interface OnPublishGoodsCloseListener {
        fun onGoodsCloseClick(position: Int)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: ViewHolder
        val v: View
        if (convertView == null) {
            viewHolder = ViewHolder()
            // Inflating with attachToRoot false lets the parent's layout params apply, while the
            // list widget adds the row itself.
            v = LayoutInflater.from(mContext).inflate(R.layout.item_video_publish_goods, parent, false)
            viewHolder.icon = v.findViewById(R.id.item_video_publish_goods_icon) as KLMImageView
            viewHolder.close = v.findViewById(R.id.item_video_publish_goods_close) as KLMEduSohoIconTextView
            viewHolder.name = v.findViewById(R.id.item_video_publish_goods_name) as TextView
            v.tag = viewHolder
        } else {
            v = convertView
            viewHolder = v.tag as ViewHolder
        }
        viewHolder.name.text = mList.get(position).goodName
        viewHolder.icon.setImageUrl(mList.get(position).goodIcon)
        // The click handler is replaced on every bind, so a recycled row reports its current
        // position rather than the one it was created for.
        viewHolder.close.setOnClickListener({
            if (mListener != null) mListener.onGoodsCloseClick(position)
        })
        return v
    }

    fun setData(list: List<CVideoPublishGoods>) {
        mList = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return mList.size
    }

    /**
     * Returns the position itself rather than the goods item.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class ViewHolder {
        lateinit var icon: KLMImageView
        lateinit var name: TextView
        lateinit var close: KLMEduSohoIconTextView
    }
}
