/*
 * Keeps the cart screen on one flat row list: getCartData loads MCarts, setCartData rebuilds the
 * rows from it, and refreshSelectState derives the head states, selectedIds and the footer from
 * the row flags before redrawing. Taps, select-all, quantity changes and deletions all change the
 * row flags or mCarts and end in refreshSelectState, directly or through setCartData. Quantity and
 * delete calls change local state only after the server accepts them, and a delete rebuilds the
 * rows locally instead of reloading. The first and firstResume flags keep mBinding from being read
 * before initView assigns it.
 */
package com.dorberix.zdyp.ui.cart

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputType
import android.view.View
import android.widget.EditText

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeFragment
import com.dorberix.zdyp.databinding.ActCartBinding
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.cart.model.CCartType
import com.dorberix.zdyp.ui.cart.model.MCarts
import com.dorberix.zdyp.ui.cart.model.MOrderNew
import com.dorberix.zdyp.ui.goodsdetail.model.CConfirmOrder
import com.dorberix.zdyp.ui.login.BindMobileActivity
import com.dorberix.zdyp.ui.login.Login
import com.dorberix.zdyp.utils.IntentTools
import com.dorberix.zdyp.utils.PhemeRuntimeData
import com.dorberix.zdyp.utils.User
import com.calretix.library.base.MResponse
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.dialog.KLMAlertDialog
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.refresh.SuperSwipeRefreshLayout
import com.calretix.library.utils.BaseComFunc
import com.calretix.library.utils.BaseToast
import com.calretix.library.utils.ScreenUtil
import com.google.gson.Gson

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * 购物车: the cart tab of ActivityMain and the content of CartActivity.
 *
 * The lines come grouped by county (shop); each group is a head row followed by its goods rows,
 * all as CCartType in one list. Rows can be selected one by one, by group or all at once; the
 * footer shows the selected total and how much more is needed for free shipping. Quantities
 * change within stock through api/carts/{id}, a long press deletes a line, and checkout sends the
 * selected lines to api/orders/new and opens the order confirmation with the returned key.
 * Lines that are off sale, out of stock, short of stock or of county "-1" cannot be selected.
 */
class CartFragment : PhemeFragment(), iShopCartClick, SuperSwipeRefreshLayout.OnPullRefreshListener {

    /**
     * The hosting CartActivity, set before the fragment is committed. Null on the main tab.
     */
    var acitivityCart: CartActivity? = null

    /**
     * Assigned in initView; reading it earlier throws, which is why first guards onResume and
     * setStatefulLayout.
     */
    lateinit var mBinding: ActCartBinding

    /**
     * Stays true until initView has run and the binding exists. ActivityMain calls onResume
     * directly right after committing, before the view is created.
     */
    private var first = true

    /**
     * The lifecycle resume that follows initData is skipped, since initData has just loaded.
     */
    private var firstResume = true

    /**
     * Last loaded cart; removeLine edits it in place.
     */
    var mCarts: MCarts? = null

    /**
     * Head and goods rows in display order. The adapter keeps this very list.
     */
    var items: ArrayList<CCartType> = ArrayList()

    /**
     * Created on the first successful load. While it is null nothing has been shown, so
     * getCartData uses a full-page loading view and error page instead of toasts.
     */
    var mAdapter: CartAdapter? = null

    /**
     * Cart ids of the selected lines, kept across reloads.
     */
    private val selectedIds = HashSet<String>()

    /**
     * Created in initView; the !! calls below depend on that having run.
     */
    private var _progressDialog: ProgressDialog? = null

    /**
     * Sum of vertical scroll deltas in pixels since the last jump to the top.
     */
    private var totalDy: Int = 0

    /**
     * Upper bound of one line's quantity, the same as in the SKU chooser.
     */
    private val MAX_NUMBER = 200

    /**
     * Argument key for the type passed to newInstance.
     */
    private val FROM_TYPE = "from_type"

    /**
     * An instance method, as CartActivity calls it on a new fragment. The type is stored in the
     * arguments ("fromActivity" when hosted by CartActivity).
     */
    fun newInstance(type: String): CartFragment {
        // Builds a new fragment; nothing of the receiver's state is used.
        val f = CartFragment()
        val b = Bundle()
        b.putString(FROM_TYPE, type)
        f.arguments = b
        return f
    }

