/*
 * Shows a county's introduction as tabs built from a single network response, and opens a share
 * popup from the top bar's right button. initView binds the views and reads the "countyId" extra.
 * It then calls getCountyInfoData, which requests the intro on an IO thread and passes the result
 * to getDataBack on the main thread. doshare and showShareView run a separate request for a share
 * config with the same county id and show it in a bottom popup. Both requests need countyId, so
 * initView must run first.
 */
package com.dorberix.zdyp.ui.countyhome

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.countyhome.model.MCountyInfo
import com.dorberix.zdyp.ui.share.MShareConfig
import com.dorberix.zdyp.ui.share.ViewShare
import com.calretix.library.base.BaseActivity
import com.calretix.library.base.MResponse
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.popupWindow.CommonPopupWindow
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.custom.topbar.KLMTopBarView
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.utils.BaseToast

import java.util.HashMap

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 县级信息页面：标签页展示县级介绍，并支持分享
 */
class ActivityCountyInfo : PhemeActivity() {
    lateinit var topBarView: KLMTopBarView
    lateinit var viewPager: ViewPager
    lateinit var tablayout: TabLayout
    /**
     * Holds this activity itself, so resource lookups and toasts in the callbacks can use it.
     */
    var context: Context = this@ActivityCountyInfo
    lateinit var viewpageradapter: ViewPageCountyAdapter
    lateinit var countyId : String
    /**
     * Progress dialog
     */
    private var _progressDialog: ProgressDialog? = null
    private lateinit var mCountyInfo: MCountyInfo
    private var fragmentCountyInfo: FragmentCountyInfo? = null
    private var fragmentCountyMonkey: FragmentCountyMonkey? = null

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_county_info
    }

    override fun beforeInit() {
        super.beforeInit()
        // 单独进行databinding绑定
        BaseActivity.doesUseDataBanding = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Created before getCountyInfoData runs, because that method and getDataBack call the
        // dialog with !!.
        _progressDialog = ProgressDialog(this)
        // Starts as an empty model, so the lateinit field is set even when the request fails and
        // nothing is parsed.
        mCountyInfo = MCountyInfo()

        topBarView = findViewById<View>(R.id.act_county_info_topbar) as KLMTopBarView
        viewPager = findViewById<View>(R.id.act_county_info_viewpager) as ViewPager
        tablayout = findViewById<View>(R.id.act_county_info_tablayout) as TabLayout
        // The right item of the top bar is the share icon string at size 18f, and a click on it
        // calls doshare.
        val share = context.resources.getString(R.string.icon_share)
        (topBarView as KLMTopBarView).setTopBarRight(share, 18f)
        // The activity must be started with a "countyId" string extra; both the intro request and
        // the share request use it.
        countyId = intent.getStringExtra("countyId")
        topBarView.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightLeftClick() {

            }

            override fun onRightClick() {
                doshare()
            }
        })
        getCountyInfoData()
    }


    /**
     * Set stateful layout stateful layout.
     *
     * @return the stateful layout
     */
    override fun setStatefulLayout(): StatefulLayout? {
        // Returning null means this screen gives the base class no StatefulLayout.
        return null
    }

    fun getCountyInfoData() {
        // The dialog shown here is dismissed either in getDataBack or in onError. onCompleted does
        // nothing, so those two paths are the only ones that close it.
        _progressDialog!!.show()
        val phemeApi = HttpNetWork.getInstance().phemeApi
        val countycall = phemeApi.intro(countyId)
        // The call runs on an IO thread, and its results are delivered on the main thread, so
        // getDataBack can touch views directly.
        countycall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<MResponse> {
                override fun onNext(mResponse: MResponse) {
                    getDataBack(mResponse)
                }

                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    _progressDialog!!.dismiss()
                    BaseToast.showBaseErrorShort(context)
                }
            })

    }

    fun getDataBack(mResponse: MResponse) {
        _progressDialog!!.dismiss()
        // When ValidateResult rejects the response, the server's biz message is toasted and the
        // tabs are never built.
        val doesSuccess: Boolean = JsonUtils.ValidateResult(mResponse)
        if (doesSuccess) {
            // If parsing or adapter setup throws, an error toast is shown and the title and tabs
            // stay unset.
            try {
                mCountyInfo =
                    JsonUtils.fromJsonDate(
                        mResponse.getData(),
                        MCountyInfo::class.java
                    ) as MCountyInfo
                val titlestr=mCountyInfo.getCounty_name()
                topBarView.setTopBarTitle(titlestr)
                //设置viewpager标签页面
                viewpageradapter = ViewPageCountyAdapter(supportFragmentManager, mCountyInfo, mResponse.getData(),countyId)
                viewPager.setAdapter(viewpageradapter)
                tablayout.setupWithViewPager(viewPager)
            } catch (e: Exception) {
                e.printStackTrace()
                BaseToast.showBaseErrorShort(context)
            }

        } else {
            BaseToast.showBaseErrorShortByDex(context, mResponse.getBiz_msg())
        }
    }



    private fun doshare() {
        // The request body holds two entries: type "county_intro" and the county id.
        val JSON_PARAM: MutableMap<String, String> = HashMap()
        JSON_PARAM.put("type","county_intro")
        JSON_PARAM.put("id", countyId)
        val api = HttpNetWork.getInstance().selfApi
        // The loading view is shown after subscribing. Because results are posted to the main
        // thread, no callback can run before showLoading below returns.
        api.getShareConfig(JSON_PARAM)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MResponse>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    closeLoading()
                    Toast.makeText(this@ActivityCountyInfo, "分享失败，请重试", Toast.LENGTH_SHORT)
                        .show()
                }

                override fun onNext(mResponse: MResponse) {
                    // When the response succeeds, the finally block closes the loading view after
                    // both a good parse and a parse failure. A failed response closes it and
                    // toasts the biz message instead.
                    if (mResponse.doesSuccess()) {
                        try {
                            val shareConfig =
                                JsonUtils.fromJsonDate(
                                    mResponse.getData(),
                                    MShareConfig::class.java
                                ) as MShareConfig
                            showShareView(shareConfig)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A failed parse switches the screen to the empty state from
                            // showBaseError instead of showing a toast.
                            showBaseError()
                        } finally {
                            closeLoading()
                        }
                    } else {
                        closeLoading()
                        Toast.makeText(
                            this@ActivityCountyInfo,
                            mResponse.getBiz_msg(),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        showLoading("")
    }

    private fun showShareView(config: MShareConfig) {
        // Declared before the ViewShare so that the onClose listener can capture it. It stays null
        // until create() returns, which is why onClose checks it.
        var popupWindowShare: CommonPopupWindow? = null
        val shareView = ViewShare(
            this@ActivityCountyInfo,
            true,
            config,
            object : ViewShare.OnViewShareListener {
                override fun onClose() {
                    if (popupWindowShare != null) {
                        popupWindowShare!!.dismiss()
                    }
                }

            })

        popupWindowShare = CommonPopupWindow.Builder(this@ActivityCountyInfo)
            .setView(shareView)
            .setWidthAndHeight(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimension(R.dimen.dp_200).toInt()
            )
            .setAnimationStyle(R.style.AnimUp)
            .setOutsideTouchable(true)
            .setBackGroundLevel(0.5f)
            .create()
        // On dismiss, the listener on shareView is removed and the reference is cleared, so a
        // later onClose finds null and does nothing.
        popupWindowShare!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                if (shareView != null) {
                    shareView.removeListener()
                }
                popupWindowShare = null
            }

        })
        // The popup is anchored at the bottom centre over the view pager, matching the parent's
        // width and with a height of dp_200.
        popupWindowShare!!.showAtLocation(
            findViewById<ViewPager>(R.id.act_county_info_viewpager),
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            0,
            0
        )
    }

    /**
     * Reads the tip and button text from resources and passes them to showEmpty.
     */
    private fun showBaseError() {
        val tip = resources.getString(R.string.error_base)
        val btn_src = resources.getString(R.string.retry)
        showEmpty(tip, btn_src, object : View.OnClickListener {
            override fun onClick(v: View?) {}
        })
    }

}
