/*
 * Wraps a RecyclerView row in the data binding generated for its layout. viewType is the layout id
 * supplied by the adapter, and it decides whether SKU-specific wiring happens. Each setBinding
 * variant sets one variable and applies it at once. The video variants cast to one generated
 * binding class to attach a listener, and the SKU variant builds a GoodsDetailsChoseSKUAdapter
 * that setChosedChanged later updates with new selections.
 */
package com.dorberix.zdyp.base

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.View

import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.ItemFragmentVideoBinding
import com.dorberix.zdyp.databinding.ItemVideoMyListBinding
import com.dorberix.zdyp.databinding.ItemViewGoodsSkuBinding
import com.dorberix.zdyp.ui.goodsdetail.GoodsDetailsChoseSKUAdapter
import com.dorberix.zdyp.ui.goodsdetail.model.GoodsDetailsChoseItem
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItemAttrs
import com.dorberix.zdyp.ui.video.my.VideoMyListInterface
import com.dorberix.zdyp.ui.video.video.FragmentVideoInterface
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

class CommonItemViewHolder(v: View, private val viewType: Int) : RecyclerView.ViewHolder(v) {
    private lateinit var mContext: Context
    private lateinit var mBinding: ViewDataBinding

    init {
        mContext = v.context
        // The item view must come from a data-binding layout for bind to return a binding.
        mBinding = DataBindingUtil.bind(v)
    }

    fun setBinding(variableId: Int, `object`: Any): CommonItemViewHolder {
        mBinding.setVariable(variableId, `object`)
        // executePendingBindings applies the value immediately instead of on the next frame, so
        // the row shows the new data before it is laid out.
        mBinding.executePendingBindings()

        return this
    }

    /**
     * Only valid for layouts that generate ItemFragmentVideoBinding; any other layout fails the
     * cast with ClassCastException.
     */
    fun setBinding(variableId: Int, `object`: Any, listener: FragmentVideoInterface): CommonItemViewHolder {
        (mBinding as ItemFragmentVideoBinding).setListener(listener)
        mBinding.setVariable(variableId, `object`)
        mBinding.executePendingBindings()

        return this
    }

    /**
     * Only valid for layouts that generate ItemVideoMyListBinding; any other layout fails the
     * cast.
     */
    fun setBindingMyVideo(variableId: Int, `object`: Any, listener: VideoMyListInterface): CommonItemViewHolder {
        (mBinding as ItemVideoMyListBinding).setListener(listener)
        mBinding.setVariable(variableId, `object`)
        mBinding.executePendingBindings()

        return this
    }

    interface OnFlowLayoutTagClick {
        fun onFlowLayoutTagClick(attrs: MGoodsItemAttrs, pisition: Int)
    }

    /**
     * For the item_view_goods_sku layout, object must be an MGoodsItemAttrs with non-null values
     * and mChoseItems must be non-null, otherwise the cast or !! throws. For other layouts, goods,
     * mChoseItems and listener are ignored.
     */
    fun setBinding(variableId: Int, `object`: Any, goods: MGoodsItem,
                   mChoseItems: kotlin.collections.ArrayList<GoodsDetailsChoseItem>?,
                   listener: CommonItemViewHolder.OnFlowLayoutTagClick?): CommonItemViewHolder {
        if (viewType == R.layout.item_view_goods_sku) {
            val binding = mBinding as ItemViewGoodsSkuBinding
            val attrs = `object` as MGoodsItemAttrs
            binding.adapter = GoodsDetailsChoseSKUAdapter(mContext, attrs.values!!, goods, mChoseItems!!)
            // The click handler captures this call's attrs and listener, so rebinding the holder
            // to another attribute replaces them.
            binding.itemViewGoodsSkuTagflow.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                override fun onTagClick(view: View?, i: Int, flowLayout: FlowLayout?): Boolean {
                    if (listener != null) {
                        val item = (flowLayout as TagFlowLayout).adapter.getItem(i)
                        // only selectable sku values are passed on to the listener
                        if ((item as MGoodsItemAttrs.ValuesEntity).canClick) {
                            // The listener gets the attribute group together with the tapped tag's
                            // position; non-clickable values never reach it.
                            listener!!.onFlowLayoutTagClick(attrs, i)
                        }
                    }
                    return true
                }
            })

            binding.setVariable(variableId, `object`)
            binding.executePendingBindings()
        } else {
            mBinding.setVariable(variableId, `object`)
            mBinding.executePendingBindings()
        }

        return this
    }

    fun setChosedChanged(mChoseItems: kotlin.collections.ArrayList<GoodsDetailsChoseItem>) {
        if (viewType == R.layout.item_view_goods_sku) {
            val binding = mBinding as ItemViewGoodsSkuBinding
            // The adapter is set only by the SKU setBinding, so calling this before that binding
            // has happened throws on !!.
            val adapter = binding.adapter!!
            adapter.setChosedChanged(mChoseItems)
        }
    }
}