    override fun getLayoutId(): Int {
        return R.layout.act_cart
    }

    override fun beforeInit() {
        super.beforeInit()
        // Must run before onCreateView inflates, since initView casts mDataBanding.
        doesUseDataBanding = true
    }

    override fun setStatefulLayout(): StatefulLayout? {
        // Returns null while the binding does not exist yet.
        return if (!first) mBinding.sfShopCart else null
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding = mDataBanding as ActCartBinding
        first = false
        mStatefullLayout = mBinding.sfShopCart
        _progressDialog = ProgressDialog(context)

        initTopBar()

        // The footer shows zero until the first load computes totals.
        mBinding.totalPrice = 0.0
        mBinding.baoyou = 0.0
        // One listener serves three views, told apart by identity.
        mBinding.onMyClick = View.OnClickListener {
            if (it === mBinding.rlSelectAll) {
                onSelectAllClick()
            } else if (it === mBinding.btnCheckOut) {
                checkOut()
            } else if (it === mBinding.txtGotop) {
                mBinding.rvCart.scrollToPosition(0)
                // Reset by hand so the go-top button hides at once; totalDy only means a distance
                // from the top relative to this reset.
                totalDy = 0
                showGoTop()
            }
        }

        mBinding.rvCart.layoutManager = LinearLayoutManager(context)
        mBinding.rvCart.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is positive going down and negative going up, so the sum follows the distance
                // scrolled from the top.
                totalDy += dy
                showGoTop()
            }
        })

        mBinding.sslCart.setTargetScrollWithLayout(true)
        // Pulling down calls onRefresh, which reloads the cart.
        mBinding.sslCart.setOnPullRefreshListener(this)
        // totalDy is 0 here, so the button starts hidden.
        showGoTop()
    }

    private fun initTopBar() {
        mBinding.titleBar.setTopBarTitle("购物车")
        // Only CartActivity has somewhere to go back to; the tab has no back button.
        mBinding.titleBar.setTopBarLeftVisiable(acitivityCart != null)
        mBinding.titleBar.setTopBarRightVisiable(false)
        mBinding.titleBar.setTopBarRightLeftVisiable(false)
        mBinding.titleBar.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                acitivityCart?.onBackPressed()
            }

            override fun onRightClick() {}

            override fun onRightLeftClick() {}
        })
    }

    override fun initData() {
        getCartData()
    }

    override fun onResume() {
        super.onResume()
        // Before initView, a load would reach mBinding through resetRefresh and throw.
        if (first) {
            return
        }
        if (firstResume) {
            firstResume = false
            return
        }
        // Back from goods detail, order confirmation or another tab: the cart may have changed.
        getCartData()
    }

    private fun showGoTop() {
        if (activity == null) {
            return
        }
        // Shown once the list has scrolled two screens down.
        if (totalDy >= ScreenUtil.getScreenHeight(activity as Activity) * 2) {
            mBinding.txtGotop.visibility = View.VISIBLE
        } else {
            mBinding.txtGotop.visibility = View.GONE
        }
    }

    private fun resetRefresh() {
        closeLoading()
        // Stops the spinner only if a pull refresh started it.
        if (mBinding.sslCart.isRefreshing) {
            mBinding.sslCart.isRefreshing = false
        }
    }

    override fun onRefresh() {
        getCartData()
    }

    override fun onRefreshPullDistance(distance: Int) {
    }

    override fun onRefreshPullEnable(enable: Boolean) {
    }

    /**
     * 获取购物车数据
     */
    fun getCartData() {
        HttpNetWork.getInstance().phemeApi.getCartData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        resetRefresh()
                        // With no rows shown yet, a full-page error offers a retry; otherwise the
                        // rows stay and a toast reports the failure.
                        if (mAdapter == null) {
                            showError("购物车数据获取失败", View.OnClickListener { getCartData() })
                        } else {
                            BaseToast.showBaseErrorShort(context)
                        }
                    }

                    override fun onNext(mResponse: MResponse) {
                        resetRefresh()
                        if (JsonUtils.ValidateResult(mResponse)) {
                            try {
                                // A parse failure falls to the catch, which leaves the previous
                                // rows and selection untouched.
                                mCarts = JsonUtils.fromJsonDate(mResponse.data, MCarts::class.java) as MCarts
                                showContent()
                                setCartData()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                BaseToast.showBaseErrorShort(context)
                            }
                        } else {
                            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
                        }
                    }
                })
        // The result is posted to the main thread, so closeLoading always comes after this.
        if (mAdapter == null) {
            showLoading("")
        }
    }

    /**
     * Rebuilds the rows from mCarts: one head per county, then its lines. Selections of lines
     * still in the cart are kept.
     */
    private fun setCartData() {
        // Cleared in place instead of replaced, because the adapter holds this same list.
        items.clear()
        // Ids found in this load, used below to drop selections of lines that are gone.
        val stillInCart = HashSet<String>()
        // Sums quantities, not lines: lines of 3 and 2 give 5.
        var count = 0
        val groups = mCarts?.carts
        if (groups != null) {
            for (group in groups) {
                val lines = group.carts
                // A county with no lines gets no head row.
                if (lines == null || lines.isEmpty()) {
                    continue
                }
                val head = CCartType()
                head.cartType = R.layout.item_goods_cart_head
                head.cartsXian = group
                // A null county id is stored as an empty string.
                head.setCounty_id(group.county_id ?: "")
                // Each row records its own index in items at the time it is added.
                head.setPostion(items.size)
                items.add(head)
                for (line in lines) {
                    val item = CCartType()
                    item.cartType = R.layout.item_goods_cart
                    item.cartsXian = group
                    item.carts = line
                    item.setCounty_id(group.county_id ?: "")
                    item.setPostion(items.size)
                    count += line.sku_number
                    if (line.id != null) {
                        stillInCart.add(line.id)
                    }
                    // A line that can no longer be bought loses its selection.
                    item.select = item.isCanSelect() && selectedIds.contains(line.id)
                    items.add(item)
                }
            }
        }
        // Example: if {a, b} were selected and b is no longer in the cart, {a} remains.
        selectedIds.retainAll(stillInCart)
        // Stored in the shared runtime data, recomputed from this load.
        PhemeRuntimeData.getInstance().cartsCount = count

        // An empty cart hides both the list and the checkout footer and shows the empty view.
        if (items.isEmpty()) {
            mBinding.linEmpty.visibility = View.VISIBLE
            mBinding.sslCart.visibility = View.GONE
            mBinding.linCheckout.visibility = View.GONE
        } else {
            mBinding.linEmpty.visibility = View.GONE
            mBinding.sslCart.visibility = View.VISIBLE
            mBinding.linCheckout.visibility = View.VISIBLE
        }

        // The adapter is made only once; later loads reach it through notifyDataSetChanged in
        // refreshSelectState.
        if (mAdapter == null) {
            mAdapter = CartAdapter(context, items, this)
            mBinding.rvCart.adapter = mAdapter
        }
        refreshSelectState()
    }

    /**
     * Recomputes every head's state, the select-all icon and the footer totals, then redraws.
     */
    private fun refreshSelectState() {
        // head is the group being counted; its counters restart at each head row.
        var head: CCartType? = null
        var headSelectable = 0
        var headSelected = 0
        var selectable = 0
        var selected = 0
        var total = 0.0
        // Rebuilt from the row flags below, so the rows decide what is selected.
        selectedIds.clear()
        for (item in items) {
            // A new head closes the counts of the group before it.
            if (item.cartType == R.layout.item_goods_cart_head) {
                finishHead(head, headSelectable, headSelected)
                head = item
                headSelectable = 0
                headSelected = 0
            } else if (item.isCanSelect()) {
                headSelectable++
                selectable++
                if (item.select) {
                    headSelected++
                    selected++
                    selectedIds.add(item.carts.id)
                    // An unparsable or null price counts as 0; for example "12.5" with quantity 2
                    // adds 25.0.
                    val price = item.carts.sku_price?.toDoubleOrNull() ?: 0.0
                    total += price * item.carts.sku_number
                }
            } else {
                // A row that can no longer be bought is cleared even if it was selected.
                item.select = false
            }
        }
        // The last group has no following head, so it is closed here.
        finishHead(head, headSelectable, headSelected)

        // Rounded to cents so 0.1 + 0.2 shows as 0.30.
        total = Math.round(total * 100) / 100.0
        mBinding.totalPrice = total
        // A missing threshold counts as 0. Example: threshold 99.0 and total 80.5 show 18.5 still
        // needed; a total of 120 shows 0.0.
        val free = mCarts?.baoyou ?: 0.0
        // The amount still missing for free shipping; 0 or less shows "已包邮".
        mBinding.baoyou = if (free > total) Math.round((free - total) * 100) / 100.0 else 0.0
        // The icon shows selected only when at least one line is selectable and all such lines are
        // selected; an empty cart shows unselected.
        mBinding.ivSelectAll.setImageResource(
                if (selectable > 0 && selected == selectable) R.mipmap.img_cart_select else R.mipmap.img_cart_unselect)
        mAdapter?.notifyDataSetChanged()
    }

    private fun finishHead(head: CCartType?, selectable: Int, selected: Int) {
        if (head == null) {
            return
        }
        // A county whose lines are all unselectable gets a head that cannot be selected.
        head.setHeadCanSelect(selectable > 0)
        head.select = selectable > 0 && selected == selectable
    }

    private fun onSelectAllClick() {
        var selectable = 0
        var selected = 0
        for (item in items) {
            // Only goods rows count; head rows are skipped.
            if (item.cartType == R.layout.item_goods_cart && item.isCanSelect()) {
                selectable++
                if (item.select) {
                    selected++
                }
            }
        }
        // With nothing selectable, the tap changes nothing.
        if (selectable == 0) {
            return
        }
        // Clears everything if every selectable line is selected, and otherwise selects all; with
        // 3 selectable and 2 selected, all 3 become selected.
        val newState = selected != selectable
        for (item in items) {
            if (item.cartType == R.layout.item_goods_cart && item.isCanSelect()) {
                item.select = newState
            }
        }
        refreshSelectState()
    }

    /**
     * A goods row toggles itself; a head row toggles every selectable line of its county.
     */
    override fun setSelect(position: Int) {
        if (position < 0 || position >= items.size) {
            return
        }
        val item = items[position]
        if (item.cartType == R.layout.item_goods_cart_head) {
            // A head with no selectable lines ignores the tap.
            if (!item.getHeadCanSelect()) {
                return
            }
            // A head is selected only when all its selectable lines are, so tapping a partly
            // selected group selects every line.
            val newState = !item.select
            var i = position + 1
            // Walks the goods rows up to the next head or the end; this depends on each head being
            // followed directly by its own lines.
            while (i < items.size && items[i].cartType == R.layout.item_goods_cart) {
                if (items[i].isCanSelect()) {
                    items[i].select = newState
                }
                i++
            }
        } else {
            if (!item.isCanSelect()) {
                // Shows the row's own stock reason when it has one, and otherwise a general
                // message.
                val msg = item.getStockStr()
                BaseToast.showShort(context, if (BaseComFunc.isNull(msg)) "该商品暂不能购买" else msg)
                return
            }
            item.select = !item.select
        }
        refreshSelectState()
    }

    /**
     * 长按删除
     */
    override fun setDelete(position: Int) {
        // Head rows and out-of-range positions are ignored.
        val line = getLine(position) ?: return
        val builder = KLMAlertDialog(context)
        builder.setTitleText("确定删除该商品吗？")
        builder.setCancelClickListener("取消", object : KLMAlertDialog.OnSweetClickListener {
            override fun onClick(it: KLMAlertDialog) {
                builder.dismiss()
            }
        })
        builder.setConfirmClickListener("确定", object : KLMAlertDialog.OnSweetClickListener {
            override fun onClick(it: KLMAlertDialog) {
                builder.dismiss()
                deleteCart(line)
            }
        })
        builder.show()
    }

    /**
     * Asks for a new quantity, limited to 1..min(stock, 200).
     */
    override fun setUpdateNum(position: Int) {
        val line = getLine(position) ?: return
        val max = getMaxNumber(line)
        // A stock of 0 or less shows a message instead of the dialog.
        if (max < 1) {
            BaseToast.showShort(context, "暂无库存")
            return
        }
        val editText = EditText(context)
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.setText(line.sku_number.toString())
        editText.setSelection(editText.text.length)
        AlertDialog.Builder(context)
                .setTitle("修改购买数量")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { dialog, _ ->
                    dialog.dismiss()
                    // toIntOrNull gives null for empty text or a value too large for Int, and both
                    // get the error message.
                    val input = editText.text.toString().trim().toIntOrNull()
                    if (input == null || input < 1) {
                        BaseToast.showShort(context, "请输入正确的数量")
                    } else {
                        var number = input
                        // Example: with max 50, an input of 80 becomes 50 and a toast says so.
                        if (number > max) {
                            number = max
                            BaseToast.showShort(context, "最多可购买" + max + "件")
                        }
                        // An unchanged number sends no request.
                        if (number != line.sku_number) {
                            updateCart(line, number)
                        }
                    }
                }
                .show()
    }

    override fun setJia(position: Int) {
        val line = getLine(position) ?: return
        // The message names the 200 limit when the quantity has reached it and otherwise reports
        // short stock; with stock 5 and quantity 5 the stock message shows.
        if (line.sku_number >= getMaxNumber(line)) {
            BaseToast.showShort(context, if (line.sku_number >= MAX_NUMBER) "最多可购买" + MAX_NUMBER + "件" else "库存不足")
            return
        }
        updateCart(line, line.sku_number + 1)
    }

    override fun setJian(position: Int) {
        val line = getLine(position) ?: return
        // The quantity never goes below 1 here.
        if (line.sku_number <= 1) {
            BaseToast.showShort(context, "数量不能少于1件")
            return
        }
        // A line above its stock steps down to the stock at once.
        val max = getMaxNumber(line)
        // Example: stock 3 and quantity 7 give 3. When max is below 1 the step is a plain minus
        // one, so stock 0 and quantity 4 give 3.
        val number = if (line.sku_number > max && max >= 1) max else line.sku_number - 1
        updateCart(line, number)
    }

    override fun onItemclick(position: Int) {
        val line = getLine(position) ?: return
        // A line with no spu_sn does not open anything.
        if (!BaseComFunc.isNull(line.spu_sn)) {
            IntentTools.gotoGoodsDetails(context!!, line.spu_sn)
        }
    }

    /**
     * Returns null for head rows and out-of-range positions, so callers just return.
     */
    private fun getLine(position: Int): MCarts.CartsBeanX.CartsBean? {
        if (position < 0 || position >= items.size) {
            return null
        }
        val item = items[position]
        if (item.cartType != R.layout.item_goods_cart) {
            return null
        }
        return item.carts
    }

    private fun getMaxNumber(line: MCarts.CartsBeanX.CartsBean): Int {
        // Example: stock 500 gives 200 and stock 30 gives 30; a stock of 0 or less gives that
        // value, which callers treat as nothing to buy.
        return Math.min(line.sku_stock, MAX_NUMBER)
    }

    /**
     * 修改购物车数量
     */
    private fun updateCart(line: MCarts.CartsBeanX.CartsBean, number: Int) {
        // The dialog is dismissed on both the error and the response path.
        _progressDialog!!.show()
        val map = HashMap<String, String>()
        // Only the new quantity is sent, as a string.
        map["sku_number"] = number.toString()
        HttpNetWork.getInstance().phemeApi.updateCart(line.id, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        _progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShort(context)
                    }

                    override fun onNext(mResponse: MResponse) {
                        _progressDialog!!.dismiss()
                        if (JsonUtils.ValidateResult(mResponse)) {
                            // The change is added to the shared count before sku_number is
                            // overwritten, because the difference uses the old value; 3 to 5 adds
                            // 2.
                            PhemeRuntimeData.getInstance().setCartsCountAdd(number - line.sku_number)
                            line.sku_number = number
                            // Updates totals from the edited line without reloading the cart.
                            refreshSelectState()
                        } else {
                            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
                        }
                    }
                })
    }

    /**
     * 删除购物车商品
     */
    private fun deleteCart(line: MCarts.CartsBeanX.CartsBean) {
        _progressDialog!!.show()
        HttpNetWork.getInstance().phemeApi.DeleteCart(line.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        _progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShort(context)
                    }

                    override fun onNext(mResponse: MResponse) {
                        _progressDialog!!.dismiss()
                        if (JsonUtils.ValidateResult(mResponse)) {
                            BaseToast.showShort(context, "删除成功")
                            // Dropped from the selection here; setCartData would also prune it,
                            // since the line is no longer in the cart.
                            selectedIds.remove(line.id)
                            removeLine(line)
                        } else {
                            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
                        }
                    }
                })
    }

    /**
     * Drops a deleted line from mCarts (and its county when that was the last line), then
     * rebuilds the rows.
     */
    private fun removeLine(line: MCarts.CartsBeanX.CartsBean) {
        val groups = mCarts?.carts ?: return
        val groupIterator = groups.iterator()
        while (groupIterator.hasNext()) {
            val group = groupIterator.next()
            val lines = group.carts ?: continue
            // remove matches the same line object taken from the rows; a county left empty is
            // removed through the iterator while iterating.
            if (lines.remove(line) && lines.isEmpty()) {
                groupIterator.remove()
            }
        }
        // Rebuilds the rows, selections and shared count from the edited mCarts.
        setCartData()
    }

    /**
     * 结算: the selected lines go to api/orders/new; the key it returns opens the confirmation.
     */
    private fun checkOut() {
        val orderList = ArrayList<CConfirmOrder>()
        for (item in items) {
            // Uses the same test as the footer total, so checkout sends exactly the lines that
            // were counted.
            if (item.cartType == R.layout.item_goods_cart && item.isCanSelect() && item.select) {
                val order = CConfirmOrder()
                // A null sku_id is sent as an empty string.
                order.sku_id = item.carts.sku_id ?: ""
                order.sku_sn = item.carts.sku_sn
                order.number = item.carts.sku_number
                // A null or non-numeric cart id is sent as 0.
                order.cart_id = item.carts.id?.toIntOrNull() ?: 0
                orderList.add(order)
            }
        }
        if (orderList.isEmpty()) {
            BaseToast.showShort(context, "请选择要结算的商品")
            return
        }
        // Login is checked only after there is something to buy, so an empty selection gets its
        // own message first.
        if (!User.getInstance().isLogin(context)) {
            BaseToast.showShort(context, R.string.need_log)
            val intent = Intent()
            intent.setClass(context!!, Login::class.java)
            intent.putExtra("isNeedBack", true)
            startActivity(intent)
            return
        }

        val hashMap = HashMap<String, String>()
        // The whole list goes as one JSON string in the single form field "skus".
        hashMap["skus"] = Gson().toJson(orderList)
        _progressDialog!!.show()
        // selfApi is the same client as phemeApi, since there is one base URL.
        HttpNetWork.getInstance().selfApi.ordersNew(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        _progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShort(context)
                    }

                    override fun onNext(mResponse: MResponse) {
                        _progressDialog!!.dismiss()
                        if (mResponse.doesSuccess()) {
                            try {
                                val mOrderNewInfo = JsonUtils.fromJsonDate(mResponse.data, MOrderNew::class.java) as MOrderNew
                                // Only the returned key is passed to the confirmation screen.
                                IntentTools.gotoOrderMakesure(context!!, mOrderNewInfo.key)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                BaseToast.showBaseErrorShort(context)
                            }
                        } else if (mResponse.biz_action == 3) {
                            // The account has no mobile yet; ordering needs one.
                            BaseToast.showShort(context, mResponse.biz_msg)
                            // The order is not placed; the user is sent to bind a mobile number
                            // and has to check out again.
                            val intent = Intent()
                            intent.setClass(context!!, BindMobileActivity::class.java)
                            startActivity(intent)
                        } else {
                            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
                        }
                    }
                })
    }
}
