/*
 * Supplies goods rows to a ListView. Each row is inflated once and its name, price and image views
 * are cached in a ViewHolder stored on the view's tag, so recycled rows skip view lookups. setData
 * swaps the backing list and triggers a redraw.
 */
package com.dorberix.zdyp.ui.video.play

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.dorberix.zdyp.R
import com.dorberix.zdyp.ui.video.play.model.MPlayGoods
import com.calretix.library.imageview.KLMImageView

class PlayGoodsAdapter(var mContext: Context, var mList: List<MPlayGoods>) : BaseAdapter() {

    interface OnPublishGoodsCloseListener {
        fun onGoodsCloseClick(position: Int)
    }

    class ViewHolder {
        lateinit var name: TextView
        lateinit var price: TextView
        lateinit var icon: KLMImageView
    }

    override fun getCount(): Int {
        return mList.size
    }

    /**
     * Returns the position itself rather than the goods object, so callers must index mList for
     * the item.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val view: View
        // With no recycled row, a new one is inflated with attachToRoot false; the parent only
        // supplies layout params.
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(mContext).inflate(R.layout.item_video_play_goods, parent, false)
            holder.icon = view.findViewById(R.id.item_video_play_goods_icon) as KLMImageView
            holder.price = view.findViewById(R.id.item_video_play_goods_price) as TextView
            holder.name = view.findViewById(R.id.item_video_play_goods_name) as TextView
            view.tag = holder
        } else {
            view = convertView
            // Every recycled row was built by the branch above, so its tag holds a ViewHolder.
            holder = view.tag as ViewHolder
        }
        holder.name.text = mList[position].name
        // A price of 12.5 displays as ¥12.5.
        holder.price.text = "¥" + mList[position].price
        holder.icon.setImageUrl(mList[position].img_url)
        return view
    }

    /**
     * Replaces the list reference and then notifies, so getCount and getView read the new list.
     */
    fun setData(list: List<MPlayGoods>) {
        this.mList = list
        notifyDataSetChanged()
    }
}
