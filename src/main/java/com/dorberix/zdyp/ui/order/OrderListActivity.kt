/*
 * Shows a paged list of orders filtered by one of four states, fetched with getOrderList and shown
 * through OrderListAdapter wrapped in a HeaderAndFooterAdapter. A tab click, or the orderType
 * extra at startup, goes through onStateClick, which sets the state and calls onRefresh.
 * Pull-to-refresh, push-to-load-more and later resumes all call getHomeData, and its reply is
 * applied in getDataBack. These paths share page, per_page, loadedPerPage, requestSeq, mainList
 * and items, and requestSeq lets replies from superseded requests be dropped. Row callbacks open
 * detail or package screens, and confirming receipt calls makeShouhuo and then reloads.
 */
package com.dorberix.zdyp.ui.order

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.databinding.ActOrderListBinding
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.order.model.DataBean
import com.dorberix.zdyp.ui.order.model.MOrderList
import com.dorberix.zdyp.utils.IntentTools
import com.calretix.library.base.MResponse
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.dialog.KLMAlertDialog
import com.calretix.library.custom.recycler_headandfoot.HeaderAndFooterAdapter
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.refresh.SuperSwipeRefreshLayout
import com.calretix.library.utils.BaseComFunc
import com.calretix.library.utils.BaseToast
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import android.widget.RelativeLayout
import java.util.ArrayList

class OrderListActivity : PhemeActivity(), SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener, iOrderListClick {

    /**
     * Wraps mAdapter so getDataBack can add or remove the empty footer; it is assigned on the
     * first successful parse.
     */
    lateinit var header: HeaderAndFooterAdapter<RecyclerView.ViewHolder>
    var mAdapter: OrderListAdapter? = null
    lateinit var mBinding: ActOrderListBinding
    lateinit var settingRelationLayout: RelativeLayout
    private var _progressDialog: ProgressDialog? = null
    /**
     * Sent as the state request parameter; it starts as the orderType extra and is overwritten by
     * onStateClick for the four known values.
     */
    var stateType:String? = ""
    /**
     * Lets onResume skip its reload on the first resume, because initView has already requested
     * page 1 through onStateClick.
     */
    internal var doesFirst = true

    override fun setStatefulLayout(): StatefulLayout? {
        return mBinding!!.slOrderlistStateful
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_order_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding = dataBinding as ActOrderListBinding
        mStatefullLayout = mBinding!!.slOrderlistStateful

        _progressDialog = ProgressDialog(this)
        stateType = intent.getStringExtra("orderType")
        // The request started here is what later registers the refresh layout's listeners in
        // getDataBack.
        onStateClick(stateType!!)

        // Each of the four tabs maps to a fixed state string, and every tab click reloads from
        // page 1.
        mBinding.myClick = View.OnClickListener {
            when (it.id) {
                R.id.rl1 -> {
                    onStateClick("all")
                }
                R.id.rl2 -> {
                    onStateClick("wait_paid")
                }
                R.id.rl3 -> {
                    onStateClick("wait_deliver")
                }
                R.id.rl4 -> {
                    onStateClick("wait_confirm")
                }
            }
        }
        mBinding.actOrderlistTopview.setTopBarRight(resources.getString(R.string.icon_message_tip),18f)
        mBinding.actOrderlistTopview.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                this@OrderListActivity.onBackPressed()
            }

            override fun onRightClick() {
                IntentTools.gotoMessage(this@OrderListActivity)
            }

