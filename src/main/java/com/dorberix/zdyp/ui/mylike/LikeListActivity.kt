/*
 * Shows a paged list of likes fetched from the server through getLikeList, optionally narrowed to
 * the relation_id passed in the launching intent. initView binds the layout and requests page 1.
 * Pull-to-refresh resets page to 1 and push-to-load-more advances it, and both then call
 * getHomeData. getHomeData sends page, per_page and relation_id on an IO thread and hands the
 * main-thread result to getDataBack, which parses it into mlike, merges items, creates or updates
 * the adapter and switches load-more on or off through isHaveMore. lastLoadedPage keeps the page
 * from before each change so a failed request can restore it.
 */
package com.dorberix.zdyp.ui.mylike

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.databinding.ActLikeListBinding
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.mylike.model.Mlike
import com.dorberix.zdyp.utils.PhemeRuntimeData
import com.calretix.library.base.MResponse
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.recycler_headandfoot.HeaderAndFooterAdapter
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.refresh.SuperSwipeRefreshLayout
import com.calretix.library.utils.BaseComFunc
import com.calretix.library.utils.BaseToast

import java.util.ArrayList
import java.util.HashMap

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 给我的赞
 */
class LikeListActivity : PhemeActivity(), SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener, iItemClick {

    /**
     * Assigned in initView from dataBinding, so any use before initView throws because the
     * property is lateinit.
     */
    lateinit var mBinding: ActLikeListBinding
    lateinit var settingRelationLayout: RelativeLayout
    /**
     * Read from the "relation_id" extra; when BaseComFunc.isNull says it is present, it goes into
     * every request and puts the adapter into relation mode.
     */
    var relation_id: String? = null

    private var progressDialog: ProgressDialog? = null

    /**
     * Wraps mAdapter and is what the RecyclerView shows; footer views are added to or removed from
     * this wrapper, not from mAdapter.
     */
    lateinit var header: HeaderAndFooterAdapter<RecyclerView.ViewHolder>
    var mAdapter: likeAdapter? = null
    internal var items: MutableList<Mlike.DataBean> = ArrayList()
    /**
     * Page number sent with the next request, starting at 1; onRefresh and onLoadMore change it
     * before calling getHomeData.
     */
    var page = 1
    var per_page = 15 // 每页多少数据
    /**
     * Example: while on page 3, load-more sets lastLoadedPage to 3 and page to 4; if that request
     * fails, onError puts page back to 3.
     */
    private var lastLoadedPage = 1

    /**
     * Holds the latest parsed response; isHaveMore reads last_page from it, so until the first
     * success it uses the defaults of Mlike().
     */
    var mlike: Mlike = Mlike()


    override fun getContentViewLayoutID(): Int {
        return R.layout.act_like_list
    }

    override fun setStatefulLayout(): StatefulLayout? {
        return mBinding.slLikelistStateful
    }

