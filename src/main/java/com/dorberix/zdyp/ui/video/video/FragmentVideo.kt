/*
 * Shows a two-column grid of video stories, loaded ten per page either for all venues (county ID
 * -1) or for one county, with a county picker, an upload menu and a share/message menu on top.
 * initView reads the COUNTRY_ID argument and calls getVideoStory, whose successful response is
 * parsed into mVideoInfo and handed to initData, which merges the page into mVideoList and builds
 * or refreshes the adapter. Pull-to-refresh, load-more, the county picker and onResume all reload
 * through getVideoStory, so mCurrentCountryID and mVideoInfo change only when a response succeeds.
 * Popup fields are cleared by their dismiss listeners, and a null field means no such popup is
 * showing.
 */
package com.dorberix.zdyp.ui.video.video

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import com.dorberix.neteaseim.im.IMHelper
import com.dorberix.zdyp.BR
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.CommonItemViewHolder
import com.dorberix.zdyp.base.CommonRecyclerViewAdapter
import com.dorberix.zdyp.base.PhemeFragment
import com.dorberix.zdyp.databinding.FragmentVideoBinding
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.share.MShareConfig
import com.dorberix.zdyp.ui.share.ViewShare
import com.dorberix.zdyp.ui.video.my.MyVideoListActivity
import com.dorberix.zdyp.ui.video.play.PhemeVideoPlayerActivity
import com.dorberix.zdyp.ui.video.video.country.VideoCountryView
import com.dorberix.zdyp.ui.video.video.model.MFragmentVideo
import com.dorberix.zdyp.ui.video.video.model.MFragmentVideoAll
import com.dorberix.zdyp.ui.video.video.model.MFragmentVideoCounty
import com.dorberix.zdyp.utils.IntentTools
import com.dorberix.zdyp.utils.PhemeRuntimeData
import com.dorberix.zdyp.utils.SharePreferenceUtil
import com.dorberix.zdyp.utils.User
import com.calretix.library.base.MResponse
import com.calretix.library.custom.KLMEduSohoIconTextView
import com.calretix.library.custom.popupWindow.CommonPopupWindow
import com.calretix.library.custom.recycler_headandfoot.HeaderAndFooterAdapter
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.imageview.KLMImageView
import com.calretix.library.logutils.LogUtil
import com.calretix.library.refresh.SuperSwipeRefreshLayout
import com.calretix.library.utils.BaseComFunc
import com.calretix.library.utils.ScreenUtil

import org.json.JSONObject

import q.rorbin.badgeview.QBadgeView

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

/**
 * 视屏页面
 */

class FragmentVideo : PhemeFragment(), SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener {

    /**
     * Assigned in initView from the base class binding, so it must not be read before initView has
     * run.
     */
    lateinit var mFragmentVideoBinding: FragmentVideoBinding

    /**
     * Wraps mVideoAdapter so that initData can add or remove the "no more" footer view.
     */
    lateinit var header: HeaderAndFooterAdapter<RecyclerView.ViewHolder>

    /**
     * Last successfully parsed response, holding the current page info and the county list that
     * the picker and the title lookup use.
     */
    var mVideoInfo: MFragmentVideoAll? = null

    /**
     * Rows collected across pages: page 1 replaces the contents and each later page appends to
     * them.
     */
    var mVideoList: ArrayList<MFragmentVideo> = ArrayList()

    /**
     * Stays true until initView runs, so setStatefulLayout and the top bar setup in onResume skip
     * the binding before it exists.
     */
    var first = true

    /**
     * -1 means all venues; any other value filters requests and sharing by that county.
     */
    var mCurrentCountryID: Long = -1

    private var mVideoAdapter: CommonRecyclerViewAdapter<MFragmentVideo>? = null

    private var popupWindow: CommonPopupWindow? = null

    private var popupWindowCountry: CommonPopupWindow? = null

    private var statusBarView: View? = null

