/*
 * RecyclerView adapter that shows each MCountyInfo.MediumBean as an item_county_info row through
 * data binding. onCreateViewHolder inflates the binding, and onBindViewHolder recovers it from the
 * row view, sets mDataBean and wires a click that reports the row position to
 * OnCountyInfoItemClickListener.
 */
package com.dorberix.zdyp.ui.countyhome

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.ItemCountyInfoBinding
import com.dorberix.zdyp.ui.countyhome.model.MCountyInfo

class CountyInfoAdapter(private val context: Context, private var mediumList: List<MCountyInfo.MediumBean>, private var onCountyInfoItemClickListener: OnCountyInfoItemClickListener) : RecyclerView.Adapter<CountyInfoAdapter.CountyInfoItemViewHolder>() {
    override fun getItemCount(): Int {

        return this.mediumList!!.size
    }



    override fun onBindViewHolder(holder: CountyInfoItemViewHolder, position: Int) {
        // getBinding finds a binding only because onCreateViewHolder built the row with
        // DataBindingUtil.inflate.
        val dataBinding=DataBindingUtil.getBinding<ItemCountyInfoBinding>(holder.itemView)
        // Flushes pending bindings before the new bean is assigned, so the assignment below is
        // applied at the next scheduled rebind.
        dataBinding.executePendingBindings()
        dataBinding.mDataBean=mediumList!!.get(position)
        holder.itemView.setOnClickListener {
            // The position is captured at bind time and equals the index into mediumList.
            onCountyInfoItemClickListener.onItemClick(position)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountyInfoItemViewHolder {
        val dataBinding = DataBindingUtil.inflate<ItemCountyInfoBinding>(LayoutInflater.from(context), R.layout.item_county_info,parent,false)
        val view = dataBinding.root
        return CountyInfoItemViewHolder(view)
    }


    /**
     * Swaps the backing list without any notify call; callers must refresh the adapter themselves.
     */
    fun setMediumList(mediumList:List<MCountyInfo.MediumBean>){
        this.mediumList=mediumList
    }
    class CountyInfoItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnCountyInfoItemClickListener{
        fun onItemClick(position: Int)
    }
}
