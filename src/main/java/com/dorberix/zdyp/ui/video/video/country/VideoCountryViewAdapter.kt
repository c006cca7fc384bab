/*
 * Renders each country row with its name and a check icon. The row whose id equals mChosePos gets
 * one text color and a visible icon, and every other row gets a second color and a hidden icon.
 * Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.dorberix.zdyp.ui.video.video.country

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.dorberix.zdyp.R
import com.dorberix.zdyp.ui.video.video.model.MFragmentVideoCounty
import com.calretix.library.custom.KLMEduSohoIconTextView

import org.jetbrains.anko.textColor

class VideoCountryViewAdapter(var mContext: Context, var mList: List<MFragmentVideoCounty>, var mChosePos: Long) : BaseAdapter() {
    override fun getCount(): Int {
        return mList.size
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var holder: ViewHolder
        var view: View
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_video_country_bean, parent, false)
            holder = ViewHolder()
            holder.name = view.findViewById(R.id.item_video_country) as TextView
            holder.chose = view.findViewById(R.id.item_video_country_chose) as KLMEduSohoIconTextView
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        holder.name.text = mList[position].name
        // For example, with mChosePos 3 only the country whose id is 3 is highlighted, whatever
        // its position. Both branches set the color and the visibility because recycled rows keep
        // their old state.
        if (mChosePos == mList[position].id) {
            holder.name.textColor = mContext.resources.getColor(R.color.klm_FF562C)
            holder.chose.visibility = View.VISIBLE
        } else {
            holder.name.textColor = mContext.resources.getColor(R.color.klm_333)
            holder.chose.visibility = View.INVISIBLE
        }

        return view

    }

    /**
     * Only stores the new value, and the rows show it once the list rebinds, for example after
     * notifyDataSetChanged.
     */
    fun setChosePosition(pos: Long) {
        mChosePos = pos
    }

    class ViewHolder {
        lateinit var name: TextView
        lateinit var chose: KLMEduSohoIconTextView
    }

}
