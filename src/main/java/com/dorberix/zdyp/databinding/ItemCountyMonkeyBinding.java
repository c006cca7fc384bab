/*
 * Binds one county list person: a bean supplies a nickname and a head image address, which go into
 * a circular image through DatabindingUtils.setHeadImage and into a text view. setMDataBean and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then consumes those
 * bits and writes both views whenever bit 0x1 or 0x2 is set. The static inflate and bind helpers
 * wrap the item_county_monkey layout and check its root tag.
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

import com.dorberix.zdyp.ui.countyhome.model.MMonkeyList;
import com.dorberix.zdyp.utils.DatabindingUtils;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.imageview.KLMCircleImageView;

public class ItemCountyMonkeyBinding extends ViewDataBinding {
    /**
     * With no included layouts and no id-only views, the three slots come only from binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final KLMCircleImageView itemCountyMonkeyHead;
    @NonNull
    public final KLMEduSohoIconTextView itemCountyMonkeyName;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private MMonkeyList.GeniusListBean mMDataBean;
    /**
     * One pass rereads both bean fields and writes both views together; there is no per-field
     * update.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps a change made during this pass from
        // being dropped, since that change sets new bits for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorberix.zdyp.ui.countyhome.model.MMonkeyList.GeniusListBean mDataBean = mMDataBean;
        java.lang.String mDataBeanNickname = null;
        java.lang.String mDataBeanHeadImg = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves nickname and image address null, so the text is cleared and
                // setHeadImage receives null.
                if (mDataBean != null) {
                    // read mDataBean.nickname
                    mDataBeanNickname = mDataBean.getNickname();
                    // read mDataBean.head_img
                    mDataBeanHeadImg = mDataBean.getHead_img();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            DatabindingUtils.setHeadImage(this.itemCountyMonkeyHead, mDataBeanHeadImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemCountyMonkeyName, mDataBeanNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Slots 1 and 2 hold the image and the name, and slot 0 holds the root. Each tag is cleared
     * after capture, and invalidateAll schedules the first fill.
     */
    public ItemCountyMonkeyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemCountyMonkeyHead = (KLMCircleImageView) bindings[1];
        this.itemCountyMonkeyHead.setTag(null);
        this.itemCountyMonkeyName = (KLMEduSohoIconTextView) bindings[2];
        this.itemCountyMonkeyName.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Replaces all pending bits, including the initial all-ones value, with 0x2; the 0x3 test in
     * executeBindings still matches it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, for example after a setter has run but before the
     * scheduled pass.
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
     * Variable id 38 is the only one handled. Any other id returns false, and a bean of another
     * type throws at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setMDataBean((com.dorberix.zdyp.ui.countyhome.model.MMonkeyList.GeniusListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 tells the next pass to reread the bean. The field itself is assigned outside the
     * lock.
     */
    public void setMDataBean(@Nullable com.dorberix.zdyp.ui.countyhome.model.MMonkeyList.GeniusListBean MDataBean) {
        this.mMDataBean = MDataBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Nullable
    public com.dorberix.zdyp.ui.countyhome.model.MMonkeyList.GeniusListBean getMDataBean() {
        return mMDataBean;
    }

    /**
     * No fields are observed (zero was passed to the superclass), so changing the nickname inside
     * an already set bean does not update the view by itself.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ItemCountyMonkeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCountyMonkeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCountyMonkeyBinding)DataBindingUtil.<ItemCountyMonkeyBinding>inflate(inflater, com.dorberix.zdyp.R.layout.item_county_monkey, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCountyMonkeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent with attachToRoot false yields a detached root, which bind then validates.
     */
    @NonNull
    public static ItemCountyMonkeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.item_county_monkey, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCountyMonkeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException unless the root's tag is exactly the layout marker; a null tag
     * also fails.
     */
    @NonNull
    public static ItemCountyMonkeyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_county_monkey_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCountyMonkeyBinding(bindingComponent, view);
    }
}
