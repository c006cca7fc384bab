/*
 * A form screen for creating or editing one delivery address. initView reads the intent extras to
 * choose create or edit mode, fills the form, and wires up the top bar, the region picker, the
 * default toggle and the delete button. The region picker popup reports its chosen indices and
 * province node back into this activity's fields, and setProviceCityCounty copies them into
 * addressDataBean and into the region label. Saving passes through ValidateResult and then
 * createAddressData or editAddressData; deleting passes through a confirm dialog and then
 * deleteAddressData. Each request shows the progress dialog, runs on the io scheduler, handles its
 * reply on the main thread, and on success sets RESULT_OK and finishes.
 */
package com.dorberix.zdyp.ui.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.address.model.AddressListData
import com.dorberix.zdyp.ui.address.model.MRegionListData
import com.dorberix.zdyp.ui.address.view.RegionView
import com.calretix.library.base.MResponse
import com.calretix.library.custom.KLMEditText
import com.calretix.library.custom.KLMEduSohoIconTextView
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.dialog.KLMAlertDialog
import com.calretix.library.custom.popupWindow.CommonPopupWindow
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.custom.topbar.KLMTopBarView
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.utils.BaseToast

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The address being edited lives in addressDataBean. initView sets it in both modes, and every
 * click handler and request reads it with !!, so it must be assigned before any listener can fire.
 */
class ActivityEditAddress : PhemeActivity() {

    var context: Context = this@ActivityEditAddress

    lateinit var topBarView : KLMTopBarView
    private lateinit var editAddressLayout: RelativeLayout
    lateinit var mRegionListData: MRegionListData

    /**
     * initView overwrites this from the "isCreate" extra and falls back to false when the extra is
     * absent, so a caller that omits the extra gets edit mode.
     */
    private var isCreate = true
    /**
     * When true, a successful create hands the new address id back to the caller through the
     * result intent.
     */
    var choiceAddress = false
    var addressDataBean : AddressListData.AddressDataBean? = null

    /**
     * The caller passes the number of addresses that already exist. Zero makes a new address the
     * default and stops the default row from toggling it off.
     */
    var addressCount = 0