    override fun initView(savedInstanceState: Bundle?) {
        super<PhemeActivity>.initView(savedInstanceState)
        mBinding = dataBinding as ActLikeListBinding
        setMStatefullLayout(mBinding.slLikelistStateful)
        mBinding.actHomepageRefreshLayout.setTargetScrollWithLayout(true)
        relation_id = intent.getStringExtra("relation_id")

        progressDialog = ProgressDialog(this@LikeListActivity)


        mBinding.myClick = View.OnClickListener {
            when (it.id) {

            }
        }

        mBinding.actOrderlistTopview.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onRightClick() {}

            override fun onRightLeftClick() {}

            override fun onLeftClick() {
                onBackPressed()
            }
        })

        // The refresh listener is only attached in getDataBack, so pulling does nothing until this
        // first response arrives.
        getHomeData()

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super<PhemeActivity>.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CALL_PHONE_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
        }
    }


    /**
     * 刷新
     */
    override fun onRefresh() {
        // Saving the current page lets onError restore it if the reload fails.
        lastLoadedPage = page
        page = 1
        // getDataBack replaces items with a fresh list when page 1 arrives, so the old list stays
        // in place until the reload succeeds.
        getHomeData()
    }

    /**
     * 下拉的距离 - 用于更新动画
     *
     * @param i
     */
    override fun onRefreshPullDistance(i: Int) {

    }

    /**
     * 是否可以下拉刷新
     *
     * @param b
     */
    override fun onRefreshPullEnable(b: Boolean) {

    }

    /**
     * 上拉加载
     */
    override fun onLoadMore() {
        // When the server reports no further page, the call is ignored and page stays unchanged.
        if (isHaveMore) {
            lastLoadedPage = page
            page++
            getHomeData()
        }
    }

    /**
     * 加载的距离 - 用于更新动画
     *
     * @param i
     */
    override fun onLoadMorePushDistance(i: Int) {

    }

    /**
     * 是否可以加载更多
     *
     * @param b
     */
    override fun onLoadMorePushEnable(b: Boolean) {

    }

    /**
     * True only when mlike.last_page is greater than page; with last_page 3, page 2 gives true and
     * page 3 gives false.
     */
    val isHaveMore: Boolean
        get() {
            var isHaveMore = false
            if (mlike != null && mlike.last_page > page) {
                isHaveMore = true
            }
            return isHaveMore
        }

    /**
     * Starts a new instance of this same activity with the tapped row's relation_id, so the new
     * screen requests likes for that relation.
     */
    override fun onItemClick(id: String?) {
        val intent = Intent()
        intent.setClass(this, LikeListActivity::class.java)
        intent.putExtra("relation_id", id)
        startActivity(intent)
    }

    /**
     * 获取数据
     */
    fun getHomeData() {
        // Shown for each request and dismissed either in onError or at the start of getDataBack.
        progressDialog!!.show()
        val hashMap = HashMap<String, String>()
        hashMap["page"] = page.toString()
        hashMap["per_page"] = per_page.toString()
        // Without a relation_id, the server receives only page and per_page.
        if (!BaseComFunc.isNull(this.relation_id)) {
            hashMap["relation_id"] = this.relation_id!!
        }

        // The request runs on Schedulers.io() and the callbacks run on the main thread, so onNext
        // and onError can touch views directly.
        HttpNetWork.getInstance().phemeApi
                .getLikeList(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        progressDialog!!.dismiss()
                        // Returns page to its value from before the failed request, so the next
                        // refresh or load-more starts from there.
                        page = lastLoadedPage
                        stopRefreshing(mBinding.actHomepageRefreshLayout)
                        BaseToast.showBaseErrorShort(this@LikeListActivity)
                    }

                    override fun onNext(mResponse: MResponse) {
                        getDataBack(mResponse)
                    }
                })
    }

    /**
     * 数据返回
     *
     * @param mResponse
     */
    fun getDataBack(mResponse: MResponse) {
        progressDialog!!.dismiss()
        mBinding.actHomepageRefreshLayout.setTargetScrollWithLayout(true)
        // Attached here rather than in initView, so pull-to-refresh becomes active only once a
        // response with any biz_action has arrived.
        mBinding.actHomepageRefreshLayout.setOnPullRefreshListener(this)

        // A biz_action of 0 is treated as success; any other value shows biz_msg and sets the
        // shared isDoesNeedRefreshVideo flag.
        if (mResponse.biz_action == 0) {
            try {
                mlike = JsonUtils.fromJsonDate(mResponse.data, Mlike::class.java) as Mlike

                // Results are appended, so pages accumulate in order. onRefresh resets page, and
                // the list is replaced here when page 1 arrives.
                if (page == 1) {
                    items = ArrayList()
                }
                items.addAll(mlike.data);

                // The first successful response creates the layout manager, the adapter and its
                // header wrapper, and sets the title from mlike.total, so a total of 12 shows
                // "给我的赞(12)"; later responses only pass the list to the adapter and refresh
                // through the wrapper.
                if (mAdapter == null) {
                    val layoutManager = LinearLayoutManager(this)
                    mBinding.homePageRecycle.layoutManager = layoutManager
                    // A present relation_id makes the adapter hide ivShiPing and attach no row
                    // click listeners.
                    var isRel = false
                    if (!BaseComFunc.isNull(relation_id)) {
                        isRel = true
                    }
                    mAdapter = likeAdapter(this, items, this, isRel)
                    header = HeaderAndFooterAdapter(mAdapter)
                    mBinding.homePageRecycle.adapter = header
                    val titleCount = mlike.total
                    mBinding.actOrderlistTopview.setTopBarTitle("给我的赞(" + titleCount + ")")
                } else {
                    // Needed after a refresh, because items then points to a new list that the
                    // adapter does not hold yet.
                    mAdapter!!.setmylikeList(items)
                    header.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                // Any parse or bind failure stops the refresh animation and returns before the
                // footer and the load-more listener are updated.
                stopRefreshing(mBinding.actHomepageRefreshLayout)
                BaseToast.showBaseErrorShort(this@LikeListActivity)
                return
            }

            stopRefreshing(mBinding.actHomepageRefreshLayout)

            // With more pages the footer is removed and load-more is attached; on the last page an
            // empty footer is added and the listener cleared, so pushing no longer calls
            // onLoadMore.
            if (isHaveMore) {
                removeFootViewForRecycler(header)
                mBinding.actHomepageRefreshLayout.setOnPushLoadMoreListener(this)
            } else {
                addFootEmptyView(header)
                mBinding.actHomepageRefreshLayout.setOnPushLoadMoreListener(null)
            }

        } else {
            val instance = PhemeRuntimeData.getInstance()
            instance.isDoesNeedRefreshVideo = true
            stopRefreshing(mBinding.actHomepageRefreshLayout)
            BaseToast.showBaseErrorShortByDex(this, mResponse.biz_msg)
        }
    }

}
