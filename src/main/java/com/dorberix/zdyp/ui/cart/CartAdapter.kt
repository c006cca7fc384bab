/*
 * Shows the cart as a RecyclerView list that mixes header rows and goods rows from one flat list
 * of CCartType. getItemViewType picks TYPE_HEADER when an item's cartType equals the head layout
 * id, and 2 otherwise. onCreateViewHolder inflates the matching data-binding layout.
 * onBindViewHolder then gets that binding back from the item view and sets the item, context and
 * listener on it. setItemsList only swaps the list reference, so callers must notify the adapter
 * themselves.
 */
package com.dorberix.zdyp.ui.cart

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.ItemGoodsCartBinding
import com.dorberix.zdyp.databinding.ItemGoodsCartHeadBinding
import com.dorberix.zdyp.ui.cart.model.CCartType

class CartAdapter
/**
 * 简单的构造函数，数据也可以之后通过setItemsList()更新
 */
(context: Context?, _itemsList: List<CCartType>,
 _listener: iShopCartClick) : RecyclerView.Adapter<CartAdapter.CartItemViewHolder>() {
    var listener: iShopCartClick? = _listener
    // Goods rows use view type 2, so this value only has to differ from 2.
    private val TYPE_HEADER = 1001
    private var context: Context? = null
    private var ItemsList: List<CCartType> = ArrayList()
    var mheaderView: View? = null
    var isOpen: Boolean = false

    init {
        this.context = context
        setItemsList(_itemsList)
    }

    fun setItemsList(_itemsList: List<CCartType>) {
        ItemsList = _itemsList
    }

    /**
     * 自定义的ViewHolder,持有每个Item的的所有界面元素
     */
    class CartItemViewHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView)
    }

    override fun getItemCount(): Int {
        return ItemsList!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any other cartType, including other layout ids, is treated as a goods row.
        return if (ItemsList[position].cartType == R.layout.item_goods_cart_head) {
            TYPE_HEADER
        } else {
            2
        }
    }

    /**
     * 将数据与界面进行绑定的操作
     */
    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // getBinding finds a binding because onCreateViewHolder inflated the view through
            // DataBindingUtil. The cast holds only while the view type matches the layout inflated
            // there.
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) as ItemGoodsCartHeadBinding
            binding.cartItem = ItemsList[position]
            binding.mContext = context
            binding.event = listener
            // The divider is hidden only for a header in the first row. A header at position 0
            // shows no line, and one at position 5 shows it.
            if (position == 0) {
                binding.vWholeLine.visibility = View.GONE
            } else {
                binding.vWholeLine.visibility = View.VISIBLE
            }
            binding.executePendingBindings()
        } else {
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) as ItemGoodsCartBinding
            binding.cartItem = ItemsList[position]
            binding.mContext = context
            binding.event = listener
            // A new listener replaces the one from the row's earlier use. It captures the position
            // at bind time, so setDelete gets that index even if the list later shifts without a
            // rebind.
            binding.rlGoodsInfo.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View): Boolean {
                    if (listener != null) {
                        listener!!.setDelete(position)
                    }
                    // Returning true consumes the long press even when there is no listener.
                    return true
                }
            })
            binding.executePendingBindings()
        }

    }

    /**
     * 创建ViewHolder，返回每个Item的View的设置
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder {
        return if (viewType == TYPE_HEADER) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_goods_cart_head, parent, false) as ItemGoodsCartHeadBinding
            val view = binding.root
            CartItemViewHolder(view)
        } else {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_goods_cart, parent, false) as ItemGoodsCartBinding
            val view = binding.root
            CartItemViewHolder(view)
        }
    }
}
