/*
 * Shows one level of a region picker in a single list: provinces, cities or counties, chosen by
 * regionType. Each level reads its own list and its own selected index, and the selected row shows
 * itemRegionSelect. A tap reports the position and the level to the listener. setRegionList
 * replaces all lists, the level and the selections together, but it does not redraw; callers must
 * refresh the adapter after calling it.
 */
package com.dorberix.zdyp.ui.address.view

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.ItemRegionListBinding
import com.dorberix.zdyp.ui.address.model.MRegionListData.RegionsBean

class RegionAdapter(private val context: Context,
                    private var regionList: List<RegionsBean>?,
                    private var childBeanXList: List<RegionsBean.ChildBeanX>?,
                    private var childBeanList: List<RegionsBean.ChildBeanX.ChildBean>?,
                    var regionType: RegionType,
                    var selectProvince: Int,
                    var selectCity: Int,
                    var selectCounty: Int,
                    private var onRegionItemClickListener: RegionAdapter.OnRegionItemClickListener) : RecyclerView.Adapter<RegionAdapter.RegionItemViewHolder>() {

    /**
     * The count comes only from the list of the current level, and a null list gives zero rows.
     */
    override fun getItemCount(): Int {
        when (regionType) {
            RegionType.PROVINCE -> {
                return regionList?.size ?: 0
            }
            RegionType.CITY -> {
                return childBeanXList?.size ?: 0
            }

            RegionType.COUNTY -> {
                return childBeanList?.size ?: 0
            }
        }
    }


    override fun onBindViewHolder(holder: RegionItemViewHolder, position: Int) {
        // The binding is taken from the row's root view, which onCreateViewHolder inflated with
        // DataBindingUtil.
        var binding = android.databinding.DataBindingUtil.getBinding<ItemRegionListBinding>(holder.itemView)
        when (regionType) {
            RegionType.PROVINCE -> {
                // The !! holds whenever a row exists, because a null list yields a count of zero.
                binding?.itemRegionName?.text = regionList!![position].name
                // For example, selectProvince 2 marks the third row, and any negative value marks
                // no row.
                if (position == selectProvince) {
                    binding?.itemRegionSelect?.visibility = View.VISIBLE
                } else {
                    binding?.itemRegionSelect?.visibility = View.GONE
                }
            }
            RegionType.CITY -> {
                // Same pattern as provinces, using the city list and selectCity.
                binding?.itemRegionName?.text = childBeanXList!![position].name
                if (position == selectCity) {
                    binding?.itemRegionSelect?.visibility = View.VISIBLE
                } else {
                    binding?.itemRegionSelect?.visibility = View.GONE
                }
            }

            RegionType.COUNTY -> {
                // Same pattern again, using the county list and selectCounty.
                binding?.itemRegionName?.text = childBeanList!![position].name
                if (position == selectCounty) {
                    binding?.itemRegionSelect?.visibility = View.VISIBLE
                } else {
                    binding?.itemRegionSelect?.visibility = View.GONE
                }
            }
        }
        binding.executePendingBindings()
        // regionType is read when the tap happens, not when the row is bound, so the listener gets
        // the level shown at that moment.
        holder.itemView.setOnClickListener {
            this.onRegionItemClickListener.onItemClick(position, regionType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionItemViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding: ItemRegionListBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_region_list, parent, false)
        return RegionItemViewHolder(binding.root)
    }

    fun setRegionList(regionList: List<RegionsBean>?,
                      childBeanXList: List<RegionsBean.ChildBeanX>?,
                      childBeanList: List<RegionsBean.ChildBeanX.ChildBean>?,
                      regionType: RegionType,
                      selectProvince: Int,
                      selectCity: Int,
                      selectCounty: Int) {
        // All seven fields are set in one call, so the level and the lists it reads change
        // together.
        this.regionList = regionList
        this.childBeanXList = childBeanXList
        this.childBeanList = childBeanList
        this.regionType = regionType
        this.selectProvince = selectProvince
        this.selectCity = selectCity
        this.selectCounty = selectCounty
    }

    class RegionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Receives the tapped position and the level, so it can tell which list the position indexes.
     */
    interface OnRegionItemClickListener {
        fun onItemClick(position: Int, regionType: RegionType)
    }
}
