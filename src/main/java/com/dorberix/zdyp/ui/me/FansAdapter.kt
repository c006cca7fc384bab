/*
 * Binds fan entries to item_fans rows through data binding and reports a tapped row to the
 * listener by its position.
 */
package com.dorberix.zdyp.ui.me

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.ItemFansBinding
import com.dorberix.zdyp.ui.me.model.MMyFansListData

class FansAdapter(private val context: Context, fansList: List<MMyFansListData.MFans>, onFansItemClickListener: OnFansItemClickListener) : RecyclerView.Adapter<FansAdapter.FansItemViewHolder>() {

    private var mFansList: List<MMyFansListData.MFans>? = null
    private var onFansItemClickListener: OnFansItemClickListener? = null

    init {
        mFansList = fansList
        this.onFansItemClickListener = onFansItemClickListener
    }

    override fun getItemCount(): Int {
        // Returns 0 when no list is set.
        return mFansList?.size ?: 0
    }

    override fun onBindViewHolder(holder: FansItemViewHolder, position: Int) {
        // getBinding finds a binding because onCreateViewHolder inflated the row with
        // DataBindingUtil.
        val itemFansBinding = DataBindingUtil.getBinding<ItemFansBinding>(holder.itemView)
        itemFansBinding.mDataBean = mFansList!![position]
        // Applies the binding at once, so a recycled row does not show the previous fan's data for
        // a frame.
        itemFansBinding.executePendingBindings()
        // Captures the bound position. A later change to the list without a rebind would report a
        // stale index.
        holder.itemView.setOnClickListener { onFansItemClickListener?.onItemClick(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansItemViewHolder {
        val itemFansBinding = DataBindingUtil.inflate<ItemFansBinding>(
                LayoutInflater.from(context), R.layout.item_fans, parent, false)
        return FansItemViewHolder(itemFansBinding.root)
    }

    fun setFansList(fansList: List<MMyFansListData.MFans>) {
        // Only swaps the reference, so the caller must notify the adapter for rows to update.
        mFansList = fansList
    }

    interface OnFansItemClickListener {
        fun onItemClick(position: Int)
    }

    class FansItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
