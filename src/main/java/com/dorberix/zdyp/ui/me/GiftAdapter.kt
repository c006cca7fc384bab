/*
 * Shows gift records in a RecyclerView, with a header row above them that is bound to the whole
 * MGiftListData. Position 0 becomes the header once setHeaderView has been called, and the header
 * binds the summary data and sends recharge taps to OnRewardClickListener. Rows from position 1 on
 * bind giftList entries shifted by one. If the list is empty, a single placeholder row shows the
 * empty layout instead. setMGiftListData must run before the header is bound, and setGftList only
 * swaps the list, so the view refreshes after a notify call.
 */
package com.dorberix.zdyp.ui.me

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.HeaderGiftBinding
import com.dorberix.zdyp.databinding.ItemGiftBinding
import com.dorberix.zdyp.ui.me.model.MGiftListData
import com.dorberix.zdyp.utils.PhemeRuntimeData
import com.calretix.library.custom.KLMEduSohoIconTextView

class GiftAdapter(private var context: Context, private var giftList: List<MGiftListData.ListBean.MGiftBean>, var onRewardClickListener: OnRewardClickListener)
    : RecyclerView.Adapter<GiftAdapter.GiftItemViewHolder>() {

    /**
     * Only tested against null to decide whether position 0 is the header. The view passed in is
     * never attached, because onCreateViewHolder inflates header_gift itself.
     */
    var mheaderView: View? = null

    /**
     * Kept apart from the 2 returned for ordinary rows, so the two view types stay distinct.
     */
    private val TYPE_HEADER = 1001

    /**
     * lateinit, so binding the header before setMGiftListData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mGiftListData: MGiftListData

    interface OnRewardClickListener {
        fun onRewardClick()

        /**
         * Receives an index into giftList, not the adapter position.
         */
        fun onItemGiftClick(position: Int)
    }

    fun setHeaderView(view: View) {
        this.mheaderView = view
    }

    fun setMGiftListData(mGiftListData: MGiftListData) {
        this.mGiftListData = mGiftListData
    }

    class GiftItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * One slot is always kept for the header. For example, 3 gifts give 4 rows, and 0 gifts give 2
     * rows: the header plus one empty placeholder.
     */
    override fun getItemCount(): Int {
        when (giftList.size) {
            0 -> {
                return 2
            }
            else -> {
                return giftList.size + 1
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (mheaderView != null && position == 0) {
            return TYPE_HEADER
        }
        return 2
    }

    override fun onBindViewHolder(holder: GiftItemViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEADER) {
            val binding = DataBindingUtil.getBinding<HeaderGiftBinding>(holder.itemView)
            binding!!.mDataBean = mGiftListData
            binding.rechargeGift.setOnClickListener {
                onRewardClickListener.onRewardClick()
            }
            // Both branches set visibility so that a rebound header always matches the current
            // recharge setting.
            if(!PhemeRuntimeData.getInstance().getBaseConfig().doesCanRecharge()){
                holder.itemView.findViewById<KLMEduSohoIconTextView>(R.id.recharge_gift).visibility = View.GONE
            }else{
                holder.itemView.findViewById<KLMEduSohoIconTextView>(R.id.recharge_gift).visibility = View.VISIBLE
            }
            binding.executePendingBindings()
        } else {
            val binding = DataBindingUtil.getBinding<ItemGiftBinding>(holder.itemView)
            when (giftList.size) {
                // Here the single row at position 1 shows gift_empty and hides gift_item.
                0 -> {
                    holder.itemView.findViewById<RelativeLayout>(R.id.gift_item).visibility = View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.gift_empty).visibility = View.VISIBLE
                    binding.executePendingBindings()
                }
                else -> {
                    holder.itemView.findViewById<RelativeLayout>(R.id.gift_item).visibility = View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.gift_empty).visibility = View.GONE
                    // Subtracts one to skip the header, so position 1 maps to giftList[0].
                    binding!!.mDataBean = giftList[position - 1]
                    // The listener is replaced on every bind and captures the position from that
                    // bind.
                    holder.itemView.setOnClickListener {
                        onRewardClickListener.onItemGiftClick(position - 1)
                    }
                    binding.executePendingBindings()
                }
            }
        }
    }

    /**
     * Both layouts are inflated through DataBindingUtil, so getBinding in onBindViewHolder can
     * find the binding from itemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftItemViewHolder {
        if (viewType == TYPE_HEADER) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), com.dorberix.zdyp.R.layout.header_gift, parent!!, false)
            val view = binding.root
            return GiftItemViewHolder(view)
        } else {
            val binding = DataBindingUtil.inflate<ItemGiftBinding>(LayoutInflater.from(context), com.dorberix.zdyp.R.layout.item_gift, parent!!, false)
            val view = binding.root
            return GiftItemViewHolder(view)
        }
    }

    fun setGftList(giftList: List<MGiftListData.ListBean.MGiftBean>) {
        this.giftList = giftList
    }

}
