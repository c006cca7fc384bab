/*
 * Fills a RecyclerView with a header row built from an MMonkeyInfo, then one row per video entry,
 * or a single empty-state row when the list is empty. onCreateViewHolder inflates a data-binding
 * layout for each view type. onBindViewHolder then reads that binding back from the item view,
 * fills it, and sends clicks to the two listener interfaces.
 */
package com.dorberix.zdyp.ui.monkey

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.HeaderMonkeyInfoBinding
import com.dorberix.zdyp.databinding.ItemMonkeyVideoBinding
import com.dorberix.zdyp.ui.countyhome.model.MMonkeyInfo

class MonkeyInfoAdapter(private val context: Context,
                        private var monkeyInfotList: List<MMonkeyInfo.VideoBean.DataBean>,
                        private val mMonkeyInfo: MMonkeyInfo,//抬头数据
                        var onMonkeyInfoHeaderClickListener: OnMonkeyInfoHeaderClickListener,
                        var onMonkeyInfoVideoItemClickListener: OnMonkeyInfoVideoItemClickListener) : RecyclerView.Adapter<MonkeyInfoAdapter.MonkeyInfoItemViewHolder>() {
    /**
     * Only whether this is null matters: once it is set, position 0 becomes the header type. The
     * view itself is never attached, because the header layout is inflated from
     * header_monkey_info.
     */
    var mheaderView: View? = null
    private val TYPE_HEADER = 1001


    fun setHeaderView(view: View) {
        mheaderView = view
    }

    override fun getItemCount(): Int {
        // Adds one slot for the header. An empty list still gives 2, so one row can show the
        // empty-state layout: 0 videos gives 2 rows, 5 videos gives 6.
        return if (monkeyInfotList.size == 0) 2 else monkeyInfotList.size + 1
    }


    override fun getItemViewType(position: Int): Int {
        return if (mheaderView == null || position != 0) {
            2
        } else {
            TYPE_HEADER
        }
    }

    override fun onBindViewHolder(holder: MonkeyInfoItemViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // DataBindingUtil.inflate in onCreateViewHolder attached this binding to the view, so
            // it can be fetched back from itemView here.
            val binding = DataBindingUtil.getBinding<HeaderMonkeyInfoBinding>(holder.itemView)
            binding!!.mDataBean = mMonkeyInfo
            binding!!.myClick = object : View.OnClickListener {
                override fun onClick(v: View) {
                    onMonkeyInfoHeaderClickListener.headerOnClick()
                }

            }
            binding!!.executePendingBindings()
        } else {
            val binding = DataBindingUtil.getBinding<ItemMonkeyVideoBinding>(holder.itemView)
            // Video rows and the empty row share one layout. Both inner sections are set in each
            // branch because a recycled holder may still show the other state.
            if (monkeyInfotList.size == 0) {
                val items = holder.itemView.findViewById(R.id.monkey_info_video_item) as LinearLayout
                items.visibility = View.GONE

                val views = holder.itemView.findViewById(R.id.monkey_info_empty) as LinearLayout
                views.visibility = View.VISIBLE
                binding!!.executePendingBindings()
            } else {
                val items = holder.itemView.findViewById(R.id.monkey_info_video_item) as LinearLayout
                items.visibility = View.VISIBLE

                val views = holder.itemView.findViewById(R.id.monkey_info_empty) as LinearLayout
                views.visibility = View.GONE

                // Positions are shifted by one for the header, so position 3 binds list index 2.
                binding!!.mDataBean = monkeyInfotList.get(position - 1)//heander head-position 多一个
                holder.itemView.setOnClickListener {
                    // The listener receives the list index, not the adapter position.
                    onMonkeyInfoVideoItemClickListener.onItemClick(position - 1)
                }
                binding!!.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonkeyInfoItemViewHolder {
        var viewHolder: MonkeyInfoItemViewHolder? = null
        if (viewType == TYPE_HEADER) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.header_monkey_info, parent, false)
            val view = binding.root
            viewHolder = MonkeyInfoItemViewHolder(view)
        } else {
            val binding = DataBindingUtil.inflate<ItemMonkeyVideoBinding>(LayoutInflater.from(context), R.layout.item_monkey_video, parent, false)
            val view = binding.root
            viewHolder = MonkeyInfoItemViewHolder(view)
        }

        return viewHolder!!
    }


    interface OnMonkeyInfoHeaderClickListener {

        fun headerOnClick()
    }

    interface OnMonkeyInfoVideoItemClickListener {

        fun onItemClick(position: Int)
    }


    /**
     * Replaces the list without notifying the RecyclerView, so rows refresh only after the caller
     * issues a notify call.
     */
    fun setMonkeyInfotList(monkeyInfotList: List<MMonkeyInfo.VideoBean.DataBean>) {
        this.monkeyInfotList = monkeyInfotList
    }

    /**
     * One holder class serves both view types and keeps no view references, because bindings are
     * looked up from itemView.
     */
    class MonkeyInfoItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
