/*
 * Shows the user's saved addresses from the server in a pull-to-refresh list. When started with
 * the "choice_address" extra set, it hands the tapped address id back to the caller; otherwise it
 * opens ActivityEditAddress to create or edit an address. Every load goes through getAddressData,
 * and getDataBack then replaces addressListData, builds the adapter on first use and updates the
 * empty view and the add button. A long press confirms and deletes on the server, then drops the
 * row locally without reloading. All click handlers index addressListData by the adapter position
 * they receive.
 */
package com.dorberix.zdyp.ui.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.address.model.AddressListData
import com.calretix.library.base.MResponse
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.dialog.KLMAlertDialog
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.custom.topbar.KLMTopBarView
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.refresh.SuperSwipeRefreshLayout
import com.calretix.library.utils.BaseToast
import java.io.Serializable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The activity registers itself as the adapter's click and long-click listener and as the
 * pull-refresh listener. The load-more callbacks are left empty.
 */
class ActivityAddress : PhemeActivity(), SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener, AddressAdapter.OnAddressItemClickListener, AddressAdapter.OnAddressItemLongClickListener {

    /**
     * Created in initView and force-unwrapped by every network call, so those calls must not run
     * before initView.
     */
    private var _progressDialog: ProgressDialog? = null

    private lateinit var mRefreshLayout: SuperSwipeRefreshLayout
    private lateinit var addressInfoRecyclerView: RecyclerView
    private var adapter: AddressAdapter? = null
    /**
     * Set to an empty AddressListData in initView, so the add button can read its size before the
     * first response arrives. getDataBack then replaces it on each successful load.
     */
    private lateinit var addressListData: AddressListData
    private lateinit var emptyLinearLayout: LinearLayout
    private lateinit var mRelativeLayout: RelativeLayout
    lateinit var topBarView: KLMTopBarView
    /**
     * Holds the activity itself and serves as the Context for intents, dialogs and toasts.
     */
    var context: Context = this
    /**
     * Sent with every launch of ActivityEditAddress. onActivityResult does not check it, so any
     * RESULT_OK triggers a reload.
     */
    private val REQUST_CODE_REFRESH = 100
    var choiceAddress = false//是否为选择地址模式

    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_address
    }

    override fun beforeInit() {
        super.beforeInit()
        //是否使用databinding
        setDoesUseDataBanding(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        topBarView = findViewById<KLMTopBarView>(R.id.act_address_topbar)
        _progressDialog = ProgressDialog(this)
        addressListData = AddressListData()
        addressInfoRecyclerView = findViewById<RecyclerView>(R.id.act_address_rv)
        mRefreshLayout = findViewById<SuperSwipeRefreshLayout>(R.id.act_address_refresh_layout)
        emptyLinearLayout = findViewById<LinearLayout>(R.id.address_empty)
        mRelativeLayout = findViewById<RelativeLayout>(R.id.act_address_content_layout)
        // Read once here and never changed afterwards, so the mode stays fixed while the activity
        // is alive.
        choiceAddress = intent.getBooleanExtra("choice_address", false)

        topBarView.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {

            }

            override fun onRightLeftClick() {

            }
        })

        // The add button always opens the editor in create mode. It passes the current address
        // count, which is 0 if no load has succeeded yet.
        findViewById<TextView>(R.id.address_add_btn).setOnClickListener {
            val intent = Intent()
            intent.putExtra("isCreate", true)
            intent.putExtra("choice_address", false)
            intent.putExtra("addressCount", addressListData.addresses.size)
            intent.setClass(context, ActivityEditAddress::class.java)
            this@ActivityAddress.startActivityForResult(intent, REQUST_CODE_REFRESH)
        }


        // Only the pull-refresh listener is registered here. Pull-to-refresh then runs the same
        // load as the first load below.
        mRefreshLayout.setOnPullRefreshListener(this)
        getAddressData()
    }

    override fun onRefresh() {
        getAddressData()
    }

    override fun onRefreshPullDistance(distance: Int) {

    }

    override fun onRefreshPullEnable(enable: Boolean) {

    }

    override fun onLoadMore() {

    }

    override fun onLoadMorePushDistance(distance: Int) {

    }

    override fun onLoadMorePushEnable(enable: Boolean) {

    }

    fun getAddressData() {
        // The spinner is shown before each request and dismissed in both onError and getDataBack,
        // so it closes whether the call succeeds or fails.
        _progressDialog!!.show()
        HttpNetWork.getInstance().getPhemeApi().getAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        _progressDialog!!.dismiss()
                        // Clears the pull spinner only if the load came from a pull gesture, which
                        // keeps the layout consistent with the first load in initView.
                        if (mRefreshLayout.isRefreshing) {
                            mRefreshLayout.isRefreshing = false
                        }
                        BaseToast.showBaseErrorShortByDex(context, e.message)
                    }

                    override fun onNext(mResponse: MResponse) {
                        getDataBack(mResponse)
                    }
                })
    }


    /**
     * Runs on the main thread because of observeOn. It clears all loading indicators before
     * validating, so a rejected response still stops the spinners but leaves the old list and
     * views unchanged.
     */
    fun getDataBack(mResponse: MResponse) {
        _progressDialog!!.dismiss()
        if (mRefreshLayout.isRefreshing) {
            mRefreshLayout.isRefreshing = false
        }

        if (mRefreshLayout.isLoadMore) {
            mRefreshLayout.isLoadMore = false
        }

        val b = JsonUtils.ValidateResult(mResponse)
        if (b) {
            // Replaces the whole object instead of merging into it, so positions in later clicks
            // refer to the latest server list.
            addressListData = JsonUtils.fromJsonDate(mResponse.data, AddressListData::class.java) as AddressListData
            // The adapter and layout manager are created only on the first successful load. Later
            // loads reuse the adapter and just pass it the new data.
            if (adapter == null) {
                adapter = AddressAdapter(this, addressListData, this, this)
                val manager = LinearLayoutManager(this)
                addressInfoRecyclerView.layoutManager = manager
                addressInfoRecyclerView.adapter = adapter
            }
            adapter?.setAddressListData(addressListData)
            // Switches between the empty placeholder and the list container. For example, 0
            // addresses shows address_empty and hides act_address_content_layout.
            if (addressListData.addresses.size == 0) {
                emptyLinearLayout.visibility = View.VISIBLE
                mRelativeLayout.visibility = View.GONE
            } else {
                emptyLinearLayout.visibility = View.GONE
                mRelativeLayout.visibility = View.VISIBLE
            }

            adapter?.notifyDataSetChanged()

            // Rechecks the 20-address limit after every reload.
            createAddressStatus()
        }
    }

    override fun onItemClick(position: Int) {
        // In choice mode a tap sends back only the address id with RESULT_OK and closes the
        // screen. In normal mode it opens the editor.
        if (choiceAddress == true) {
            val intent = Intent()
            intent.putExtra("address_id", addressListData.addresses[position].id)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            val intent = Intent()
            // The address is passed as a Serializable extra and the editor is opened in edit mode.
            intent.putExtra("address", addressListData.addresses[position] as Serializable)
            intent.putExtra("isCreate", false)
            intent.putExtra("addressCount", addressListData.addresses.size)
            intent.setClass(context, ActivityEditAddress::class.java)
            startActivityForResult(intent, REQUST_CODE_REFRESH)
        }
    }

    override fun onItemLongClick(position: Int) {
        deleteDialog(position)

    }

    /**
     * Does the same as a tap in normal mode, but ignores choice mode.
     */
    override fun onEditItemClick(position: Int) {
        val intent = Intent()
        intent.putExtra("address", addressListData.addresses[position] as Serializable)
        intent.putExtra("isCreate", false)
        intent.putExtra("addressCount", addressListData.addresses.size)
        intent.setClass(context, ActivityEditAddress::class.java)
        startActivityForResult(intent, REQUST_CODE_REFRESH)
    }

    /**
     * Nothing is deleted until the user presses the confirm button, and that button also dismisses
     * the dialog before the request starts.
     */
    fun deleteDialog(position: Int) {
        val builder = KLMAlertDialog(context)
        builder.setTitleText("确定删除地址吗？")
        builder.setCancelClickListener("取消", object : KLMAlertDialog.OnSweetClickListener {
            override fun onClick(it: KLMAlertDialog) {
                builder.dismiss()
            }
        })
        builder.setConfirmClickListener("确定", object : KLMAlertDialog.OnSweetClickListener {
            override fun onClick(it: KLMAlertDialog) {
                builder.dismiss()
                deleteAddressData(position)
            }
        })
        builder.show()
    }

    fun deleteAddressData(position: Int) {
        _progressDialog!!.show()
        // The id is read from addressListData when the request is built, using the position from
        // the long press.
        HttpNetWork.getInstance().getPhemeApi().deleteAddress(addressListData.addresses[position].id)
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
                        val b = JsonUtils.ValidateResult(mResponse)
                        if (b) {
                            // On success the row is removed locally instead of reloading. For
                            // example, deleting position 1 of 3 leaves 2 rows and shows the add
                            // button again if the list had been at 20.
                            addressListData.addresses.removeAt(position)
                            createAddressStatus()
                            adapter?.setAddressListData(addressListData)
                            if (addressListData.addresses.size == 0) {
                                emptyLinearLayout.visibility = View.VISIBLE
                                mRelativeLayout.visibility = View.GONE
                            } else {
                                emptyLinearLayout.visibility = View.GONE
                                mRelativeLayout.visibility = View.VISIBLE
                            }

                            adapter?.notifyDataSetChanged()

                            BaseToast.show(context, mResponse.biz_msg)
                        } else {
                            // A rejected delete shows the server's biz_msg and leaves the list
                            // untouched.
                            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
                        }
                    }
                })

    }

    /**
     * Reloads the whole list whenever a launched screen returns RESULT_OK. Other result codes
     * leave the list as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            mRefreshLayout.setOnPullRefreshListener(this)
            getAddressData()
        }
    }

    /**
     * Hides the add button once the list reaches 20 or more addresses. For example, 19 keeps the
     * button visible and 20 hides it.
     */
    fun createAddressStatus() {
        if (addressListData.addresses.size >= 20) {
            val view = findViewById<TextView>(R.id.address_add_btn)
            view.visibility = View.GONE
        } else {
            val view = findViewById<TextView>(R.id.address_add_btn)
            view.visibility = View.VISIBLE
        }
    }


}
