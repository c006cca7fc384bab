/*
 * Binds one package SKU bean to a list-item row. The bean's attribute text, image URL, name and
 * count go to four views, and the count is shown with an "x" prefix. Callers create the binding
 * through inflate or bind and set the bean with setMDataBean, which requests a rebind.
 * executeBindings then copies the bean's values into the views. A bit mask records what changed
 * between those steps. The bean is only read through getters, so a later change inside the same
 * bean shows up only after another set or an invalidateAll.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.order.model.MPackageList;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.imageview.KLMImageView;

public class ItemPackageGoodsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the divider view's id to slot 5 of the bindings array. This makes mapBindings hand back
     * a reference to it even though no expression is bound to it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fans_item_line, 5);
    }

    // views
    @NonNull
    public final View fansItemLine;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final KLMEduSohoIconTextView packageSkuArr;
    @NonNull
    public final KLMImageView packageSkuImageAvr;
    @NonNull
    public final KLMEduSohoIconTextView packageSkuName;
    @NonNull
    public final TextView packageSkuNumber;
    // variables
    @Nullable
    private MPackageList.PackageListBean.PackageSkusBean mMDataBean;

    /**
     * Bit 0x1 means the bean was replaced and bit 0x2 means everything must be rebound. The
     * initial -1 is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public ItemPackageGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: indices 0 to 4 are the root and the four bound views, and index 5 is the
        // divider registered in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fansItemLine = (View) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.packageSkuArr = (KLMEduSohoIconTextView) bindings[3];
        this.packageSkuArr.setTag(null);
        this.packageSkuImageAvr = (KLMImageView) bindings[1];
        this.packageSkuImageAvr.setTag(null);
        this.packageSkuName = (KLMEduSohoIconTextView) bindings[2];
        this.packageSkuName.setTag(null);
        this.packageSkuNumber = (TextView) bindings[4];
        this.packageSkuNumber.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are filled even if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 38 is the only variable id this layout accepts. Any other id changes nothing and returns
        // false, so the caller can tell the value was not taken.
        if (38 == variableId) {
            setMDataBean((MPackageList.PackageListBean.PackageSkusBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMDataBean(@Nullable MPackageList.PackageListBean.PackageSkusBean MDataBean) {
        this.mMDataBean = MDataBean;
        synchronized (this) {
            // ORing the bit rather than assigning keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Nullable
    public MPackageList.PackageListBean.PackageSkusBean getMDataBean() {
        return mMDataBean;
    }

    /**
     * The constructor reserves zero observed-field slots and no object is registered, so there is
     * never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A change arriving while the views are
        // being updated therefore sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mDataBeanSkuArrNumberJavaLangString = null;
        java.lang.String mDataBeanSkuAttr = null;
        java.lang.String mDataBeanSkuImgUrl = null;
        java.lang.String mDataBeanSkuName = null;
        java.lang.String mDataBeanSkuNumber = null;
        com.dorberix.zdyp.ui.order.model.MPackageList.PackageListBean.PackageSkusBean mDataBean = mMDataBean;

        // 0x3 covers both the bean-replaced bit and the rebind-all bit; either one refreshes all
        // four views together.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mDataBean != null) {
                // read mDataBean.sku_attr
                mDataBeanSkuAttr = mDataBean.getSku_attr();
                // read mDataBean.sku_img_url
                mDataBeanSkuImgUrl = mDataBean.getSku_img_url();
                // read mDataBean.sku_name
                mDataBeanSkuName = mDataBean.getSku_name();
                // read mDataBean.sku_number
                mDataBeanSkuNumber = mDataBean.getSku_number();
            }


            // Built even when the bean is null. Then the number stays null and concatenation
            // renders it as "xnull". A number "3" shows as "x3".
            mDataBeanSkuArrNumberJavaLangString = "x" + mDataBeanSkuNumber;
        }
        // Same mask as the block above, so the views only receive the strings computed there.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.packageSkuArr, mDataBeanSkuAttr);
            this.packageSkuImageAvr.setImageUrl(mDataBeanSkuImgUrl);
            TextViewBindingAdapter.setText(this.packageSkuName, mDataBeanSkuName);
            TextViewBindingAdapter.setText(this.packageSkuNumber, mDataBeanSkuArrNumberJavaLangString);
        }
    }

    @NonNull
    public static ItemPackageGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPackageGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPackageGoodsBinding>inflate(inflater, R.layout.item_package_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPackageGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPackageGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.item_package_goods, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPackageGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPackageGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout fails here with a
        // RuntimeException naming the tag it found.
        if (!"layout/item_package_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPackageGoodsBinding(bindingComponent, view);
    }

}
