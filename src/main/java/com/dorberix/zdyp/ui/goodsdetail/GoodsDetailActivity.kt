/*
 * Shows the detail screen for the product whose "spu_sn" comes in the launching Intent: getDetails
 * fetches the goods record, then on success sets spu, shop and user_type, seeds mChoseItems and
 * binds everything into the layout, carousel and activity banners. initView wires one click
 * listener, the scroll listener, the web view settings and the carousel, and only does so when
 * spu_sn is present. Buy, cart and spec-row taps open a bottom popup SKU chooser; its listener
 * writes back the chosen attributes and quantity, or sends the user to login or phone binding,
 * whose results (request codes 10086 and 10089) resume the purchase. Sharing fetches a share
 * config before showing its own popup, and the scroll offset drives a go-to-top button.
 */
package com.dorberix.zdyp.ui.goodsdetail

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.Toast
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.custom.KLMScrollView
import com.dorberix.zdyp.custom.KLMWebView
import com.dorberix.zdyp.databinding.ActGoodsdetailBinding
import com.dorberix.zdyp.databinding.ActGoodsdetailInfoBinding
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.bigpicture.SeeBigImageActivity
import com.dorberix.zdyp.ui.goodsdetail.model.GoodsDetailsChoseItem
import com.dorberix.zdyp.ui.goodsdetail.model.MGoods
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsAct
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsShop
import com.dorberix.zdyp.ui.goodslist.ActivityGoodsList
import com.dorberix.zdyp.ui.login.BindMobileActivity
import com.dorberix.zdyp.ui.login.Login
import com.dorberix.zdyp.ui.share.MShareConfig
import com.dorberix.zdyp.ui.share.ViewShare
import com.dorberix.zdyp.utils.ComFun
import com.dorberix.zdyp.utils.IntentTools
import com.dorberix.zdyp.utils.PhemeRuntimeData
import com.dorberix.zdyp.utils.User
import com.jude.rollviewpager.OnItemClickListener
import com.jude.rollviewpager.hintview.ColorPointHintView
import com.calretix.library.base.MResponse
import com.calretix.library.custom.popupWindow.CommonPopupWindow
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.logutils.LogUtil
import com.calretix.library.utils.ScreenUtil
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements KLMScrollView.OnScrollListener so that the info scroll view reports its offset to
 * onScroll.
 */
class GoodsDetailActivity : PhemeActivity(), KLMScrollView.OnScrollListener {
    lateinit var binding: ActGoodsdetailBinding
    lateinit var infoBinding: ActGoodsdetailInfoBinding
    private var statusBarView: View? = null
    /**
     * Assigned only in the success path of getDetails, so the click handlers, setSKULData and the
     * carousel tap listener that read it depend on a load having completed.
     */
    lateinit var spu: MGoodsItem
    private var shop: MGoodsShop? = null
    /**
     * Read from the "spu_sn" extra; when it is empty, initView shows only a toast, and getDetails
     * and doshare do nothing.
     */
    private var spuSn: String? = null

    /**
     * One entry per spu attribute, with val_id -1 for an attribute not yet chosen; it is replaced
     * wholesale by the SKU chooser's onSKUChoesd callback.
     */
    private var mChoseItems: ArrayList<GoodsDetailsChoseItem>? = null
    /**
     * Result of User.isNengren, refreshed on every successful load; it is passed both to the SKU
     * chooser and to the layout binding.
     */
    private var user_type = false

    /**
     * At most one chooser is kept; it is set to null on dismiss and after a choice, so the next
     * open builds a fresh view seeded from mChoseItems and mCUrrentChoseNum.
     */
    private var skuView: GoodsDetailsChoseSKUView? = null
    /**
     * Quantity from the last SKU choice; it starts at 1 and is handed to each new chooser.
     */
    private var mCUrrentChoseNum = 1
    private val fadingHeight = 600

    private var START_ALPHA = 0
    private val END_ALPHA = 255


