/*
 * Hosts the app's four bottom-navigation tabs in one container. Each tab's fragment is created the
 * first time that tab is chosen, and tabs are switched by hiding every created fragment and then
 * showing the chosen one. On startup the screen fires three separate network requests that run on
 * the io scheduler and deliver their results on the main thread. The cart count and base config
 * are parsed and stored in PhemeRuntimeData, while the version check may open an update popup over
 * a dimming mask view. homePageFragment is created by the showFragment(1) call in initView, and
 * onStart and onStop read it directly.
 */
package com.dorberix.zdyp.ui.main

import android.os.Bundle
import android.os.Handler
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.FragmentTransaction
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.base.PhemeFragment
import com.dorberix.zdyp.databinding.ActMainBinding
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.base.MBaseConfig
import com.dorberix.zdyp.ui.cart.CartFragment
import com.dorberix.zdyp.ui.cart.model.MCartsCount
import com.dorberix.zdyp.ui.homepage.HomePageFragment
import com.dorberix.zdyp.ui.homepage.recycler.onStopMarListener
import com.dorberix.zdyp.ui.main.upload.MVersionUpload
import com.dorberix.zdyp.ui.main.upload.ViewVersionUpdate
import com.dorberix.zdyp.ui.me.SelfCenterFragment
import com.dorberix.zdyp.ui.video.video.FragmentVideo
import com.dorberix.zdyp.utils.IntentTools
import com.dorberix.zdyp.utils.PhemeRuntimeData
import com.dorberix.zdyp.utils.SharePreferenceUtil
import com.calretix.library.base.BaseFragment
import com.calretix.library.base.MResponse
import com.calretix.library.custom.popupWindow.CommonPopupWindow
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.utils.ActivityManager
import com.calretix.library.utils.BaseToast
import com.sunfusheng.marqueeview.MarqueeView
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Implements onStopMarListener so that HomePageFragment, which receives this activity through
 * setIStopListen, can switch tabs and report its marquee view back here.
 */
class ActivityMain : PhemeActivity(), onStopMarListener {

    /**
     * Uses the same path as tapping the video item: it adds the fragment if needed, shows it and
     * checks menu item index 1.
     */
    override fun goToVideoTab() {
        showFragment(2)
    }

    var mBinding: ActMainBinding?=null

    var popupWindowVersion: CommonPopupWindow?=null

    private var homePageFragment: HomePageFragment? = null
    private var cartFragment: PhemeFragment? = null
    private var selfCenterFragment: PhemeFragment? = null

    private var mVideoFragment : FragmentVideo? = null
    /**
     * Holds the "county_id" intent extra, and is null when the launching intent does not carry it.
     */
    var strID:String?=""

    /**
     * Assigned only by the version-check response, before needShowUpdate runs, so it is non-null
     * whenever popupWindowVersion exists.
     */
    private var versionInfo:MVersionUpload?=null

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding=getDataBinding() as ActMainBinding


        // mBinding must be set before showFragment, because showFragment updates the navigation
        // menu through the binding.
        setMStatefullLayout(mBinding!!.sflActMainStateful)
        showFragment(1)

        mBinding!!.nagActMainNavigation.enableAnimation(false)
        mBinding!!.nagActMainNavigation.enableItemShiftingMode(false)
        mBinding!!.nagActMainNavigation.enableShiftingMode(false)
        mBinding!!.nagActMainNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        // A null tint list lets the menu icons keep their own drawable colors instead of being
        // tinted by the checked state.
        mBinding!!.nagActMainNavigation.itemIconTintList=null

        strID=intent.getStringExtra("county_id")

