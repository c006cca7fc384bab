/*
 * Generic adapter that inflates the single layout mLayoutId for every row and hands each row's
 * item to the subclass's convert. The layout id is also passed as the holder's viewType, which is
 * how CommonItemViewHolder recognizes the SKU layout.
 */
package com.dorberix.zdyp.base

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Description: 通产的recyclerview适配模板 T 数据类型
 */

abstract class CommonRecyclerViewAdapter<T>(var mLayoutId: Int, var mVariableId: Int, var mDatas: ArrayList<T>)
    : RecyclerView.Adapter<CommonItemViewHolder>() {

    fun setDatas(datas: ArrayList<T>) {
        // Replaces only the list reference and notifies nothing, so the caller must trigger a
        // notify call for the RecyclerView to redraw.
        mDatas = datas
    }

    abstract fun convert(holder: CommonItemViewHolder, position: Int, t: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonItemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(mLayoutId, parent, false)
        return CommonItemViewHolder(v, mLayoutId)
    }

    override fun onBindViewHolder(holder: CommonItemViewHolder, position: Int) {
        convert(holder, position, mDatas[position])
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

}
