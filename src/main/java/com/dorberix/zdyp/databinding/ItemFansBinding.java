/*
 * Binds one row of the fans list: a bean's binding time and nickname go into two text views, and
 * its head image address goes through DatabindingUtils.setHeadImage into a circular image. A
 * separator view is held for callers but never written. setMDataBean and invalidateAll set bits in
 * mDirtyFlags and request a rebind, and executeBindings consumes those bits and rewrites all three
 * bound views. Static inflate and bind methods wrap the item_fans layout after checking its root
 * tag.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.me.model.MMyFansListData;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.imageview.KLMCircleImageView;

public class ItemFansBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The separator is found by its id rather than by a binding tag, so it is mapped to slot 4,
     * past the four tagged slots 0 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fans_item_line, 4);
    }
    // views
    @NonNull
    public final KLMEduSohoIconTextView fansBindingTime;
    @NonNull
    public final KLMCircleImageView fansImageAvr;
    @NonNull
    public final View fansItemLine;
    @NonNull
    public final KLMEduSohoIconTextView fansName;
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private MMyFansListData.MFans mMDataBean;
    /**
     * When bit 0x1 or 0x2 is set, all three bean values are reread and all three views are written
     * in one pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot-and-clear under the lock means any setter racing this pass leaves its own
        // bits set and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mDataBeanBindingTime = null;
        com.dorberix.zdyp.ui.me.model.MMyFansListData.MFans mDataBean = mMDataBean;
        java.lang.String mDataBeanNickname = null;
        java.lang.String mDataBeanHeadImg = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves all three strings null: both texts are cleared and
                // setHeadImage receives null.
                if (mDataBean != null) {
                    // read mDataBean.binding_time
                    mDataBeanBindingTime = mDataBean.getBinding_time();
                    // read mDataBean.nickname
                    mDataBeanNickname = mDataBean.getNickname();
                    // read mDataBean.head_img
                    mDataBeanHeadImg = mDataBean.getHead_img();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fansBindingTime, mDataBeanBindingTime);
            com.dorberix.zdyp.utils.DatabindingUtils.setHeadImage(this.fansImageAvr, mDataBeanHeadImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fansName, mDataBeanNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Five slots are requested: 0 to 3 for the tagged views and 4 for the separator. Only the
     * tagged views have their tags cleared, and fansItemLine keeps whatever tag it had.
     */
    public ItemFansBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.fansBindingTime = (KLMEduSohoIconTextView) bindings[3];
        this.fansBindingTime.setTag(null);
        this.fansImageAvr = (KLMCircleImageView) bindings[1];
        this.fansImageAvr.setTag(null);
        this.fansItemLine = (View) bindings[4];
        this.fansName = (KLMEduSohoIconTextView) bindings[2];
        this.fansName.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Assigning 0x2 discards other pending bits, but executeBindings rereads everything whenever
     * 0x3 matches, so nothing is skipped.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first pass runs, because invalidateAll leaves 0x2
     * set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 38 is handled, and it requires an MFans bean or null. Any other id returns
     * false without a change.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setMDataBean((com.dorberix.zdyp.ui.me.model.MMyFansListData.MFans) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Storing the bean and setting bit 0x1 are separate steps; requestRebind then schedules the
     * pass that reads it.
     */
    public void setMDataBean(@Nullable com.dorberix.zdyp.ui.me.model.MMyFansListData.MFans MDataBean) {
        this.mMDataBean = MDataBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Nullable
    public com.dorberix.zdyp.ui.me.model.MMyFansListData.MFans getMDataBean() {
        return mMDataBean;
    }

    /**
     * Nothing is observed here, so edits to fields of the current bean show only after another
     * setMDataBean call or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ItemFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFansBinding)DataBindingUtil.<ItemFansBinding>inflate(inflater, com.dorberix.zdyp.R.layout.item_fans, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the row detached from any parent before checking its tag in bind.
     */
    @NonNull
    public static ItemFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.item_fans, null, false), bindingComponent);
    }
    @NonNull
    public static ItemFansBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any root whose tag differs from the item_fans marker, null included, throws a
     * RuntimeException that shows the tag found.
     */
    @NonNull
    public static ItemFansBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_fans_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFansBinding(bindingComponent, view);
    }
}
