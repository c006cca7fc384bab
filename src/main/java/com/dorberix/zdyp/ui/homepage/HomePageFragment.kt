package com.dorberix.zdyp.ui.homepage

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout

import com.dorberix.neteaseim.im.IMHelper
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeFragment
import com.dorberix.zdyp.databinding.ActHomepageRecycleBinding
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.homepage.model.MHomePage
import com.dorberix.zdyp.ui.homepage.recycler.BindingAdapter
import com.dorberix.zdyp.ui.homepage.recycler.onStopMarListener
import com.dorberix.zdyp.ui.homepage.recycler.onXianClickListener
import com.dorberix.zdyp.ui.login.Login
import com.dorberix.zdyp.ui.share.MShareConfig
import com.dorberix.zdyp.ui.share.ViewShare
import com.dorberix.zdyp.utils.IntentTools
import com.dorberix.zdyp.utils.PhemeRuntimeData
import com.dorberix.zdyp.utils.SharePreferenceUtil
import com.dorberix.zdyp.utils.User
import com.calretix.library.base.BaseFragment
import com.calretix.library.base.MResponse
import com.calretix.library.base.RunTimeData
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.popupWindow.CommonPopupWindow
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.custom.topbar.KLMTopBarView
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.refresh.SuperSwipeRefreshLayout
import com.calretix.library.utils.BaseComFunc
import com.calretix.library.utils.BaseSharePreferenceUtil
import com.calretix.library.utils.BaseToast
import com.calretix.library.utils.ScreenUtil
import com.sunfusheng.marqueeview.MarqueeView

