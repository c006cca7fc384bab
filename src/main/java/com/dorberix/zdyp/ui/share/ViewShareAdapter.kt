/*
 * Supplies the share grid's cells from a list of CShareBean. Each cell shows the bean's icon and
 * name. The first time a cell is built, its child views are looked up once and kept in a
 * ViewHolder stored in the view's tag, so recycled views skip findViewById.
 */
package com.dorberix.zdyp.ui.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.dorberix.zdyp.R
import com.calretix.library.imageview.KLMImageView

class ViewShareAdapter(var mContext: Context, var mList: List<CShareBean>) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        lateinit var holder: ViewHolder
        var v = convertView
        // A null convertView means no recycled cell is available, so the item layout is inflated
        // with attachToRoot false for the grid to attach it.
        if (v == null) {
            holder = ViewHolder()
            v = LayoutInflater.from(mContext).inflate(R.layout.item_share, parent, false)
            holder.icon = v!!.findViewById(R.id.item_share_icon) as KLMImageView
            holder.name = v!!.findViewById(R.id.item_share_name) as TextView
            v!!.tag = holder
        } else {
            holder = v!!.tag as ViewHolder
        }
        // Rebinds both fields on every call, since a recycled view still shows the previous
        // position's data.
        holder.icon.setImageUrl(mList[position].icon)
        holder.name.text = mList[position].name
        return v!!
    }

    override fun getCount(): Int {
        return mList.size
    }

    /**
     * Returns the position rather than the bean; ViewShare dispatches on the click position and
     * never reads items.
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
    }
}
