/*
 * Shows income records under a header bound to MInComeListData, with the same layout rules as the
 * gift list. When setHeaderView has been called, position 0 is the header, later rows map to
 * inComeList[position - 1], and an empty list yields one placeholder row. The header's click
 * handler toggles an expanded flag kept in the adapter and sends month-selection taps to the
 * onDateSelect listener. setMInComeListData must be called before the header binds, and
 * setInComeList replaces the list without notifying the view.
 */
package com.dorberix.zdyp.ui.me

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.HeaderIncomeBinding
import com.dorberix.zdyp.databinding.ItemIncomeBinding
import com.dorberix.zdyp.ui.me.model.MInComeListData

class InComeAdapter(private var context: Context, private var inComeList: List<MInComeListData.ListBean.InComeBean>, _listener: onDateSelect)
    : RecyclerView.Adapter<InComeAdapter.IncomeItemViewHolder>() {

    /**
     * Only its nullness decides whether position 0 is the header. The header layout itself is
     * inflated in onCreateViewHolder.
     */
    var mheaderView: View? = null

    private val TYPE_HEADER = 1001

    /**
     * lateinit, so binding the header before setMInComeListData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mInComeListData: MInComeListData

    var listener: onDateSelect? = null

    /**
     * Held by the adapter rather than the binding, so the expanded state survives when the header
     * is rebound. It is pushed to the binding on each toggle.
     */
    var isOpen = false

    init {
        listener = _listener
    }

    fun setHeaderView(view: View) {
        this.mheaderView = view
    }

    fun setMInComeListData(mInComeListData: MInComeListData) {
        this.mInComeListData = mInComeListData
    }

    class IncomeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The header slot is always counted. For example, 5 entries give 6 rows, and 0 entries give 2
     * rows: the header plus the empty placeholder.
     */
    override fun getItemCount(): Int {
        when (inComeList.size) {
            0 -> {
                return 2
            }
            else -> {
                return inComeList.size + 1
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (mheaderView != null && position == 0) {
            return TYPE_HEADER
        }
        return 2
    }

    override fun onBindViewHolder(holder: IncomeItemViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEADER) {
            val binding = DataBindingUtil.getBinding<HeaderIncomeBinding>(holder.itemView)
            binding!!.mDataBean = mInComeListData
            // A single handler dispatches on view id. Clicks from views other than the two handled
            // ids do nothing.
            binding!!.myClick = object : View.OnClickListener {
                override fun onClick(view: View) {
                    when (view.id) {
                        R.id.income_title_text -> {
                            // The toggle runs only while a listener is set, even though it never
                            // calls the listener.
                            if (listener != null) {
                                if (isOpen) {
                                    isOpen = false
                                    binding!!.isOpen = isOpen
                                } else {
                                    isOpen = true
                                    binding!!.isOpen = isOpen
                                }
                            }
                        }
                        R.id.income_select_month_btn -> {
                            if(listener != null){
                                // Forwards the tap to the listener's onSelectMonth.
                                listener!!.onSelectMonth("")
                            }
                        }
                    }
                }

            }
            binding.executePendingBindings()
        } else {
            val binding = DataBindingUtil.getBinding<ItemIncomeBinding>(holder.itemView)
            when (inComeList.size) {
                // The only row after the header shows income_empty and hides item_content.
                0 -> {
                    holder.itemView.findViewById<RelativeLayout>(R.id.item_content).visibility = View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.income_empty).visibility = View.VISIBLE
                    binding.executePendingBindings()
                }
                else -> {
                    holder.itemView.findViewById<RelativeLayout>(R.id.item_content).visibility = View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.income_empty).visibility = View.GONE
                    // Both variables come from the same entry, shifted by one past the header, so
                    // position 1 binds inComeList[0] and its user.
                    binding!!.mDataBean = inComeList[position - 1]
                    binding!!.userBean = inComeList[position - 1].getUser()
                    binding.executePendingBindings()
                }
            }
        }
    }

    /**
     * Both layouts are inflated through DataBindingUtil, which lets getBinding recover the typed
     * binding during bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncomeItemViewHolder {
        if (viewType == TYPE_HEADER) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), com.dorberix.zdyp.R.layout.header_income, parent!!, false)
            val view = binding.root
            return IncomeItemViewHolder(view)
        } else {
            val binding = DataBindingUtil.inflate<ItemIncomeBinding>(LayoutInflater.from(context), com.dorberix.zdyp.R.layout.item_income, parent!!, false)
            val view = binding.root
            return IncomeItemViewHolder(view)
        }
    }

    /**
     * The new list affects getItemCount and binding only after the owner notifies the adapter.
     */
    fun setInComeList(inComeList: List<MInComeListData.ListBean.InComeBean>) {
        this.inComeList = inComeList
    }

}
