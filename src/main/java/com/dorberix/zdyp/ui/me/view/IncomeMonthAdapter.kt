/*
 * Displays each month label string in a RecyclerView row bound through the ItemIncomeMonthBinding
 * data-binding class. onCreateViewHolder inflates the row with DataBindingUtil, which ties the
 * binding to the root view. onBindViewHolder then fetches that binding back from holder.itemView,
 * sets the label and forwards clicks to the listener as positions.
 */
package com.dorberix.zdyp.ui.me.view

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorberix.zdyp.R

/**
 * 收入月份 Adapter
 */
class IncomeMonthAdapter(private val context: Context, private val monthList: List<String>, private var onIncomeMonthItemViewHolderItemClickListener: OnIncomeMonthItemViewHolderItemClickListener): RecyclerView.Adapter<IncomeMonthAdapter.IncomeMonthItemViewHolder>() {

    interface OnIncomeMonthItemViewHolderItemClickListener{
        fun onItemClick(position: Int)
    }

    class IncomeMonthItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    }

    override fun getItemCount(): Int {
        return monthList.size
    }

    override fun onBindViewHolder(holder: IncomeMonthItemViewHolder, position: Int) {
        // The non-null assertion depends on onCreateViewHolder having inflated itemView through
        // DataBindingUtil; a plainly inflated view would have no binding and throw here.
        val binding = DataBindingUtil.getBinding<com.dorberix.zdyp.databinding.ItemIncomeMonthBinding>(holder.itemView)!!
        binding.setIncomeMonth(monthList[position])

        // The position captured at bind time is passed to the listener as an index into monthList.
        holder.itemView.setOnClickListener { onIncomeMonthItemViewHolderItemClickListener.onItemClick(position) }

        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncomeMonthItemViewHolder {
        val binding: com.dorberix.zdyp.databinding.ItemIncomeMonthBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_income_month, parent ,false)
        val view = binding.root

        return IncomeMonthItemViewHolder(view)
    }
}