        getCartsListCount()
        getBaseConfig()
    }

    override fun initViewEnd() {
        super.initViewEnd()

        // 做版本升级检测
        Handler().postDelayed({
            // The Handler is bound to the main thread's looper, so the request starts about half a
            // second after initViewEnd on the UI thread.
            getVersionCheck()

        }, 500)

        // A pending URL from a web launch is routed once and then cleared, so a later initViewEnd
        // does not route it again.
        if(PhemeRuntimeData.getInstance().fromWebUrl.isNotEmpty()){

            IntentTools.gotoWhereByUrlFromWebOpen(
                this,
                PhemeRuntimeData.getInstance().fromWebUrl
            )

            PhemeRuntimeData.getInstance().fromWebUrl=""
        }

    }

    override fun setStatefulLayout(): StatefulLayout? {
        return mBinding!!.sflActMainStateful
    }

    override fun beforeInit() {
        setDoesUseDataBanding(true)
    }

    private val mOnNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener {

        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            // Menu ids map to positions 1 to 4, and showFragment relies on position minus one
            // matching the item's index in the menu.
            when (item.itemId) {
                R.id.navigation_home -> {
                    showFragment(1)
                    return true
                }
                R.id.navigation_video -> {
                    showFragment(2)
                    return true
                }
                R.id.navigation_dashboard -> {
                    showFragment(3)
                    return true
                }
                R.id.navigation_notifications -> {
                    showFragment(4)
                    return true
                }
            }
            // Unknown ids return false, so the navigation view does not mark them as selected.
            return false
        }
    }

    /**
     * Holds a 1-based tab position, as passed to showFragment.
     */
    private var showFragmentPosition = 1

    /**
     * Only the requested position is created, and only when its field is still null, so each tab's
     * fragment is added to the container once.
     */
    private fun initFragment(position: Int, mFragmentTransaction: FragmentTransaction) {
        if (position == 1 && homePageFragment == null) {
            homePageFragment = HomePageFragment()
            homePageFragment!!.setIStopListen(this)
            mFragmentTransaction.add(R.id.fra_act_mian_layout, homePageFragment!!)
        }
        if(position==2&&mVideoFragment==null){
            var sp=SharePreferenceUtil.getInstance(this)
            var c_id=sp.getCurrentCountyID()
            // Passes -1 when no county id is stored in preferences; otherwise the stored string is
            // converted with toLong.
            mVideoFragment = FragmentVideo().newInstance(if(TextUtils.isEmpty(c_id)){-1}else{c_id.toLong()})
            mFragmentTransaction.add(R.id.fra_act_mian_layout, mVideoFragment!!)
        }
        if (position == 3 && cartFragment == null) {
            cartFragment = CartFragment()
            mFragmentTransaction.add(R.id.fra_act_mian_layout, cartFragment!!)
        }
        if (position == 4 && selfCenterFragment == null) {
            selfCenterFragment = SelfCenterFragment()
            mFragmentTransaction.add(R.id.fra_act_mian_layout, selfCenterFragment!!)
        }
    }

    /**
     * The steps run in a fixed order: add, hide all, show target, commit. A newly added fragment
     * is therefore hidden and then shown in the same transaction. For example, a first switch from
     * tab 1 to tab 3 adds the cart fragment, hides home and cart, and then shows cart.
     */
    private fun showFragment(position: Int) {
        showFragmentPosition = position
        val mFragmentTransaction = supportFragmentManager.beginTransaction()
        initFragment(position, mFragmentTransaction)
        hideFragment(mFragmentTransaction)
        mFragmentTransaction.show(getFragmentByIndex(position))
        mFragmentTransaction.commit()


        // Keeps the checked menu item in sync when the tab is changed from code, as in
        // goToVideoTab, and not by a tap.
        mBinding!!.nagActMainNavigation.menu.getItem(position - 1).isChecked = true

        //重新刷新
        if (position == 1) {
            // Hiding and showing fragments does not trigger their onResume, so it is called
            // directly to refresh the tab being shown.
            homePageFragment!!.onResume()
        } else if (position == 2) {
            mVideoFragment!!.onResume()
        } else if (position == 3) {
            cartFragment!!.onResume()
        } else if (position == 4) {
            selfCenterFragment!!.onResume()
        }
    }

    /**
     * Any index outside 1 to 4 falls back to the home fragment.
     */
    private fun getFragmentByIndex(index: Int): BaseFragment {
        var fragment: BaseFragment
        if (index == 1) {
            fragment = homePageFragment!!
        } else if (index == 2) {
            fragment = mVideoFragment!!
        } else if (index == 3) {
            fragment = cartFragment!!
        } else if (index == 4) {
            fragment = selfCenterFragment!!
        } else {
            fragment = homePageFragment!!
        }
        return fragment
    }

    /**
     * 隐藏fragment
     */
    private fun hideFragment(mFragmentTransaction: FragmentTransaction) {
        if (homePageFragment != null)
            mFragmentTransaction.hide(homePageFragment!!)
        if (mVideoFragment != null)
            mFragmentTransaction.hide(mVideoFragment!!)
        if (cartFragment != null)
            mFragmentTransaction.hide(cartFragment!!)
        if (selfCenterFragment != null)
            mFragmentTransaction.hide(selfCenterFragment!!)
    }

    private var exitTime = 0L

    /**
     * Returns true on every path. First, an open update popup that is optional is closed. A
     * forced-update popup falls through to the double-press exit check below.
     */
    override fun doesNeedDoForFinish(): Boolean {

        if (popupWindowVersion != null && popupWindowVersion!!.isShowing) {
            if (versionInfo!!.doesNeedUpdate() && !versionInfo!!.doesForceUpdate()) {
                popupWindowVersion!!.dismiss()
                return true
            }
        }

        // For example, a press at 10000 ms records the time and shows the toast. A press at 11500
        // ms is 1500 ms later, which is not over 2000, so the app exits. A press at 13000 ms
        // instead would show the toast again and reset the time.
        if (System.currentTimeMillis() - exitTime > 2000) {
            exitTime = System.currentTimeMillis()
            BaseToast.showShort(applicationContext, R.string.again_quit)
        } else {
            ActivityManager.getInstance().exitAppByNormal(this)
        }
        return true
    }

    var marqueeView: MarqueeView? = null

    /**
     * Stores the marquee view reported by the home page. onStart and onStop replace it by asking
     * the home fragment directly.
     */
    override fun onMarInfo(_marqueeView: MarqueeView?) {
        marqueeView = _marqueeView
    }


    override fun onStart() {
        super.onStart()

        // The marquee scrolls only while the activity is started, and onStop stops it again.
        marqueeView = (homePageFragment as HomePageFragment).currentMarqueeView()
        if (marqueeView != null) {
            marqueeView!!.startFlipping()
        }
    }

    override fun onStop() {
        super.onStop()

        marqueeView = (homePageFragment as HomePageFragment).currentMarqueeView()
        if (marqueeView != null) {
            marqueeView!!.stopFlipping()
        }
    }

    private fun getCartsListCount() {

        // On success, the parsed count is stored in PhemeRuntimeData. Errors are only passed to
        // the BaseObserver handling.
        HttpNetWork.getInstance().phemeApi.getCartsCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MResponse>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(mResponse: MResponse) {
                    if (mResponse.doesSuccess()) {
                        val json = mResponse.data

                        val cartsCount = getCartsCount(json).counts

                        PhemeRuntimeData.getInstance().cartsCount = cartsCount

                    }
                }

            })
    }

    /**
     * If the data is not a JSON object or cannot be mapped, the default-constructed MCartsCount is
     * returned instead of throwing.
     */
    private fun getCartsCount(json: String): MCartsCount {
        var info: MCartsCount = MCartsCount()
        try {
            val dataJson = JSONObject(json)
            info = JsonUtils.fromJsonDate(
                dataJson.toString(),
                info.javaClass
            ) as MCartsCount
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return info
    }

    private fun getBaseConfig() {

        HttpNetWork.getInstance().selfApi.getBaseConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MResponse>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(mResponse: MResponse) {
                    if (mResponse.doesSuccess()) {
                        val json = mResponse.data

                        val baseConfig = getBaseConfig(json)

                        PhemeRuntimeData.getInstance().baseConfig = baseConfig

                    }
                }

            })
    }

    /**
     * Follows the same parse rule as getCartsCount: a parse failure yields a default MBaseConfig.
     */
    private fun getBaseConfig(json: String): MBaseConfig {
        var info: MBaseConfig = MBaseConfig()
        try {
            val dataJson = JSONObject(json)
            info = JsonUtils.fromJsonDate(
                dataJson.toString(),
                info.javaClass
            ) as MBaseConfig
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return info
    }

    private fun getVersionCheck() {

        HttpNetWork.getInstance().selfApi.getVersionCheck()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MResponse>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(mResponse: MResponse) {
                    if (mResponse.doesSuccess()) {
                        // A parse failure here still yields a default MVersionUpload, which is
                        // then checked by needShowUpdate.
                        versionInfo = getVersion(mResponse.data)

                        needShowUpdate()

                    }
                }

            })
    }

    private fun needShowUpdate(){

        if(mBinding!=null && mBinding!!.sflActMainStateful!=null){
            // The null check on popupWindowVersion keeps at most one update popup open, because
            // the dismiss listener clears the field.
            if(versionInfo!!.doesNeedUpdate()&&popupWindowVersion==null){
                showVersionUpdate(versionInfo!!)
            }
        }

    }

    private fun getVersion(json: String): MVersionUpload {
        var info: MVersionUpload = MVersionUpload()
        try {
            val dataJson = JSONObject(json)
            info = JsonUtils.fromJsonDate(
                dataJson.toString(),
                info.javaClass
            ) as MVersionUpload
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return info
    }

    private fun showVersionUpdate(versionInfo: MVersionUpload) {
        // Turns literal backslash-n pairs in the description into real line breaks, so "a\\nb" is
        // shown on two lines.
        versionInfo.version!!.update_desc=versionInfo.version!!.update_desc.replace("\\n","\n")

        // A tap on the mask closes the popup only for an optional update; for a forced update the
        // tap does nothing.
        mBinding!!.setMengbanClick(View.OnClickListener {
            if (!versionInfo.doesForceUpdate()) {
                popupWindowVersion!!.dismiss()
            }
        })

        // The mask stays visible until the popup's dismiss listener hides it again.
        mBinding!!.actMainMengban.visibility=View.VISIBLE

        popupWindowVersion = CommonPopupWindow.Builder(this)
            .setView(ViewVersionUpdate(this,versionInfo,object:ViewVersionUpdate.OnVersionUpdateListener{

                override fun onViewClose() {
                    popupWindowVersion!!.dismiss()
                }

                // After a successful download the popup is closed and the activity calls exit()
                // and then finish().
                override fun onDownloadSuccess() {
                    popupWindowVersion!!.dismiss()
                    exit()
                    finish()
                }

            }))
            .setWidthAndHeight(
                resources.getDimension(R.dimen.dp_270).toInt(),
                resources.getDimension(R.dimen.dp_345).toInt()
            )
            .setAnimationStyle(R.style.AnimMiddle)
            .setOutsideTouchable(false)
            .setBackGroundLevel(0.5f)
            .create()

        // Every way of closing the popup passes through here: back press, mask tap, close button
        // and download success. Each one resets the field and hides the mask.
        popupWindowVersion!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                popupWindowVersion  = null
                mBinding!!.actMainMengban.visibility=View.GONE
            }

        })
        // Centers the popup in the window, using the stateful layout as the anchor view for its
        // window token.
        popupWindowVersion!!.showAtLocation(mBinding!!.sflActMainStateful, Gravity.CENTER, 0, 0)
    }


}
