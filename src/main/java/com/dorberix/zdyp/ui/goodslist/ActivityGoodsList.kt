/*
 * Shows a paged, sortable list of goods with pull-to-refresh, push-to-load-more, a back-to-top
 * button, a cart badge in the top bar and a bottom popup for choosing a SKU before adding an item
 * to the cart. initView wires the views, sort buttons and listeners, then requests page 1.
 * getGoodsListData sends the request off the main thread, and getDataBack handles the reply on the
 * main thread. getDataBack replaces or extends goodsListItems, builds the adapter when there is
 * none, switches the empty view and calls resetRefreshLayout to turn load-more on or off. A cart
 * click runs setSKULData and then showSKUChoseView, which share skuView, mChoseItems and
 * mCUrrentChoseNum until the popup is dismissed or the add succeeds.
 */
package com.dorberix.zdyp.ui.goodslist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.goodsdetail.GoodsDetailsChoseSKUView
import com.dorberix.zdyp.ui.goodsdetail.model.GoodsDetailsChoseItem
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem
import com.dorberix.zdyp.ui.goodslist.model.MGoodsList
import com.dorberix.zdyp.ui.search.ActivitySearchGoods
import com.dorberix.zdyp.utils.IntentTools
import com.dorberix.zdyp.utils.PhemeRuntimeData
import com.dorberix.zdyp.utils.User
import com.calretix.library.base.BaseActivity
import com.calretix.library.base.MResponse
import com.calretix.library.custom.KLMEduSohoIconTextView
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
import com.calretix.library.utils.ScreenUtil

import java.util.ArrayList
import java.util.HashMap

import org.jetbrains.anko.textColor

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Acts as its own refresh, load-more and item-click listener, so the refresh layout and
 * GoodsListAdapter call back into the overrides below.
 */
