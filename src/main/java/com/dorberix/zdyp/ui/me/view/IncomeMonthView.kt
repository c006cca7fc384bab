/*
 * A RelativeLayout that inflates view_income_month, builds a list of "YYYY年MM月" labels from a
 * starting year and month up to the current month, and shows them through IncomeMonthAdapter. The
 * view is itself the adapter's click listener: a clicked position is mapped back to monthList and
 * that label goes to onSelectViewMonthBack, while the close area calls onViewMonthBack. The
 * adapter holds the same monthList instance, so refilling it in place changes what the list shows.
 */
package com.dorberix.zdyp.ui.me.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.dorberix.zdyp.R

import java.util.Calendar

/**
 * 收益月份选择
 */
class IncomeMonthView(context: Context, callBack: OnViewMonthCallBack, beginYear:String, beginMonth:String) : RelativeLayout(context), IncomeMonthAdapter.OnIncomeMonthItemViewHolderItemClickListener {

    interface OnViewMonthCallBack { fun onViewMonthBack(); fun onSelectViewMonthBack(month: String) }

    lateinit var mCallBack: OnViewMonthCallBack
    lateinit var mContext:Context

    lateinit var closeBtn: RelativeLayout

    lateinit var mListView: RecyclerView
    var adapter: IncomeMonthAdapter? = null
    private var monthList: MutableList<String>? = null

    /**
     * These defaults are overwritten in initView by the constructor arguments, because property
     * initializers run before the init block declared after them.
     */
    var beginYear = "2018"// 默认开始年份
    var beginMonth = "04"// 默认开始月份

    init {
        initView(context, callBack, beginYear, beginMonth)
    }

    private fun initView(context: Context, callBack: OnViewMonthCallBack, beginYear: String, beginMonth: String) {
        this.mContext= context
        this.mCallBack = callBack
        this.beginYear = beginYear
        this.beginMonth = beginMonth

        val view = LayoutInflater.from(context).inflate(R.layout.view_income_month, this)

        mListView = view.findViewById(R.id.view_income_month_list) as RecyclerView
        closeBtn = view.findViewById(R.id.view_income_month) as RelativeLayout

        monthList = arrayListOf<String>()
        // This has to follow the list creation above, since getMonthData dereferences monthList
        // with a non-null assertion.
        getMonthData()

        if (null == adapter) {
            adapter = IncomeMonthAdapter(mContext, monthList!!, this)
        }
        val manager = LinearLayoutManager(mContext)
        mListView.layoutManager = manager
        mListView.adapter = adapter
        adapter?.notifyDataSetChanged()

        closeBtn.setOnClickListener { callBack.onViewMonthBack() }
    }

    /**
     * Example: starting at 2018/04 with a current date of 2019/02 gives 2018年04月 through 2018年12月,
     * then 2019年01月 and 2019年02月, which is 11 entries.
     */
    fun getMonthData() {
        monthList!!.clear()
        val calDateA = Calendar.getInstance()
        val year = calDateA.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so adding one gives 1 to 12.
        val month = calDateA.get(Calendar.MONTH) + 1

        // 年份不同
        if(year > beginYear.toInt()){
            for (tempYear in beginYear.toInt()..year){
                // 开始年份处理
                if(tempYear == beginYear.toInt()){
                    for (tempMonth in beginMonth.toInt()..12){
                        monthList!!.add(beginYear + "年" + monthFormat(tempMonth) + "月")
                    }
                }else if(tempYear == year){
                    for (tempMonth in 1..month){
                        monthList!!.add(tempYear.toString() + "年" + monthFormat(tempMonth) + "月")
                    }
                }else{
                    for (tempMonth in 1..12){
                        monthList!!.add(tempYear.toString() + "年" + monthFormat(tempMonth) + "月")
                    }
                }
            }
        }else{// 年份相同
            // Within the same year, starting at 04 in month 06 yields 04, 05 and 06; a start month
            // later than the current one gives an empty range and no entries.
            for (tempMonth in beginMonth.toInt()..month){
                monthList!!.add(beginYear + "年" + monthFormat(tempMonth) + "月")
            }
        }
    }

    fun monthFormat(month: Int):String{
        // Pads to two digits, so 4 becomes "04" and 11 stays "11".
        return  if(month < 10) "0" + month.toString() else month.toString()
    }

    /**
     * The position indexes the same list the adapter displays, so the label matches the clicked
     * row.
     */
    override fun onItemClick(position: Int) { mCallBack.onSelectViewMonthBack(monthList!![position]) }
}
