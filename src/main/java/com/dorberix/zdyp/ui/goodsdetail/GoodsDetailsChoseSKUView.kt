/*
 * Runs a panel where the shopper picks one value per goods attribute and a quantity, then either
 * adds the matching SKU to the cart or creates an order for it. The constructor fills default
 * choices in initView and wires data binding and the attribute list in initData. Each tag tap goes
 * through onSkuClick, which updates mChoseItems and calls showSKUChosed to rebuild choseKeyString,
 * the stock in currentStore, and the price shown. The confirm buttons lead to addToCart or buy;
 * these check the choices, then call selfApi. onBack hands the choices back to the listener once
 * and then drops it.
 */
package com.dorberix.zdyp.ui.goodsdetail

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout

import com.dorberix.zdyp.BR
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.CommonItemViewHolder
import com.dorberix.zdyp.base.CommonRecyclerViewAdapter
import com.dorberix.zdyp.databinding.ViewGoodsSkuChoseBinding
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.cart.model.MOrderNew
import com.dorberix.zdyp.ui.goodsdetail.model.CConfirmOrder
import com.dorberix.zdyp.ui.goodsdetail.model.GoodsDetailsChoseItem
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItemAttrs
import com.dorberix.zdyp.utils.PhemeRuntimeData
import com.dorberix.zdyp.utils.User
import com.google.gson.Gson
import com.calretix.library.base.MResponse
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.imageview.KLMImageView
import com.calretix.library.logutils.LogUtil
import com.calretix.library.utils.BaseComFunc
import com.calretix.library.utils.BaseToast
import com.calretix.library.utils.ScreenUtil

