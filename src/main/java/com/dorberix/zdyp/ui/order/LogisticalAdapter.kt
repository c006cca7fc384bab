/*
 * Shows one item_logistical row per package waybill bean, binding each bean through data binding
 * and passing taps to a listener as the row's position. onCreateViewHolder inflates the binding,
 * and onBindViewHolder later looks up that same binding from the row view. setPackageWayBillsList
 * swaps the backing list without notifying the adapter, so callers refresh the view afterwards.
 */
package com.dorberix.zdyp.ui.order

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.ItemLogisticalBinding
import com.dorberix.zdyp.ui.order.model.MPackageList

class LogisticalAdapter(private val context: Context,
                        private var mPackageWayBillsList: List<MPackageList.PackageListBean.PackageWayBillsBean>,
                        private var onLogisticalItemClickListener: OnLogisticalItemClickListener) : RecyclerView.Adapter<LogisticalAdapter.LogisticalItemViewHolder>() {


    override fun getItemCount(): Int {
        return if (mPackageWayBillsList == null) 0 else mPackageWayBillsList.size
    }


    override fun onBindViewHolder(holder: LogisticalItemViewHolder, position: Int) {
        // This lookup finds a binding because onCreateViewHolder inflated the row through
        // DataBindingUtil; a row view created any other way would give null and the !! below would
        // throw.
        val binding = DataBindingUtil.getBinding<ItemLogisticalBinding>(holder.itemView)

        binding!!.mDataBean = mPackageWayBillsList[position]
        // Applies the new bean right away, so a recycled row does not briefly show its previous
        // bean.
        binding.executePendingBindings()


        // The position is captured at bind time; tapping the third row reports 2, an index into
        // the current list.
        holder.itemView.setOnClickListener { onLogisticalItemClickListener.onItemClick(position) }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogisticalItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val binding = DataBindingUtil
                .inflate<ItemLogisticalBinding>(LayoutInflater.from(context), R.layout.item_logistical, parent, false)
        val root = binding!!.root
        return LogisticalItemViewHolder(root)
    }


    fun setPackageWayBillsList(packageWayBillsList: List<MPackageList.PackageListBean.PackageWayBillsBean>) {
        mPackageWayBillsList = packageWayBillsList
    }


    class LogisticalItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    interface OnLogisticalItemClickListener {
        fun onItemClick(position: Int)
    }

}
