/*
 * RecyclerView adapter for MMonkeyList.GeniusListBean rows, with an optional header row bound to
 * mMonkeyList.binding. The header appears only when a header view has been set and binding.id is
 * not "0", and then every list index shifts down by one adapter position. getItemCount,
 * getItemViewType and onBindViewHolder each test that same condition and must agree. The header is
 * inflated from header_county_monkey, so mheaderView serves only as an on/off switch. A header
 * click goes to onHeaderClick, and a row click goes to onItemClick with the list index, which
 * never counts the header.
 */
package com.dorberix.zdyp.ui.countyhome

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.HeaderCountyMonkeyBinding
import com.dorberix.zdyp.databinding.ItemCountyMonkeyBinding
import com.dorberix.zdyp.ui.countyhome.model.MMonkeyList

class CountyMonkeyAdapter (private val context: Context, private var countyMonkeyList:List<MMonkeyList.GeniusListBean>,private var mMonkeyList: MMonkeyList,var onMonkeyItemClickListener: OnMonkeyItemClickListener):RecyclerView.Adapter<CountyMonkeyAdapter.CountyMonkeyItemViewHolder>(){

    /**
     * View type of the header row; list rows always use type 2.
     */
    private val TYPE_HEADER=1001

    /**
     * Only whether this is null is read; the view itself is never placed in the list.
     */
    var mheaderView: View? = null

    fun setHeaderView(view: View?) {
        mheaderView = view
    }

    /**
     * Example: 5 beans with a header view set and id "1" gives 6 rows; with id "0", or with no
     * header view, it gives 5.
     */
    override fun getItemCount(): Int {
        if(mheaderView==null){
            return if (countyMonkeyList!=null) countyMonkeyList!!.size else 0
        }else{

            if(mMonkeyList.binding.id.equals("0")){
                return if (countyMonkeyList!=null) countyMonkeyList!!.size else 0

            }else{
                return if(countyMonkeyList==null) 1 else countyMonkeyList!!.size + 1

            }


        }
    }
    override fun getItemViewType(position: Int): Int {
        // Same header test as getItemCount and onBindViewHolder; if they diverge, positions map to
        // the wrong beans.
        if (mheaderView==null || mMonkeyList.binding.id.equals("0")){
            return 2
        }else{

            // When the header row is shown, position 0 is the header type.
            if(position==0){
                return TYPE_HEADER
            }else{
                return 2
            }

        }
    }

    override fun onBindViewHolder(holder: CountyMonkeyItemViewHolder, position: Int) {
        // Without a header, the adapter position is the list index.
        if(mheaderView==null || mMonkeyList.binding.id.equals("0")){

            val binding=DataBindingUtil.getBinding<ItemCountyMonkeyBinding>( holder.itemView)
            binding!!.mDataBean=countyMonkeyList!!.get(position)
            holder.itemView.setOnClickListener {
                if(onMonkeyItemClickListener!=null){
                        onMonkeyItemClickListener.onItemClick(position)
                }
            }

            binding.executePendingBindings()

        }else{
            if (getItemViewType(position)==TYPE_HEADER){

                val binding=DataBindingUtil.getBinding<HeaderCountyMonkeyBinding>(holder.itemView)
                // The header binds the whole binding bean plus the row count.
                binding!!.mDataBean=mMonkeyList!!.binding
                binding!!.mSize=countyMonkeyList!!.size

                binding.myClick= View.OnClickListener {
                    onMonkeyItemClickListener.onHeaderClick()
                }

                binding.executePendingBindings()
            }else{
                val binding=DataBindingUtil.getBinding<ItemCountyMonkeyBinding>(holder.itemView)

                // Skips the header: adapter position 3 shows list index 2.
                binding!!.mDataBean=countyMonkeyList!!.get(position-1)

                holder.itemView.setOnClickListener {
                    if(onMonkeyItemClickListener!=null){
                            onMonkeyItemClickListener.onItemClick(position-1)
                    }
                }
                binding.executePendingBindings()
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountyMonkeyItemViewHolder {
       val holder:CountyMonkeyItemViewHolder
        if(viewType==TYPE_HEADER){
            // Inflated as a plain ViewDataBinding; onBindViewHolder reads it back as
            // HeaderCountyMonkeyBinding.
            val dataBinding= DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.header_county_monkey, parent, false)
            val view=dataBinding.root
            holder= CountyMonkeyItemViewHolder(view)
        }else{
            val dataBinding = DataBindingUtil.inflate<ItemCountyMonkeyBinding>(LayoutInflater.from(context), R.layout.item_county_monkey,parent,false)
            val view = dataBinding.root
            holder= CountyMonkeyItemViewHolder(view)
        }

        return holder
    }

    /**
     * Replaces the list without notifying; the header's mSize picks up the new count only when the
     * header is bound again.
     */
    fun setCountyMonkeyList(countyMonkeyList:List<MMonkeyList.GeniusListBean>){
        this.countyMonkeyList=countyMonkeyList
    }
    class CountyMonkeyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnMonkeyItemClickListener{
        fun onHeaderClick()
        fun onItemClick(position: Int)
    }

}