import java.util.Collections

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GoodsDetailsChoseSKUView : RelativeLayout {

    private val GOODS_INFO = "goods_info"
    private val GOODS_CHOSE = "goods_chose"
    private var choseKeyString: String? = null
    private val GOODS_NUM = "goods_num"
    private var choseNum = 1
    private var currentStore = 1
    /**
     * "SKU_TAG_CART" makes the buy button add to the cart instead of ordering; any other value
     * lets it call buy().
     */
    private var choseTag = "SKU_TAG_ALL"
    private var mSKUListener: OnSKUChosedListener? = null

    /**
     * Right-hand offset of the cart animation's end point; -1 means use the default of screen
     * width minus 200.
     */
    private var cartAnimRightMarging = -1

    private var activity: Context? = null
    private var goods: MGoodsItem? = null
    private var mChoseItems: ArrayList<GoodsDetailsChoseItem>? = null
    private var mUserType: Boolean = false

    /**
     * Set while the fly-to-cart animation runs, so a second success cannot start another one on
     * top of it.
     */
    private var doesDoAddCartAnimation = false

    private var binding: ViewGoodsSkuChoseBinding? = null

    interface OnSKUChosedListener {
        fun onSKUChoesd(mChoseItems: ArrayList<GoodsDetailsChoseItem>?, choseNum: Int)
        fun onResult(addCart: Boolean, key: String?)
        fun needLogin()
        fun needBind()
    }

    constructor(context: Context, tag: String, userType: Boolean, goods: MGoodsItem, mChoseItems: ArrayList<GoodsDetailsChoseItem>, goodsNum: Int) : super(context) {
        val v = LayoutInflater.from(getContext()).inflate(R.layout.view_goods_sku_chose, this)
        this.choseTag = tag
        this.activity = context
        this.goods = goods
        this.mChoseItems = mChoseItems
        this.choseNum = goodsNum
        this.mUserType = userType
        binding = DataBindingUtil.bind(v.findViewById(R.id.view_goods_sku_root_layout))
        initView()
        initData()
    }

    /**
     * Touches above the panel's top edge (screen height minus viewHeight) are consumed, and
     * lifting the finger there closes the panel through onBack. Touches inside fall through to the
     * default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                if (event.y < ScreenUtil.getScreenHeight() - viewHeight) {
                    LogUtil.d("AAAAAA", "起始位置：(" + event.x + "," + event.y)
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (event.y < ScreenUtil.getScreenHeight() - viewHeight) {
                    LogUtil.d("AAAAAA", "结束位置：(" + event.x + "," + event.y)
                    onBack()
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                LogUtil.d("AAAAAA", "实时位置：(" + event.x + "," + event.y)
            }
        }
        return super.onTouchEvent(event)
    }

    val viewHeight: Int
        get() = binding!!.viewGoodsRecyclerLayout.layoutMaxHeight

    /**
     * A quantity of zero or less is raised to 1. Defaults are built only when the caller passed no
     * choices or an empty list, so choices from an earlier opening are kept.
     */
    private fun initView() {
        if (choseNum <= 0) {
            choseNum = 1
        }
        if (mChoseItems != null) {
            if (mChoseItems!!.isEmpty()) {
                setSKULData()
            }
        } else {
            setSKULData()
        }
        initChoseKeyString()
    }

    fun setSKUListener(listener: OnSKUChosedListener) {
        this.mSKUListener = listener
    }

    fun removeSKUListener() {
        this.mSKUListener = null
    }

    /**
     * Makes one entry per goods attribute, keeping the attribute order, because onSkuClick indexes
     * these entries by adapter position. An attribute is pre-chosen only when it has exactly one
     * value and attrs_skus has an entry keyed by the index as a string. Every other attribute
     * starts unchosen, with val_id -1 and an empty name.
     */
    private fun setSKULData() {
        if (mChoseItems == null || mChoseItems!!.isEmpty()) {
            this.mChoseItems = ArrayList()
            for (i in 0 until goods!!.attrs!!.size) {
                val goodsDetailsChoseItem = GoodsDetailsChoseItem()
                mChoseItems!!.add(goodsDetailsChoseItem)
                mChoseItems!![i].attr_id = goods!!.attrs!![i].id
                mChoseItems!![i].attr_name = goods!!.attrs!![i].name

                if (goods!!.attrs_skus!![i.toString()] == null || goods!!.attrs!![i].values!!.size != 1) {
                    mChoseItems!![i].val_id = -1
                    mChoseItems!![i].val_name = ""
                } else {
                    mChoseItems!![i].val_id = goods!!.attrs!![i].values!![0].id
                    mChoseItems!![i].val_name = goods!!.attrs!![i].values!![0].name
                    mChoseItems!![i].valString = goods!!.attrs!![i].values!![0].attr_key
                }
            }
        }
    }

    /**
     * Raising the count stops at the lower of currentStore and 200; with a stock of 3 and a count
     * of 3, a tap on plus does nothing. Lowering it never goes below 1.
     */
    private fun onNumChangeClick(add: Boolean) {
        if (add) {
            if (choseNum < currentStore && choseNum < 200) choseNum++
        } else {
            if (choseNum > 1) choseNum--
        }
        binding!!.setNum(choseNum)
    }

    /**
     * The cart button always adds to the cart. The buy button adds to the cart only when the panel
     * was opened with the cart tag.
     */
    private fun onSureClick(addCart: Boolean) {
        if (addCart) {
            addToCart()
        } else if (choseTag == "SKU_TAG_CART") {
            addToCart()
        } else {
            buy()
        }
    }

    /**
     * Unlike buy(), this path does not check login before calling the cart API. When a choice is
     * missing, the toast shows the prompt text already bound in viewGoodsShowChose.
     */
    private fun addToCart() {
        LogUtil.d("AAAA", "addToCart")
        if (!doesAllSKUChosed()) {
            BaseToast.showShort(activity, binding!!.viewGoodsShowChose.text.toString())
            return
        }
        if (!doesChoseNumCanBuy()) {
            return
        }
        addToCartForResult()
    }

    /**
     * Order of checks: every attribute chosen, then login (which may notify needLogin), then
     * quantity. After that the key is rebuilt if empty and the order request is sent.
     */
    private fun buy() {
        LogUtil.d("AAAA", "buy")
        if (!doesAllSKUChosed()) {
            BaseToast.showShort(activity, binding!!.viewGoodsShowChose.text.toString())
            return
        }
        if (doesNeedLogin()) return
        if (!doesChoseNumCanBuy()) {
            return
        }
        initChoseKeyString()
        val json = confirmOrderForJson()
        confirmOrder(json)
    }

    /**
     * Builds the key only when it is empty. It sorts a deep copy, leaving mChoseItems in adapter
     * order. A failed copy or sort is only printed, so the key can stay empty.
     */
    private fun initChoseKeyString() {
        if (TextUtils.isEmpty(choseKeyString)) {
            try {
                val mChoseItemSort = BaseComFunc.deepCopy(mChoseItems) as ArrayList<GoodsDetailsChoseItem>
                Collections.sort(mChoseItemSort)
                choseKeyString = getChoseKeyString(mChoseItemSort)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Wraps the single chosen SKU in a JSON array string, such as [{...}]. The !! lookup throws if
     * choseKeyString has no entry in attrs_skus.
     */
    private fun confirmOrderForJson(): String {
        val orderList = ArrayList<CConfirmOrder>()
        val order = CConfirmOrder()
        order.sku_id = goods!!.attrs_skus!![choseKeyString]!!.id.toString()
        order.sku_sn = goods!!.attrs_skus!![choseKeyString]!!.sku_sn
        order.number = choseNum
        orderList.add(order)
        val sb = StringBuffer()
        sb.append("[")
        for (i in orderList.indices) {
            val gsonA = Gson()
            if (i > 0) {
                sb.append(",")
            }
            sb.append(gsonA.toJson(orderList[i]))
        }
        sb.append("]")
        return sb.toString()
    }

    /**
     * Sends the SKU id and quantity. On success it bumps the shared cart counter by choseNum, then
     * plays the animation when a listener is set, otherwise it just closes.
     */
    private fun addToCartForResult() {
        val hashMap = HashMap<String, Int>()
        hashMap["sku_id"] = goods!!.attrs_skus!![choseKeyString]!!.id
        hashMap["sku_number"] = choseNum
        HttpNetWork.getInstance().selfApi.addCart(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(mResponse: MResponse) {
                        if (mResponse.doesSuccess()) {
                            try {
                                BaseToast.showShort(activity, "添加成功")
                                //更新购物车数量
                                PhemeRuntimeData.getInstance().setCartsCountAdd(choseNum)

                                if (mSKUListener != null) {
                                    doAddCartAnim()
                                } else {
                                    onBack()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else {
                            BaseToast.showBaseErrorShortByDex(activity, mResponse.biz_msg)
                        }
                    }
                })
    }

    /**
     * On success the returned order key goes to the listener, then the panel closes. biz_action 3
     * means the listener is asked for needBind; every failure shows the server message.
     */
    private fun confirmOrder(json: String) {
        val hashMap = HashMap<String, String>()
        hashMap["skus"] = json
        HttpNetWork.getInstance().selfApi.ordersNew(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(mResponse: MResponse) {
                        if (mResponse.doesSuccess()) {
                            try {
                                val mOrderNewInfo = JsonUtils.fromJsonDate(mResponse.data, MOrderNew::class.java)
                                if (mSKUListener != null) {
                                    mSKUListener!!.onResult(false, mOrderNewInfo.key)
                                }
                                onBack()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else if (mResponse.biz_action == 3) {
                            if (mSKUListener != null) {
                                mSKUListener!!.needBind()
                            }
                            BaseToast.showShort(activity, mResponse.biz_msg)
                        } else {
                            BaseToast.showShort(activity, mResponse.biz_msg)
                        }
                    }
                })
    }

    /**
     * Public entry that reruns the full buy() checks, login included.
     */
    fun continueBuy() {
        buy()
    }

    /**
     * When the user is not logged in it shows a toast, notifies needLogin and returns true, so the
     * caller stops.
     */
    private fun doesNeedLogin(): Boolean {
        if (User.getInstance().isLogin(activity)) {
            return false
        } else {
            BaseToast.showShort(activity, R.string.need_log)
            if (mSKUListener != null) {
                mSKUListener!!.needLogin()
            }
            return true
        }
    }

    /**
     * Binds the goods data and the starting stock, quantity and click handler, then attaches the
     * attribute list. The final showSKUChosed sets the first price, stock and key from the default
     * choices.
     */
    private fun initData() {
        binding!!.setShowType(choseTag)
        binding!!.setGoods(goods)
        binding!!.setChoseItem(mChoseItems)
        binding!!.setGoodsicon(goods!!.cover_img)
        showStoreChanged(goods!!.stock_total)
        binding!!.setNum(choseNum)
        binding!!.setEvent(GoodsSKUChoseEvent())
        binding!!.setMyClick(object : View.OnClickListener {
            override fun onClick(v: View) {
                when (v.id) {
                    R.id.act_goodsdetail_cart -> onSureClick(true)

                    R.id.act_goodsdetail_buy -> onSureClick(false)

                    R.id.view_goods_num_jia -> onNumChangeClick(true)

                    R.id.view_goods_num_jian -> onNumChangeClick(false)

                    R.id.view_goods_sku_close -> onBack()
                }
            }
        })
        // The list uses the application context rather than the activity context.
        val manager = LinearLayoutManager(activity!!.applicationContext)
        binding!!.viewGoodsSkuRecycler.layoutManager = manager

        // data binding variable id used by the item layout
        val variableId = BR.itemAttrs
        val adapter = object : CommonRecyclerViewAdapter<MGoodsItemAttrs>(R.layout.item_view_goods_sku, variableId, goods!!.attrs!!) {
            override fun convert(holder: CommonItemViewHolder, position: Int, itemAttrs: MGoodsItemAttrs) {
                // After a tag tap, the model is updated first and the holder is refreshed. The
                // whole list is then notified so the other rows redraw against the new choices.
                holder.setBinding(variableId, itemAttrs, goods!!, mChoseItems, object : CommonItemViewHolder.OnFlowLayoutTagClick {
                    override fun onFlowLayoutTagClick(attrs: MGoodsItemAttrs, index: Int) {
                        onSkuClick(attrs, position, index)
                        holder.setChosedChanged(mChoseItems!!)
                        binding!!.viewGoodsSkuRecycler.adapter.notifyDataSetChanged()
                    }
                })
            }
        }
        binding!!.viewGoodsSkuRecycler.adapter = adapter

        showSKUChosed()
    }

    /**
     * Clearing choseKeyString here makes initChoseKeyString rebuild it from the new choices.
     * Tapping the value already chosen unselects it; tapping another value replaces it.
     */
    fun onSkuClick(attrs: MGoodsItemAttrs, position: Int, index: Int) {
        choseKeyString = ""
        val currentVal = attrs.values!![index].id

        val lastVal = mChoseItems!![position].val_id
        mChoseItems!![position].attr_id = attrs.id
        if (lastVal == currentVal) {
            mChoseItems!![position].val_id = -1
            mChoseItems!![position].val_name = ""
            // After an unselect, the icon comes from the last still-chosen value that has an image
            // in attr_imgs. With none, it falls back to the cover image.
            var hasSKU = false
            for (itemA in mChoseItems!!) {
                if (itemA.val_id != -1) {
                    if (goods!!.attr_imgs!!.containsKey(itemA.valString)) {
                        binding!!.setGoodsicon(goods!!.attr_imgs!![itemA.valString])
                        hasSKU = true
                    }
                }
            }
            if (!hasSKU) binding!!.setGoodsicon(goods!!.cover_img)
        } else {
            mChoseItems!![position].val_id = currentVal
            mChoseItems!![position].val_name = attrs.values!![index].name
            mChoseItems!![position].valString = attrs.values!![index].attr_key
            if (goods!!.attr_imgs!!.containsKey(attrs.values!![index].attr_key)) binding!!.setGoodsicon(goods!!.attr_imgs!![attrs.values!![index].attr_key])
        }
        binding!!.setChoseItem(mChoseItems)

        showSKUChosed()
    }

    /**
     * When all attributes are chosen, a sorted copy gives the full key, and the SKU's stock,
     * image, price and rebate text are shown. If that key is not in attrs_skus, the price falls
     * back to the goods range. Otherwise a partial key from the unsorted choices sets the stock,
     * and the price stays as the range.
     */
    private fun showSKUChosed() {
        if (doesAllSKUChosed()) {
            try {
                val mChoseItemSort = BaseComFunc.deepCopy(mChoseItems) as ArrayList<GoodsDetailsChoseItem>
                Collections.sort(mChoseItemSort)
                choseKeyString = getChoseKeyString(mChoseItemSort)
                val thisStore = getAllStoreByChosed(mChoseItemSort, choseKeyString.toString())
                showStoreChanged(thisStore)

                if (goods!!.attrs_skus!!.containsKey(choseKeyString.toString())) {
                    // The rebate is a string parsed as a float; a non-numeric value throws and
                    // ends up in the catch.
                    val fanliNum = java.lang.Float.parseFloat(goods!!.attrs_skus!![choseKeyString.toString()]!!.rebate)
                    if (fanliNum > 0) {
                        binding!!.setGoodsicon(goods!!.attrs_skus!![choseKeyString.toString()]!!.img_url)
                        setGoodsPrice(true, goods!!.attrs_skus!![choseKeyString.toString()]!!.sku_price.toString(), "可获：¥ " + goods!!.attrs_skus!![choseKeyString.toString()]!!.rebate)
                    } else {
                        binding!!.setGoodsicon(goods!!.attrs_skus!![choseKeyString.toString()]!!.img_url)
                        setGoodsPrice(true, goods!!.attrs_skus!![choseKeyString.toString()]!!.sku_price.toString(), "")
                    }
                } else {
                    if (!goods!!.doesHasFanli()) {
                        setGoodsPrice(false, "", "")
                    } else {
                        if (goods!!.doesHasQujian()) {
                            setGoodsPrice(false, "", "最高可获：¥ " + goods!!.max_rebate!!)
                        } else {
                            setGoodsPrice(false, "", "可获：¥ " + goods!!.max_rebate!!)
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // This local shadows the field, so a partial choice never changes the stored
            // choseKeyString.
            val choseKeyString = getChoseKeyString(mChoseItems!!)
            val thisStore = getAllStoreByChosed(mChoseItems!!, choseKeyString)
            showStoreChanged(thisStore)

            if (!goods!!.doesHasFanli()) {
                setGoodsPrice(false, "", "")
            } else {
                if (goods!!.doesHasQujian()) {
                    setGoodsPrice(false, "", "最高可获：¥ " + goods!!.max_rebate!!)
                } else {
                    setGoodsPrice(false, "", "可获：¥ " + goods!!.max_rebate!!)
                }
            }
        }
    }

    /**
     * Lowers the chosen quantity when the new stock is smaller; a stock of 0 drives choseNum to 0.
     * doesChoseNumCanBuy and onBack later raise it back to 1.
     */
    private fun showStoreChanged(store: Int) {
        currentStore = store
        binding!!.setStore(store)
        if (choseNum > store) {
            choseNum = store
            binding!!.setNum(choseNum)
        }
    }

    /**
     * An empty choice list counts as fully chosen.
     */
    private fun doesAllSKUChosed(): Boolean {
        for (item in mChoseItems!!) {
            if (item.val_id == -1) {
                return false
            }
        }
        return true
    }

    /**
     * Never rejects; it only raises a zero or negative quantity to 1 before the request.
     */
    private fun doesChoseNumCanBuy(): Boolean {
        if (choseNum <= 0) {
            choseNum = 1
        }
        return true
    }

    /**
     * Starts with ";" and appends "attr_id:val_id;" for each chosen item. For example, choices 3→7
     * and 5→9 give ";3:7;5:9;". With nothing chosen it returns ";;", which getAllStoreByChosed
     * treats as no filter.
     */
    private fun getChoseKeyString(mChoseItemSort: ArrayList<GoodsDetailsChoseItem>): String {
        val choseKey = StringBuffer()
        choseKey.append(";")
        for (i in mChoseItemSort.indices) {
            if (mChoseItemSort[i].val_id != -1) {
                val itemString = String.format("%s:%s", mChoseItemSort[i].attr_id, mChoseItemSort[i].val_id)
                choseKey.append(itemString)
                choseKey.append(";")
            }
        }
        if (choseKey.length == 1 || choseKey.toString() == ";") choseKey.append(";")
        return choseKey.toString()
    }

    /**
     * With the key ";;" this returns stock_total. Otherwise it sums the stock of every attrs_skus
     * entry whose key contains every chosen valString, and counts each sku_sn once. For example,
     * two matching entries sharing one sku_sn with stock 4 give 4, not 8.
     */
    private fun getAllStoreByChosed(mChoseItemSort: List<GoodsDetailsChoseItem>, choseKey: String): Int {
        var store = 0
        if (choseKey.length == 2 || choseKey == ";;") {
            store = goods!!.stock_total
        } else {
            val doesHasJIsuanle = HashMap<Any, Int>()
            for ((key, value) in goods!!.attrs_skus!!) {
                if (doesHasItem(key, mChoseItemSort)) {
                    if (!doesHasJIsuanle.containsKey(value.sku_sn.toString())) {
                        doesHasJIsuanle[value.sku_sn.toString()] = 0
                        store += value.stock
                    }
                }
            }
        }
        return store
    }

    /**
     * Matches on the chosen valString text inside the attrs_skus key, skipping unchosen items.
     * With no chosen items, every key matches.
     */
    private fun doesHasItem(choseKey: String, mChoseItemSort: List<GoodsDetailsChoseItem>): Boolean {
        for (i in mChoseItemSort.indices) {
            if (mChoseItemSort[i].val_id != -1) {
                if (!choseKey.contains(mChoseItemSort[i].valString.toString())) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * With every attribute chosen it shows the SKU price. Otherwise it shows min_price alone when
     * it equals max_price, or the range "min~max". The rebate text appears only when it is
     * non-empty and doesNeedShowFanli allows it.
     */
    private fun setGoodsPrice(allChose: Boolean, skuPrice: String, fanli: String) {
        if (allChose) {
            binding!!.setGoodsprice(String.format("¥ %s", skuPrice))
            if (doesNeedShowFanli() && fanli.isNotEmpty()) {
                binding!!.setGoodsfanli(fanli)
            } else {
                binding!!.setGoodsfanli("")
            }
        } else {
            if (doesNeedShowFanli() && fanli.isNotEmpty()) {
                binding!!.setGoodsfanli(fanli)
            } else {
                binding!!.setGoodsfanli("")
            }
            if (goods!!.min_price == goods!!.max_price) {

                binding!!.setGoodsprice(String.format("¥ %s", goods!!.min_price))
            } else {
                binding!!.setGoodsprice(String.format("¥ %s~%s", goods!!.min_price, goods!!.max_price))
            }
        }
    }

    /**
     * Needs a logged-in user for whom isNengren returns true.
     */
    private fun doesNeedShowFanli(): Boolean {
        return if (User.getInstance().isLogin(context)) {
            User.getInstance().isNengren(context)
        } else {
            false
        }
    }

    inner class GoodsSKUChoseEvent {

        /**
         * Empty input sets the quantity to 0, and non-numeric text makes parseInt throw. The stock
         * limit is checked before 200, so with stock 100, input 300 gives 100; with stock 500,
         * input 300 gives 200.
         */
        fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            val result = s.toString()
            if (TextUtils.isEmpty(result)) {
                choseNum = 0
            } else {
                val intResult = Integer.parseInt(s.toString())
                if (intResult <= 0) {
                    choseNum = 1
                } else if (intResult > currentStore) {
                    choseNum = currentStore
                } else if (intResult > 200) {
                    choseNum = 200
                } else {
                    choseNum = intResult
                }
            }
            binding!!.setNum(choseNum)
        }
    }

    /**
     * Raises the quantity to at least 1, then reports the choices. The listener is cleared right
     * after, so later calls report nothing.
     */
    fun onBack() {
        LogUtil.d("AAAA", "选择SKU页面关闭了")
        if (choseNum <= 0) choseNum = 1
        if (mSKUListener != null) {
            mSKUListener!!.onSKUChoesd(mChoseItems, choseNum)
            mSKUListener = null
        }
    }

    /**
     * Pass the distance from the right screen edge to the cart target; -1 keeps the default.
     */
    fun setAddGoodsCartAnimRightMarging(margingRight: Int) {
        cartAnimRightMarging = margingRight
    }

    /**
     * Copies the icon at a third of its width onto the root layout at its window position. The
     * copy shrinks from 3x to 1x in 500 ms, then moves in 500 ms toward the target point, 50 px
     * short on each axis. Example: screen 1080 wide, no margin set, icon at (40, 900) gives a
     * target of (880, 100), dx 790 and dy −850.
     */
    private fun doAddCartAnim() {
        if (!doesDoAddCartAnimation) {
            val iconWid = binding!!.viewGoodsSkuIcon.width
            val startLoc = IntArray(2)
            binding!!.viewGoodsSkuIcon.getLocationInWindow(startLoc)
            var endLoc = intArrayOf(ScreenUtil.getScreenWidth() - 200, 100)
            if (cartAnimRightMarging != -1) {
                endLoc = intArrayOf(ScreenUtil.getScreenWidth() - cartAnimRightMarging, 100)
            }

            val icon = KLMImageView(activity)
            icon.setImageUrl(goods!!.attrs_skus!![choseKeyString]!!.img_url)
            val params = RelativeLayout.LayoutParams(iconWid / 3, iconWid / 3)
            params.topMargin = startLoc[1]
            params.leftMargin = startLoc[0]
            binding!!.viewGoodsSkuRootLayout.addView(icon, params)

            //使用Translate 移动到指定位置
            val translateAnimation = TranslateAnimation(0f, (endLoc[0] - startLoc[0] - 50).toFloat(), 0f, (endLoc[1] - startLoc[1] - 50).toFloat())
            translateAnimation.duration = 500
            translateAnimation.setAnimationListener(object : Animation.AnimationListener {

                override fun onAnimationStart(animation: Animation) {

                }

                // Removes the copy, reports onResult(true, null), then closes the panel through
                // onBack.
                override fun onAnimationEnd(animation: Animation) {
                    doesDoAddCartAnimation = false
                    binding!!.viewGoodsSkuRootLayout.removeView(icon)
                    icon.visibility = View.GONE
                    if (mSKUListener != null) {
                        mSKUListener!!.onResult(true, null)
                    }
                    onBack()
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            //使用ScaleAnimation 缩小
            val animation = ScaleAnimation(3f, 1f, 3f, 1f)
            // The flag is set when the scale starts, and the move is chained from the scale's end.
            animation.duration = 500
            icon.startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    doesDoAddCartAnimation = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    icon.startAnimation(translateAnimation)
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
        }
    }
}
