/*
 * Shows a paged list of income records for one month, loaded from the profit endpoint and driven
 * by pull-to-refresh, push-to-load-more and a month picker popup. getInComeListData saves the
 * current page as previousPage, sends the request on an IO thread and hands the reply to
 * getDataBack on the main thread. getDataBack parses it, replaces or extends incomeItems, builds
 * the header/footer wrapper on the first success and calls resetRefreshLayout. That method shows
 * the footer and detaches load-more when next_page_url is null. On a network or business failure,
 * restoreAfterFailure rolls currentPage back.
 */
package com.dorberix.zdyp.ui.me

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.me.model.MInComeListData
import com.dorberix.zdyp.ui.me.view.IncomeMonthView
import com.calretix.library.base.BaseActivity
import com.calretix.library.base.MResponse
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.popupWindow.CommonPopupWindow
import com.calretix.library.custom.recycler_headandfoot.HeaderAndFooterAdapter
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.custom.topbar.KLMTopBarView
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.refresh.SuperSwipeRefreshLayout
import com.calretix.library.utils.BaseToast

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ActivityInCome : PhemeActivity(), SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener, onDateSelect {
    /**
     * The activity itself, used for the progress dialog and the error toasts.
     */
    var context: Context = this@ActivityInCome

    lateinit var topBarView: KLMTopBarView
    private var emptyLinearLayout: LinearLayout? = null
    private lateinit var linMain: LinearLayout
    private lateinit var mRefreshLayout: SuperSwipeRefreshLayout
    private lateinit var inComeRecyclerView: RecyclerView
    private var adapter: InComeAdapter? = null
    private lateinit var incomeItems: MutableList<MInComeListData.ListBean.InComeBean>
    /**
     * The page of the latest request. It changes only in getInComeListData and is rolled back on
     * failure.
     */
    private var currentPage: Int = 1
    /**
     * Holds the page from before the latest request. For example, while on page 2 and loading page
     * 3, previousPage is 2 and currentPage is 3, and a failure sets currentPage back to 2.
     */
    private var previousPage: Int = 1
    private lateinit var mInComeListData: MInComeListData
    private var _progressDialog: ProgressDialog? = null
    private lateinit var mRelativeLayout: RelativeLayout
    var popupWindow: CommonPopupWindow? = null
    /**
     * The month label that is sent with each request and copied into the parsed data as showTime.
     * A month chosen in the popup replaces it.
     */
    var yearmonth = "2018年04月"

    /**
     * Returns null, so the base activity gets no StatefulLayout for this screen.
     */
    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_income
    }

    override fun beforeInit() {
        super.beforeInit()
        // Turns off the shared BaseActivity data-binding flag before initialisation goes on.
        BaseActivity.setDoesUseDataBanding(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        _progressDialog = ProgressDialog(context)
        topBarView = findViewById(R.id.act_income_topbar)
        // This list is created once, and the adapter keeps the same reference, so later clears and
        // appends reach it.
        incomeItems = mutableListOf()
        inComeRecyclerView = findViewById(R.id.act_income_rv)
        mRefreshLayout = findViewById(R.id.act_income_refresh_layout)
        mRelativeLayout = findViewById(R.id.act_income_content_layout)
        linMain = findViewById(R.id.linMain)

        topBarView.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                this@ActivityInCome.onBackPressed()
            }

            override fun onRightClick() {
            }

            override fun onRightLeftClick() {
            }
        })

        mRefreshLayout.setOnPullRefreshListener(this)
        mRefreshLayout.setOnPushLoadMoreListener(this)
        // Loads the first page as soon as the views are wired.
        getInComeListData(currentPage)
    }

    private fun resetRefreshLayout() {
        val list = mInComeListData.list
        // A null next_page_url marks the last page. The !! throws if the response had no list
        // object.
        if (list!!.next_page_url == null) {
            // Last page reached: show the footer and stop load-more
            if (incomeItems.size > 0) {
                addFootEmptyView(header)
            } else {
                removeFootViewForRecycler(header)
            }
            // Detaching the listener stops further onLoadMore calls. The else branch attaches it
            // again when more pages exist.
            mRefreshLayout.setOnPushLoadMoreListener(null)
        } else {
            mRefreshLayout.setOnPushLoadMoreListener(this)
            removeFootViewForRecycler(header)
        }

        stopRefreshing(mRefreshLayout)
    }

    private fun restoreAfterFailure() {
        // Brings back the page from before the failed request, so the next load-more asks for the
        // same page again.
        currentPage = previousPage
        stopRefreshing(mRefreshLayout)
    }

    override fun onRefresh() {
        // Refresh always asks for page 1, which makes getDataBack clear the list before adding.
        getInComeListData(1)
    }

    override fun onRefreshPullDistance(distance: Int) {
    }

    override fun onRefreshPullEnable(enable: Boolean) {
    }

    override fun onLoadMore() {
        // Asks for the page after the last requested one. currentPage only moves forward once
        // getInComeListData runs.
        getInComeListData(currentPage + 1)
    }

    override fun onLoadMorePushDistance(distance: Int) {
    }

    override fun onLoadMorePushEnable(enable: Boolean) {
    }

    override fun onSelectMonth(date: String?) {
        // The date argument is not used. The call only opens the month picker.
        showRegionView()
    }


    private fun showRegionView() {
        // A picker is built only when none exists. The dismiss listener clears the field, so each
        // later call builds a new one.
        if (popupWindow == null) {
            popupWindow = CommonPopupWindow.Builder(this@ActivityInCome)
                    .setView(IncomeMonthView(this@ActivityInCome, object : IncomeMonthView.OnViewMonthCallBack {
                        override fun onViewMonthBack() {
                            popupWindow!!.dismiss()
                        }

                        // Stores the chosen label and reloads from page 1, so the list for the new
                        // month replaces the old one.
                        override fun onSelectViewMonthBack(month: String) {
                            yearmonth = month
                            getInComeListData(1)
                            popupWindow!!.dismiss()
                        }
                    }, "2018", "04"))
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.dp_370).toInt())
                    .setAnimationStyle(R.style.AnimUp)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.4f)
                    .create()

            popupWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    popupWindow = null
                }
            })

            // Slides the picker up from the bottom of the content layout.
            popupWindow!!.showAtLocation(mRelativeLayout, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    /**
     * Assigned only in getDataBack on the first successful response. resetRefreshLayout uses it,
     * so it must run after that assignment.
     */
    lateinit var header: HeaderAndFooterAdapter<RecyclerView.ViewHolder>
    fun getInComeListData(page: Int) {
        // Saves the old page first so that restoreAfterFailure can undo the change to currentPage.
        previousPage = currentPage
        currentPage = page
        _progressDialog!!.show()
        // Strips the year and month marker characters, so the month parameter holds only the
        // digits of the label.
        val yearMonth = yearmonth.replace("年", "").replace("月", "");

        val stringStringHashMap = HashMap<String, String>()
        stringStringHashMap.put("page", currentPage.toString())
        // The server is asked for 15 records per page.
        stringStringHashMap.put("per_page", "15")
        stringStringHashMap.put("month", yearMonth)

        // The request runs on the IO scheduler, and onNext and onError arrive on the main thread,
        // where the views are touched.
        HttpNetWork.getInstance().getPhemeApi()
                .profit(stringStringHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onNext(mResponse: MResponse) {
                        getDataBack(mResponse)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // On failure the progress dialog and spinners are closed, the page is
                        // restored and an error toast shown.
                        _progressDialog!!.dismiss()
                        restoreAfterFailure()
                        BaseToast.showBaseErrorShort(context)
                    }
                })
    }

    fun getDataBack(mResponse: MResponse) {
        _progressDialog!!.dismiss()
        val b = JsonUtils.ValidateResult(mResponse)
        if (b) {

            // The cast throws if parsing gives something other than MInComeListData.
            mInComeListData = JsonUtils.fromJsonDate<MInComeListData>(mResponse.data, MInComeListData::class.java
            ) as MInComeListData
            mInComeListData.showTime = yearmonth
            // Page 1 replaces the list and later pages append to it. For example, a full page 1
            // gives 15 items, and page 2 raises that to as many as 30.
            if (currentPage == 1) {
                incomeItems.clear()
            }

            val list = mInComeListData.list
            incomeItems.addAll(list!!.data!!)

            // The inner adapter is created once and kept across reloads.
            if (adapter == null) {
                adapter = InComeAdapter(this@ActivityInCome, incomeItems, this)
            }

            // The wrapper is built on the first successful response and assigned to header before
            // resetRefreshLayout runs, because that method uses the lateinit header to add or
            // remove its footer.
            if (inComeRecyclerView.adapter == null) {
                val manager = LinearLayoutManager(this@ActivityInCome)

                header = HeaderAndFooterAdapter<RecyclerView.ViewHolder>(adapter)
                inComeRecyclerView.layoutManager = manager
                inComeRecyclerView.adapter = header

                // The header view is set on the inner adapter, not on the wrapper.
                adapter?.let {
                    val headerView = LayoutInflater.from(this@ActivityInCome).inflate(R.layout.header_income, inComeRecyclerView, false)

                    it.setHeaderView(headerView)
                }
            }

            // The data is passed again on each success, so the adapter sees the latest list and
            // month data, including showTime.
            adapter?.setInComeList(incomeItems)
            adapter?.setMInComeListData(mInComeListData)

            adapter?.notifyDataSetChanged()
            resetRefreshLayout()
        } else {
            // The request reached the server but failed validation. The page is rolled back and
            // the server's message is shown.
            restoreAfterFailure()
            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
        }
    }

}