    /**
     * Holds the absolute scroll offset last reported, not a sum of deltas; showTopLayout compares
     * it with twice the screen height.
     */
    private var totalDy = 0

    override fun beforeInit() {
        // Turns on data binding so that getDataBinding in initView returns the
        // ActGoodsdetailBinding that this class casts to.
        setDoesUseDataBanding(true)
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_goodsdetail
    }

    override fun setStatefulLayout(): StatefulLayout? {
        return binding.actGoodsdetailStateful
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding = getDataBinding() as ActGoodsdetailBinding
        // The info section is an included layout; its binding is kept separately because most
        // views touched after loading live inside it.
        infoBinding = binding.includeGoodsfetailInfo!!
        initStatefullLayout()
        spuSn = intent.getStringExtra("spu_sn")
        // Without a product id nothing else is wired up: no click listener, no load, and the
        // screen stays as inflated.
        if (TextUtils.isEmpty(spuSn)) {
            Toast.makeText(this, "获取商品数据失败，请重试", Toast.LENGTH_SHORT).show()
        } else {
            showFullScreen()
            getDetails()
            // A single listener dispatches on the clicked view's id, so any new clickable view in
            // the layout needs its own branch here.
            binding.setMyClick(object : android.view.View.OnClickListener {
                override fun onClick(v: android.view.View) {
                    if (v.id == R.id.act_goodsdetail_buy) {
                        showSKUChoseView("SKU_TAG_BUY")
                    } else if (v.id == R.id.act_goodsdetail_cart) {
                        showSKUChoseView("SKU_TAG_CART")
                    } else if (v.id == R.id.act_goodsdetail_info_skulayout) {
                        // The spec row opens the chooser only for an "active" product that has
                        // stock; the buy and cart buttons do not check this here.
                        if (spu.state.equals("active") && spu.stock_total > 0)
                            showSKUChoseView("SKU_TAG_ALL")
                    } else if (v.id == R.id.act_goodsdetail_top_back) {
                        onBackPressed()
                    } else if (v.id == R.id.act_goodsdetail_top_cart) {
                        IntentTools.gotoCartsList(this@GoodsDetailActivity)
                    } else if (v.id == R.id.act_goodsdetail_top_share) {
                        doshare()
                    } else if (v.id == R.id.act_goodsdetails_gotop) {
                        binding.includeGoodsfetailInfo!!.actGoodsdetailInfoSv.scrollTo(0, 0)
                        // Resetting totalDy before showTopLayout hides the go-to-top button at
                        // once instead of waiting for the next scroll callback.
                        totalDy = 0
                        showTopLayout()
                    } else if (v.id == R.id.act_gooddetail_info_shop_root) {
                        val internt = Intent()
                        internt.setClass(this@GoodsDetailActivity, ActivityGoodsList::class.java)
                        startActivity(internt)
                    }
                }
            })

            infoBinding.actGoodsdetailInfoSv.setOnScrollListener(this)


            // showFullScreen lets content draw under the status bar from KITKAT on, so the top
            // bar's top margin is set to the status bar height to keep it below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val params = binding.actGoodsdetailTopLayout.layoutParams
                val marginParams = if (params is ViewGroup.MarginLayoutParams) {
                    params
                } else {
                    ViewGroup.MarginLayoutParams(
                            params
                    ) // 重新创建了一个LayoutParams
                }
                marginParams.topMargin = ScreenUtil.getStatusBarHeight(this)
            }

            binding.includeGoodsfetailInfo!!.actGoodsdetailsInfoWebview.setOnTouchScreenListener(object : KLMWebView.OnTouchScreenListener {
                override fun onTouchScreen() {
                    LogUtil.d("AAAA", "onTouchScreen")
                }

                override fun onReleaseScreen() {
                    LogUtil.d("AAAA", "onReleaseScreen")
                }
            })
            val webSettings = binding.includeGoodsfetailInfo!!.actGoodsdetailsInfoWebview.getSettings()
            // LOAD_CACHE_ELSE_NETWORK serves any cached copy even when it is stale, and goes to
            // the network only when nothing is cached.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
            webSettings.setJavaScriptEnabled(true)
            webSettings.setDomStorageEnabled(true)

            // Tapping a carousel image opens the big-image viewer at that position with the full
            // image list, using a shared-element transition named by R.string.save; the viewer's
            // result (request 10087) carries "pos", which onActivityResult uses to scroll the
            // carousel to the last image seen.
            binding.includeGoodsfetailInfo!!.actGoodsdetailInfoRollPagerView.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    val intent = Intent()
                    intent.setClass(this@GoodsDetailActivity, SeeBigImageActivity::class.java)
                    intent.putExtra("position", position)
                    intent.putStringArrayListExtra("image", spu.carousel_imgs as ArrayList<String>)
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this@GoodsDetailActivity, binding.includeGoodsfetailInfo!!.actGoodsdetailInfoRollPagerView, getString(R.string.save))
                    ActivityCompat.startActivityForResult(this@GoodsDetailActivity, intent, 10087, options.toBundle())
                }
            })

            // Sets the cart badge once at startup; it is refreshed again after a successful
            // add-to-cart.
            showCartCountChanged()
        }
    }

    private var callPhone: String? = null

    /**
     * Places the call only when the granted request is the phone permission and callPhone is
     * non-empty; CALL_PHONE is checked again before startActivity.
     */
    override fun onRequestPermissionsGranted(requestCode: Int) {
        if (doesPhonePermission(requestCode) && !TextUtils.isEmpty(callPhone)) {
            val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callPhone!!))
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent)
            }
        }
    }


    /**
     * Asks the server for a share config of type "goods" keyed by spuSn and shows the share popup
     * on success; every branch of the observer closes the loading indicator.
     */
    private fun doshare() {
        if (!TextUtils.isEmpty(spuSn)) {
            val map = HashMap<String, String>()
            map.put("type", "goods")
            map.put("id", spuSn!!)
            HttpNetWork.getInstance().selfApi.getShareConfig(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<MResponse>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            closeLoading()
                            Toast.makeText(this@GoodsDetailActivity, "分享失败，请重试", Toast.LENGTH_SHORT).show()
                        }

                        override fun onNext(mResponse: MResponse) {
                            if (mResponse.doesSuccess()) {
                                try {
                                    // A parse failure is caught and shows the error view instead
                                    // of the share popup, and the finally block still closes
                                    // loading.
                                    val mShareConfig = JsonUtils.fromJsonDate(mResponse.data, MShareConfig::class.java)
                                    showShareView(mShareConfig)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    showBaseError()
                                } finally {
                                    closeLoading()
                                }
                            } else {
                                closeLoading()
                                Toast.makeText(this@GoodsDetailActivity, mResponse.biz_msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    })
            // The response is delivered through the main-thread scheduler, so the observer runs
            // only after this method returns and after loading is shown.
            showLoading("")
        }
    }

    private fun showShareView(mShareConfig: MShareConfig) {
        // Declared before the share view so the onClose callback can capture it; it is assigned
        // only afterwards, when the popup is built.
        var popupWindowShare: CommonPopupWindow? = null
        var shareView: ViewShare? = ViewShare(this@GoodsDetailActivity, true, mShareConfig, object : ViewShare.OnViewShareListener {
            override fun onClose() {
                if (popupWindowShare != null) {
                    popupWindowShare!!.dismiss()
                }
            }
        })
        popupWindowShare = CommonPopupWindow.Builder(this@GoodsDetailActivity)
                .setView(shareView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.dp_200).toInt())
                .setAnimationStyle(R.style.AnimUp)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.5f)
                .create()
        // On dismiss the share view's listener is removed and the captured reference cleared, so
        // each share action builds a new view and popup.
        popupWindowShare!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                shareView?.removeListener()
                popupWindowShare = null
            }
        })
        popupWindowShare!!.showAtLocation(binding.actGoodsdetailStateful, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }


    private var mBadge: Badge? = null
    /**
     * Creates the badge once, bound to the top cart icon, then shows it when the runtime cart
     * count is above 0 and hides it otherwise.
     */
    private fun showCartCountChanged() {
        if (mBadge == null) {
            mBadge = QBadgeView(this)
                    .setGravityOffset(5f, 5f, true)
                    .bindTarget(binding.actGoodsdetailTopCart)
            mBadge!!.setBadgeBackgroundColor(resources.getColor(R.color.klm_F36E75))
        }
        val mCartCount = PhemeRuntimeData.getInstance().cartsCount
        if (mCartCount > 0) {
            mBadge!!.setBadgeText("")
        } else {
            mBadge!!.hide(true)
        }
    }

    /**
     * The tag selects the chooser's mode (buy, cart or both); an existing skuView is reused,
     * otherwise a new one is built, and mChoseItems must already have been filled by setSKULData.
     * Each call wraps the view in a new popup.
     */
    private fun showSKUChoseView(tag: String) {
        // Declared before the listener so its callbacks can capture the popup that is created
        // further down.
        var popupWindow: CommonPopupWindow? = null
        if (skuView == null) {
            skuView = GoodsDetailsChoseSKUView(this@GoodsDetailActivity, tag, user_type, spu, mChoseItems!!, mCUrrentChoseNum)
            skuView!!.setSKUListener(object : GoodsDetailsChoseSKUView.OnSKUChosedListener {
                // addCart true means the item went into the cart, so only the badge is refreshed;
                // otherwise key must be non-null and opens order confirmation.
                override fun onResult(addCart: Boolean, key: String?) {
                    if (addCart) {
                        showCartCountChanged()
                    } else {
                        IntentTools.gotoOrderMakesure(this@GoodsDetailActivity, key!!)
                    }
                }

                // Dismisses the popup, stores the chosen attributes and quantity, rebinds them to
                // the layout and drops the view so the next open starts from this choice.
                override fun onSKUChoesd(choseItems: java.util.ArrayList<GoodsDetailsChoseItem>?, choseNum: Int) {
                    if (popupWindow != null && popupWindow!!.isShowing()) {
                        popupWindow!!.dismiss()
                    }
                    mChoseItems = choseItems
                    binding.setChoseItem(mChoseItems)
                    mCUrrentChoseNum = choseNum
                    skuView = null
                }

                override fun needLogin() {
                    goToLoginForBack()
                }

                override fun needBind() {
                    goToBindForBack()
                }
            })
        }
        popupWindow = CommonPopupWindow.Builder(this@GoodsDetailActivity)
                .setView(skuView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimUp)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.6f)
                .create()
        // Dismissing the popup, including by an outside touch, clears skuView, so onActivityResult
        // can resume only a chooser that is still showing.
        popupWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                if (skuView != null)
                    skuView = null
                popupWindow = null
            }
        })
        popupWindow!!.showAtLocation(binding.actGoodsdetailStateful, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    /**
     * 去登录
     */
    private fun goToLoginForBack() {
        val intent = Intent()
        intent.setClass(this@GoodsDetailActivity, Login::class.java)
        intent.putExtra("buy", true)
        // Request 10086 is matched in onActivityResult; the "buy" extra goes to the login screen.
        startActivityForResult(intent, 10086)
    }

    private fun goToBindForBack() {
        val intent = Intent()
        intent.setClass(this@GoodsDetailActivity, BindMobileActivity::class.java)
        intent.putExtra("buy", true)
        // Request 10089 is matched in onActivityResult, which also expects a "login" extra in the
        // result.
        startActivityForResult(intent, 10089)
    }


    /**
     * Each request code needs RESULT_OK. After login (10086) a visible chooser continues its
     * purchase and the details are reloaded, since user_type may change; after binding (10089)
     * only the purchase resumes; 10087 restores the carousel position when "pos" is not -1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 10086) {
            if (data != null && data.getBooleanExtra("login", false)) {
                if (skuView != null && skuView!!.getVisibility() == View.VISIBLE) {//登录后继续购买
                    skuView!!.continueBuy()
                }
                getDetails()//重新获取商品详情
            }
        } else if (resultCode == RESULT_OK && requestCode == 10087) {
            if (data != null) {
                val pos = data.getIntExtra("pos", -1)
                if (pos != -1) {
                    binding.includeGoodsfetailInfo!!.actGoodsdetailInfoRollPagerView.viewPager.currentItem = pos
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 10089) {
            if (data != null && data.getBooleanExtra("login", false)) {
                if (skuView != null && skuView!!.getVisibility() == View.VISIBLE) {//绑定后继续购买
                    skuView!!.continueBuy()
                }

            }
        }
    }

    /**
     * 全屏显示
     */
    private fun showFullScreen() {
        // Does nothing below KITKAT. From LOLLIPOP on, it lays content out under a transparent
        // status bar; on KITKAT alone, it sets the translucent status flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                //设置全屏
                val decorView = window.decorView
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = option
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = android.graphics.Color.TRANSPARENT
            } else {
                val window = window
                val attributes = window.attributes
                val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                attributes.flags = attributes.flags or flagTranslucentStatus
                window.attributes = attributes
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * A chooser still visible at destroy gets onBack, and its listener is removed so it no longer
     * calls back into this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (skuView != null) {
            if (skuView!!.getVisibility() == View.VISIBLE) {
                skuView!!.onBack()
            }
            skuView!!.removeSKUListener()
        }
    }


    /**
     * Loads the product for spuSn and fills the screen. The order matters: spu is set and passed
     * to ComFun.addDataFullForServerData before anything reads it, and setSKULData runs before the
     * choice list is bound. Any exception, including a missing spu, act or image list hit by a
     * non-null assertion, lands in the catch and shows the error view.
     */
    private fun getDetails() {
        if (!TextUtils.isEmpty(spuSn)) {
            HttpNetWork.getInstance().phemeApi.getGoodsDetails(spuSn)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<MResponse>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            closeLoading()
                            showBaseError()
                        }

                        override fun onNext(mResponse: MResponse) {
                            if (mResponse.doesSuccess()) {
                                try {
                                    val mGoods = JsonUtils.fromJsonDate(mResponse.data, MGoods::class.java)
                                    spu = mGoods!!.spu!!
                                    ComFun.addDataFullForServerData(spu)
                                    shop = mGoods.group
                                    user_type = User.getInstance().isNengren(this@GoodsDetailActivity)
                                    setSKULData()
                                    val adapter = GoodsDetailsImageAdapter(spu.carousel_imgs!!)
                                    infoBinding.actGoodsdetailInfoRollPagerView.setAdapter(adapter)
                                    // Page dots only make sense with several images: with 3 images
                                    // a ColorPointHintView is set, with 1 the hint view is
                                    // removed.
                                    if (spu.carousel_imgs!!.size > 1)
                                        infoBinding.actGoodsdetailInfoRollPagerView.setHintView(ColorPointHintView(this@GoodsDetailActivity, resources.getColor(R.color.zdyp_com_bg), resources.getColor(R.color.klm_E5)))
                                    else
                                        infoBinding.actGoodsdetailInfoRollPagerView.setHintView(null)
                                    binding.setUserType(user_type)
                                    binding.setChoseItem(mChoseItems)
                                    binding.setAct(mGoods.act)
                                    binding.setShop(shop)
                                    binding.setGoods(spu)
                                    // mGoods.act is asserted non-null here, after the bindings
                                    // above are already set; a null act ends in the catch and the
                                    // error view.
                                    initData(mGoods.act!!)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    showBaseError()
                                } finally {
                                    closeLoading()
                                }
                            } else {
                                showBaseError()
                            }
                        }
                    })
            showLoading("")
        }
    }

    /**
     * act.id 0 means no activity: both banners are hidden and the price is shown. State 0 shows
     * the not-started banner together with the price, state 1 shows the started banner and hides
     * the price, and any other state (for example 2) hides both banners and shows the price.
     */
    fun initData(act: MGoodsAct) {
        if (act.id == 0) {
            infoBinding.goodsDetailsQianggouUnstart.setVisibility(View.GONE)
            infoBinding.goodsDetailsQianggouStart.setVisibility(View.GONE)
            infoBinding.actGoodsdetailInfoPriceLayout.setVisibility(View.VISIBLE)
        } else if (act.state == 0) {
            infoBinding.goodsDetailsQianggouUnstart.setVisibility(View.VISIBLE)
            infoBinding.goodsDetailsQianggouStart.setVisibility(View.GONE)
            infoBinding.actGoodsdetailInfoPriceLayout.setVisibility(View.VISIBLE)
        } else if (act.state == 1) {
            infoBinding.goodsDetailsQianggouUnstart.setVisibility(View.GONE)
            infoBinding.goodsDetailsQianggouStart.setVisibility(View.VISIBLE)
            infoBinding.actGoodsdetailInfoPriceLayout.setVisibility(View.GONE)
        } else {
            infoBinding.goodsDetailsQianggouUnstart.setVisibility(View.GONE)
            infoBinding.goodsDetailsQianggouStart.setVisibility(View.GONE)
            infoBinding.actGoodsdetailInfoPriceLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Replaces the content with the stateful layout's empty view, whose retry button runs
     * getDetails again.
     */
    private fun showBaseError() {
        val error = resources.getString(R.string.error_base)
        val refresh = resources.getString(R.string.retry)
        showEmpty(error, refresh, object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                getDetails()
            }
        })
    }

    /**
     * Builds one entry per spu attribute only when no choice list exists yet, so reloading after
     * login keeps the user's selection. For attributes [colour with 1 value, size with 3 values],
     * colour is preset to its single value's id, name and attr_key, while size gets val_id -1 and
     * a blank name.
     */
    private fun setSKULData() {
        if (mChoseItems == null || mChoseItems!!.size == 0) {
            mChoseItems = ArrayList()
            for (i in 0 until spu.attrs!!.size) {
                mChoseItems!!.add(GoodsDetailsChoseItem())
                mChoseItems!![i].attr_id = spu.attrs!![i].id
                mChoseItems!![i].attr_name = spu.attrs!![i].name
                if (spu.attrs!![i] != null && spu.attrs!![i].values!!.size == 1) {
                    mChoseItems!![i].val_id = spu.attrs!![i].values!![0].id
                    mChoseItems!![i].val_name = spu.attrs!![i].values!![0].name
                    mChoseItems!![i].valString = spu.attrs!![i].values!![0].attr_key
                } else {
                    mChoseItems!![i].val_id = -1
                    mChoseItems!![i].val_name = ""
                }
            }
        }
    }

    /**
     * The scroll view reports its absolute offset, so it replaces totalDy rather than being added
     * to it.
     */
    override fun onScroll(scrollY: Int) {
        totalDy = scrollY
        showTopLayout()
    }

    /**
     * For example, on a screen 1920 px tall the go-to-top button appears once totalDy reaches 3840
     * and is hidden below that.
     */
    private fun showTopLayout() {
        if (totalDy >= ScreenUtil.getScreenHeight(this@GoodsDetailActivity) * 2) {
            binding.actGoodsdetailsGotop.setVisibility(View.VISIBLE)
        } else {
            binding.actGoodsdetailsGotop.setVisibility(View.GONE)
        }
    }

    /**
     * Adds a status-bar-height view to the top of the decor view on the first call only, then just
     * recolours it; color is a colour resource id, not a colour value.
     */
    private fun showTopBarColorWithKITKAT(color: Int) {
        val rootView = window.decorView as ViewGroup
        if (statusBarView == null) {
            statusBarView = android.view.View(window.context)
            val statusBarHeight = ScreenUtil.getStatusBarHeight(window.context)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
            params.gravity = Gravity.TOP
            statusBarView!!.layoutParams = params
            rootView.addView(statusBarView)
        }
        statusBarView!!.setBackgroundColor(resources.getColor(color))
    }
}
