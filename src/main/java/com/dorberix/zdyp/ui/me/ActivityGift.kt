/*
 * Shows a paged list of gift records from the reward API, with pull-to-refresh, push-to-load-more
 * and a bottom recharge popup. initView wires the views and requests page 1. getGiftListData sets
 * currentPage before the request and delivers the response on the main thread to getDataBack,
 * which replaces or appends items, builds the adapter once, then calls resetRefreshLayout to
 * switch load-more on or off from next_page_url. The popup and its ChongzhiView are created
 * together on a reward click and cleared together on dismiss. onActivityResult passes bind and
 * payment results back to that view while it is still shown.
 */
package com.dorberix.zdyp.ui.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.login.BindMobileActivity
import com.dorberix.zdyp.ui.me.model.MGiftListData
import com.dorberix.zdyp.ui.order.PayActivity
import com.dorberix.zdyp.ui.video.recharge.ChongzhiView
import com.dorberix.zdyp.ui.video.recharge.OnChongzhiCallback
import com.dorberix.zdyp.utils.IntentTools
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

class ActivityGift : PhemeActivity(), SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener, GiftAdapter.OnRewardClickListener {

    /**
     * Same list instance is handed to the adapter; it is cleared only when a page-1 response
     * arrives, otherwise each page is appended.
     */
    private lateinit var giftItems: MutableList<MGiftListData.ListBean.MGiftBean>
    /**
     * Starts as an empty object and is replaced by each successful response; its next_page_url
     * drives load-more, and its reward_goods feeds the recharge view.
     */
    private lateinit var mGiftListData: MGiftListData
    private lateinit var mRefreshLayout: SuperSwipeRefreshLayout
    private lateinit var mRelativeLayout: RelativeLayout

    private lateinit var giftRecyclerView: RecyclerView
    lateinit var topBarView: KLMTopBarView

    private var adapter: GiftAdapter? = null
    /**
     * Assigned only when the adapter is first built in getDataBack; resetRefreshLayout adds and
     * removes the footer through it.
     */
    lateinit var header: HeaderAndFooterAdapter<RecyclerView.ViewHolder>
    private var _progressDialog: ProgressDialog? = null
    /**
     * Page of the latest request, set before the response arrives and rolled back in onError.
     */
    private var currentPage = 1
    var context: Context = this

    override fun setStatefulLayout(): StatefulLayout? = null

    override fun getContentViewLayoutID(): Int = R.layout.act_gift