    /**
     * This is non-null only while the region picker is showing. The dismiss listener resets it to
     * null, which is how showRegionView keeps at most one picker open.
     */
    var popupWindow : CommonPopupWindow? = null
    /**
     * setProviceCityCounty treats Integer.MAX_VALUE in selectCity or selectCounty as "nothing
     * chosen at this level".
     */
    var selectProvince = Integer.MAX_VALUE
    var selectCity = Integer.MAX_VALUE
    var selectCounty = Integer.MAX_VALUE
    /**
     * Holds the province node from the last picker selection. Its child list is indexed by
     * selectCity, and each city's child list is indexed by selectCounty.
     */
    private var regionsBean : MRegionListData.RegionsBean? = null

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_edit_address
    }

    override fun  setStatefulLayout(): StatefulLayout? {
        return null
    }

    /**
     * Data binding is switched off, which is why every view in this screen is looked up with
     * findViewById.
     */
    override fun beforeInit() {
        super.beforeInit()
        setDoesUseDataBanding(false)
    }

    /**
     * Created in initView. Each request shows it, and both onError and onNext dismiss it, so it
     * closes whether the call fails or returns.
     */
    private var _progressDialog: ProgressDialog? = null

    /**
     * The extras are read before the mode branch below because the title, the delete button, the
     * default flag and the toggle rule all depend on isCreate and addressCount.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        _progressDialog = ProgressDialog(context)
        mRegionListData = MRegionListData()
        topBarView = findViewById<View>(R.id.edit_address_topbar) as KLMTopBarView
        editAddressLayout = findViewById<View>(R.id.edit_address_layout) as RelativeLayout
        isCreate =  intent.getBooleanExtra("isCreate",false)
        addressCount =  intent.getIntExtra("addressCount",0)
        choiceAddress = intent.getBooleanExtra("choice_address", false)

        topBarView.setKLMTopBarPresent(object: KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {
                // ValidateResult toasts a tip for the first blank field and blocks saving. In
                // create mode a province must also have been picked. Editing sends whatever region
                // ids the loaded bean already holds.
                if( ValidateResult(true)!! ) {
                    if(isCreate) {
                        if(addressDataBean!!.province_id == null || addressDataBean!!.province_id.isEmpty()) {
                            BaseToast.show(context,"请选择地区")
                        } else {
                            createAddressData()
                        }
                    } else {
                        editAddressData()
                    }
                }
            }

            override fun onRightLeftClick() {

            }

        })



        findViewById<RelativeLayout>(R.id.act_address_info_city_layout).setOnClickListener({
            showRegionView()
        })


        findViewById<TextView>(R.id.address_delete_btn).setOnClickListener({
            deleteDialog()
        })

        // The tap flips is_default between "1" and "0" and swaps which of the two icons is
        // visible. The tap is ignored only when creating the very first address (addressCount 0),
        // so that address always stays the default.
        findViewById<RelativeLayout>(R.id.act_address_info_default_layout).setOnClickListener({
            if(addressCount != 0 || !isCreate) {
                if (addressDataBean!!.is_default.equals("1")) {
                    addressDataBean!!.is_default = "0"
                    findViewById<KLMEduSohoIconTextView>(R.id.act_address_info_mobile_default).visibility = View.GONE
                    findViewById<KLMEduSohoIconTextView>(R.id.act_address_info_mobile_undefault).visibility = View.VISIBLE
                } else {
                    addressDataBean!!.is_default = "1"
                    findViewById<KLMEduSohoIconTextView>(R.id.act_address_info_mobile_default).visibility = View.VISIBLE
                    findViewById<KLMEduSohoIconTextView>(R.id.act_address_info_mobile_undefault).visibility = View.GONE
                }
            }
        })

        // Create mode starts from an empty bean. The default flag becomes "1" when addressCount is
        // 0 and "0" otherwise. The delete button is hidden because nothing has been stored yet.
        if(isCreate){
            topBarView.setTopBarTitle("新建收货地址")
            addressDataBean = AddressListData.AddressDataBean()
            if(addressCount == 0) {
                addressDataBean!!.is_default = "1"
            } else {
                addressDataBean!!.is_default = "0"
            }
            findViewById<TextView>(R.id.address_delete_btn)!!.visibility = View.GONE

            if(addressDataBean!!.is_default.equals("1")) {
                findViewById<KLMEduSohoIconTextView>(R.id.act_address_info_mobile_default).visibility = View.VISIBLE
                findViewById<KLMEduSohoIconTextView>(R.id.act_address_info_mobile_undefault).visibility = View.GONE
            } else {
                findViewById<KLMEduSohoIconTextView>(R.id.act_address_info_mobile_default).visibility = View.GONE
                findViewById<KLMEduSohoIconTextView>(R.id.act_address_info_mobile_undefault).visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.address_delete_btn)!!.visibility = View.VISIBLE
            topBarView.setTopBarTitle("编辑收货地址")
            // Edit mode takes the bean from the serializable "address" extra; this cast throws if
            // the extra is missing. The region label is the province, city and district names
            // joined with no separator.
            addressDataBean = intent.getSerializableExtra("address") as AddressListData.AddressDataBean
            findViewById<KLMEditText>(R.id.act_address_info_name).setText(addressDataBean!!.consignee)
            findViewById<KLMEditText>(R.id.act_address_info_mobile).setText(addressDataBean!!.mobile)
            findViewById<KLMEduSohoIconTextView>(R.id.act_address_info_city).setText(addressDataBean!!.province_name + addressDataBean!!.city_name + addressDataBean!!.district_name)
            findViewById<KLMEditText>(R.id.act_address_info_address).setText(addressDataBean!!.address)
            if(addressDataBean!!.is_default.equals("1")) {
                findViewById<KLMEduSohoIconTextView>(R.id.act_address_info_mobile_default).visibility = View.VISIBLE
                findViewById<KLMEduSohoIconTextView>(R.id.act_address_info_mobile_undefault).visibility = View.GONE
            } else {
                findViewById<KLMEduSohoIconTextView>(R.id.act_address_info_mobile_default).visibility = View.GONE
                findViewById<KLMEduSohoIconTextView>(R.id.act_address_info_mobile_undefault).visibility = View.VISIBLE
            }
        }

        // Forces the soft keyboard open and puts the cursor at the end of the name field, so in
        // edit mode typing continues after the prefilled name.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED)
        findViewById<KLMEditText>(R.id.act_address_info_name).setSelection(findViewById<KLMEditText>(R.id.act_address_info_name).text.length)
    }

    /**
     * Requires regionsBean to be set, which the picker callback does just before calling this.
     * Example: selectCity = 2 and selectCounty = MAX_VALUE take the province and child[2] as the
     * city, set the district id to "0" with an empty name, and give a label of province name plus
     * city name.
     */
    fun setProviceCityCounty() {
        var cityContent = regionsBean!!.name
        addressDataBean!!.province_id = regionsBean!!.id
        addressDataBean!!.province_name = regionsBean!!.name

        if (selectCity != Integer.MAX_VALUE) {
            // The label starts with the province name and gains the city name when a city was
            // chosen.
            cityContent += regionsBean!!.child[selectCity].name
            addressDataBean!!.city_id = regionsBean!!.child[selectCity].id
            addressDataBean!!.city_name = regionsBean!!.child[selectCity].name
            if (selectCounty != Integer.MAX_VALUE) {
                cityContent += regionsBean!!.child[selectCity].child[selectCounty].name
                addressDataBean!!.district_id = regionsBean!!.child[selectCity].child[selectCounty].id
                addressDataBean!!.district_name = regionsBean!!.child[selectCity].child[selectCounty].name
            } else {
                // Writing "0" and an empty name here, and for the city below, clears any id left
                // over from an earlier pick or from the loaded address. Without this, a stale
                // district would be sent with a new province.
                addressDataBean!!.district_id = "0"
                addressDataBean!!.district_name = ""
            }
        } else {
            addressDataBean!!.city_id = "0"
            addressDataBean!!.city_name = ""
            addressDataBean!!.district_id = "0"
            addressDataBean!!.district_name = ""
        }
        findViewById<KLMEduSohoIconTextView>(R.id.act_address_info_city).setText(cityContent)
    }


    /**
     * The picker is built only when no popup is open. RegionView receives addressDataBean, and its
     * back callback only dismisses, while its select callback stores the indices and province
     * node, updates the bean and label, and then dismisses. The popup fills the screen width,
     * takes its height from a dimension resource, and appears at the bottom center of
     * editAddressLayout.
     */
    private fun showRegionView(){
        if(popupWindow == null) {
            popupWindow = CommonPopupWindow.Builder(this)
                    .setView(RegionView(this, object : RegionView.OnViewRegionCallBack{
                        override fun onViewRegionBack() {
                            popupWindow!!.dismiss()
                        }

                        override fun onSelectViewRegionBack(selectProvince: Int, selectCity: Int, selectCounty: Int, regionsBean: MRegionListData.RegionsBean) {
                            // The indices must be stored before setProviceCityCounty runs, because
                            // that method reads these fields rather than the callback's
                            // parameters.
                            this@ActivityEditAddress.selectProvince = selectProvince
                            this@ActivityEditAddress.selectCity = selectCity
                            this@ActivityEditAddress.selectCounty = selectCounty
                            this@ActivityEditAddress.regionsBean = regionsBean
                            setProviceCityCounty()
                            popupWindow!!.dismiss()
                        }
                    }, addressDataBean))

                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.dp_370).toInt())
                    .setAnimationStyle(R.style.AnimUp)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.4f)
                    .create()

            // Resetting the reference on dismiss lets the next tap build a fresh picker. Without
            // it, popupWindow would stay non-null and later taps on the region row would do
            // nothing.
            popupWindow!!.setOnDismissListener(PopupWindow.OnDismissListener {
                popupWindow = null
            })

            popupWindow!!.showAtLocation(editAddressLayout, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }

    }


    /**
     * Checks the name, then the phone, then the detail address, and returns false at the first
     * blank one. The trim predicate it <= ' ' treats spaces and control characters as blank.
     * boolNeedTip decides whether the matching toast is shown. The result is true only when all
     * three fields hold text.
     */
    fun  ValidateResult(boolNeedTip:Boolean): Boolean? {
        var bReturn = true
        val addressRanme = findViewById<KLMEditText>(R.id.act_address_info_name).text.toString()
        if (addressRanme.trim { it <= ' ' } != "") {

            val addressPhone = findViewById<KLMEditText>(R.id.act_address_info_mobile).text.toString()
            if (addressPhone.trim { it <= ' ' } == "") {
                if (boolNeedTip) {
                    BaseToast.show(context, "请填写收货人手机号")
                }
                bReturn = false
                return bReturn
            }

            val addressDetail = findViewById<KLMEditText>(R.id.act_address_info_address).text.toString()
            if (addressDetail.trim { it <= ' ' } == "") {
                if (boolNeedTip) {
                    BaseToast.show(context, "请填详细地址")
                }
                bReturn = false
                return bReturn
            }


        } else {
            if (boolNeedTip) {
                BaseToast.show(context, "请填写收货人姓名")
            }
            bReturn = false
            return bReturn
        }
        return bReturn
    }




    /**
     * Sends an update keyed by addressDataBean.id. The text fields come from the form, trimmed,
     * while the region ids and the default flag come from the bean. On success it shows the server
     * message, sets RESULT_OK and finishes. If the reply check rejects the response, it shows
     * biz_msg and stays open so the user can correct and retry.
     */
    fun editAddressData() {

        _progressDialog!!.show()
        val addressDataParams = HashMap<String, String>()

        addressDataParams.put("mobile", findViewById<KLMEditText>(R.id.act_address_info_mobile).text.toString().trim())
        addressDataParams.put("province_id", addressDataBean!!.province_id)
        addressDataParams.put("city_id", addressDataBean!!.city_id)
        addressDataParams.put("district_id", addressDataBean!!.district_id)
        addressDataParams.put("address", findViewById<KLMEditText>(R.id.act_address_info_address).text.toString().trim())
        addressDataParams.put("consignee", findViewById<KLMEditText>(R.id.act_address_info_name).text.toString().trim())
        addressDataParams.put("is_default", addressDataBean!!.is_default)


        HttpNetWork.getInstance().getPhemeApi().updateAddress(addressDataBean!!.id, addressDataParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e : Throwable) {
                        super.onError(e)
                        _progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShort(context)
                    }

                    override fun onNext(mResponse: MResponse) {

                        _progressDialog!!.dismiss()
                        // JsonUtils.ValidateResult decides whether the reply counts as success. It
                        // is compared with == true, so only an explicit true takes the success
                        // branch.
                        val  bGoodData = JsonUtils.ValidateResult(mResponse)
                        if (bGoodData == true) {
                            BaseToast.show(this@ActivityEditAddress, mResponse.biz_msg)
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
                        }
                    }
                })

    }


    /**
     * Posts the same field set as editAddressData but with no id, since the server creates the
     * record.
     */
    fun createAddressData() {

        _progressDialog!!.show()
        val addressDataParams = HashMap<String, String>()
        addressDataParams.put("mobile", findViewById<KLMEditText>(R.id.act_address_info_mobile).text.toString().trim())
        addressDataParams.put("province_id", addressDataBean!!.province_id)
        addressDataParams.put("city_id", addressDataBean!!.city_id)
        addressDataParams.put("district_id", addressDataBean!!.district_id)
        addressDataParams.put("address", findViewById<KLMEditText>(R.id.act_address_info_address).text.toString().trim())
        addressDataParams.put("consignee", findViewById<KLMEditText>(R.id.act_address_info_name).text.toString().trim())
        addressDataParams.put("is_default", addressDataBean!!.is_default)





        HttpNetWork.getInstance().getPhemeApi().createAddress(addressDataParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e : Throwable) {
                        super.onError(e)
                        _progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShort(context)
                    }

                    override fun onNext(mResponse: MResponse) {

                        _progressDialog!!.dismiss()
                        val  bGoodData = JsonUtils.ValidateResult(mResponse)
                        if (bGoodData == true) {
                            // The bean is replaced by the parsed reply data so that the id the
                            // server assigned can be returned below.
                            addressDataBean = JsonUtils.fromJsonDate(mResponse.data, AddressListData.AddressDataBean::class.java)

                            BaseToast.show(this@ActivityEditAddress, mResponse.biz_msg)
                            // When this screen was opened to choose an address, the caller
                            // receives the new record's id under "address_id"; otherwise it gets a
                            // plain RESULT_OK.
                            if (choiceAddress) {
                                val addressIntent = Intent()
                                addressIntent.putExtra("address_id", addressDataBean!!.id)
                                setResult(Activity.RESULT_OK, addressIntent)
                            } else {
                                setResult(Activity.RESULT_OK)
                            }
                            finish()
                        } else {
                            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
                        }
                    }
                })

    }



    /**
     * The confirm button dismisses the dialog and then starts the delete request. The cancel
     * button only dismisses.
     */
    fun deleteDialog(){
        var builder = KLMAlertDialog(context)
        builder.setTitleText("确定删除地址吗？")
        builder.setCancelClickListener("取消", object :KLMAlertDialog.OnSweetClickListener{
            override fun onClick(it: KLMAlertDialog) {
                builder.dismiss()
            }
        })
        builder.setConfirmClickListener("确定", object :KLMAlertDialog.OnSweetClickListener{
            override fun onClick(it: KLMAlertDialog) {
                builder.dismiss()
                deleteAddressData()
            }
        })

        builder.show()
    }


    /**
     * Deletes by addressDataBean.id. It can only be reached in edit mode, because the delete
     * button is hidden when creating. Unlike the save calls, a transport error here shows the
     * exception's message instead of the generic error toast.
     */
    fun  deleteAddressData(){

        _progressDialog!!.show()
        HttpNetWork.getInstance().getPhemeApi().deleteAddress(addressDataBean!!.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        _progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShortByDex(context, e.message)
                    }

                    override fun onNext(mResponse: MResponse) {
                        _progressDialog!!.dismiss()
                        val bGoodData = JsonUtils.ValidateResult(mResponse)
                        if (bGoodData == true) {
                            BaseToast.show(this@ActivityEditAddress, mResponse.biz_msg)
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
                        }

                    }

                })

    }

}
