/*
 * Base activity that holds a StatefulLayout supplied by the subclass and forwards loading, empty,
 * error, offline, location-off and content screens to it. It also adds or removes a "no more"
 * footer on a HeaderAndFooterAdapter and clears the refresh and load-more flags of a
 * SuperSwipeRefreshLayout. The layout field is re-read from setStatefulLayout() on every onResume,
 * and every show call is null-safe, so these calls do nothing while the field is null. A back
 * press first hides a visible loading state, then asks doesNeedDoForFinish() before finishing.
 */
package com.dorberix.zdyp.base

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.View
import com.calretix.library.base.BaseActivity
import com.calretix.library.base.BaseViewNoMore
import com.calretix.library.custom.recycler_headandfoot.HeaderAndFooterAdapter
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.refresh.SuperSwipeRefreshLayout
import com.calretix.library.utils.ActivityManager

abstract class PhemeActivity : BaseActivity() {

    /**
     * Read by closeLoading and every show helper; it is set through initStatefullLayout or the
     * setter below and stays null until then.
     */
    @JvmField protected var mStatefullLayout: StatefulLayout? = null
    protected fun setMStatefullLayout(layout: StatefulLayout?) { mStatefullLayout = layout }

    abstract fun setStatefulLayout() : StatefulLayout?

    public fun exit() {
        // Finishes every activity tracked by the library's ActivityManager, not just this one.
        ActivityManager.getInstance().finishAllActivity();
    }

    override fun initViewEnd() {
        super.initViewEnd()
    }

    override fun onResume() {
        super.onResume()
        initStatefullLayout()
    }

    override fun beforeInit() {
        super.beforeInit()
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    public fun initStatefullLayout(){
        // setStatefulLayout() is called twice; a null result keeps the previous layout instead of
        // clearing it.
        if (setStatefulLayout() != null){
            mStatefullLayout = setStatefulLayout()
        }
    }

    /**
     * 返回一个继承于ViewDataBinding的自动生成类，用于DataBindingUtil初始化绑定的View
     */
    protected fun getDataBinding() : ViewDataBinding{
        // Replaces the activity's content view with the bound layout from
        // getContentViewLayoutID(), so call it once per activity.
        val mDataBanding = DataBindingUtil.setContentView<ViewDataBinding>(this , getContentViewLayoutID());
        return mDataBanding;
    }

    override fun onBackPressed() {
        // 正在显示Loading状态，此次操作是关闭Loading，不执行back操作
        if(closeLoading())
            return
        // 需要完成某件事，此次操作关闭此事，不执行back操作
        if (doesNeedDoForFinish()){
        }else{
            // Reached only when no loading was showing and doesNeedDoForFinish() returned false;
            // the superclass back handling is never called.
            finish()
        }
    }

    /**
     * Default false, so back finishes as soon as no loading is showing; an override returning true
     * keeps the activity open.
     */
    protected open fun doesNeedDoForFinish():Boolean{
        return false
    }

    /**
     * 关闭Loading，调用StatefullLayout的showContent
     *
     * @return true:正在显示Loading状态
     */
    protected fun closeLoading():Boolean{
        if(mStatefullLayout == null || mStatefullLayout?.options == null)
            return false
        val options = mStatefullLayout?.options
        // Example: a back press during loading switches to content without animation and returns
        // true, so onBackPressed stops there.
        if(options?.isLoading!!){
            mStatefullLayout?.showContentNoAnimal()
            return true
        }
        return false
    }

    protected fun showLoading(showMsg:String){
        mStatefullLayout?.showLoading(showMsg)
    }

    protected fun showEmpty(showMsg:String){
        // With one message, the first text is empty and the message goes in the second slot; the
        // button overload below does the same.
        mStatefullLayout?.showEmpty("", showMsg)
    }

    protected fun showEmpty(showMsg:String, showMsgEx: String){
        mStatefullLayout?.showEmpty(showMsg,showMsgEx)
    }

    protected fun showEmpty(showMsg:String, showMsgEx: String, imageResource: Int){
        mStatefullLayout?.showEmpty(showMsg,showMsgEx, imageResource)
    }

    protected fun showEmpty(showMsg:String, buttonMsg: String,listener: View.OnClickListener){
        mStatefullLayout?.showEmpty("", showMsg,buttonMsg,listener)
    }

    protected fun showEmpty(showMsg:String, showMsgEx: String, buttonMsg: String,listener: View.OnClickListener){
        mStatefullLayout?.showEmpty(showMsg,showMsgEx,buttonMsg,listener)
    }

    protected fun showEmpty(showMsg:String, showMsgEx: String, imageResource: Int,buttonMsg: String,listener: View.OnClickListener){
        mStatefullLayout?.showEmpty(showMsg,showMsgEx, imageResource,buttonMsg,listener)
    }

    protected fun showError(showMsg:String,clickListener: View.OnClickListener){
        mStatefullLayout?.showError(showMsg,clickListener)
    }

    protected fun showOffline(showMsg:String,clickListener: View.OnClickListener){
        mStatefullLayout?.showOffline(showMsg,clickListener)
    }

    protected fun showLocationOff(showMsg:String,clickListener: View.OnClickListener){
        mStatefullLayout?.showLocationOff(showMsg,clickListener)
    }

    protected fun showContent(){
        mStatefullLayout?.showContent()
    }

    protected fun doesShowError() : Boolean{
        // With no layout this returns true, so callers see a missing layout as an error state.
        return mStatefullLayout?.doesShowError() ?: true
    }

    /**
     * 增加没有更多的布局评价
     */
    public fun addFootEmptyView(header: HeaderAndFooterAdapter<*>) {
        // Adds the footer only when the adapter has no footers at all, so repeated calls do not
        // stack it.
        if (header.footersCount == 0) {
            val nomore = BaseViewNoMore(this)
            header.addFootView(nomore)
            header.notifyDataSetChanged()
        }
    }

    /**
     * 移除有变空的Header和Footer
     */
    public fun removeFootViewForRecycler(header: HeaderAndFooterAdapter<*>?) {
        if (null != header && header.footersCount > 0) {
            // Removes only the footer at index 0; with several footers the others remain.
            header.removeFootView(0)
            header.notifyDataSetChanged()
        }
    }

    public fun stopRefreshing(layout: SuperSwipeRefreshLayout) {
        if (layout.isRefreshing) {
            layout.isRefreshing = false
        }
        if (layout.isLoadMore) {
            layout.isLoadMore = false
        }
    }
}
