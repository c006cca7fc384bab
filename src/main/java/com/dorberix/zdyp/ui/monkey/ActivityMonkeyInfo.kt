/*
 * Shows a profile for the id passed in the "monkeyId" intent extra, with its video list loaded 15
 * per page from geniusInfo into a RecyclerView wrapped by a HeaderAndFooterAdapter.
 * Pull-to-refresh reloads page 1 and push-to-load asks for currentPage+1. getMonkeyInfoData sets
 * currentPage before the request, and getDataBack reads it to decide whether to clear or append.
 * resetRefreshLayout then turns load-more on or off from next_page_url. Tapping the header shows
 * the intro in a dialog, tapping a video opens the like list or the player, and the top bar's
 * right button fetches a share config and shows it in a bottom popup.
 */
package com.dorberix.zdyp.ui.monkey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.countyhome.model.MMonkeyInfo
import com.dorberix.zdyp.ui.mylike.LikeListActivity
import com.dorberix.zdyp.ui.share.MShareConfig
import com.dorberix.zdyp.ui.share.ViewShare
import com.dorberix.zdyp.utils.IntentTools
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
import com.calretix.library.utils.BaseSharePreferenceUtil
import com.calretix.library.utils.BaseToast

import java.util.HashMap

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ActivityMonkeyInfo : PhemeActivity(), SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener, MonkeyInfoAdapter.OnMonkeyInfoHeaderClickListener, MonkeyInfoAdapter.OnMonkeyInfoVideoItemClickListener {

    lateinit var topBarView: KLMTopBarView
    private lateinit var mMonkeyInfo: MMonkeyInfo
    private var mRefreshLayout: SuperSwipeRefreshLayout? = null
    private lateinit var mRelativeLayout: RelativeLayout
    /**
     * Page of the latest request; it is set before the response arrives and rolled back only on a
     * network error, so onLoadMore always asks for the page after this one.
     */
    private var currentPage = 1
    private lateinit var monkeyInfoRecyclerView: RecyclerView
    /**
     * Rows gathered across all loaded pages; it is passed to the adapter at creation and again
     * after each successful load.
     */
    private lateinit var monkeyInfoItems: MutableList<MMonkeyInfo.VideoBean.DataBean>

    var context: Context = this
    var monkeyId: String? = null
    private var _progressDialog: ProgressDialog?= null
    /**
     * Created only on the first successful response; resetRefreshLayout uses it, which holds
     * because that method is only reached after the creation in getDataBack.
     */
    lateinit var header: HeaderAndFooterAdapter<RecyclerView.ViewHolder>
    private var adapter: MonkeyInfoAdapter? = null

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_monkey_info
    }

    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }
    override fun beforeInit() {
        super.beforeInit()
        // Set through BaseActivity's class rather than this instance, before init runs.
        BaseActivity.doesUseDataBanding = false
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        topBarView = findViewById(R.id.act_monkey_info_topbar)
        //Top分享按键设置
        var iconShare = context.resources.getString(R.string.icon_share)
        topBarView.setTopBarRight(iconShare, 18f)
        _progressDialog = ProgressDialog(this)
        mMonkeyInfo= MMonkeyInfo()
        monkeyInfoItems = mutableListOf()
        // 获得前一个页面的Intent中的monkeyId，获取猴人信息的时候会用到
        monkeyId = intent.getStringExtra("monkeyId")
        monkeyInfoRecyclerView = findViewById(R.id.act_monkey_info_rv)
        mRefreshLayout = findViewById(R.id.act_monkey_info_refresh_layout)
        mRelativeLayout = findViewById(R.id.act_monkey_info_content_layout)
        //Top条回调监听设置
        topBarView.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                onBackPressed()
            }
            override fun onRightLeftClick() {}
            override fun onRightClick() {
                doshare()
            }
        })
        // Load-more is registered here but later removed or re-added by resetRefreshLayout
        // according to the last response.
        mRefreshLayout!!.setOnPullRefreshListener(this)
        mRefreshLayout!!.setOnPushLoadMoreListener(this)
        // Runs after monkeyId is read, because the request dereferences it with !!; without the
        // extra this first load throws.
        getMonkeyInfoData(1)
    }

    /**
     * 重新设置SuperSwipeRefreshLayout
     */
    private fun resetRefreshLayout() {
        // Only the most recent response decides paging; for example, next_page_url null with 7
        // rows adds the empty footer and drops load-more, while null with 0 rows drops load-more
        // without a footer.
        val video = mMonkeyInfo.video
        // 如果下一页的url不存在，说明已经到最底部
        if (video.next_page_url == null) {
            if (monkeyInfoItems.size > 0) {
                addFootEmptyView(header)
            }
            // 设置上拉加载为null
            mRefreshLayout!!.setOnPushLoadMoreListener(null)
        } else {
            // 设置上拉加载监听
            mRefreshLayout!!.setOnPushLoadMoreListener(this)
            removeFootViewForRecycler(header)
        }
        // Stops the refresh animation in both branches.
        stopRefreshing(mRefreshLayout!!)
    }

    /**
     * 下拉刷新监听回调
     */
    override fun onRefresh() {
        getMonkeyInfoData(1)
    }

    override fun onRefreshPullDistance(distance: Int) {
    }

    override fun onRefreshPullEnable(enable: Boolean) {
    }

    /**
     * 上拉加载监听回调
     */
    override fun onLoadMore() {
        // After pages 1 and 2 have loaded, currentPage is 2, so this requests page 3.
        getMonkeyInfoData(currentPage+1)
    }

    override fun onLoadMorePushDistance(distance: Int) {
    }

    override fun onLoadMorePushEnable(enable: Boolean) {

    }

    /**
     * 进入ActivityMonkeyInfo页面的时候首先调用获取猴人详情数据
     * @param page 页码 分页使用
     */
    fun getMonkeyInfoData(page : Int) {
        // Kept so a failed request can roll back; for example, with currentPage 2 a push requests
        // 3, the network fails, currentPage returns to 2 and the next push asks for 3 again.
        val previousPage = currentPage
        currentPage = page
        // Shown for every load, refresh included; getDataBack or onError dismisses it.
        _progressDialog!!.show()
        val map = HashMap<String, String>()
        // 请求的页码
        map["page"] = currentPage.toString()
        // 每页显示数(15条)
        map["per_page"] = "15"
        val observer = HttpNetWork.getInstance().phemeApi.geniusInfo(monkeyId!!, map)
        // Work runs on the io scheduler and callbacks come back on the main thread, so getDataBack
        // may touch views directly.
        observer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<MResponse>() {
            override fun onNext(md: MResponse) {
                getDataBack(md)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                currentPage = previousPage
                _progressDialog!!.dismiss()
                stopRefreshing(mRefreshLayout!!)
                BaseToast.showBaseErrorShort(context)
            }
        })
    }

    /**
     * 获取猴人详情数据return 调用
     */
    fun getDataBack(md: MResponse) {
        // Dismissed first so the dialog closes whether or not the result validates.
        _progressDialog!!.dismiss()
        // 如果返回结果成功
        if (JsonUtils.ValidateResult(md)) {
            // 得到MMonkeyInfo类
            mMonkeyInfo = JsonUtils.fromJsonDate(md.data, MMonkeyInfo::class.java)
            // 如果是第一页则清除列表
            if (currentPage == 1) {
                // A refresh clears the rows and later pages append; two pages of 15 give 30 rows,
                // and pulling down again leaves 15.
                monkeyInfoItems.clear()
            }
            // 得到猴人详情数据
            val video = mMonkeyInfo.video
            // 猴人详情数据放到一个列表里
            monkeyInfoItems.addAll(video.data!!)
            // 如果猴人详情适配器为空则初始化得到适配器
            if (adapter == null){
                var linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this)
                // Built only once; later responses reach it only through setMonkeyInfotList and
                // notifyDataSetChanged below.
                adapter = MonkeyInfoAdapter(this,monkeyInfoItems,mMonkeyInfo,this, this)
                // 将猴人详情内容以header形式适配到RecyclerView
                header = HeaderAndFooterAdapter<RecyclerView.ViewHolder>(adapter!!)
                monkeyInfoRecyclerView.layoutManager = linearLayoutManager
                // The RecyclerView gets the wrapper, not the adapter itself, so resetRefreshLayout
                // can add or remove a footer around the rows.
                monkeyInfoRecyclerView.adapter = header
                // 设置头部视图
                adapter?.let {
                    // Inflated with the RecyclerView as parent for layout params but not attached,
                    // since setHeaderView places it.
                    val headView = LayoutInflater.from(this).inflate(R.layout.header_monkey_info, monkeyInfoRecyclerView, false)
                    it.setHeaderView(headView)
                }
            }
            // 猴人详情数据更新
            adapter?.let { it.setMonkeyInfotList(monkeyInfoItems) }
            // 刷新页面
            adapter?.notifyDataSetChanged()
            // 把下拉刷新和上拉加载的水平位置还原
            resetRefreshLayout()
        } else {
            // 提示返回结果错误
            BaseToast.showBaseErrorShortByDex(context, md.biz_msg)
            // On a rejected result, currentPage stays at the requested page and the rows are left
            // unchanged.
            stopRefreshing(mRefreshLayout!!)
        }
    }

    /**
     * 点击头部
     */
    override fun headerOnClick() {
        // Reads the intro from the latest mMonkeyInfo, which each loaded page replaces.
        var dialog = MonkeyInfoDialog(context)
        var title = "能人简介"
        dialog.title = title
        // 将能人简介放在intro里
        dialog.content = mMonkeyInfo.genius.intro
        dialog.show()
    }

    /**
     * 点击视频List中的选项
     * @param position 得到视频选项位置
     */
    override fun onItemClick(position: Int) {
        // 如果登录id和猴人id一致，跳转到LikeListActivity
        if(mMonkeyInfo.genius.user_id.equals(BaseSharePreferenceUtil.getInstance(context).userId)){
            // When the logged-in user id matches the profile's user_id, the tapped video's id is
            // passed to LikeListActivity as "relation_id"; position indexes monkeyInfoItems
            // directly.
            var intent = Intent()
            intent.putExtra("relation_id", monkeyInfoItems[position].id)
            intent.setClass(this, LikeListActivity::class.java)
            startActivity(intent)
        }else{
            // 如果登录id和猴人id不一致，调用视频播放器播放视频,传入视频id和封面照片url
            IntentTools.gotoVideoPlayer(this, monkeyInfoItems[position].id, false, monkeyInfoItems[position].cover_url)
        }
    }

    /**
     * 分享方法
     */
    private fun doshare(){
        // Requests the share config for this profile with type "nengren" and the same monkeyId
        // used for loading, which again is dereferenced with !!.
        val params = HashMap<String, String>()
        // type对应获取猴人
        params["type"] = "nengren"
        // id对应的才是猴人的id
        params["id"] = monkeyId!!
        val observer = HttpNetWork.getInstance().selfApi.getShareConfig(params)
        observer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<MResponse>() {
            override fun onNext(md: MResponse) {
                if (md.doesSuccess()) {
                    // A parse or display failure falls to showBaseError, and finally closes the
                    // loading view on both paths.
                    try {
                        // 得到配置文件
                        var dbackInfo = JsonUtils.fromJsonDate(md.data, MShareConfig::class.java)
                        // 显示分享视图
                        showShareView(dbackInfo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showBaseError()
                    } finally {
                        // 关闭加载页面
                        closeLoading()
                    }
                } else {
                    // 关闭加载页面
                    closeLoading()
                    // 出错弹出错误提醒
                    val error = md.biz_msg
                    Toast.makeText(this@ActivityMonkeyInfo, error, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // 关闭加载页面
                closeLoading()
                // 出错弹出错误提醒
                Toast.makeText(this@ActivityMonkeyInfo, "分享失败，请重试", Toast.LENGTH_SHORT).show()
            }
        })
        // Callbacks are delivered through the main-thread scheduler after this method returns, so
        // showLoading comes before any closeLoading.
        showLoading("")
    }

    /**
     * 显示分享视图的方法
     */
    private fun showShareView(config: MShareConfig) {
        // Declared before ViewShare so its onClose callback can capture it; it stays null until
        // create returns and is reset on dismiss, so a late close does nothing.
        var popupWindowShare: CommonPopupWindow? = null
        val viewShare = ViewShare(this, true, config, object : ViewShare.OnViewShareListener {
            override fun onClose() {
                if (popupWindowShare != null) {
                    // 退出popupWindowShare
                    popupWindowShare!!.dismiss()
                }
            }
        })
        popupWindowShare = CommonPopupWindow.Builder(this)
                .setView(viewShare)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.dp_200).toInt())
                .setAnimationStyle(R.style.AnimUp)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.5f)
                .create()
        // Covers every dismissal, outside touch as well as onClose, by detaching the ViewShare
        // listener and dropping the reference.
        popupWindowShare!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                viewShare.removeListener()
                popupWindowShare = null
            }
        })
        // Shown full width and dp_200 tall, anchored at the bottom centre of mRelativeLayout's
        // window.
        popupWindowShare!!.showAtLocation(mRelativeLayout, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    /**
     * 显示基本错误
     */
    private fun showBaseError() {
        val message = resources.getString(R.string.error_base)
        val reload = resources.getString(R.string.retry)
        // The retry action is an empty lambda, so the reload button runs no code here.
        showEmpty(message, reload) {
        }
    }
}