    /**
     * Sum of every vertical scroll delta since the last jump to the top; showGoTop compares it
     * with the screen height.
     */
    private var totalDy: Int = 0

    companion object {
        val COUNTRY_ID = "country_id"
    }

    override fun beforeInit() {
        super.beforeInit()
        setDoesUseDataBanding(true)
    }

    override fun setStatefulLayout(): StatefulLayout? {
        // Returns null until initView has run, which keeps the base class away from an unassigned
        // binding.
        return if (!first && mFragmentVideoBinding != null) {
            mFragmentVideoBinding.sflFraVideoStateful
        } else {
            null
        }
    }

    /**
     * Builds a new fragment whose arguments carry the county ID that initView reads later; it is a
     * member function, so it needs an existing instance to be called on.
     */
    fun newInstance(strID: Long): FragmentVideo {
        var f = FragmentVideo()
        var b = Bundle()
        b.putLong(COUNTRY_ID, strID)
        f.arguments = b
        return f
    }

    /**
     * Runs after each successful getVideoStory. It merges the new page into mVideoList, sets the
     * title and then either shows the empty state or binds the grid and switches load-more on or
     * off.
     */
    override fun initData() {
        if (mVideoInfo != null) {

            if (mVideoList == null) {
                mVideoList = ArrayList()
            }

            // A page-1 response is a refresh or a county switch, so the old rows go. For example,
            // page 1 with 10 rows gives 10, page 2 with 4 more gives 14, and a refresh back to
            // page 1 gives 10 again.
            if (mVideoInfo!!.videos!!.current_page == 1) {
                mVideoList!!.clear()
            }

            // The title comes from the county list in the same response. If no entry matches the
            // ID, the previous title stays.
            if (mCurrentCountryID == -1L) {
                mFragmentVideoBinding.tbvFraVideoTitleName.setText("全部场馆")
            } else {
                for (item in mVideoInfo!!.counties) {
                    if (item.id == mCurrentCountryID) {
                        mFragmentVideoBinding.tbvFraVideoTitleName.setText(item.name)
                    }
                }
            }

            mVideoList!!.addAll(mVideoInfo!!.videos!!.data)
            // The check runs after merging, so an empty later page leaves the rows already shown
            // in place.
            if (mVideoList.size == 0) {
                showEmpty("没有新鲜故事", R.mipmap.img_icon_null)
            } else {
                showContent()
                // The layout manager, spacing decoration and adapter are set up only once. Later
                // pages reuse them, so the decoration is never added twice.
                if (mVideoAdapter == null) {
                    var manager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
                    mFragmentVideoBinding.tbvFraVideoRecycler.setLayoutManager(manager)
                    mFragmentVideoBinding.tbvFraVideoRecycler.addItemDecoration(VideoSpacesItemDecoration(2, resources.getDimension(R.dimen.dp_10).toInt(), true))
                    mFragmentVideoBinding.tbvFraVideoRecycler.setHasFixedSize(true)
                    val variableId = BR.videoItem
                    mVideoAdapter = object : CommonRecyclerViewAdapter<MFragmentVideo>(R.layout.item_fragment_video, variableId, mVideoList) {
                        override fun convert(holder: CommonItemViewHolder, position: Int, video: MFragmentVideo) {
                            holder.setBinding(variableId, video, object : FragmentVideoInterface {
                                override fun onVideoClick(vid: String, url: String) {
                                    // The item passes the ID as a String, and toLong throws if it
                                    // is not numeric.
                                    this@FragmentVideo.gotoVideoPlay(vid.toLong(), url)
                                }
                            })
                        }
                    }
                    header = HeaderAndFooterAdapter<RecyclerView.ViewHolder>(mVideoAdapter)
                    mFragmentVideoBinding.tbvFraVideoRecycler.adapter = header
                } else {
                    // Notifies through the header wrapper because that is the adapter attached to
                    // the RecyclerView.
                    mVideoAdapter!!.setDatas(mVideoList)
                    header!!.notifyDataSetChanged()
                }
                // The load-more listener is attached only while the server reports another page.
                // On the last page it is removed and a footer is shown instead.
                if (mVideoInfo!!.videos!!.doesHasNext()) {
                    mFragmentVideoBinding.tbvFraVideoRefreshLayout.setOnPushLoadMoreListener(this)
                    removeFootViewForRecycler(header!!)
                } else {
                    addFootEmptyView(header!!)
                    mFragmentVideoBinding.tbvFraVideoRefreshLayout.setOnPushLoadMoreListener(null)
                }
            }
        }
    }