    override fun beforeInit() {
        super.beforeInit()
        setDoesUseDataBanding(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        _progressDialog = ProgressDialog(context)

        topBarView = findViewById(R.id.act_gift_topbar) as KLMTopBarView
        giftItems = ArrayList()
        mGiftListData = MGiftListData()
        giftRecyclerView = findViewById(R.id.act_gift_rv) as RecyclerView
        mRefreshLayout = findViewById(R.id.act_gift_refresh_layout) as SuperSwipeRefreshLayout
        mRelativeLayout = findViewById(R.id.act_gift_content_layout) as RelativeLayout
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

        getGiftListData(currentPage)
    }


    /**
     * A null next_page_url means the last page: load-more is detached and an empty footer is shown
     * only when there is at least one item. Otherwise the listener is reattached and the footer
     * removed. Both spinners are stopped in every case.
     */
    private fun resetRefreshLayout() {
        if (mGiftListData.list.next_page_url == null) {

            if (giftItems.size > 0) {
                addFootEmptyView(header)
            }

            mRefreshLayout.setOnPushLoadMoreListener(null)
        } else {
            mRefreshLayout.setOnPushLoadMoreListener(this)

            removeFootViewForRecycler(header)
        }
        if (mRefreshLayout.isRefreshing) {
            mRefreshLayout.isRefreshing = false
        }

        if (mRefreshLayout.isLoadMore) {
            mRefreshLayout.isLoadMore = false
        }
    }


    /**
     * Page 1 makes getDataBack clear the list, so a refresh replaces the data instead of appending
     * it.
     */
    override fun onRefresh() {
        getGiftListData(1)
    }

    override fun onRefreshPullDistance(distance: Int) {
    }

    override fun onRefreshPullEnable(enable: Boolean) {
    }

    /**
     * After page 2 has loaded this requests page 3; currentPage becomes 3 at once and returns to 2
     * if the request fails.
     */
    override fun onLoadMore() {
        getGiftListData(currentPage + 1)
    }

    override fun onLoadMorePushDistance(distance: Int) {
    }

    override fun onLoadMorePushEnable(enable: Boolean) {
    }

    fun getGiftListData(page: Int) {
        // Kept so onError can restore the page, because currentPage is overwritten before the
        // result is known.
        val previousPage = currentPage
        currentPage = page
        _progressDialog!!.show()
        val params = HashMap<String, String>()
        params.put("page", currentPage.toString())
        // Page size is fixed at 10 on the client.
        params.put("per_page", "10")


        // The request runs on the IO scheduler, and results are observed on the main thread
        // because the callbacks touch views and the dialog.
        HttpNetWork.getInstance().getPhemeApi().reward(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<MResponse>() {
            // Unlike a successful response, an error does not call resetRefreshLayout; it only
            // stops both spinners, so the load-more listener and footer stay as they were.
            override fun onError(e: Throwable) {
                super.onError(e)
                _progressDialog!!.dismiss()
                currentPage = previousPage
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
        val res = JsonUtils.ValidateResult(mResponse)

        // When validation fails, the list and adapter are left untouched and only the refresh
        // state is reset.
        if (res) {
            mGiftListData = JsonUtils.fromJsonDate(mResponse.data, MGiftListData::class.java)

            if (currentPage == 1)
                giftItems.clear()
            giftItems.addAll(mGiftListData.list.data!!)
            // The first successful load builds the adapter, wraps it in HeaderAndFooterAdapter for
            // the footer, and attaches the header view; later loads reuse all of it.
            if (adapter == null) {
                adapter = GiftAdapter(this, giftItems, this@ActivityGift)
                val manager = LinearLayoutManager(this)
                header = HeaderAndFooterAdapter<RecyclerView.ViewHolder>(adapter)
                giftRecyclerView.layoutManager = manager
                giftRecyclerView.adapter = header
                adapter?.let {
                    val inflater = LayoutInflater.from(this)
                    val headerView = inflater.inflate(R.layout.header_gift, giftRecyclerView, false)
                    it.setHeaderView(headerView)
                }
                adapter?.notifyDataSetChanged()
            }
            // The same list and the newest response are pushed on every success so the adapter
            // reflects the appended or replaced page.
            adapter?.setGftList(giftItems)
            adapter?.setMGiftListData(mGiftListData)
            adapter?.notifyDataSetChanged()
            resetRefreshLayout()
        } else {
            resetRefreshLayout()

        }
    }


    /**
     * After a successful recharge the list is reloaded from page 1.
     */
    override fun onRewardClick() {
        showChongzhiView(object : OnChongzhiCallback {
            override fun onChongzhiSuccess(chongzhinum: Float) {
                onRefresh()
            }
        })

    }

    override fun onItemGiftClick(position: Int) {
        // Only items whose source is "2" or "3" open the video player with their video_id; clicks
        // on other sources do nothing.
        if (giftItems[position].source == "2" || giftItems[position].source == "3") {
            val videoId = giftItems[position].video_id
            IntentTools.gotoVideoPlayer(this, videoId, false)
        }
    }


    /**
     * These two fields are created together in showChongzhiView and set back to null together when
     * the popup is dismissed, so each opening builds a fresh view from the current reward_goods.
     */
    var mChongzhiView: ChongzhiView? = null
    var popupWindowBuy: CommonPopupWindow? = null
    private fun showChongzhiView(callBack: OnChongzhiCallback) {
        if (mChongzhiView == null) {
            val back = object : ChongzhiView.OnViewChongzhiCallBack {
                override fun onViewChongzhiBack(success: Boolean, chongzhinum: Float) {
                    // The popup is dismissed in both outcomes; its dismiss listener then clears
                    // both fields.
                    if (success) {
                        callBack.onChongzhiSuccess(chongzhinum)
                        popupWindowBuy!!.dismiss()
                    } else {
                        popupWindowBuy!!.dismiss()
                    }
                }

                override fun needToBind() {
                    goToBindForBack()
                }

                // The view supplies the payment intent; it is redirected to PayActivity, and the
                // result comes back through onActivityResult under CHONGZHI_RESULT_CODE.
                override fun needToBChongzhi(intent: Intent) {
                    intent.setClass(this@ActivityGift, PayActivity::class.java)
                    startActivityForResult(intent, ChongzhiView.CHONGZHI_RESULT_CODE)
                }
            }
            mChongzhiView = ChongzhiView(this, back, mGiftListData.reward_goods)
        }

        // If a popup is already showing, the call does nothing, so repeated reward clicks cannot
        // stack popups.
        if (popupWindowBuy == null) {
            popupWindowBuy = CommonPopupWindow.Builder(this)
                    .setView(mChongzhiView)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.dp_262).toInt())
                    .setAnimationStyle(R.style.AnimUp)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.3f)
                    .create()
            popupWindowBuy!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    popupWindowBuy = null
                    mChongzhiView = null
                }
            })
            // Anchored at the bottom centre of the content layout, with a fixed height taken from
            // dp_262.
            popupWindowBuy!!.showAtLocation(findViewById(R.id.act_gift_content_layout) as RelativeLayout, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    /**
     * Request code 10089 and the "buy" extra are what onActivityResult checks before retrying the
     * recharge.
     */
    private fun goToBindForBack() {
        val intent = Intent()
        intent.setClass(this, BindMobileActivity::class.java)
        intent.putExtra("buy", true)
        startActivityForResult(intent, 10089)
    }


    /**
     * A successful bind that returns "buy" true restarts the recharge with doChongzhi. A payment
     * result forwards its ResultType, which defaults to 0, to doChongzhiResult. Both happen only
     * while the recharge view still exists and is visible; after a dismiss it is null and the
     * result is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 10089) {
            if (data == null || !data.getBooleanExtra("buy", false)) {
                return
            }
            var isShow = false
            if (mChongzhiView != null) {
                isShow = mChongzhiView!!.getVisibility() == View.VISIBLE
            }
            if (isShow) {
                mChongzhiView!!.doChongzhi()
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == ChongzhiView.CHONGZHI_RESULT_CODE) {
            val result = data!!.getIntExtra("ResultType", 0)
            var isShow = false
            if (mChongzhiView != null) {
                isShow = mChongzhiView!!.getVisibility() == View.VISIBLE
            }
            if (isShow) {
                mChongzhiView!!.doChongzhiResult(result)
            }
        }
    }

}
