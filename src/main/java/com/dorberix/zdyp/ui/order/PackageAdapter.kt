/*
 * Lists the SKUs of a package in a RecyclerView through data binding. onCreateViewHolder inflates
 * item_package_goods with DataBindingUtil, which lets onBindViewHolder fetch that binding from
 * itemView and set its bean. The list comes from the constructor or from setPackageGoodsList.
 */
package com.dorberix.zdyp.ui.order

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.ItemPackageGoodsBinding
import com.dorberix.zdyp.ui.order.model.MPackageList

class PackageAdapter(private var context: Context, private var mPackageGoodsList: List<MPackageList.PackageListBean.PackageSkusBean>, private var onPackageItemClickListener: OnPackageItemClickListener) : RecyclerView.Adapter<PackageAdapter.PackageItemViewHolder>() {
    override fun getItemCount(): Int {
        // Reports zero rows when the list is null, so nothing is bound in that case.
        return if (mPackageGoodsList == null) 0 else mPackageGoodsList.size
    }

    override fun onBindViewHolder(holder: PackageAdapter.PackageItemViewHolder, position: Int) {
        // This relies on the row having been inflated by DataBindingUtil in onCreateViewHolder.
        val binding = DataBindingUtil.getBinding<ItemPackageGoodsBinding>(holder.itemView)
        binding.mDataBean = mPackageGoodsList[position]
        // executePendingBindings applies the new bean at once, before the row is laid out, instead
        // of on the next frame.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageAdapter.PackageItemViewHolder {
        val binding = DataBindingUtil.inflate<ItemPackageGoodsBinding>(LayoutInflater.from(context), R.layout.item_package_goods, parent, false)
        val mView = binding.root
        return PackageItemViewHolder(mView)
    }

    class PackageItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnPackageItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Replaces the list reference only; no refresh call is made here.
     */
    fun setPackageGoodsList(packageGoodsList: List<MPackageList.PackageListBean.PackageSkusBean>) {
        mPackageGoodsList = packageGoodsList
    }
}