    private fun showGoTop() {
        // The button appears once the list has scrolled at least two screen heights: on a 1920 px
        // tall screen it shows when totalDy reaches 3840.
        if (totalDy >= ScreenUtil.getScreenHeight(activity as Activity) * 2) {
            mFragmentVideoBinding.actVideoGotop.visibility = View.VISIBLE
        } else {
            mFragmentVideoBinding.actVideoGotop.visibility = View.GONE
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Setting first to false here is what lets setStatefulLayout and onResume use the binding
        // from now on.
        mFragmentVideoBinding = mDataBanding as FragmentVideoBinding
        first = false
        mStatefullLayout = mFragmentVideoBinding.sflFraVideoStateful
        initTopBarView()

        // The binding gets -1 here because the argument is read only further down; getVideoStory
        // updates it once a response succeeds.
        mFragmentVideoBinding.setCountryID(mCurrentCountryID)
        mFragmentVideoBinding.setShowCountry(false)
        mFragmentVideoBinding.setMyClick(object : View.OnClickListener {
            override fun onClick(it: View) {
                when (it.id) {
                    R.id.tbv_fra_video_title_name, R.id.tbv_fra_video_title_jiantou -> showCountryPop()
                    // Switches to all venues, page 1.
                    R.id.tbv_fra_video_title_more, R.id.tbv_fra_video_title_more_icon -> getVideoStory(-1, 1)
                    R.id.act_video_gotop -> {
                        mFragmentVideoBinding.tbvFraVideoRecycler.scrollToPosition(0)
                        // totalDy is reset by hand because scrollToPosition does not report the
                        // distance it jumps, so the button hides again.
                        totalDy = 0
                        showGoTop()
                    }
                }
            }
        })


        mFragmentVideoBinding.tbvFraVideoRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy += dy
                showGoTop()
            }

        })

        mFragmentVideoBinding.tbvFraVideoRefreshLayout.setOnPullRefreshListener(this)
        // Attached before any data arrives; initData removes it again on the last page.
        mFragmentVideoBinding.tbvFraVideoRefreshLayout.setOnPushLoadMoreListener(this)

        mCurrentCountryID = arguments!!.getLong(COUNTRY_ID, -1)

        // The first page is requested here, and its success handler fills the view through
        // initData.
        getVideoStory(mCurrentCountryID, 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are detached so the refresh layout no longer calls back into this fragment
        // once its view is gone.
        mFragmentVideoBinding.tbvFraVideoRefreshLayout.setOnPullRefreshListener(null)
        mFragmentVideoBinding.tbvFraVideoRefreshLayout.setOnPushLoadMoreListener(null)
    }

    /**
     * Closes the loading dialog and stops whichever spinner, refresh or load-more, started the
     * request; both response callbacks call it.
     */
    private fun resetRefresh() {
        closeLoading()
        if (mFragmentVideoBinding.tbvFraVideoRefreshLayout.isRefreshing) {
            mFragmentVideoBinding.tbvFraVideoRefreshLayout.isRefreshing = false
        }
        if (mFragmentVideoBinding.tbvFraVideoRefreshLayout.isLoadMore) {
            mFragmentVideoBinding.tbvFraVideoRefreshLayout.isLoadMore = false
        }
    }

    /**
     * Requests page `page` with a page size of 10, using the unfiltered API overload for -1 and
     * the county-filtered one otherwise.
     */
    private fun getVideoStory(countyID: Long, page: Int) {
        var api: Observable<MResponse>
        if (countyID == -1L) {
            api = HttpNetWork.getInstance().selfApi.getVideoStory(page, 10)
        } else {
            api = HttpNetWork.getInstance().selfApi.getVideoStory(countyID, page, 10)
        }
        api.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    // On failure mCurrentCountryID and the rows stay as they were; the loading
                    // state and spinners are still cleared.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        resetRefresh()
                        Toast.makeText(activity, "视屏数据获取失败，请稍后重试", Toast.LENGTH_SHORT).show()
                    }

                    override fun onNext(mResponse: MResponse) {
                        if (mResponse.doesSuccess()) {
                            // The requested county becomes current only on success, so a failed
                            // switch leaves the previous county and title in place.
                            mCurrentCountryID = countyID
                            mFragmentVideoBinding.setCountryID(mCurrentCountryID)
                            mVideoInfo = getVideoInfo(mResponse.data)
                            initData()
                        } else {
                            Toast.makeText(activity, mResponse.biz_msg, Toast.LENGTH_SHORT).show()
                        }
                        resetRefresh()
                    }
                })
        // showLoading is called after subscribe, but the results are delivered through the main
        // thread's queue, so closeLoading in the callbacks always runs after this call.
        showLoading("")
    }

    /**
     * Turns the response data string into MFragmentVideoAll. If parsing throws, it returns the
     * default-constructed object, whose videos field has not been filled from the response.
     */
    private fun getVideoInfo(json: String): MFragmentVideoAll {
        var info: MFragmentVideoAll = MFragmentVideoAll()

        try {
            val dataJson = JSONObject(json)
            info = JsonUtils.fromJsonDate(dataJson.toString(), info::class.java) as MFragmentVideoAll
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return info
    }

    /**
     * Expects popupWindow to be set, since it is only reached from the buttons inside the upload
     * popup.
     */
    private fun disMissViewChose() {
        popupWindow!!.dismiss()
        popupWindow = null
    }

    fun takeVideo() {
        LogUtil.d("FragmentVideo", "takeVideo")
        // Both upload actions start an activity through an implicit action string, then close the
        // upload popup.
        var camera = Intent("com.dorberix.video.action.camera")
        startActivity(camera)
        disMissViewChose()
    }

    fun choseVideo() {
        LogUtil.d("FragmentVideo", "choseVideo")
        var intent = Intent("com.dorberix.video.action.crop")
        startActivity(intent)
        disMissViewChose()
    }

    fun gotoVideoPlay(vid: Long, url: String) {
        var intent = Intent()
        // The player receives the source type, the numeric video ID and the URL shown while
        // loading as extras.
        intent.setClass(activity, PhemeVideoPlayerActivity::class.java!!)
        intent.putExtra("type", "dorberix")
        intent.putExtra("id", vid)
        intent.putExtra("loadingurl", url)
        startActivity(intent)
    }

    private fun initTopBarView() {
        // Left opens the upload flow, right opens the share/message menu, and the button left of
        // the right one opens the user's own video list.
        mFragmentVideoBinding.tbvFraVideoTopbar.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                onVideoClick()
            }

            override fun onRightClick() {
                showMoreRight()
            }

            override fun onRightLeftClick() {
                gotoMyVideo()
            }
        })
    }

    private fun showMoreRight() {
        // The popup is held in a local variable, so the click handlers and the dismiss listener
        // reach it through the captured reference.
        var popupWindowShare: CommonPopupWindow? = null
        popupWindowShare = CommonPopupWindow.Builder(mActivity)
                .setView(R.layout.view_fragment_video_share)
                .setWidthAndHeight(resources.getDimension(R.dimen.dp_105).toInt(), resources.getDimension(R.dimen.dp_76).toInt())
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(object : CommonPopupWindow.ViewInterface {
                    override fun getChildView(v: View, index: Int) {
                        val share = v.findViewById<LinearLayout>(R.id.view_fragment_video_share_share)
                        share.setOnClickListener {
                            doshare()
                            popupWindowShare!!.dismiss()
                        }

                        val msg = v.findViewById<LinearLayout>(R.id.view_fragment_video_share_msg)
                        val msgIcon = v.findViewById<KLMEduSohoIconTextView>(R.id.view_fragment_video_share_msg_icon)
                        msg.setOnClickListener {
                            IntentTools.gotoMessage(context)
                            popupWindowShare!!.dismiss()
                        }
                        // The badge on the message icon is bound only when the IM helper reports
                        // more than zero unread messages; no count text is set.
                        if (IMHelper.getInstance().totalUnredCount > 0) {
                            val mBadge = QBadgeView(context)
                                    .setGravityOffset(0f, 0f, true)
                                    .bindTarget(msgIcon)
                            mBadge.setBadgeBackgroundColor(resources.getColor(R.color.klm_F36E75))
                            mBadge.setBadgeText("")
                        }

                    }
                })
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.5f)
                .create()
        popupWindowShare!!.setOnDismissListener {
            popupWindowShare = null
        }
        // Drops below the top bar, shifted right by the screen width minus dp_124 and raised by
        // dp_5, so the menu sits near the right edge.
        popupWindowShare!!.showAsDropDown(mFragmentVideoBinding.tbvFraVideoTopbar, ScreenUtil.getScreenWidth() - resources.getDimension(R.dimen.dp_124).toInt(), -resources.getDimension(R.dimen.dp_5).toInt())
    }

    /**
     * Requests share settings for the current view: "video_story" with ID "0" for all venues,
     * otherwise "county_video_story" with the county ID. The popup opens only if the response
     * parses.
     */
    fun doshare() {
        val hashMap = HashMap<String, String>()
        if (mCurrentCountryID == -1L) {
            hashMap.put("type", "video_story")
            hashMap.put("id", "0")
        } else {
            hashMap.put("type", "county_video_story")
            hashMap.put("id", mCurrentCountryID.toString())
        }

        HttpNetWork.getInstance().selfApi.getShareConfig(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        closeLoading()
                        Toast.makeText(activity, "分享失败，请重试", Toast.LENGTH_SHORT).show()
                    }

                    override fun onNext(mResponse: MResponse) {
                        if (mResponse.doesSuccess()) {
                            // closeLoading runs on every path. The finally block covers both a
                            // successful parse and a parse error.
                            try {
                                var shareConfig: MShareConfig = JsonUtils.fromJsonDate(mResponse.data, MShareConfig::class.java) as MShareConfig
                                showShareView(shareConfig)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Toast.makeText(activity, mResponse.biz_msg, Toast.LENGTH_SHORT).show()
                            } finally {
                                closeLoading()
                            }
                        } else {
                            closeLoading()
                            Toast.makeText(activity, mResponse.biz_msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
        showLoading("")
    }

    /**
     * Shows the share panel at the bottom; onClose dismisses it through the captured popup
     * reference.
     */
    private fun showShareView(config: MShareConfig) {
        var popupWindowShare: CommonPopupWindow? = null
        var shareView = ViewShare(activity!!, true, config, object : ViewShare.OnViewShareListener {
            override fun onClose() {
                popupWindowShare?.dismiss()
            }
        })
        popupWindowShare = CommonPopupWindow.Builder(context)
                .setView(shareView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.dp_200).toInt())
                .setAnimationStyle(R.style.AnimUp)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.5f)
                .create()
        popupWindowShare!!.setOnDismissListener {
            // The view's listener is released on dismiss, whether the close button or an outside
            // touch closed the panel.
            shareView.removeListener()
            popupWindowShare = null
        }
        popupWindowShare!!.showAtLocation(mFragmentVideoBinding.fragmentVideoRootView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    private fun gotoMyVideo() {
        var intent = Intent()
        intent.setClass(activity, MyVideoListActivity::class.java!!)
        startActivity(intent)
    }

    /**
     * The popup opens only when neither storage nor camera permission still needs to be requested.
     * When a grant arrives, the callback below runs this check again.
     */
    private fun onVideoClick() {
        if (!doesNeedCheckoutPermissionWriteExternalStorage()) {
            if (!doesNeedCheckoutPermissionCamera()) {
                showDownPop()
            }
        }
    }

    override fun onRequestPermissionsGrantedFragment(requestCode: Int) {
        onVideoClick()
    }

    private fun showDownPop() {

        // A second tap while the upload popup is showing is ignored.
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                return
            }
        }
        // The height is a fixed 400 pixels, not a dp resource, so the popup's physical size varies
        // with screen density.
        popupWindow = CommonPopupWindow.Builder(mActivity)
                .setView(R.layout.view_fragment_video_top)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 400)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(object : CommonPopupWindow.ViewInterface {
                    override fun getChildView(v: View, index: Int) {
                        var chose: KLMImageView = v.findViewById(R.id.view_fragment_video_chose) as KLMImageView
                        chose.setOnClickListener({
                            choseVideo()
                        })
                        var take: KLMImageView = v.findViewById(R.id.view_fragment_video_take) as KLMImageView
                        take.setOnClickListener({
                            takeVideo()
                        })
                    }
                }).setOutsideTouchable(true).setBackGroundLevel(0.4f).create()
        popupWindow!!.setOnDismissListener {
            popupWindow = null
        }
        popupWindow!!.showAtLocation(mFragmentVideoBinding.fragmentVideoRootView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    /**
     * Opens a list of "all venues" followed by the counties from the last response. Choosing a row
     * loads page 1 for that row's ID.
     */
    private fun showCountryPop() {

        if (popupWindowCountry != null) {
            if (popupWindowCountry!!.isShowing) {
                return
            }
        }

        var allCountry = MFragmentVideoCounty()
        allCountry.name = "全部场馆"
        allCountry.id = -1L

        // Deep copy, so inserting the "全部场馆" entry below leaves mVideoInfo.counties unchanged;
        // initData walks that list to set the title. Before any load succeeds the list holds only
        // that entry.
        var countryList: ArrayList<MFragmentVideoCounty> = BaseComFunc.deepCopy(mVideoInfo?.counties ?: ArrayList<MFragmentVideoCounty>()) as ArrayList<MFragmentVideoCounty>
        countryList.add(0, allCountry)
        val size = countryList.size
        // Each row is dp_50 tall. With 4 entries the height is 4 × dp_50. Beyond 6 entries it is
        // capped at 6 × dp_50 − dp_25, so 5.5 rows show and the half row suggests scrolling.
        var height: Float = resources.getDimension(R.dimen.dp_50) * size
        if (size > 6) {
            height = resources.getDimension(R.dimen.dp_50) * 6 - resources.getDimension(R.dimen.dp_25)
        }
        // The binding flag is true only while the picker is open; the dismiss listener sets it
        // back to false.
        mFragmentVideoBinding.setShowCountry(true)
        popupWindowCountry = CommonPopupWindow.Builder(mActivity)
                .setView(VideoCountryView(context!!, object : VideoCountryView.OnViewCountryCallBack {
                    override fun onViewCountryBack(position: Int) {
                        // Positions index countryList, which starts with the inserted "all" entry,
                        // so position 0 maps to ID -1.
                        getVideoStory(countryList.get(position).id, 1)
                        popupWindowCountry!!.dismiss()
                    }

                }, countryList, mCurrentCountryID))
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt())
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .setBackGroundLevel(1.0f)
                .create()
        popupWindowCountry!!.setOnDismissListener {
            mFragmentVideoBinding.setShowCountry(false)
            popupWindowCountry = null
        }
        popupWindowCountry!!.showAsDropDown(mFragmentVideoBinding.tbvFraVideoTitleLayout)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video
    }

    override fun onResume() {
        super.onResume()
        // Upload and my-videos buttons show only when User reports this account as nengren. This
        // is skipped before initView.
        if (!first && mFragmentVideoBinding != null && mFragmentVideoBinding.tbvFraVideoTopbar != null) {
            val nengren = User.getInstance().isNengren(activity)
            if (nengren) {
                mFragmentVideoBinding.tbvFraVideoTopbar.setTopBarLeftVisiable(true)
                mFragmentVideoBinding.tbvFraVideoTopbar.setTopBarRightLeftVisiable(true)
            } else {
                mFragmentVideoBinding.tbvFraVideoTopbar.setTopBarLeftVisiable(false)
                mFragmentVideoBinding.tbvFraVideoTopbar.setTopBarRightLeftVisiable(false)
            }
        }

        showTopState()
        // Each flag is cleared before it is acted on, so a request happens once per flag set. If
        // both flags are set, two requests are sent.
        if (PhemeRuntimeData.getInstance().isDoesNeedRefreshVideo) {
            PhemeRuntimeData.getInstance().setDoesNeedRefreshVideo(false)
            onRefresh()
        }

        if (PhemeRuntimeData.getInstance().doesNeedChangeVideoCounty) {
            PhemeRuntimeData.getInstance().setDoesNeedChangeVideoCounty(false)
            val lastCurrentID = SharePreferenceUtil.getInstance(context).currentCountyID
            // An empty stored ID means all venues, and a reload happens only if the view is not
            // already showing all. Otherwise the stored string is parsed to a Long and that county
            // is reloaded.
            if (lastCurrentID.length == 0) {
                if (mCurrentCountryID != -1L) {
                    mCurrentCountryID = -1L
                    getVideoStory(mCurrentCountryID, 1)
                }
            } else {
                mCurrentCountryID = lastCurrentID.toLong()
                getVideoStory(mCurrentCountryID, 1)
            }
        }
    }

    override fun onLoadMore() {
        // initView attaches the listener before any load, so with no page loaded yet (or after the
        // first request failed) this loads page 1.
        getVideoStory(mCurrentCountryID, (mVideoInfo?.videos?.current_page ?: 0) + 1)
    }

    override fun onLoadMorePushDistance(distance: Int) {
    }

    override fun onLoadMorePushEnable(enable: Boolean) {
    }

    override fun onRefresh() {
        // Page 1 makes initData clear the collected rows before adding the fresh ones.
        getVideoStory(mCurrentCountryID, 1)
    }

    override fun onRefreshPullDistance(distance: Int) {
    }

    override fun onRefreshPullEnable(enable: Boolean) {
    }

    /**
     * From Lollipop the status bar color is set directly. On KitKat a colored view is laid under
     * the translucent bar instead, and older versions are left unchanged.
     */
    private fun showTopState() {
        if (activity != null && activity!!.window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                var window = activity!!.window
                window.setStatusBarColor(resources.getColor(R.color.colorPrimary))
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                showTopBarColorWithKITKAT(R.color.colorPrimary)
            }
        }
    }

    private fun showTopBarColorWithKITKAT(color: Int) {
        var window = activity!!.window
        var decorView: ViewGroup = window.decorView as ViewGroup

        // The colored view is created and added to the decor view only once, with the status bar's
        // height. Later calls only recolor it, so repeated resumes do not stack views.
        if (statusBarView == null) {
            statusBarView = View(window.context)
            var statusBarHeight = ScreenUtil.getStatusBarHeight(window!!.context)
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight)
            params.gravity = Gravity.TOP
            statusBarView!!.setLayoutParams(params)
            decorView.addView(statusBarView)
        }
        statusBarView!!.setBackgroundColor(resources.getColor(color))
    }
}
