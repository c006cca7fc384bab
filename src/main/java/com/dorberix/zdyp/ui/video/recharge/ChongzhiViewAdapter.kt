/*
 * Backs a list of recharge options from a list of MChongzhiBean. Each row shows the bean's
 * reward_money and its sku_price prefixed with a yuan sign. Rows are recycled through a ViewHolder
 * stored in each view's tag.
 */
package com.dorberix.zdyp.ui.video.recharge

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.dorberix.zdyp.R
import com.dorberix.zdyp.ui.video.recharge.model.MChongzhiBean

class ChongzhiViewAdapter(var mContext: Context, var mList: List<MChongzhiBean>) : BaseAdapter() {
    /**
     * Returns the position itself, not the bean, so callers that need the bean must index mList.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mList.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var holder: ViewHolder
        var view: View
        // Only a freshly inflated row looks up its two TextViews, while a recycled row takes them
        // from its tag. Both texts are therefore reset on every call.
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(mContext).inflate(R.layout.view_video_chongzhi_item, parent, false)
            holder.des = view.findViewById(R.id.item_video_buy_num_show) as TextView
            holder.price = view.findViewById(R.id.item_video_buy_num) as TextView
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        holder.des.text = mList[position].reward_money
        holder.price.text = "¥" + mList[position].sku_price
        return view
    }

    class ViewHolder {
        lateinit var des: TextView
        lateinit var price: TextView
    }

}
