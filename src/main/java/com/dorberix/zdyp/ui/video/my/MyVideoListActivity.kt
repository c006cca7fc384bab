/*
 * Pages through the user's own videos and shows them in a refreshable list. getVideoStoryMy
 * fetches a page; on success it stores the parsed response and the page number, then initData
 * merges the rows into mVideoList. initData also builds the adapter, or refreshes it if it already
 * exists, and turns push-to-load on or off. The scroll listener keeps a running total of the
 * scroll offset that controls the go-to-top button. beforeInit must turn on data binding before
 * initView casts dataBinding, and mBinding is set in initView before the first request.
 */
package com.dorberix.zdyp.ui.video.my

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.dorberix.zdyp.BR
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.CommonItemViewHolder
import com.dorberix.zdyp.base.CommonRecyclerViewAdapter
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.databinding.ActVideoMyListBinding
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.mylike.LikeListActivity
import com.dorberix.zdyp.ui.video.my.bean.MVideoMyAllData
import com.dorberix.zdyp.ui.video.my.bean.MVideoMyItem
import com.dorberix.zdyp.utils.IntentTools
import com.calretix.library.base.BaseActivity
import com.calretix.library.base.MResponse
import com.calretix.library.custom.recycler_headandfoot.HeaderAndFooterAdapter
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.refresh.SuperSwipeRefreshLayout
import com.calretix.library.utils.BaseToast
import com.calretix.library.utils.ScreenUtil

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import java.util.ArrayList

/**
 * 我的视频: the videos the logged-in spokesperson has published, 15 a page. Pull down reloads page
 * 1 and push up loads the next page. A row opens the player; its likes count opens the list of
 * likes of that video.
 */
class MyVideoListActivity : PhemeActivity(), SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener {

    /**
     * lateinit: any read before initView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActVideoMyListBinding

    /**
     * Created together with mVideoAdapter on the first non-empty load; the !! uses in initData
     * rely on that order.
     */
    var header: HeaderAndFooterAdapter<RecyclerView.ViewHolder>? = null

    private var mVideoAdapter: CommonRecyclerViewAdapter<MVideoMyItem>? = null

    var mVideoInfo: MVideoMyAllData? = null

    /**
     * The same list instance goes to the adapter constructor and to setDatas. It is cleared on
     * page 1 and appended to on later pages.
     */
    var mVideoList: ArrayList<MVideoMyItem> = ArrayList()

    /**
     * Page of the last successful load. It changes only in onNext on success, so a failed
     * load-more asks for the same next page again: with page at 2 and a failed load, the next push
     * still asks for 3.
     */
    var page = 1
    var per_page = 15 // 每页多少数据

