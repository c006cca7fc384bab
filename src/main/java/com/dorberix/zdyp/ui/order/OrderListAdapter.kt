/*
 * Shows orders in a RecyclerView through data binding. onCreateViewHolder inflates item_orderlist,
 * and onBindViewHolder fetches that binding from the holder's itemView and fills it with the
 * position's DataBean, the context and the click listener. For orders with more than one SKU, it
 * fills a second goods row by hand.
 */
package com.dorberix.zdyp.ui.order

import android.annotation.SuppressLint
import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.ItemOrderlistBinding
import com.dorberix.zdyp.ui.order.model.DataBean

class OrderListAdapter(private var context: Context, mylikeList: List<DataBean>, _listener: iOrderListClick) : RecyclerView.Adapter<OrderListAdapter.orderItemViewHolder>() {

    private val TYPE_HEADER = 1001 //头部的标识
    private var orderList: List<DataBean>
    var mheaderView: View? = null
    var listener:iOrderListClick?= null

    fun setHeaderView(view: View) {
        this.mheaderView = view
    }

    override fun getItemCount(): Int {
        return orderList.size
    }

    @SuppressLint("StringFormatMatches")
    override fun onBindViewHolder(holder: OrderListAdapter.orderItemViewHolder, position: Int) {

        // getBinding finds a binding only because onCreateViewHolder inflated the row with
        // DataBindingUtil.inflate; a plainly inflated view would have none.
        val binding = DataBindingUtil.getBinding<ItemOrderlistBinding>(holder.itemView)
        binding.mDataBean = orderList[position]
        binding.mContext = context
        binding.event = listener
        binding.executePendingBindings()
        val item = orderList[position]
       // 套装处理
        binding.rlGoods2.visibility = View.GONE
        // Only index 1 is drawn. Two SKUs show the second row, one SKU leaves it hidden, and a
        // third or later SKU is not shown. order_skus must be non-null, or the !! throws here.
        if (item.order_skus!!.size > 1) {
            binding.rlGoods2.visibility = View.VISIBLE
            binding.ivItemSelect2.setImageUrl(item.order_skus!!.get(1).sku_img_url)
           binding.itemName2.setText(item.order_skus!!.get(1).sku_name)
           binding.itemAttr2.setText(item.order_skus!!.get(1).sku_attr)
           binding.itemMoney2.setText(item.order_skus!!.get(1).pay_price)
           binding.itemOrderNumber2.setText("×" + item.order_skus!!.get(1).number)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): orderItemViewHolder {

        val binding = DataBindingUtil.inflate<ItemOrderlistBinding>(LayoutInflater.from(context), R.layout.item_orderlist, parent, false)
        val mView = binding.root

        return ((OrderListAdapter.orderItemViewHolder(mView)))
    }

    /**
     * Swaps the list that getItemCount and onBindViewHolder read; no refresh call is made here.
     */
    fun setmylikeList(mylikeList:List<DataBean>) {
        orderList = mylikeList
    }
    class orderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    }

    init {
        // orderList is declared without an initializer, so it has to be assigned here before any
        // binding happens.
        orderList = mylikeList

        listener = _listener

    }


}
