/*
 * Shows the waybills of one package in a vertical list. The package arrives as a serialized
 * MPackageList.PackageListBean under the "package" extra. initView reads that bean, wires the top
 * bar's left button to back navigation, binds the bean's package_way_bills to a LogisticalAdapter,
 * and switches between the empty view and the content layout. Tapping a row opens that waybill's
 * url through IntentTools.
 */
package com.dorberix.zdyp.ui.order

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.ui.order.model.MPackageList
import com.dorberix.zdyp.utils.IntentTools
import com.calretix.library.base.BaseActivity
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.custom.topbar.KLMTopBarView

/**
 * @function   物流信息 Activity
 */
class ActivityLogistical : PhemeActivity() , LogisticalAdapter.OnLogisticalItemClickListener{

    private lateinit var packageRecyclerView: RecyclerView
    private lateinit var emptyLinearLayout: LinearLayout
    private lateinit var mRelativeLayout: RelativeLayout

    lateinit var topBarView: KLMTopBarView
    private var adapter: LogisticalAdapter? = null
    var context: Context = this

    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_logistical
    }

    /**
     * Set in initView from the intent, so reading it earlier throws because it is lateinit.
     */
    private lateinit var packageListBean: MPackageList.PackageListBean

    override fun beforeInit() {
        super.beforeInit()
        BaseActivity.setDoesUseDataBanding(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The cast requires the extra to be present and of this type; ActivityPackage puts the
        // selected package under this key before starting this screen.
        packageListBean = intent.getSerializableExtra("package") as MPackageList.PackageListBean
        topBarView = findViewById(R.id.act_logistical_topbar) as KLMTopBarView
        packageRecyclerView = findViewById(R.id.act_logistical_rv) as RecyclerView
        emptyLinearLayout = findViewById(R.id.logistical_empty) as LinearLayout
        mRelativeLayout = findViewById(R.id.act_logistical_content_layout) as RelativeLayout

        topBarView.setKLMTopBarPresent(object: KLMTopBarContract.IKLMTopBarView{
            override fun onRightClick() {

            }

            override fun onLeftClick() {
               onBackPressed()

            }

            override fun onRightLeftClick() {

            }
        })

        // The adapter and layout manager are created only on the first call; after that the
        // existing adapter just receives the new list.
        if (this.adapter == null) {
            this.adapter = LogisticalAdapter(this, packageListBean.package_way_bills, this)
            val manager: LinearLayoutManager = LinearLayoutManager(this)
            packageRecyclerView.layoutManager = manager
            packageRecyclerView.adapter = adapter
        }

        this.adapter?.setPackageWayBillsList(this.packageListBean.package_way_bills)

        // An empty waybill list shows the empty view and hides the content layout; any other count
        // does the reverse.
        if (packageListBean.package_way_bills.size == 0){
            emptyLinearLayout.visibility = View.VISIBLE
            mRelativeLayout.visibility = View.GONE
        } else {
            emptyLinearLayout.visibility = View.GONE
            mRelativeLayout.visibility = View.VISIBLE
        }
        this.adapter?.notifyDataSetChanged()

    }

    override fun onItemClick(position: Int) {
        // position indexes the same package_way_bills list that was given to the adapter, so
        // tapping row 2 opens the url of the third waybill.
        IntentTools.gotoWhereByUrl(context, packageListBean.package_way_bills.get(position).url)
    }


}
