/*
 * Searches goods by the keyword in the top edit field and lists them page by page, 15 per request,
 * in a RecyclerView wrapped by a header/footer adapter, with pull-to-refresh, push-to-load-more
 * and a sort bar. initView wires all listeners and requests page 1. The sort buttons, the keyboard
 * search action and pull-to-refresh all call onRefresh, which drops the adapter and reloads page
 * 1, while load-more asks for currentPage + 1. getDataBack replaces or appends to the shared
 * goodsListItems list, builds the adapter on the first successful response and lets
 * resetRefreshLayout decide from next_page_url whether more pages can be loaded. Tapping an item
 * either returns it to the caller as a result (hiddenCart mode) or opens its details; the cart
 * button builds SKU choice data and shows it in a bottom popup.
 */
package com.dorberix.zdyp.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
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
import com.dorberix.zdyp.ui.goodslist.GoodsListAdapter
import com.dorberix.zdyp.ui.goodslist.model.MGoodsList
import com.dorberix.zdyp.ui.video.publish.model.CVideoPublishGoods
import com.dorberix.zdyp.utils.IntentTools
import com.dorberix.zdyp.utils.PhemeRuntimeData
import com.calretix.library.base.BaseActivity
import com.calretix.library.base.MResponse
import com.calretix.library.custom.KLMEditText
import com.calretix.library.custom.KLMEduSohoIconTextView
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.popupWindow.CommonPopupWindow
import com.calretix.library.custom.recycler_headandfoot.HeaderAndFooterAdapter
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarView
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.refresh.SuperSwipeRefreshLayout
import com.calretix.library.utils.BaseToast
import com.calretix.library.utils.ScreenUtil

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import org.jetbrains.anko.textColor

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Registers itself as the refresh, load-more and list item click listener, so these callbacks are
 * the only entry points from the refresh layout and the adapter.
 */
