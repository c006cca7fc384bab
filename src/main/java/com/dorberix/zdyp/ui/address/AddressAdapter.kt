/*
 * Shows a list of addresses, one row per address built from item_address, plus one trailing row
 * whose content is hidden. Each address row is filled through its data binding, and its taps
 * report the row position: a tap goes to onItemClick, a long press to onItemLongClick, and the
 * layout's myClick to onEditItemClick. setAddressListData only swaps the data, so callers must
 * refresh the adapter themselves.
 */
package com.dorberix.zdyp.ui.address

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.ItemAddressBinding
import com.dorberix.zdyp.ui.address.model.AddressListData
import kotlinx.android.synthetic.main.item_address.view.*

class AddressAdapter(private val context: Context,
                     private var addressListData: AddressListData,
                     var onAddressItemClickListener: OnAddressItemClickListener,
                     var onAddressItemLongClickListener: OnAddressItemLongClickListener) : RecyclerView.Adapter<AddressAdapter.AddressItemViewHolder>() {

    // One extra trailing item whose content is hidden
    override fun getItemCount(): Int {
        // A null address list gives zero rows, with no trailing row; three addresses give four
        // rows.
        return addressListData.addresses?.size?.plus(1) ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports the same type, so all rows share one layout and one holder pool.
        return 2
    }

    override fun onBindViewHolder(holder: AddressItemViewHolder, position: Int) {
        // The binding is found from the row's root view, which onCreateViewHolder created through
        // DataBindingUtil, so the !! below relies on rows coming only from there.
        var binding = android.databinding.DataBindingUtil.getBinding<ItemAddressBinding>(holder.itemView)
        // The position equal to the list size is the trailing row. Its address_item is hidden,
        // its listeners are cleared, and no data is bound to it.
        if (position == addressListData.addresses.size) {
            holder.itemView.address_item.visibility = View.GONE
            holder.itemView.setOnClickListener(null)
            holder.itemView.setOnLongClickListener(null)
        } else {
            // Positions 0 to size minus 1 index the address list directly.
            binding!!.mDataBean = addressListData.addresses[position]
            holder.itemView.address_item.visibility = View.VISIBLE
            holder.itemView.setOnClickListener({ this.onAddressItemClickListener.onItemClick(position) })
            // The handler always returns true, so the long press is consumed and no ordinary click
            // follows it.
            holder.itemView.setOnLongClickListener { this.onAddressItemLongClickListener.onItemLongClick(position).let { true } }
            // myClick is the layout's own click variable and opens editing for this position.
            binding.myClick = View.OnClickListener({ this.onAddressItemClickListener.onEditItemClick(position) })

        }
        // Applies the pending binding now, in both branches, so the row shows current data when it
        // is laid out.
        binding!!.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressItemViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = android.databinding.DataBindingUtil.inflate<ItemAddressBinding>(LayoutInflater.from(context), R.layout.item_address, parent, false)
        return AddressItemViewHolder(binding.root)
    }

    fun setAddressListData(addressListData: AddressListData) {
        // Nothing is redrawn here.
        this.addressListData = addressListData
    }

    class AddressItemViewHolder(
            itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnAddressItemClickListener {
        fun onItemClick(position: Int)
        fun onEditItemClick(position: Int)
    }

    interface OnAddressItemLongClickListener {
        fun onItemLongClick(position: Int)
    }
}