import java.util.ArrayList
import java.util.HashMap

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class HomePageFragment : PhemeFragment(), SuperSwipeRefreshLayout.OnPullRefreshListener
        , SuperSwipeRefreshLayout.OnPushLoadMoreListener, onXianClickListener {

    var strID: String = ""
    private var iStopListen: onStopMarListener? = null
    fun setIStopListen(_iStopListen: onStopMarListener) {
        iStopListen = _iStopListen
    }

    private var mBadge: Badge? = null
    /**
     * trigger when activity_chosed county
     */
    override fun onReflues(_strID: String) {
        strID = _strID
        SharePreferenceUtil.getInstance(context).setCurrentCountyID(strID)
        PhemeRuntimeData.getInstance().setDoesNeedChangeVideoCounty(true)
        totalDy = 0
        getHomeData()
    }

    var marqueeView: MarqueeView? = null
    var totalDy = 0
    internal var items: MutableList<MHomePage.PageConfigsBean> = ArrayList()
    lateinit var mBinding: ActHomepageRecycleBinding
    lateinit var settingRelationLayout: RelativeLayout
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    var fristBool = true
    override fun onResume() {
        super.onResume()
        // The first resume is skipped because initData has just loaded the data and the badge.
        if (fristBool) {
            fristBool = false
        } else {
            showMessageCountChanged()
            val need = User.getInstance().needChangeXian
            if (need) {
                val perSet = SharePreferenceUtil.getInstance(context).countyId
                // A reload happens only when the stored county differs from the shown one.
                // needChangeXian is cleared only in that case, so it stays true when the ids
                // already match.
                if (strID != perSet) {
                    onReflues(SharePreferenceUtil.getInstance(context).countyId)
                    User.getInstance().needChangeXian = false
                }
            }
        }

        // This is set on every resume, including the first one.
        PhemeRuntimeData.getInstance().setDoesNeedChangeVideoCounty(true)
    }

    override fun beforeInit() {
        super.beforeInit()
        // Must run before init so mDataBanding exists when initView casts it.
        setDoesUseDataBanding(true)
    }

    // No stateful layout is used; the empty state is linEmpty, toggled in getDataBack.
    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.act_homepage_recycle
    }

    var STR_ID = "str_id"

    // An instance method, so it needs an existing fragment. strID is stored under STR_ID, and a
    // null strID is stored as null.
    fun newInstance(strID: String?): HomePageFragment {
        val f = HomePageFragment()
        val b = Bundle()
        b.putString(STR_ID, strID)
        f.arguments = b
        return f
    }

    private var _progressDialog: ProgressDialog? = null

    override fun initData() {
        _progressDialog = ProgressDialog(context)
        mBinding.actHomepageRefreshLayout.setTargetScrollWithLayout(true)
        mBinding.actHomepageRefreshLayout.setOnPullRefreshListener(this)
        // The county from the base preferences wins. The last shown county is used only when that
        // one is empty.
        strID = BaseSharePreferenceUtil.getInstance(activity).countyId

        val currentID = SharePreferenceUtil.getInstance(context).currentCountyID
        if (strID.isEmpty()) {
            if (!currentID.isEmpty()) {
                strID = currentID
                PhemeRuntimeData.getInstance().setDoesNeedChangeVideoCounty(true)
            }
        }

        getHomeData()
        showMessageCountChanged()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding = mDataBanding as ActHomepageRecycleBinding
        mBinding.myClick = View.OnClickListener { view ->
            when (view.id) {
                R.id.back_to_top -> {
                    mBinding.homePageRecycle.scrollToPosition(0)
                    totalDy = 0
                    showBackToTop(false)
                }
                R.id.txtReload -> getHomeData()
                R.id.self_center_head -> {
                    val iLogin = Intent()
                    iLogin.setClass(context, Login::class.java)
                    startActivity(iLogin)
                }
            }
        }
        mBinding.homePageRecycle.setOnScrollListener(object : RecyclerView.OnScrollListener() {

            internal var isSlidingToLast = false

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                val manager = recyclerView!!.layoutManager as LinearLayoutManager
                // 当不滚动时
                if (manager != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        //获取最后一个完全显示的item position
                        val lastVisibleItem = manager.findLastCompletelyVisibleItemPosition()
                        val totalItemCount = manager.getItemCount()
                        if (lastVisibleItem == totalItemCount - 1 && isSlidingToLast) {
                        }
                    } catch (ex: Exception) {

                    }

                }
                // 1 is RecyclerView.SCROLL_STATE_DRAGGING. Clearing focus when a drag starts stops
                // a focused child from staying focused while it scrolls away.
                if (1 == newState) {
                    val currentFocus = manager.focusedChild
                    if (currentFocus != null) {
                        currentFocus.clearFocus()
                    }

                }
            }

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    isSlidingToLast = true
                } else {
                    isSlidingToLast = false
                }

                // totalDy sums dy, which is positive when scrolling down, to track how far the
                // list is from the top. For example, on a 1920 px screen, 2000 px down shows the
                // button, and scrolling back up 300 px (total 1700) hides it.
                totalDy += dy
                showBackToTop(totalDy)
            }
        })
    }

    // The badge is created once and bound to the top bar's right-left icon. It is given empty
    // text, not the count, so it only marks that unread messages exist. It is hidden when the
    // count is 0 or less. Any exception is swallowed so the page still shows.
    private fun showMessageCountChanged() {
        try {
            //消息总量
            if (mBadge == null) {
                mBadge = QBadgeView(RunTimeData.getInstance().mContext)
                        .setGravityOffset(0, 12, true)
                        .bindTarget(mBinding.actHomeTopview.topbarRightLeftView)
                mBadge!!.setBadgeBackgroundColor(resources.getColor(R.color.klm_F36E75))
            }
            if (IMHelper.getInstance().totalUnredCount > 0) {
                mBadge!!.setBadgeText("")
            } else {
                mBadge!!.hide(true)
            }
        } catch (ex: Exception) {
        }

    }

    // With no county the share config is asked for type "home" with id "0". Otherwise it is asked
    // for type "county_home" with the county id.
    private fun doshare() {
        val map = HashMap<String, String>()
        if (BaseComFunc.isNull(strID)) {
            map["type"] = "home"
            map["id"] = "0"
        } else {
            map["type"] = "county_home"
            map["id"] = strID
        }

        HttpNetWork.getInstance().selfApi
                .getShareConfig(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        closeLoading()
                        BaseToast.show(context, "分享失败，请重试")
                    }

                    override fun onNext(mResponse: MResponse) {
                        if (mResponse.doesSuccess()) {
                            try {
                                val config = JsonUtils.fromJsonDate<Any>(mResponse.data, MShareConfig::class.java)
                                showShareView(config as MShareConfig)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                BaseToast.showBaseErrorShortByDex(context, ex.toString())
                            } finally {
                                closeLoading()
                            }

                        } else {
                            closeLoading()
                            BaseToast.show(context, mResponse.biz_msg)
                        }
                    }
                })
        // Called after subscribe, but observeOn posts results to the main thread. Any callback
        // therefore runs after this call, and closeLoading comes later.
        showLoading("")
    }

    // popupWindowShare is declared first so the close callback can dismiss it. Dismissing removes
    // the view's listener and drops the reference, so a later onClose does nothing.
    private fun showShareView(config: MShareConfig) {
        var popupWindowShare: CommonPopupWindow? = null
        var shareView: ViewShare? = null
        shareView = ViewShare(activity!! as Activity, true, config, object : ViewShare.OnViewShareListener {
            override fun onClose() {
                if (popupWindowShare != null) {
                    popupWindowShare!!.dismiss()
                }
            }

        })
        popupWindowShare = CommonPopupWindow.Builder(context)
                .setView(shareView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.dp_200).toInt())
                .setAnimationStyle(R.style.AnimUp)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.5f)
                .create()
        popupWindowShare!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                if (shareView != null) {
                    shareView!!.removeListener()
                }
                popupWindowShare = null
            }

        })
        popupWindowShare!!.showAtLocation(mBinding.slHomepageStateful, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    // The reload rebuilds the list at the top, so the scroll total restarts at 0.
    override fun onRefresh() {
        totalDy = 0
        getHomeData()
    }

    override fun onRefreshPullDistance(distance: Int) {

    }

    override fun onRefreshPullEnable(enable: Boolean) {

    }

    override fun onLoadMore() {

    }

    override fun onLoadMorePushDistance(distance: Int) {

    }

    override fun onLoadMorePushEnable(enable: Boolean) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            BaseFragment.CALL_PHONE_REQUEST_CODE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

    fun currentMarqueeView(): MarqueeView? {
        return if (marqueeView != null) {
            marqueeView
        } else null

    }

    // The marquee flips only between onStart and onStop. A null view is skipped.
    override fun onStart() {
        super.onStart()
        if (marqueeView != null) {
            marqueeView!!.startFlipping()
        }
    }

    override fun onStop() {
        super.onStop()
        if (marqueeView != null) {
            marqueeView!!.stopFlipping()
        }
    }

    private fun showBackToTop(show: Boolean) {
        if (show) {
            mBinding.backToTop.visibility = View.VISIBLE
        } else {
            mBinding.backToTop.visibility = View.GONE
        }
    }

    // hei is the total scroll in pixels, compared with the screen height. The button shows only
    // after more than one screen of scrolling.
    private fun showBackToTop(hei: Int) {
        val hFull = ScreenUtil.getScreenHeight(activity as Activity?)
        if (hei > hFull) {
            mBinding.backToTop.visibility = View.VISIBLE

        } else {
            mBinding.backToTop.visibility = View.GONE
        }
    }

    // Called on the first load, on reload, on refresh and on county change. The top bar is rebuilt
    // each time: with no county it is type 3 with a transparent status bar and no left button.
    // With a county it is type 4 with a left button, and the id is saved as the current county.
    fun getHomeData() {
        mBinding.actHomeTopview.setTopBarRight(context!!.resources.getString(R.string.icon_share), 18f)
        mBinding.actHomeTopview.setTopBarRightLeft(context!!.resources.getString(R.string.icon_message_tip), 18f)

        if (BaseComFunc.isNull(strID)) {
            BaseComFunc.setWindowStatusBarColor(activity as Activity?, R.color.klm_touming)
            mBinding.actHomeTopview.setTopBarType(KLMTopBarView.TOP_BAR_TYPE_TRANSPARENT)
            mBinding.actHomeTopview.setTopBarLeftVisiable(false)
        } else {
            BaseComFunc.setWindowStatusBarColor(activity as Activity?, R.color.zdyp_com_bg)
            mBinding.actHomeTopview.setTopBarType(KLMTopBarView.TOP_BAR_TYPE_COUNTY)
            mBinding.actHomeTopview.setTopBarLeft(context!!.resources.getString(R.string.icon_defalut), 22f)
            mBinding.actHomeTopview.setTopBarLeftVisiable(true)
            SharePreferenceUtil.getInstance(context).setCurrentCountyID(strID)
        }
        mBinding.actHomeTopview.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                onReflues("")
            }

            override fun onRightClick() {
                doshare()

            }

            override fun onRightLeftClick() {
                //跳转到消息中心
                IntentTools.gotoMessage(context)
            }
        })
        // The dialog is dismissed in onError or at the start of getDataBack.
        _progressDialog!!.show()
        HttpNetWork.getInstance().phemeApi.getHomePageData(strID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        _progressDialog!!.dismiss()
                        mBinding.actHomepageRefreshLayout.isRefreshing = false
                        BaseToast.showBaseErrorShort(context)
                    }

                    override fun onNext(mResponse: MResponse) {
                        getDataBack(mResponse)
                    }
                })
    }

    // Turns the response into flat rows for the adapter. biz_action 0 is the only success path;
    // any other value shows biz_msg and the empty view. Each row's int_type is set to a layout id,
    // which the adapter gets as the row kind. Config types not listed here are dropped.
    fun getDataBack(mResponse: MResponse) {
        _progressDialog!!.dismiss()
        mBinding.actHomepageRefreshLayout.setTargetScrollWithLayout(true)
        if (mResponse.biz_action == 0) {
            var mainHome = MHomePage()
            try {
                mBinding.actHomepageRefreshLayout.visibility = View.VISIBLE
                mBinding.linEmpty.visibility = View.GONE

                mainHome = JsonUtils.fromJsonDate(mResponse.data, MHomePage::class.java) as MHomePage

                mBinding.actHomeTopview.setTopBarTitle(mainHome.title)
                // A new list replaces the old one, and a new adapter is built for it below.
                items = ArrayList<MHomePage.PageConfigsBean>()
                for (pageConfigsBean in mainHome.page_configs) {
                    if (pageConfigsBean.config_type == "info") {
                        pageConfigsBean.int_type = R.layout.view_holder_xian_info
                        // Only info rows carry the county id they were loaded for.
                        pageConfigsBean.cus_country_id = strID
                        items.add(pageConfigsBean)
                    } else if (pageConfigsBean.config_type == "focus") {
                        pageConfigsBean.int_type = R.layout.view_recycle_home_lunbo
                        items.add(pageConfigsBean)
                    } else if (pageConfigsBean.config_type == "information") {
                        pageConfigsBean.int_type = R.layout.view_holder_zixun
                        items.add(pageConfigsBean)
                    } else if (pageConfigsBean.config_type == "venue_scrollbar") {
                        pageConfigsBean.int_type = R.layout.view_holder_xian_heng
                        items.add(pageConfigsBean)
                    } else if (pageConfigsBean.config_type == "video") {
                        // A video section expands into one title row plus one row per video, and
                        // each video row wraps a single item. For example, 3 videos give 4 rows. A
                        // null or empty item list adds nothing, not even the title.
                        if (pageConfigsBean.page_config_items != null && pageConfigsBean.page_config_items.size > 0) {
                            var temp: MHomePage.PageConfigsBean = MHomePage.PageConfigsBean()
                            temp.setName(pageConfigsBean.name)
                            temp.setConfig_type(pageConfigsBean.config_type)
                            temp.int_type = R.layout.view_holder_title
                            items.add(temp)
                            for (video in pageConfigsBean.page_config_items) {
                                temp = MHomePage.PageConfigsBean()
                                temp.setName(pageConfigsBean.name)
                                temp.setConfig_type(pageConfigsBean.config_type)
                                val tempConfig: MutableList<MHomePage.PageConfigsBean.PageConfigItemsBean> = ArrayList<MHomePage.PageConfigsBean.PageConfigItemsBean>()
                                tempConfig.add(video)
                                temp.page_config_items = tempConfig
                                temp.int_type = R.layout.view_holder_video
                                items.add(temp)
                            }
                        }
                    } else if (pageConfigsBean.config_type == "goods_list") {
                        // goods_list, venue and goods_scrollbar add a title row and then the whole
                        // config as one row. They are skipped when their item list is null or
                        // empty. info, focus, information and venue_scrollbar are always added,
                        // whatever their items.
                        if (pageConfigsBean.page_config_items != null && pageConfigsBean.page_config_items.size > 0) {
                            var temp: MHomePage.PageConfigsBean
                            temp = MHomePage.PageConfigsBean()
                            temp.setName(pageConfigsBean.name)
                            temp.setConfig_type(pageConfigsBean.config_type)
                            temp.int_type = R.layout.view_holder_title
                            items.add(temp)

                            pageConfigsBean.int_type = R.layout.view_holder_goods_info
                            items.add(pageConfigsBean)
                        }
                    } else if (pageConfigsBean.config_type == "venue") {
                        if (pageConfigsBean.page_config_items != null && pageConfigsBean.page_config_items.size > 0) {
                            var temp: MHomePage.PageConfigsBean
                            temp = MHomePage.PageConfigsBean()
                            temp.setName(pageConfigsBean.name)
                            temp.setConfig_type(pageConfigsBean.config_type)
                            temp.int_type = R.layout.view_holder_title
                            items.add(temp)

                            pageConfigsBean.int_type = R.layout.view_holder_venue
                            items.add(pageConfigsBean)
                        }
                    } else if (pageConfigsBean.config_type == "goods_scrollbar") {
                        if (pageConfigsBean.page_config_items != null && pageConfigsBean.page_config_items.size > 0) {
                            var temp: MHomePage.PageConfigsBean
                            temp = MHomePage.PageConfigsBean()
                            temp.setName(pageConfigsBean.name)
                            temp.setConfig_type(pageConfigsBean.config_type)
                            temp.int_type = R.layout.view_holder_title
                            items.add(temp)

                            pageConfigsBean.int_type = R.layout.view_holder_goods_heng
                            items.add(pageConfigsBean)
                        }
                    }
                }
                // A new layout manager and adapter are built on every load, so the list starts
                // again at the top. This is why callers reset totalDy before reloading.
                val layoutManager = LinearLayoutManager(activity)
                mBinding.homePageRecycle.layoutManager = layoutManager
                val mAdapter = BindingAdapter(items, iStopListen, this)
                mBinding.homePageRecycle.adapter = mAdapter
            } catch (ex: Exception) {
                BaseToast.showBaseErrorShortByDex(context, ex.toString())
                mBinding.actHomepageRefreshLayout.visibility = View.GONE
                mBinding.linEmpty.visibility = View.VISIBLE
            }

        } else {
            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
            mBinding.actHomepageRefreshLayout.visibility = View.GONE
            mBinding.linEmpty.visibility = View.VISIBLE
        }

        // Both indicators are cleared after success and failure alike.
        if (mBinding.actHomepageRefreshLayout.isRefreshing) {
            mBinding.actHomepageRefreshLayout.isRefreshing = false
        }
        if (mBinding.actHomepageRefreshLayout.isLoadMore) {
            mBinding.actHomepageRefreshLayout.isLoadMore = false
        }
    }
}