class ActivitySearchGoods : PhemeActivity(), SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener,
        GoodsListAdapter.OnGoodsListItemClickListener {
    /**
     * No stateful layout is supplied; empty results are shown instead by toggling
     * emptyLinearLayout and mRelativeLayout in getDataBack.
     */
    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }

    private var _progressDialog: ProgressDialog? = null
    /**
     * Page of the request in flight or last loaded; getGoodsListData sets it before the request
     * and restores the old value on error, and page 1 makes getDataBack clear the list.
     */
    private var currentPage = 1
    var context: Context = this

    /**
     * Items accumulated across pages; this same list instance is handed to GoodsListAdapter, so
     * clearing or appending here changes what the adapter shows after notifyDataSetChanged.
     */
    private lateinit var goodsListItems: MutableList<MGoodsItem>
    /**
     * Last successfully parsed response; resetRefreshLayout reads its next_page_url, which is why
     * the failure branch of getDataBack checks isInitialized first.
     */
    private lateinit var mGoodsList: MGoodsList
    private lateinit var goodsListRecyclerView: RecyclerView
    private lateinit var mRefreshLayout: SuperSwipeRefreshLayout
    private lateinit var emptyLinearLayout: LinearLayout
    private lateinit var mRelativeLayout: RelativeLayout
    lateinit var topBarView: KLMTopBarView
    /**
     * Wraps adapter and holds the footer that resetRefreshLayout adds on the last page and removes
     * otherwise.
     */
    lateinit var header: HeaderAndFooterAdapter<RecyclerView.ViewHolder>
    /**
     * Null means the next successful response builds a new adapter, header wrapper and layout
     * manager; onRefresh sets it back to null.
     */
    private var adapter: GoodsListAdapter? = null

    /**
     * One entry per attribute of the goods in mChoseGoodsId; kept between cart clicks on the same
     * goods and cleared once a SKU is chosen or added to the cart.
     */
    private var mChoseItems: ArrayList<GoodsDetailsChoseItem>? = null
    private var mChoseGoodsId: String? = null
    /**
     * Cached popup content; set to null on dismiss or completion so the next cart click builds a
     * new view.
     */
    private var skuView: GoodsDetailsChoseSKUView? = null
    /**
     * Quantity passed to the next SKU view, updated from onSKUChoesd.
     */
    private var mCUrrentChoseNum = 1
    /**
     * Never reassigned in this class, so the SKU view always receives false.
     */
    private var user_type = false
    private lateinit var orderTypeDefault: KLMEduSohoIconTextView
    private lateinit var orderTypeSaled: KLMEduSohoIconTextView
    private lateinit var orderTypePrice: KLMEduSohoIconTextView
    private lateinit var orderTypeDefaultLine: View
    private lateinit var orderTypeSaledLine: View
    private lateinit var orderTypePriceLine: View
    /**
     * One of active_time, sale_number, price_up or price_down; sent as order_type and read by
     * orderTypeStatus to style the sort bar.
     */
    private var orderType = "active_time"//排序类型
    /**
     * Running sum of vertical scroll deltas in pixels; compared with the screen height to show the
     * back-to-top button, and zeroed on scroll-to-top and refresh.
     */
    var totalDy = 0
    /**
     * Taken from the hiddenCart intent extra; true makes item clicks return the goods as an
     * activity result and is pushed to the adapter on each load.
     */
    private var isHiddenCart = false
    private var mBadge: Badge? = null//购物车图标右上角显示数量的组件


    override fun getContentViewLayoutID(): Int {
        return R.layout.act_search_goods
    }

    override fun beforeInit() {
        super.beforeInit()
        // The flag is set on BaseActivity itself, so it is shared state rather than a per-instance
        // setting.
        BaseActivity.doesUseDataBanding = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Created first because showBackToTop(Int) reads its size from scroll callbacks.
        goodsListItems = ArrayList()
        _progressDialog = ProgressDialog(context)
        goodsListRecyclerView = findViewById(R.id.act_goods_search_rv)
        mRefreshLayout = findViewById(R.id.act_goods_search_refresh_layout)
        emptyLinearLayout = findViewById(R.id.goods_search_empty)
        mRelativeLayout = findViewById(R.id.act_goods_search_content_layout)

        // Defaults to false, the normal mode where tapping an item opens goods details.
        isHiddenCart = getIntent().getBooleanExtra("hiddenCart", false)
        //点击事件
        findViewById<View>(R.id.act_search_top_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.act_search_top_cart).setOnClickListener { IntentTools.gotoCartsList(context) }
        findViewById<ImageView>(R.id.goods_back_to_top)
                .setOnClickListener {
                    // totalDy is only a sum of dy values, so it is zeroed by hand here; otherwise
                    // it would still exceed the screen height and bring the button back.
                    goodsListRecyclerView.scrollToPosition(0)
                    totalDy = 0
                    showBackToTop(false)
                }

        // Tracks scroll direction and total offset; on a drag it also clears focus from the list's
        // focused child.
        goodsListRecyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            internal var isSlidingToLast = false

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                val manager = recyclerView!!.getLayoutManager() as LinearLayoutManager
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        //获取最后一个完全显示的ItemPosition
                        var lastVisibleItem = manager.findLastCompletelyVisibleItemPosition()
                        val totalItemCount = manager.getItemCount()
                        // 判断是否滚动到底部
                        if (lastVisibleItem === totalItemCount - 1 && isSlidingToLast) {
                        }
                    } catch (e: Exception) {
                    }

                }

                // Starting a drag clears focus held by a child view of the list.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    //拖动时清除焦点
                    var currentFocus = manager.focusedChild
                    if (null != currentFocus)
                        currentFocus.clearFocus()

                }
            }

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // True only while dy is positive; a stop or upward scroll sets it to false.
                isSlidingToLast = if (dy > 0) {
                    //大于0表示正在向下滚动
                    true
                } else {
                    //小于等于0表示停止或向上滚动
                    false
                }

                // Example: with a screen height of 1920 and deltas summing to 2000,
                // showBackToTop(2000) shows the button if the list has items.
                totalDy += dy
                showBackToTop(totalDy)
            }
        }
        )
        //设置下拉刷新监听
        mRefreshLayout.setOnPullRefreshListener(this)
        mRefreshLayout.setOnPushLoadMoreListener(this)


        // The three sort entries and their underlines are looked up inside the
        // act_goods_sort_layout container, not directly in the activity layout.
        orderTypeDefault = findViewById<View>(R.id.act_goods_sort_layout).findViewById<View>(R.id.item_search_list_ordertype_default) as KLMEduSohoIconTextView
        orderTypeDefault.setOnClickListener {
            orderType = "active_time"
            orderTypeStatus()
            onRefresh()
        }

        orderTypeSaled = findViewById<View>(R.id.act_goods_sort_layout).findViewById<View>(R.id.item_search_list_ordertype_saled) as KLMEduSohoIconTextView
        orderTypeSaled.setOnClickListener {
            orderType = "sale_number"
            orderTypeStatus()
            onRefresh()
        }

        orderTypePrice = findViewById<View>(R.id.act_goods_sort_layout).findViewById<View>(R.id.item_search_list_ordertype_price) as KLMEduSohoIconTextView
        orderTypePrice.setOnClickListener {
            // Price toggles between price_up and price_down; from active_time or sale_number the
            // first tap always gives price_up.
            orderType = when {
                orderType.equals("price_up") -> "price_down"
                orderType.equals("price_down") -> "price_up"
                else -> "price_up"
            }
            orderTypeStatus()
            onRefresh()
        }

        orderTypeDefaultLine = findViewById<View>(R.id.act_goods_sort_layout).findViewById<View>(R.id.search_list_ordertype_default_line) as View
        orderTypeSaledLine = findViewById<View>(R.id.act_goods_sort_layout).findViewById<View>(R.id.search_list_ordertype_sale_line) as View
        orderTypePriceLine = findViewById<View>(R.id.act_goods_sort_layout).findViewById<View>(R.id.search_list_ordertype_price_line) as View

        // Styles the bar for the initial active_time order before the first load.
        orderTypeStatus()

        // The first request sends whatever the search field holds at this point.
        getGoodsListData(currentPage)

        val editText = findViewById<KLMEditText>(R.id.act_search_top_edit)
        // Only the IME search action reloads from page 1 with the typed keyword and consumes the
        // event; other actions return false and keep their default handling.
        editText.setOnEditorActionListener { textView, id, keyEvent ->
            return@setOnEditorActionListener when (id) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    onRefresh()
                    true
                }
                else -> false
            }
        }

        // Creates the cart badge and shows it according to the current cart count.
        showCartCountChanged()
    }

    /**
     * Forces the button on or off regardless of scroll position or list size.
     */
    private fun showBackToTop(show: Boolean) {
        if (show) {
            findViewById<ImageView>(R.id.goods_back_to_top).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.goods_back_to_top).visibility = View.GONE
        }
    }

    /**
     * Shown only when scrolled past one screen height and the list is non-empty; e.g. height 1920
     * with hei 1921 and 3 items shows it, while hei 1920 hides it.
     */
    private fun showBackToTop(hei: Int) {
        if (hei > ScreenUtil.getScreenHeight(this)) {
            if (goodsListItems.size > 0) {
                findViewById<ImageView>(R.id.goods_back_to_top).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.goods_back_to_top).visibility = View.GONE
            }
        } else {
            findViewById<ImageView>(R.id.goods_back_to_top).visibility = View.GONE
        }
    }

    /**
     * 验证输入关键词
     */
    fun ValidateResult(boolNeedTip: Boolean): Boolean? {
        var bReturn = true
        var editText = findViewById<KLMEditText>(R.id.act_search_top_edit)
        if (editText.text.toString().trim { it <= ' ' } == "") {
            if (boolNeedTip) {
                BaseToast.show(context, "请输入搜索关键字")
            }
            bReturn = false
        }

        return bReturn
    }

    /**
     * 设置SwipeRefreshLayout，判断显示底部还是加载更多
     */
    private fun resetRefreshLayout() {
        // Needs mGoodsList and header to be initialised. A null next_page_url marks the last page:
        // the footer is added and the load-more listener removed, so further pushes do nothing.
        if (mGoodsList.list.next_page_url == null) {
            addFootEmptyView(header)
            mRefreshLayout.setOnPushLoadMoreListener(null)
        } else {
            mRefreshLayout.setOnPushLoadMoreListener(this)
            removeFootViewForRecycler(header)
        }
        // Both indicators are stopped after any successful load, whichever gesture started it.
        if (mRefreshLayout.isRefreshing) {
            mRefreshLayout.isRefreshing = false
        }
        if (mRefreshLayout.isLoadMore) {
            mRefreshLayout.isLoadMore = false
        }
    }

    /**
     * Dropping the adapter makes getDataBack build a new one; getGoodsListData(1) sets currentPage
     * to 1, so the list is cleared once the response arrives.
     */
    override fun onRefresh() {
        if (adapter != null) {
            adapter = null
        }
        totalDy = 0
        getGoodsListData(1)
        showBackToTop(false)
    }

    override fun onRefreshPullDistance(distance: Int) {

    }

    override fun onRefreshPullEnable(enable: Boolean) {

    }

    override fun onLoadMore() {
        // currentPage changes at once; e.g. with page 2 shown this requests 3, and an error
        // restores 2.
        getGoodsListData(currentPage + 1)
    }

    override fun onLoadMorePushDistance(distance: Int) {

    }

    override fun onLoadMorePushEnable(enable: Boolean) {

    }

    /**
     * 当列表子项被点击时
     * 1.如果是视频发布界面，则退出界面，并且将选中的商品传递
     * 2.进入商品详情
     * @param position
     */
    override fun onItemClick(position: Int) {
        if (isHiddenCart) {//<-- 非商品列表界面
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            var id_str = goodsListItems[position].id.toString()
            var img = goodsListItems[position].cover_img!!
            var name = goodsListItems[position].name!!
            var good = CVideoPublishGoods(id_str, img, name)
            var intent = Intent()
            intent.putExtra("good", good as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            val spu_sn = goodsListItems[position].spu_sn!!
            IntentTools.gotoGoodsDetails(context, spu_sn)
        }


    }

    override fun onItemCartClick(position: Int) {
        // A stock_total of 0 only shows a toast; otherwise setSKULData must run first because
        // showSKUChoseView uses mChoseItems with a non-null assertion.
        if (goodsListItems[position].stock_total == 0) {
            BaseToast.show(context, "该商品暂无库存")
        } else {
            setSKULData(position)
            showSKUChoseView(position)
        }

    }

    /**
     * 获取商品列表数据
     *
     * @param page 当前页码
     */

    fun getGoodsListData(page: Int) {
        // Saved so onError can roll currentPage back, leaving the next load-more to request the
        // same page again.
        val previousPage = currentPage
        currentPage = page
        // Dismissed in getDataBack on any response or in onError.
        _progressDialog!!.show()
        var params = HashMap<String, String>();
        params.put("page", currentPage.toString())
        params.put("per_page", "15")
        params.put("order_type", orderType)
        params.put("search_name", findViewById<KLMEditText>(R.id.act_search_top_edit).text.toString())
        HttpNetWork.getInstance().phemeApi.getGoodsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    // Stops both refresh indicators directly, since resetRefreshLayout may need
                    // fields that are not initialised yet.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        currentPage = previousPage
                        mRefreshLayout.isRefreshing = false
                        mRefreshLayout.isLoadMore = false
                        _progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShort(context)
                    }

                    override fun onNext(mResponse: MResponse) {
                        getDataBack(mResponse)
                    }
                })
    }

    /**
     * 处理商品列表数据
     * @param mResponse
     */
    fun getDataBack(mResponse: MResponse) {
        try {
            _progressDialog!!.dismiss()
            if (JsonUtils.ValidateResult(mResponse)) {
                mGoodsList = JsonUtils.fromJsonDate(mResponse.data, MGoodsList::class.java) as MGoodsList
                if (currentPage === 1) {
                    goodsListItems!!.clear()
                }
                // Appends to the same list the adapter holds, so the adapter sees the new items
                // after notifyDataSetChanged.
                goodsListItems!!.addAll(mGoodsList.list.data!!)
                // The adapter, header wrapper and layout manager are built only once after each
                // refresh; later pages reuse them.
                if (adapter == null) {
                    adapter = GoodsListAdapter(this, goodsListItems!!, this)
                    val linearLayoutManager = LinearLayoutManager(this)
                    header = HeaderAndFooterAdapter<RecyclerView.ViewHolder>(adapter)
                    goodsListRecyclerView.layoutManager = linearLayoutManager
                    goodsListRecyclerView.adapter = header
                }
                adapter?.isHiddenCart = isHiddenCart;
                adapter?.setGoodsList(goodsListItems!!);
                if (goodsListItems!!.size == 0) {
                    emptyLinearLayout.visibility = View.VISIBLE
                    mRelativeLayout.visibility = View.GONE

                } else {
                    emptyLinearLayout.visibility = View.GONE
                    mRelativeLayout.visibility = View.VISIBLE
                }
                adapter?.notifyDataSetChanged()
                resetRefreshLayout()
            } else {
                // Before the first successful load mGoodsList and header are still uninitialised,
                // so only the indicators are stopped.
                if (::mGoodsList.isInitialized && ::header.isInitialized) {
                    resetRefreshLayout()
                } else {
                    mRefreshLayout.isRefreshing = false
                    mRefreshLayout.isLoadMore = false
                }
            }
        } finally {

        }
    }

    /**
     * The selected entry gets klm_333 and its underline; the others get klm_666 and lose theirs.
     * The price icon shows a direction drawable for price_up or price_down and the neutral one
     * otherwise, and any other orderType value changes nothing.
     */
    fun orderTypeStatus() {
        when (orderType) {
            "active_time" -> {
                orderTypeDefault.textColor = resources.getColor(R.color.klm_333)
                orderTypeSaled.textColor = resources.getColor(R.color.klm_666)
                orderTypePrice.textColor = resources.getColor(R.color.klm_666)
                orderTypeDefaultLine.setVisibility(View.VISIBLE)
                orderTypeSaledLine.setVisibility(View.GONE)
                orderTypePriceLine.setVisibility(View.GONE)

                var drawable = getResources().getDrawable(R.mipmap.order_type_price)
                orderTypePrice.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                orderTypePrice.setCompoundDrawablePadding(4)

            }
            "sale_number" -> {
                orderTypeDefault.textColor = resources.getColor(R.color.klm_666)
                orderTypeSaled.textColor = resources.getColor(R.color.klm_333)
                orderTypePrice.textColor = resources.getColor(R.color.klm_666)
                orderTypeDefaultLine.setVisibility(View.GONE)
                orderTypeSaledLine.setVisibility(View.VISIBLE)
                orderTypePriceLine.setVisibility(View.GONE)

                var drawable = getResources().getDrawable(R.mipmap.order_type_price)
                orderTypePrice.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                orderTypePrice.setCompoundDrawablePadding(4)
            }
            "price_down" -> {
                orderTypeDefault.textColor = resources.getColor(R.color.klm_666)
                orderTypeSaled.textColor = resources.getColor(R.color.klm_666)
                orderTypePrice.textColor = resources.getColor(R.color.klm_333)
                orderTypeDefaultLine.setVisibility(View.GONE)
                orderTypeSaledLine.setVisibility(View.GONE)
                orderTypePriceLine.setVisibility(View.VISIBLE)

                var drawable = getResources().getDrawable(R.mipmap.order_type_price_down)
                orderTypePrice.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                orderTypePrice.setCompoundDrawablePadding(4)
            }
            "price_up" -> {
                orderTypeDefault.textColor = resources.getColor(R.color.klm_666)
                orderTypeSaled.textColor = resources.getColor(R.color.klm_666)
                orderTypePrice.textColor = resources.getColor(R.color.klm_333)
                orderTypeDefaultLine.setVisibility(View.GONE)
                orderTypeSaledLine.setVisibility(View.GONE)
                orderTypePriceLine.setVisibility(View.VISIBLE)

                var drawable = getResources().getDrawable(R.mipmap.order_type_price_up)
                orderTypePrice.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                orderTypePrice.setCompoundDrawablePadding(4)
            }
        }
    }

    /**
     * The badge is created once, bound to the cart icon, and reused; it shows when cartsCount is
     * above zero and hides otherwise, so it is refreshed after each successful add to cart.
     */
    private fun showCartCountChanged() {
        if (mBadge == null) {
            mBadge = QBadgeView(this).setGravityOffset(10.toFloat(), 10.toFloat(), true).bindTarget(findViewById<KLMEduSohoIconTextView>(R.id.act_search_top_cart))
            mBadge!!.setBadgeBackgroundColor(resources.getColor(R.color.klm_F36E75))
        }

        if (PhemeRuntimeData.getInstance().cartsCount > 0) {
            mBadge!!.setBadgeText("")
        } else {
            mBadge!!.hide(true)
        }

    }

    /**
     * 显示商品选择的popupwindow
     * @param position
     */
    private fun showSKUChoseView(position: Int) {
        var popupWindow: CommonPopupWindow? = null
        if (skuView == null) {
            skuView = GoodsDetailsChoseSKUView(this, "SKU_TAG_CART", user_type, goodsListItems!!.get(position), mChoseItems!!, mCUrrentChoseNum)
            skuView!!.setAddGoodsCartAnimRightMarging(100);
            skuView!!.setSKUListener(object : GoodsDetailsChoseSKUView.OnSKUChosedListener {
                // After a choice the popup closes and the selection is dropped, but the quantity
                // is kept for the next view.
                override fun onSKUChoesd(choseItems: ArrayList<GoodsDetailsChoseItem>?, choseNum: Int) {
                    if (popupWindow != null) {
                        if (popupWindow!!.isShowing) {
                            popupWindow!!.dismiss();
                        }
                    }
                    mChoseItems = null
                    mCUrrentChoseNum = choseNum
                    skuView = null

                }

                // Only a successful add refreshes the badge and resets the selection and view.
                override fun onResult(addCart: Boolean, key: String?) {
                    if (addCart) {
                        showCartCountChanged();
                        mChoseItems = null;
                        skuView = null;
                    }
                }

                override fun needLogin() {

                }

                override fun needBind() {

                }

            });
        }

        popupWindow = CommonPopupWindow.Builder(this).setView(skuView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimUp)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.6f)
                .create()
        // Dismissing, whether by outside touch or by code, clears skuView so the next cart click
        // starts from a new view.
        popupWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                if (skuView != null) {
                    skuView = null
                }
                popupWindow = null
            }
        })
        // Anchored at the bottom centre of the content layout, with the background level set to
        // 0.6 while it is shown.
        popupWindow!!.showAtLocation(mRelativeLayout, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    /**
     * 设置选择商品的数据
     *
     * @param position
     */
    private fun setSKULData(position: Int) {
        if (mChoseItems != null && mChoseItems!!.size != 0 && mChoseGoodsId == goodsListItems!!.get(position).id.toString()) {
            // no nothing
        } else {
            // Example: attrs of color with 1 value and size with 3 values give entry 0 with
            // color's only value preselected (id, name and attr_key) and entry 1 with val_id -1
            // and a blank name.
            mChoseItems = ArrayList()
            mChoseGoodsId = goodsListItems!!.get(position).id.toString()
            val sku_count = goodsListItems!!.get(position).attrs!!.size
            for (i in 0 until sku_count) {
                mChoseItems!!.add(GoodsDetailsChoseItem())
                mChoseItems!!.get(i).attr_id = goodsListItems!!.get(position).attrs!!.get(i).id
                mChoseItems!!.get(i).attr_name = goodsListItems!!.get(position).attrs!!.get(i).name
                if (goodsListItems!!.get(position).attrs!!.get(i) != null) {
                    val key_item_count = goodsListItems!!.get(position).attrs!!.get(i).values!!.size
                    if (key_item_count == 1) {
                        mChoseItems!!.get(i).val_id = goodsListItems!!.get(position).attrs!!.get(i).values!!.get(0).id
                        mChoseItems!!.get(i).val_name = goodsListItems!!.get(position).attrs!!.get(i).values!!.get(0).name
                        mChoseItems!!.get(i).valString = goodsListItems!!.get(position).attrs!!.get(i).values!!.get(0).attr_key
                    } else {
                        mChoseItems!!.get(i).val_id = -1
                        mChoseItems!!.get(i).val_name = ""
                    }

                } else {
                    mChoseItems!!.get(i).val_id = -1
                    mChoseItems!!.get(i).val_name = ""
                }
            }
        }

    }

}