            override fun onRightLeftClick() {}
        })

        var totalDy = 0
        mBinding.homePageRecycle.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Set from the sign of dy in onScrolled; positive dy sets it true.
            internal var isSlidingToLast = false

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                val layoutManager = recyclerView!!
                        .layoutManager
                val manager = layoutManager as LinearLayoutManager
                if (manager != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        val lastVisibleItem = manager.findLastCompletelyVisibleItemPosition()
                        val totalItemCount = manager.getItemCount()

                        if (lastVisibleItem == totalItemCount - 1) {// 到达底部
                            if (isSlidingToLast) { //上划如果需要有所操作时

                            } else {// 下拉

                            }
                        }
                    } catch (e: Exception) {

                    }

                }
                // When a drag starts, focus is cleared from whichever child of the layout manager
                // holds it.
                if (RecyclerView.SCROLL_STATE_DRAGGING === newState) { //触摸拖动
                    val currentFocus = manager.getFocusedChild()
                    currentFocus?.clearFocus()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    isSlidingToLast = true
                } else {
                    isSlidingToLast = false
                }
                totalDy += dy

            }
        })
    }

    /**
     * Hides all four cursors, then shows the one matching index and stores index in stateType. An
     * unrecognized index leaves every cursor hidden and stateType unchanged, but still triggers
     * onRefresh.
     */
    fun onStateClick(index: String) {
        mBinding.cursor1.setVisibility(View.GONE)
        mBinding.cursor2.setVisibility(View.GONE)
        mBinding.cursor3.setVisibility(View.GONE)
        mBinding.cursor4.setVisibility(View.GONE)
        if (index == "all") {
            stateType = "all"
            mBinding.cursor1.setVisibility(View.VISIBLE)
        } else if (index == "wait_paid") {
            stateType = "wait_paid"
            mBinding.cursor2.setVisibility(View.VISIBLE)
        } else if (index == "wait_deliver") {
            stateType = "wait_deliver"
            mBinding.cursor3.setVisibility(View.VISIBLE)
        } else if (index == "wait_confirm") {
            stateType = "wait_confirm"
            mBinding.cursor4.setVisibility(View.VISIBLE)
        }
        onRefresh()
    }

    /**
     * Highest page appended so far, so page * per_page is the number of rows the list should hold.
     */
    var page = 1
    var per_page = 15
    /**
     * Page size of the last successful request, which is the size the server's last_page was
     * counted against; isHaveMore scales last_page by it.
     */
    private var loadedPerPage = per_page
    /**
     * Incremented on each getHomeData call; each callback compares its captured seq to this to
     * tell whether a newer request has started.
     */
    private var requestSeq = 0
    var mainList: MOrderList = MOrderList()

    /**
     * Rows from all loaded pages. A full reload replaces it with a new list, and getDataBack
     * passes the new list to the adapter.
     */
    internal var items: MutableList<DataBean> = ArrayList()

    override fun onResume() {
        super.onResume()
        // Later resumes refetch every loaded row in one request. With page 3, it asks for page 1
        // with 45 rows and leaves page at 3, so the next load-more asks for page 4 of 15, which is
        // rows 46 to 60.
        if (doesFirst) {
            doesFirst = false
        } else {
            doesFirst = false
            items = ArrayList()
            getHomeData(1, per_page * page, true)
        }
    }


    override fun onRefresh() {
        // Resets to the first page and an empty list; the request is marked as a full reload so
        // the state counts are rewritten.
        page = 1
        items = ArrayList()
        getHomeData(page, per_page, true)
    }

    override fun onRefreshPullDistance(distance: Int) {

    }

    override fun onRefreshPullEnable(enable: Boolean) {

    }

    override fun onLoadMore() {
        // Page is advanced before the request and rolled back in onError if the request fails.
        if (isHaveMore) {
            page++
            getHomeData(page, per_page, false)

        }
    }

    override fun onLoadMorePushDistance(distance: Int) {

    }

    override fun onLoadMorePushEnable(enable: Boolean) {

    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CALL_PHONE_REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        }
    }

    val isHaveMore: Boolean
        get() {
            // There are more pages while the rows covered by the server's last_page exceed the
            // rows loaded so far. For example, last_page 3 and page 2 gives true, and page 3
            // gives false.
            var isHaveMore = false
            // After an onResume reload, loadedPerPage is per_page * page. For example, 100 rows at
            // 45 per page gives last_page 3, and 3 * 45 = 135 exceeds 3 * 15 = 45, so load-more
            // stays enabled.
            if (mainList != null && mainList.last_page * loadedPerPage > page * per_page) {
                isHaveMore = true
            }
            return isHaveMore
        }

    /**
     * Starts one order-list request. isNumReload is true for onRefresh and onResume and false for
     * an appended page; it decides whether a failure undoes page and whether the counts are
     * rewritten.
     */
    fun getHomeData(curPage: Int, perPage: Int, isNumReload: Boolean) {
        _progressDialog!!.show()
        // Captured per request, so callbacks can later check whether they still belong to the
        // newest request.
        val seq = ++requestSeq
        val params = HashMap<String, String>()
        params["page"] = curPage.toString()
        params["per_page"] = perPage.toString()
        // The state parameter is added only when BaseComFunc.isNull does not report stateType as
        // empty.
        if (!BaseComFunc.isNull(stateType)) {
            params["state"] = stateType!!
        }
        HttpNetWork.getInstance().getPhemeApi()
                .getOrderList(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<MResponse>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                _progressDialog!!.dismiss()
                BaseToast.showBaseErrorShort(this@OrderListActivity)
                // Every failure dismisses the dialog and shows a toast. Only the newest request
                // stops the refresh spinner and, for a load-more, steps page back.
                if (seq == requestSeq) {
                    stopRefreshing(mBinding.actHomepageRefreshLayout)
                    if (!isNumReload && page > 1) {
                        page--
                    }
                }
            }

            override fun onNext(mResponse: MResponse) {
                // A reply from a superseded request is dropped without touching items, and the
                // newer request's own callback dismisses the dialog.
                if (seq != requestSeq) {
                    return
                }
                if (mResponse.biz_action == 0) {
                    // Updated only on a successful reply, so a failed reload keeps the previous
                    // page size for isHaveMore.
                    loadedPerPage = perPage
                }
                getDataBack(mResponse, isNumReload)
            }
        })
    }

    /**
     * On biz_action 0 it parses an MOrderList, appends its rows, binds them, toggles the empty
     * view and decides whether load-more stays on. On any other value it shows biz_msg and stops
     * refreshing. The pull-refresh listener is set here on every reply.
     */
    fun getDataBack(mResponse: MResponse, isNumReload: Boolean) {
        _progressDialog!!.dismiss()
        mBinding.actHomepageRefreshLayout.setTargetScrollWithLayout(true)
        mBinding.actHomepageRefreshLayout.setOnPullRefreshListener(this)
        if (mResponse.biz_action == 0) {
            try {
                mainList = JsonUtils.fromJsonDate(mResponse.getData(), MOrderList::class.java) as MOrderList
                mBinding.mDataBean = mainList
                // Rows are appended, so a load-more extends the list, while a reload adds to the
                // fresh list that onRefresh or onResume created.
                items.addAll(mainList.data!!)
                // The first successful reply creates the layout manager, adapter and footer
                // wrapper, and fills the three state counts.
                if (mAdapter == null) {
                    val layoutManager = LinearLayoutManager(this)
                    mBinding.homePageRecycle.setLayoutManager(layoutManager)
                    mAdapter = OrderListAdapter(this, items!!, this)
                    header = HeaderAndFooterAdapter(mAdapter)
                    mBinding.homePageRecycle.setAdapter(header)
                    mBinding.txtIndex2.setText(mainList.state_count!!.wait_paid.toString())
                    mBinding.txtIndex3.setText(mainList.state_count!!.wait_deliver.toString())
                    mBinding.txtIndex4.setText(mainList.state_count!!.wait_confirm.toString())
                } else {
                    // items may be a new list after a reload, so the adapter gets the current
                    // reference before the wrapper is notified.
                    mAdapter!!.setmylikeList(items)
                    header!!.notifyDataSetChanged()
                    // Counts are rewritten only for full reloads, not for appended pages.
                    if (isNumReload) {
                        //刷新各状态的订单数量
                        mBinding.mDataBean = mainList
                        mBinding.txtIndex2.setText(mainList.state_count!!.wait_paid.toString())
                        mBinding.txtIndex3.setText(mainList.state_count!!.wait_deliver.toString())
                        mBinding.txtIndex4.setText(mainList.state_count!!.wait_confirm.toString())
                    }
                }

                // An empty result hides the refresh layout and shows linEmpty instead.
                if(items != null && items.size > 0){
                    mBinding.actHomepageRefreshLayout.visibility = View.VISIBLE
                    mBinding.linEmpty.visibility = View.GONE
                }else{
                    mBinding.actHomepageRefreshLayout.visibility = View.GONE
                    mBinding.linEmpty.visibility = View.VISIBLE
                }


            } catch (e: Exception) {

            }

            stopRefreshing(mBinding.actHomepageRefreshLayout)
            // While more pages exist, the footer is removed and push-to-load-more is enabled.
            // Otherwise the empty footer is shown and the load-more listener is cleared, so
            // pushing at the end does nothing.
            if (isHaveMore) {
                removeFootViewForRecycler(header)
                mBinding.actHomepageRefreshLayout.setOnPushLoadMoreListener(this)

            } else {
                addFootEmptyView(header)
                mBinding.actHomepageRefreshLayout.setOnPushLoadMoreListener(null)
            }



        } else {
            // items, page and loadedPerPage are left as they were.
            BaseToast.showBaseErrorShortByDex(this, mResponse.biz_msg)
            stopRefreshing(mBinding.actHomepageRefreshLayout)
        }
    }


    /**
     * Opens OrderDetailActivity for the tapped order, passing its id as order_id.
     */
    override fun GoToOrderDetailClick(order_id: String) {
        val intent = Intent()
        intent.setClass(this, OrderDetailActivity::class.java)
        intent.putExtra("order_id", order_id)
        startActivity(intent)
    }

    /**
     * Opens ActivityPackage, passing the order number as order_sn.
     */
    override fun GoToWuLiuClick(order_sn: String) {
        val intent = Intent()
        intent.setClass(this, ActivityPackage::class.java)
        intent.putExtra("order_sn", order_sn)
        startActivity(intent)
    }

    /**
     * Asks for confirmation first; only the confirm button calls shouhuoOrder, and cancel just
     * closes the dialog.
     */
    override fun ToShouHuo(order_sn: String) {
        KLMAlertDialog(this).setContentText(resources.getString(R.string.orderlist_shouhuo_tip)).setConfirmClickListener(resources.getString(R.string.com_sure), KLMAlertDialog.OnSweetClickListener { dialog ->
            shouhuoOrder(order_sn)
            dialog.dismiss()
        }).setCancelClickListener(resources.getString(R.string.cancel), null).show()
    }

    /**
     * Posts makeShouhuo for one order number, and on success reloads the list so the row and
     * counts reflect the new state.
     */
    fun shouhuoOrder(ordersn: String) {
        HttpNetWork.getInstance().getPhemeApi()
                .makeShouhuo(ordersn)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<MResponse>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                _progressDialog!!.dismiss()
                BaseToast.showBaseErrorShort(this@OrderListActivity)
            }

            override fun onNext(mResponse: MResponse) {
                _progressDialog!!.dismiss()
                if (mResponse.doesSuccess()) {
                    try {
                        BaseToast.show(this@OrderListActivity, mResponse.biz_msg)
                        // Once the activity has resumed, doesFirst is false, so this takes
                        // onResume's reload path and refetches all loaded rows with their counts.
                        onResume()
                    } catch (e: Exception) {

                    }

                } else {
                    BaseToast.showBaseErrorShortByDex(this@OrderListActivity, mResponse.biz_msg)
                }
            }
        })
    }

}
