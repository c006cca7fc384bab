/*
 * Feeds a RecyclerView of goods items, each row inflated through data binding from item_goods_list
 * and bound to one MGoodsItem plus the shared isHiddenCart flag. Taps on a row and taps on its
 * add-cart view are passed back by position to the OnGoodsListItemClickListener given at
 * construction, which decides what to do. A sold-out badge shows when stock_total is zero or less.
 */
package com.dorberix.zdyp.ui.goodslist

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.ItemGoodsListBinding
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem
import com.calretix.library.imageview.KLMImageView

class GoodsListAdapter : RecyclerView.Adapter<GoodsListAdapter.GoodsListItemViewHolder>{
    /**
     * Applied to each row on its next bind; changing it does not rebind rows already on screen.
     */
    var isHiddenCart:Boolean=false
    private var context:Context
    private var mGoodsList:List<MGoodsItem>
    private var onGoodsListItemClickListener: OnGoodsListItemClickListener

    constructor(context: Context, goodsList: List<MGoodsItem>, onGoodsListItemClickListener: OnGoodsListItemClickListener) : super() {
        this.context = context
        this.mGoodsList = goodsList
        this.onGoodsListItemClickListener = onGoodsListItemClickListener
    }

    override fun getItemCount(): Int {
       return if (mGoodsList==null) 0 else mGoodsList.size
    }

    override fun onBindViewHolder(holder: GoodsListItemViewHolder, position: Int) {
        // Recovers the binding that onCreateViewHolder attached to the root view, so the row is
        // not inflated again on bind.
        var binding: ItemGoodsListBinding = DataBindingUtil.getBinding(holder.itemView)
        binding.setMDataBean(mGoodsList.get(position))
        binding.setIsHiddenCart(isHiddenCart)
        // Pushes the bound values onto the views now rather than on the next frame, so a recycled
        // row does not briefly show the previous item's data.
        binding.executePendingBindings()
        // A new listener is set on every bind, replacing the one left from the row's previous
        // item; the position is the one captured at bind time.
        holder.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if(onGoodsListItemClickListener != null){
                    onGoodsListItemClickListener!!.onItemClick(position)
                }
            }
        })
        // Visibility is set in both branches because the view is recycled: stock_total 0 shows the
        // badge, 3 hides it.
        if(mGoodsList.get(position).stock_total>0){
            holder.itemView.findViewById<KLMImageView>(R.id.goods_list_item_soldout).visibility= View.GONE
        }
        else{
            holder.itemView.findViewById<KLMImageView>(R.id.goods_list_item_soldout).visibility= View.VISIBLE
        }
        // Handed to the layout as its click handler; only clicks from the goods_list__add_cart
        // view are forwarded, and any other id is ignored.
        binding.setMyClick(object :View.OnClickListener{
            override fun onClick(it: View?) {
                when (it!!.getId()) {
                    R.id.goods_list__add_cart-> {
                        if(onGoodsListItemClickListener != null){
                            onGoodsListItemClickListener!!.onItemCartClick(position)
                        }
                    }
                }
            }

        })

    }

    /**
     * Inflates with attachToParent false, since RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsListItemViewHolder {
        var binding: ItemGoodsListBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_goods_list, parent, false)
        var view = binding.getRoot()
        return GoodsListItemViewHolder(view)
    }
    class GoodsListItemViewHolder : RecyclerView.ViewHolder{
        constructor(itemView: View) : super(itemView) {
        }
    }
    /**
     * Only swaps the list reference that getItemCount and onBindViewHolder read; rows on screen
     * keep their old content until they are rebound.
     */
    fun setGoodsList(mGoodsList: List<MGoodsItem>) {
        this.mGoodsList = mGoodsList
    }
    /**
     * Both callbacks receive the adapter position captured when the row was bound.
     */
    interface OnGoodsListItemClickListener {
        fun onItemClick(position:Int)
        fun onItemCartClick(position:Int)
    }
}
