/*
 * Shows a paged list of fans fetched through the myFans API call, 15 per page, with
 * pull-to-refresh and push-to-load-more. initView binds the views, registers this activity as both
 * refresh listeners and requests the first page. onRefresh asks for page 1 and onLoadMore for
 * currentPage + 1. Every request goes through getFansData, and its result arrives in getDataBack
 * on the main thread, where page 1 replaces fansItems and later pages are appended. The adapter
 * and its header/footer wrapper are built on the first valid response, after which
 * resetRefreshLayout uses next_page_url to decide whether load-more stays on.
 */
package com.dorberix.zdyp.ui.me

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.me.model.MMyFansListData
import com.calretix.library.base.MResponse
import com.calretix.library.custom.ProgressDialog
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

class ActivityFans : PhemeActivity(), SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener, FansAdapter.OnFansItemClickListener {
    var context: Context = this
    /**
     * Assigned only in getDataBack when the adapter is first built. resetRefreshLayout reads it
     * and is called only after that assignment.
     */
    lateinit var header: HeaderAndFooterAdapter<RecyclerView.ViewHolder>
    override fun onLoadMore() {
        getFansData(currentPage + 1)
    }

    override fun onLoadMorePushDistance(distance: Int) {
    }

    override fun onLoadMorePushEnable(enable: Boolean) {
    }

    override fun onRefresh() {
        getFansData(1)
    }

    override fun onRefreshPullDistance(distance: Int) {
    }

    override fun onRefreshPullEnable(enable: Boolean) {
    }

    lateinit var topBarView: KLMTopBarView
    private var _progressDialog: ProgressDialog? = null
    /**
     * Holds the page of the latest request. It is set before the call goes out so getDataBack can
     * tell a reload (page 1) from an append, and onError rolls it back.
     */
    private var currentPage = 1
    private lateinit var fansItems: MutableList<MMyFansListData.MFans>
    private var adapter: FansAdapter? = null
    private lateinit var fansRecyclerView: RecyclerView

    private lateinit var mRefreshLayout: SuperSwipeRefreshLayout
    private lateinit var emptyLinearLayout: LinearLayout
    private lateinit var mRelativeLayout: RelativeLayout
    private lateinit var mMyFansListData: MMyFansListData
    override fun onItemClick(position: Int) {
    }
    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_fans
    }

    override fun beforeInit() {
        super.beforeInit()
        doesUseDataBanding = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mMyFansListData = MMyFansListData()
        _progressDialog = ProgressDialog(context)
        topBarView = findViewById<KLMTopBarView>(R.id.act_fans_topbar)
        fansItems = mutableListOf()
        fansRecyclerView =findViewById<RecyclerView>(R.id.act_fans_rv)
        mRefreshLayout =findViewById<SuperSwipeRefreshLayout>(R.id.act_fans_refresh_layout)
        emptyLinearLayout = findViewById<LinearLayout>(R.id.fans_empty)
        mRelativeLayout = findViewById<RelativeLayout>(R.id.act_fans_content_layout)


        topBarView.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {
            }

            override fun onRightLeftClick() {

            }

        })

        mRefreshLayout.setOnPullRefreshListener(this)
        mRefreshLayout.setOnPushLoadMoreListener(this)
        getFansData(currentPage)
    }

    // Without a next page, show the end footer and turn off load-more
    private fun resetRefreshLayout() {
        if (mMyFansListData.next_page_url != null) {
            mRefreshLayout.setOnPushLoadMoreListener(this)
            removeFootViewForRecycler(header)
        } else {
            addFootEmptyView(header)
            mRefreshLayout.setOnPushLoadMoreListener(null)
        }

        // Stops whichever spinner started this load. Refresh and load-more both end here, so both
        // flags are cleared.
        if (mRefreshLayout.isRefreshing) {
            mRefreshLayout.isRefreshing = false
        }
        if (mRefreshLayout.isLoadMore) {
            mRefreshLayout.isLoadMore = false
        }
    }
    fun getFansData(page: Int) {
        // Kept so a failed request can restore the page. If loading page 3 fails, currentPage
        // returns to 2 and the next push asks for page 3 again.
        val previousPage = currentPage
        currentPage = page
        _progressDialog!!.show()
        val data: HashMap<String, String> = HashMap<String, String>()
        data.put("page", "" + currentPage)
        data.put("per_page", "15")
        HttpNetWork.getInstance().phemeApi.myFans(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        currentPage = previousPage
                        _progressDialog!!.dismiss()
                        mRefreshLayout.isRefreshing = false
                        mRefreshLayout.isLoadMore = false
                        BaseToast.showBaseErrorShort(context)
                    }

                    override fun onNext(mResponse: MResponse) {
                        getDataBack(mResponse)
                    }
                })
    }

    fun getDataBack(mResponse: MResponse) {
        _progressDialog!!.dismiss()
        if (JsonUtils.ValidateResult(mResponse)) {
            // Replaces the stored page data, so the next_page_url read later in resetRefreshLayout
            // comes from this newest response.
            mMyFansListData = JsonUtils.fromJsonDate(mResponse.data, MMyFansListData::class.java) as MMyFansListData
            if (currentPage == 1) {
                fansItems.clear()
            }
            fansItems.addAll(mMyFansListData.data!!)
            // The first valid response builds the adapter over the same fansItems list and wraps
            // it in a HeaderAndFooterAdapter so an end footer can be added. Later responses reuse
            // both.
            if (adapter == null) {
                adapter = FansAdapter(this,fansItems,this@ActivityFans)
                val linearLayoutManager = LinearLayoutManager(this)
                header = HeaderAndFooterAdapter(adapter!!)

                fansRecyclerView.setLayoutManager(linearLayoutManager)
                fansRecyclerView.setAdapter(header)
            }
            adapter?.setFansList(fansItems)
            // An empty list here means no fans at all, because appends only add items. The empty
            // view then takes the place of the content layout.
            if (fansItems.size == 0) {
                emptyLinearLayout.setVisibility(View.VISIBLE)
                mRelativeLayout.visibility = View.GONE
            } else {
                emptyLinearLayout.setVisibility(View.GONE);
                mRelativeLayout.visibility = View.VISIBLE
            }
            adapter?.notifyDataSetChanged()
            resetRefreshLayout()
        } else {
            // When the result fails validation, the spinners stop and the list and stored page
            // data stay unchanged.
            mRefreshLayout.isRefreshing = false
            mRefreshLayout.isLoadMore = false
        }
    }
}