    /**
     * Sum of vertical scroll deltas in pixels since the last jump to the top.
     */
    private var totalDy: Int = 0

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_video_my_list
    }

    override fun beforeInit() {
        super.beforeInit()
        // initView casts dataBinding to ActVideoMyListBinding.
        BaseActivity.setDoesUseDataBanding(true)
    }

    override fun setStatefulLayout(): StatefulLayout? {
        return mBinding.actVideoMyListSfl
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding = dataBinding as ActVideoMyListBinding
        mStatefullLayout = mBinding.actVideoMyListSfl

        mBinding.actVideoMyListTopbart.setTopBarTitle("我的视频")
        mBinding.actVideoMyListTopbart.setTopBarRightVisiable(false)
        mBinding.actVideoMyListTopbart.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {}

            override fun onRightLeftClick() {}
        })

        mBinding.myClick = View.OnClickListener {
            when (it.id) {
                R.id.act_video_list_gotop -> {
                    // Jumping does not add up scroll deltas, so totalDy is zeroed by hand and
                    // showGoTop then hides the button.
                    mBinding.actVideoMyListRecycler.scrollToPosition(0)
                    totalDy = 0
                    showGoTop()
                }
            }
        }

        mBinding.actVideoMyListRecycler.layoutManager = LinearLayoutManager(this)
        mBinding.actVideoMyListRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is positive going down and negative going up, so the sum tracks the distance
                // from the top since the last reset.
                totalDy += dy
                showGoTop()
            }
        })

        mBinding.actVideoMyListRefreshLayout.setTargetScrollWithLayout(true)
        mBinding.actVideoMyListRefreshLayout.setOnPullRefreshListener(this)
        mBinding.actVideoMyListRefreshLayout.setOnPushLoadMoreListener(this)

        // totalDy is 0 here, so this hides the button at start.
        showGoTop()
        getVideoStoryMy(1)
    }

    /**
     * With a 1920-pixel screen the threshold is 3840: a totalDy of 3839 hides the button and 3840
     * shows it.
     */
    private fun showGoTop() {
        // Shown once the list has scrolled two screens down.
        if (totalDy >= ScreenUtil.getScreenHeight(this as Activity) * 2) {
            mBinding.actVideoListGotop.visibility = View.VISIBLE
        } else {
            mBinding.actVideoListGotop.visibility = View.GONE
        }
    }

    /**
     * Called at the start of both onNext and onError, so the loading view, the pull spinner and
     * the push spinner all end whatever the outcome.
     */
    private fun resetRefresh() {
        closeLoading()
        if (mBinding.actVideoMyListRefreshLayout.isRefreshing) {
            mBinding.actVideoMyListRefreshLayout.isRefreshing = false
        }
        if (mBinding.actVideoMyListRefreshLayout.isLoadMore) {
            mBinding.actVideoMyListRefreshLayout.isLoadMore = false
        }
    }

    /**
     * 获取我的视频
     */
    private fun getVideoStoryMy(_page: Int) {
        // per_page is sent with every request; page itself is not changed until the reply parses.
        HttpNetWork.getInstance().phemeApi.getVideoStoryMy(_page, per_page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The list and page stay as they were, so the last shown content remains.
                        resetRefresh()
                        BaseToast.showBaseErrorShort(this@MyVideoListActivity)
                    }

                    override fun onNext(mResponse: MResponse) {
                        resetRefresh()
                        if (mResponse.doesSuccess()) {
                            try {
                                // A parse failure, or a null result cast to the non-null type,
                                // throws here. Both are caught below, and page and the list stay
                                // untouched.
                                mVideoInfo = JsonUtils.fromJsonDate(mResponse.data, MVideoMyAllData::class.java) as MVideoMyAllData
                                // Set before initData, which reads it to choose between replacing
                                // and appending.
                                page = _page
                                initData()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                BaseToast.showBaseErrorShort(this@MyVideoListActivity)
                            }
                        } else {
                            // The server's message is shown and the current list is left as it
                            // was.
                            BaseToast.showBaseErrorShortByDex(this@MyVideoListActivity, mResponse.biz_msg)
                        }
                    }
                })
        // The result is posted to the main thread, so closeLoading always comes after this.
        showLoading("")
    }

    private fun initData() {
        val videos = mVideoInfo?.videos
        // Page 1 replaces the list (first load or refresh); later pages are appended.
        if (page == 1) {
            mVideoList.clear()
        }
        // With no videos block nothing is added; on page 1 the list stays cleared and the empty
        // state follows.
        if (videos != null) {
            mVideoList.addAll(videos.data)
        }

        if (mVideoList.size == 0) {
            showEmpty("", "还没有发布视频", R.mipmap.img_icon_null)
            // Load-more is turned off and the method returns before the adapter is touched, so
            // header can still be null after an empty first page.
            mBinding.actVideoMyListRefreshLayout.setOnPushLoadMoreListener(null)
            return
        }
        showContent()

        // Built once. Later loads reuse it through setDatas with the same list.
        if (mVideoAdapter == null) {
            // The same id is passed to the adapter and to setBindingMyVideo.
            val variableId = BR.videoMyItem
            mVideoAdapter = object : CommonRecyclerViewAdapter<MVideoMyItem>(R.layout.item_video_my_list, variableId, mVideoList) {
                override fun convert(holder: CommonItemViewHolder, position: Int, t: MVideoMyItem) {
                    holder.setBindingMyVideo(variableId, t, object : VideoMyListInterface {
                        override fun onVideoClick(vid: String) {
                            // The row's own cover_url is passed with the id to the player.
                            IntentTools.gotoVideoPlayer(this@MyVideoListActivity, vid, false, t.cover_url)
                        }

                        override fun onLikeView(vid: String) {
                            val intent = Intent()
                            intent.setClass(this@MyVideoListActivity, LikeListActivity::class.java)
                            // The video id goes in as the relation_id extra of the likes screen.
                            intent.putExtra("relation_id", vid)
                            startActivity(intent)
                        }
                    })
                }
            }
            // Wrapped so that a footer can be added or removed around the rows.
            header = HeaderAndFooterAdapter<RecyclerView.ViewHolder>(mVideoAdapter)
            mBinding.actVideoMyListRecycler.adapter = header
        } else {
            mVideoAdapter!!.setDatas(mVideoList)
            // The wrapper is notified, since it is the adapter attached to the RecyclerView.
            header!!.notifyDataSetChanged()
        }

        // Load-more stays on while another page exists; on the last page the "no more" footer
        // shows instead.
        if (videos != null && videos.doesHasNext()) {
            removeFootViewForRecycler(header)
            mBinding.actVideoMyListRefreshLayout.setOnPushLoadMoreListener(this)
        } else {
            addFootEmptyView(header!!)
            mBinding.actVideoMyListRefreshLayout.setOnPushLoadMoreListener(null)
        }
    }

    override fun onRefresh() {
        // Page 1 makes initData replace the list rather than append.
        getVideoStoryMy(1)
    }

    override fun onRefreshPullDistance(distance: Int) {
    }

    override fun onRefreshPullEnable(enable: Boolean) {
    }

    override fun onLoadMore() {
        // With page at 3 this requests page 4; page becomes 4 only if that reply succeeds.
        getVideoStoryMy(page + 1)
    }

    override fun onLoadMorePushDistance(distance: Int) {
    }

    override fun onLoadMorePushEnable(enable: Boolean) {
    }
}
