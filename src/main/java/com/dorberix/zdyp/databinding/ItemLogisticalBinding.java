/*
 * Shows one shipment row in the logistics list, with the courier company and the waybill number
 * taken from a PackageWayBillsBean. The constructor maps the inflated views into fields and marks
 * everything dirty. setMDataBean stores the bean, sets a dirty bit and requests a rebind.
 * executeBindings later reads the flags under a lock, clears them and writes the two labelled
 * strings into the text views. The static inflate and bind helpers are the entry points; bind
 * rejects any view whose root tag does not name this layout.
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
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.order.model.MPackageList;
import com.calretix.library.custom.KLMEduSohoIconTextView;

/**
 * 物流DataBinding
 */
public class ItemLogisticalBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives the five views that only need an id a fixed slot, 3 through 7, in the array that
     * mapBindings returns. Slots 0 to 2 hold the root and the two text views that receive values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.top_item, 3);
        sViewsWithIds.put(R.id.top_item_view, 4);
        sViewsWithIds.put(R.id.top_item_line, 5);
        sViewsWithIds.put(R.id.look_at_logistics, 6);
        sViewsWithIds.put(R.id.fans_item_line, 7);
    }

    @NonNull
    public final View fansItemLine;
    @NonNull
    public final TextView lookAtLogistics;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final KLMEduSohoIconTextView shippingCode;
    @NonNull
    public final KLMEduSohoIconTextView shippingName;
    @NonNull
    public final View topItem;
    @NonNull
    public final View topItemLine;
    @NonNull
    public final View topItemView;
    // variables
    @Nullable
    private MPackageList.PackageListBean.PackageWayBillsBean mMDataBean;

    /**
     * Bit 0x1 means the bean changed and bit 0x2 means a full refresh. It is read and written only
     * inside synchronized(this). The starting value of -1 is replaced by 0x2 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemLogisticalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 8 slots, one for each view index used below, 0 through 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.fansItemLine = (View) bindings[7];
        this.lookAtLogistics = (TextView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the binding tags on the root and on the two bound text views, so the tags no
        // longer sit on views the app may tag itself.
        this.mboundView0.setTag(null);
        this.shippingCode = (KLMEduSohoIconTextView) bindings[2];
        this.shippingCode.setTag(null);
        this.shippingName = (KLMEduSohoIconTextView) bindings[1];
        this.shippingName.setTag(null);
        this.topItem = (View) bindings[3];
        this.topItemLine = (View) bindings[5];
        this.topItemView = (View) bindings[4];
        // Marks the root as belonging to this binding, then invalidates so the first frame shows
        // the bean, or the labels alone if no bean has been set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced. Nothing is lost, because
                // executeBindings tests the mask 0x3 and rebinds the same views for either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 38 is accepted. Any other id returns false so the caller knows nothing
        // was set, and a value of the wrong type fails at the cast.
        if (38 == variableId) {
            setMDataBean((MPackageList.PackageListBean.PackageWayBillsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the dirty bit is set under the lock, so a rebind triggered by
     * that bit always sees the new bean. Listeners are then told about id 38 and a rebind is
     * scheduled.
     */
    public void setMDataBean(@Nullable MPackageList.PackageListBean.PackageWayBillsBean MDataBean) {
        this.mMDataBean = MDataBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Nullable
    public MPackageList.PackageListBean.PackageWayBillsBean getMDataBean() {
        return mMDataBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits made inside the bean are not seen. Call
        // setMDataBean again to refresh the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step. A setter that runs during binding
        // sets a new bit, and that bit triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence javaLangStringIntegerMDataBeanGetWaybill_NoJavaLangStringMDataBeanGetShipping_NameJavaLangObjectJavaLangObjectNullMDataBean = null;
        java.lang.String mDataBeanGetWaybill_No = null;
        java.lang.CharSequence javaLangStringMDataBeanGetShipping_NameJavaLangString = null;
        java.lang.String mDataBeanGetShipping_Name = null;
        com.dorberix.zdyp.ui.order.model.MPackageList.PackageListBean.PackageWayBillsBean mDataBean = mMDataBean;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so this branch runs.
        // After setMDataBean alone, 0x1 & 0x3 = 1 also runs it.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean both reads stay null. Java string concatenation then appends
                // the text null after each label, the waybill-number label and the courier-company
                // label.
                if (mDataBean != null) {
                    // read mDataBean.waybill_no
                    mDataBeanGetWaybill_No = mDataBean.getWaybill_no();
                    // read mDataBean.shipping_name
                    mDataBeanGetShipping_Name = mDataBean.getShipping_name();
                }


                // read ("运单编号：" + (mDataBean.waybill_no))
                javaLangStringIntegerMDataBeanGetWaybill_NoJavaLangStringMDataBeanGetShipping_NameJavaLangObjectJavaLangObjectNullMDataBean = ("运单编号：" + (mDataBeanGetWaybill_No));
                // read ("快递公司：" + mDataBean.shipping_name)
                javaLangStringMDataBeanGetShipping_NameJavaLangString = ("快递公司：" + mDataBeanGetShipping_Name);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The waybill text goes to shippingCode (slot 2) and the company text goes to
            // shippingName (slot 1).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shippingCode, javaLangStringIntegerMDataBeanGetWaybill_NoJavaLangStringMDataBeanGetShipping_NameJavaLangObjectJavaLangObjectNullMDataBean);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shippingName, javaLangStringMDataBeanGetShipping_NameJavaLangString);
        }
    }

    /**
     * Overloads without a component use the default DataBindingComponent. The overloads that take
     * a parent go through DataBindingUtil, so attachToRoot is honoured.
     */
    public static ItemLogisticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLogisticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemLogisticalBinding)DataBindingUtil.<ItemLogisticalBinding>inflate(inflater, com.dorberix.zdyp.R.layout.item_logistical, root, attachToRoot, bindingComponent);
    }
    public static ItemLogisticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLogisticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks the result through bind.
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.item_logistical, null, false), bindingComponent);
    }
    public static ItemLogisticalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLogisticalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException, showing the tag it found, unless the root carries this
        // layout's tag. This stops the binding from being used on an unrelated view.
        if (!"layout/item_logistical_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLogisticalBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): mDataBean
        flag 1 (0x2L): null, null.
    flag mapping end*/
}