class ActivityGoodsList : PhemeActivity(),SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener, GoodsListAdapter.OnGoodsListItemClickListener  {
    /**
     * Shown at the start of every request and dismissed in getDataBack or onError. It is created
     * in initView, so no request may start before that.
     */
    private var _progressDialog: ProgressDialog? = null
    /**
     * No stateful layout is supplied; the empty state is handled by hand in getDataBack through
     * emptyLinearLayout and mRelativeLayout.
     */
    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_goods_list
    }

    override fun beforeInit() {
        super.beforeInit()
        // Data binding is turned off for this screen, and initView fetches every view with
        // findViewById.
        BaseActivity.setDoesUseDataBanding(false)
    }

    /**
     * Wraps the GoodsListAdapter and is what the RecyclerView actually displays.
     * resetRefreshLayout adds and removes its footer. It is assigned only on the first successful
     * response, so resetRefreshLayout must not run before that.
     */
    lateinit var header: HeaderAndFooterAdapter<RecyclerView.ViewHolder>
    private lateinit var goodsListRecyclerView: RecyclerView
    /**
     * Read once in initView from User and handed to the SKU popup.
     */
    private var user_type = false
    /**
     * Holds every page loaded so far, in display order. It is cleared when page 1 arrives, and its
     * indexes are the positions passed to the item-click callbacks.
     */
    private lateinit var goodsListItems: MutableList<MGoodsItem>
    private var adapter: GoodsListAdapter? = null
    /**
     * The last parsed list response. getDataBack checks isInitialized on it before reusing its
     * paging state.
     */
    private lateinit var mGoodsList: MGoodsList
    private lateinit var mRefreshLayout: SuperSwipeRefreshLayout
    private lateinit var emptyLinearLayout: LinearLayout
    private lateinit var mRelativeLayout: RelativeLayout
    lateinit var topBarView: KLMTopBarView
    /**
     * Running sum of dy since the last reset, in pixels. It is reset to 0 by onRefresh and by the
     * back-to-top button, and showBackToTop(Int) compares it with the screen height.
     */
    var totalDy: Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        goodsListItems = ArrayList()
        _progressDialog = ProgressDialog(context)
        topBarView = findViewById(R.id.act_goods_list_topbar)
        goodsListRecyclerView = findViewById(R.id.act_goods_list_rv)
        mRefreshLayout = findViewById(R.id.act_goods_list_refresh_layout)
        emptyLinearLayout = findViewById(R.id.goods_list_empty)
        mRelativeLayout = findViewById(R.id.act_goods_list_content_layout)

        // Item changes do not alter the RecyclerView's own size, so the layout can skip a full
        // remeasure.
        goodsListRecyclerView.setHasFixedSize(true)
        //topbar 购物车
        val cart_icon = context.resources.getString(R.string.icon_cart)
        topBarView.setTopBarRight(cart_icon,18f)
        //topbar 搜索
        val search_icon = context.resources.getString(R.string.icon_search)
        topBarView.setTopBarRightLeft(search_icon,18f)
        // Left goes back, right opens the cart list, and the right-left icon opens
        // ActivitySearchGoods.
        topBarView.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                this@ActivityGoodsList.onBackPressed()
            }
            override fun onRightClick() {
                IntentTools.gotoCartsList(context)
            }

            override fun onRightLeftClick() {
                var intent = Intent()
                intent.setClass(context,ActivitySearchGoods::class.java)
                this@ActivityGoodsList.startActivity(intent)
            }
        })

        // Load-more is registered here but can later be removed or re-added by resetRefreshLayout,
        // depending on whether a next page exists.
        mRefreshLayout.setOnPullRefreshListener(this)
        mRefreshLayout.setOnPushLoadMoreListener(this)
        goodsListRecyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            internal var isSlidingToLast: Boolean = false
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                var manager = recyclerView!!.getLayoutManager()
                manager = manager as LinearLayoutManager
                if(manager != null && newState  == RecyclerView.SCROLL_STATE_IDLE ){
                    // 获取最后一个完全显示的ItemPosition
                    try {
                        val lastVisibleItem = manager.findLastCompletelyVisibleItemPosition()
                        val totalItemCount = manager.itemCount

                        // 判断是否滚动到底部
                        if (lastVisibleItem == totalItemCount - 1) {
                            if (isSlidingToLast){
                            }
                        }
                    }catch (exc: Exception){
                    }
                }

                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING. When the user starts dragging,
                // any focused child loses focus.
                if (1 == newState) {
                    val currentFocus = manager!!.focusedChild
                    currentFocus?.clearFocus()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //dy>0 表示向下滑动
                if (dy > 0){
                    isSlidingToLast = true
                }else{
                    isSlidingToLast = false
                }
                /**
                 * 返回顶部
                 */
                totalDy += dy
                // Passes the running total rather than this step's dy. For example, with a 1920 px
                // screen, scrolling 1000 px and then 1000 px more gives 2000, which shows the
                // button.
                showBackToTop(totalDy)
            }
        })

        // Each sort option sets orderType, restyles the sort bar, then reloads from page 1 through
        // onRefresh.
        orderTypeDefault = findViewById<View>(R.id.act_goods_sort_layout).findViewById(R.id.item_search_list_ordertype_default)
        orderTypeDefault.setOnClickListener {
            orderType = "active_time"
            orderTypeStatus()
            onRefresh()
        }

        orderTypeSaled = findViewById<View>(R.id.act_goods_sort_layout).findViewById(R.id.item_search_list_ordertype_saled)
        orderTypeSaled.setOnClickListener {
            orderType = "sale_number"
            orderTypeStatus()
            onRefresh()
        }

        orderTypePrice = findViewById<View>(R.id.act_goods_sort_layout).findViewById(R.id.item_search_list_ordertype_price)
        // Price toggles between directions: price_up becomes price_down, price_down becomes
        // price_up, and coming from either other sort always starts at price_up.
        orderTypePrice.setOnClickListener {
            if(orderType.equals("price_up")){
                orderType = "price_down"
            }else if (orderType.equals("price_down")){
                orderType = "price_up"
            }else{
                orderType = "price_up"
            }
            orderTypeStatus()
            onRefresh()
        }
        //商品排序
        orderTypeDefaultLine = findViewById<View>(R.id.act_goods_sort_layout).findViewById(R.id.search_list_ordertype_default_line)
        orderTypeSaledLine = findViewById<View>(R.id.act_goods_sort_layout).findViewById(R.id.search_list_ordertype_sale_line)
        orderTypePriceLine = findViewById<View>(R.id.act_goods_sort_layout).findViewById(R.id.search_list_ordertype_price_line)
        // Must be read before any SKU popup opens, since showSKUChoseView passes it in.
        user_type = User.getInstance().isNengren(this)
        // Runs after all six sort views are assigned, because orderTypeStatus touches each of
        // them. currentPage is still 1 here, so the first load requests page 1.
        orderTypeStatus()
        getGoodsListData(currentPage)

        // Jumps to the top without animation and zeroes totalDy, so later scrolling is measured
        // from the top again.
        findViewById<ImageView>(R.id.goods_back_to_top).setOnClickListener {
            goodsListRecyclerView.scrollToPosition(0);
            totalDy = 0
            showBackToTop(false)
        }
        // Needs topBarView to be set up, because the badge is bound to its right view.
        showCartCountChanged()
    }

    /**
     * The Boolean overload forces the button's visibility; the Int overload below decides it from
     * a scroll distance.
     */
    private fun showBackToTop(show: Boolean){
        if (show){
            findViewById<ImageView>(R.id.goods_back_to_top).visibility = View.VISIBLE
        }else{
            findViewById<ImageView>(R.id.goods_back_to_top).visibility = View.GONE
        }
    }
    /**
     * Shows the button only when hei is strictly greater than the screen height. With a 1920 px
     * screen, 1920 hides it and 1921 shows it.
     */
    private fun showBackToTop(hei: Int){
        val h = ScreenUtil.getScreenHeight(this)
        if (hei > h){
            findViewById<ImageView>(R.id.goods_back_to_top).visibility = View.VISIBLE
        }else{
            findViewById<ImageView>(R.id.goods_back_to_top).visibility = View.GONE
        }
    }

    /**
     * The page most recently requested. getGoodsListData sets it before the reply arrives, and
     * onError restores the previous value.
     */
    private var currentPage = 1

    private var mBadge: Badge? = null

    /**
     * A null next_page_url marks the last page: the footer is added and load-more is unregistered,
     * so pushing does nothing. Otherwise load-more is re-registered and the footer removed. Both
     * branches end by stopping the refresh indicator.
     */
    private fun resetRefreshLayout(){
        val list = mGoodsList.list!!
        if (list.next_page_url == null) {
            addFootEmptyView(header)
            mRefreshLayout.setOnPushLoadMoreListener(null)
        } else {
            mRefreshLayout.setOnPushLoadMoreListener(this)
            removeFootViewForRecycler(header)
        }
        stopRefreshing(mRefreshLayout)
    }

    /**
     * Setting adapter to null makes getDataBack build a fresh adapter and header and attach them
     * to the RecyclerView. Back-to-top state is reset along with the reload of page 1.
     */
    override fun onRefresh() {
        if(adapter != null){
            adapter = null
        }
        totalDy = 0
        getGoodsListData(1)
        showBackToTop(false)
    }

    override fun onRefreshPullDistance(distance: Int) {}

    override fun onRefreshPullEnable(enable: Boolean) {}

    /**
     * Requests the page after currentPage. If the request fails, onError puts currentPage back, so
     * the next push asks for the same page again.
     */
    override fun onLoadMore() {
        getGoodsListData(currentPage+1)
    }

    override fun onLoadMorePushDistance(distance: Int) {}

    override fun onLoadMorePushEnable(enable: Boolean) {}

    /**
     * spu_sn must be non-null for the item at this position, or the !! throws.
     */
    override fun onItemClick(position: Int) {
        IntentTools.gotoGoodsDetails(context,goodsListItems[position].spu_sn!!)
    }

    /**
     * A stock_total of exactly 0 shows a toast instead of the picker. setSKULData must run first,
     * because showSKUChoseView passes mChoseItems with !!.
     */
    override fun onItemCartClick(position: Int) {
        if(goodsListItems[position].stock_total == 0){
            BaseToast.show(context,"该商品暂无库存")
        }else{
            setSKULData(position)
            showSKUChoseView(position)
        }
    }
    /**
     * One of active_time, sale_number, price_up or price_down. It is sent as order_type, and
     * orderTypeStatus styles the sort bar from it.
     */
    private var orderType: String = "active_time"
    private lateinit var orderTypeDefault : KLMEduSohoIconTextView
    private lateinit var orderTypeSaled : KLMEduSohoIconTextView
    private lateinit var orderTypePrice : KLMEduSohoIconTextView
    private lateinit var orderTypeDefaultLine : View
    private lateinit var orderTypeSaledLine : View
    private lateinit var orderTypePriceLine : View

    var context: Context = this
    /**
     * Cached picker view. It is reused on the next cart click until onSKUChoesd, a successful add
     * or the popup's dismissal sets it to null.
     */
    private var skuView: GoodsDetailsChoseSKUView? = null
    /**
     * Per-attribute selections built by setSKULData. They are cleared in the same places as
     * skuView, so the next open rebuilds them.
     */
    private var mChoseItems: ArrayList<GoodsDetailsChoseItem>? = null
    /**
     * Starts at 1 and takes the quantity from onSKUChoesd. Unlike the selections, it is kept
     * across popups.
     */
    private var mCUrrentChoseNum = 1

    /**
     * Saves the old page so onError can restore it. Each request asks for 15 items in the current
     * orderType.
     */
    fun getGoodsListData(page: Int){
        val previousPage = currentPage
        currentPage = page
        _progressDialog!!.show()
        val params = HashMap<String, String>()
        params["page"] = currentPage.toString()
        params["per_page"] = "15"
        params["order_type"] = orderType

        // The request runs on the IO scheduler, and both callbacks run on the main thread, where
        // the views are touched.
        HttpNetWork.getInstance().getPhemeApi().getGoodsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :  BaseObserver<MResponse>() {

                    // Undoes the page advance. For example, on page 3 a load-more requests 4; if
                    // that fails, currentPage returns to 3.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        currentPage = previousPage
                        stopRefreshing(mRefreshLayout)
                        _progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShort(this@ActivityGoodsList.context)
                    }

                    override fun onNext(mResponse: MResponse) {
                        getDataBack(mResponse)
                    }
                })
    }

    /**
     * Page 1 replaces the list and any other page is appended. The adapter and header are created
     * only when adapter is null, which happens on the first load and after each onRefresh.
     */
    fun getDataBack(mResponse: MResponse) {
        _progressDialog!!.dismiss()
        val result = JsonUtils.ValidateResult(mResponse)
        if (result) {
            mGoodsList = JsonUtils.fromJsonDate(mResponse.data,MGoodsList::class.java)
            if (currentPage==1) {
                goodsListItems.clear()
            }
            goodsListItems.addAll(mGoodsList.list!!.data!!)
            if(null == adapter){
                adapter = GoodsListAdapter(this, goodsListItems,this)
                 header = HeaderAndFooterAdapter<RecyclerView.ViewHolder>(adapter!!)
                val linearLayoutManager = LinearLayoutManager(this)
                with(goodsListRecyclerView){
                    layoutManager = linearLayoutManager
                    // Inside with, adapter resolves to the RecyclerView's own adapter property, so
                    // the recycler shows the header wrapper. The activity's adapter field keeps
                    // the inner GoodsListAdapter.
                    adapter = header
                }
            }

            // Passes the same list object the adapter was built with, so the following
            // notifyDataSetChanged redraws all accumulated pages.
            adapter?.setGoodsList(goodsListItems)
            // The merged list can only be empty when page 1 came back with no data, since later
            // pages add to a list that already has items.
            if (goodsListItems.size == 0) {
                emptyLinearLayout.visibility = View.VISIBLE
                mRelativeLayout.visibility = View.GONE
            } else {
                emptyLinearLayout.visibility = View.GONE
                mRelativeLayout.visibility = View.VISIBLE
            }
            adapter?.notifyDataSetChanged()
            resetRefreshLayout()
        } else {
            // When validation fails, a previous response's paging state is reapplied if one
            // exists. Otherwise header is still uninitialized, so only the refresh indicator is
            // stopped.
            if (::mGoodsList.isInitialized) resetRefreshLayout() else stopRefreshing(mRefreshLayout)
        }
    }

    /**
     * The active option gets color klm_333, its underline is shown and the other two are dimmed to
     * klm_666. The price icon shows the sort direction. Any other orderType value leaves the bar
     * unchanged.
     */
    fun orderTypeStatus(){
        when (orderType) {
            "active_time" -> {
                orderTypeDefault.textColor = resources.getColor(R.color.klm_333)
                orderTypeSaled.textColor = resources.getColor(R.color.klm_666)
                orderTypePrice.textColor = resources.getColor(R.color.klm_666)

                orderTypeDefaultLine.visibility = View.VISIBLE
                orderTypeSaledLine.visibility = View.GONE
                orderTypePriceLine.visibility = View.GONE

                var drawableLeft = resources.getDrawable(R.mipmap.order_type_price)
                orderTypePrice.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null)
                orderTypePrice.setCompoundDrawablePadding(4)
            }
            "sale_number" -> {
                orderTypeDefault.textColor =  resources.getColor(R.color.klm_666)
                orderTypeSaled.textColor = resources.getColor(R.color.klm_333)
                orderTypePrice.textColor = resources.getColor(R.color.klm_666)

                orderTypeDefaultLine.visibility = View.GONE
                orderTypeSaledLine.visibility = View.VISIBLE
                orderTypePriceLine.visibility = View.GONE

                var drawableLeft = resources.getDrawable(R.mipmap.order_type_price)
                orderTypePrice.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null)
                orderTypePrice.setCompoundDrawablePadding(4)
            }
            "price_up" -> {
                orderTypeDefault.textColor = resources.getColor(R.color.klm_666)
                orderTypeSaled.textColor = resources.getColor(R.color.klm_666)
                orderTypePrice.textColor = resources.getColor(R.color.klm_333)

                orderTypeDefaultLine.visibility = View.GONE
                orderTypeSaledLine.visibility = View.GONE
                orderTypePriceLine.visibility = View.VISIBLE

                var drawableLeft = resources.getDrawable(R.mipmap.order_type_price_up)
                orderTypePrice.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null)
                orderTypePrice.setCompoundDrawablePadding(4)
            }
            "price_down" -> {
                orderTypeDefault.textColor = resources.getColor(R.color.klm_666)
                orderTypeSaled.textColor = resources.getColor(R.color.klm_666)
                orderTypePrice.textColor = resources.getColor(R.color.klm_333)

                orderTypeDefaultLine.visibility = View.GONE
                orderTypeSaledLine.visibility = View.GONE
                orderTypePriceLine.visibility = View.VISIBLE

                var drawableLeft = resources.getDrawable(R.mipmap.order_type_price_down)
                orderTypePrice.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null)
                orderTypePrice.setCompoundDrawablePadding(4)
            }
        }
    }

    /**
     * The badge is created once and bound to the top bar's right view, the cart icon. A positive
     * cartsCount shows it with empty text; otherwise it is hidden.
     */
    private fun showCartCountChanged() {
        if (null == mBadge) {
            mBadge = QBadgeView(this).setGravityOffset(10, 10, true)
                    .bindTarget(topBarView.topbarRightView)
            mBadge!!.setBadgeBackgroundColor(resources.getColor(R.color.klm_F36E75))
        }
        if (PhemeRuntimeData.getInstance().cartsCount > 0) {
            mBadge!!.setBadgeText("")
        } else {
            mBadge!!.hide(true)
        }
    }
    /**
     * Builds skuView only when none is cached, passing the item at position, mChoseItems and
     * mCUrrentChoseNum. popupWindow is a local captured by the listeners, so onSKUChoesd can close
     * the popup created further down.
     */
    private fun showSKUChoseView(position: Int) {
        var popupWindow: CommonPopupWindow? = null
        if (null == skuView) {
            this.skuView = GoodsDetailsChoseSKUView(this, "SKU_TAG_CART", user_type,
                    goodsListItems[position], mChoseItems!!, mCUrrentChoseNum)
            this.skuView!!.setAddGoodsCartAnimRightMarging(100)
            this.skuView!!.setSKUListener(object : GoodsDetailsChoseSKUView.OnSKUChosedListener {
                // Closes the popup and drops the selections and the view, but keeps choseNum as
                // the quantity for the next open.
                override fun onSKUChoesd(choseItems: ArrayList<GoodsDetailsChoseItem>?, choseNum: Int) {
                    if (null != popupWindow) {
                        if (popupWindow!!.isShowing) {
                            popupWindow!!.dismiss()
                        }
                    }
                    mChoseItems = null
                    mCUrrentChoseNum = choseNum
                    skuView = null
                }

                override fun needLogin() {

                }

                override fun needBind() {}

                // Only a successful add refreshes the badge and drops the cached picker state.
                override fun onResult(addCart: Boolean, key: String?) {
                    if (addCart) {
                        showCartCountChanged()
                        mChoseItems = null
                        skuView = null
                    }
                }
            })
        }
        // A new popup is built on every call, anchored at the bottom center of the list area, with
        // the background dimmed to 0.6.
        popupWindow = CommonPopupWindow.Builder(this)
                .setView(skuView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimUp)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.6f)
                .create()
        // Any dismissal, including an outside touch, clears skuView and mChoseItems. The next cart
        // click then rebuilds both from whichever item was clicked.
        popupWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                if (null != skuView) {
                    skuView = null
                }
                mChoseItems = null
                popupWindow = null
            }

        })
        popupWindow!!.showAtLocation(mRelativeLayout, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)

    }
    /**
     * Builds selections only when none exist or the list is empty, with one entry per attribute.
     * An attribute with exactly one value is preselected; otherwise val_id is -1 and val_name is
     * empty. For example, a color with one value and a size with two values gives color
     * preselected and size at -1.
     */
    private fun setSKULData(position: Int) {
        if (null == mChoseItems || 0 == mChoseItems!!.size) {
            this.mChoseItems = ArrayList()
            for (i in 0 until goodsListItems[position].attrs!!.size) {
                mChoseItems!!.add(GoodsDetailsChoseItem())
                mChoseItems!![i].attr_id = goodsListItems[position].attrs!![i].id
                mChoseItems!![i].attr_name = goodsListItems[position].attrs!![i].name
                if (null != goodsListItems[position].attrs!![i]) {
                    if (goodsListItems[position].attrs!![i].values!!.size == 1) {
                        mChoseItems!![i].val_id = goodsListItems[position].attrs!![i].values!!.get(0).id
                        mChoseItems!![i].val_name = goodsListItems[position].attrs!![i].values!!.get(0).name
                        mChoseItems!![i].valString = goodsListItems[position].attrs!![i].values!!.get(0).attr_key
                    } else {
                        mChoseItems!![i].val_id = -1
                        mChoseItems!![i].val_name = ""
                    }
                } else {
                    mChoseItems!![i].val_id = -1
                    mChoseItems!![i].val_name = ""
                }
            }
        }
    }

}
