/*
 * Holds the views of item_address and fills them from an address bean and an edit listener.
 * Setters record dirty bits and request a rebind. executeBindings reads and clears the bits,
 * derives the default mark's visibility and the joined address, and writes only the views whose
 * inputs changed. The constructor maps the tagged views plus one view found by id, and it starts
 * with a full refresh so the first pass fills every view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.address.model.AddressListData;
import com.calretix.library.utils.BaseComFunc;

/**
 * Binds one AddressListData.AddressDataBean to item_address: consignee, mobile, a "default" mark
 * when is_default is "1", the full address (province, city, district, detail) and an edit button
 * that calls myClick. address_item wraps the content so the adapter can hide it on its trailing
 * row.
 */
public class ItemAddressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views found by id rather than by binding tag. address_item has no binding expression,
     * so it is looked up by its id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 6 comes after the tagged slots 0 to 5, so the array built in the constructor needs
        // 7 entries.
        sViewsWithIds.put(R.id.address_item, 6);
    }
    // views
    @NonNull
    public final LinearLayout addressItem;
    @NonNull
    public final TextView itemAddressDefault;
    @NonNull
    public final TextView itemAddressDetail;
    @NonNull
    public final TextView itemAddressEdit;
    @NonNull
    public final TextView itemAddressMobile;
    @NonNull
    public final TextView itemAddressName;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private AddressListData.AddressDataBean mMDataBean;
    @Nullable
    private View.OnClickListener mMyClick;

    private long mDirtyFlags = -1L;
    public ItemAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 5 come from binding tags: 0 is the root, 1 the name, 2 the mobile, 3 the
        // default mark, 4 the address and 5 the edit button. Slot 6 comes from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Its tag is not cleared, because this view was found by id and carries no binding tag.
        this.addressItem = (LinearLayout) bindings[6];
        this.itemAddressDefault = (TextView) bindings[3];
        this.itemAddressDefault.setTag(null);
        this.itemAddressDetail = (TextView) bindings[4];
        this.itemAddressDetail.setTag(null);
        this.itemAddressEdit = (TextView) bindings[5];
        this.itemAddressEdit.setTag(null);
        this.itemAddressMobile = (TextView) bindings[2];
        this.itemAddressMobile.setTag(null);
        this.itemAddressName = (TextView) bindings[1];
        this.itemAddressName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone triggers both masks in executeBindings (0x5 and 0x6), so a full
                // refresh rewrites the texts, the mark and the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until the next executeBindings clears
            // the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the declared variable ids. Any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        if (38 == variableId) {
            setMDataBean((AddressListData.AddressDataBean) variable);
        }
        else if (44 == variableId) {
            setMyClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1 and schedules a rebind. Calls made before the next pass merge into one
     * executeBindings.
     */
    public void setMDataBean(@Nullable AddressListData.AddressDataBean MDataBean) {
        this.mMDataBean = MDataBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Nullable
    public AddressListData.AddressDataBean getMDataBean() {
        return mMDataBean;
    }
    /**
     * Uses bit 0x2, so swapping the listener does not rewrite any text.
     */
    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getMyClick() {
        return mMyClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Bean fields are not observed, so a changed bean must be set again to refresh the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits under the lock, so a setter racing with this pass leaves
            // its bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddressListData.AddressDataBean mDataBean = mMDataBean;
        View.OnClickListener myClick = mMyClick;
        java.lang.String mDataBeanConsignee = null;
        java.lang.String mDataBeanMobile = null;
        java.lang.String mDataBeanIsDefault = null;
        java.lang.String mDataBeanProvinceName = null;
        java.lang.String mDataBeanCityName = null;
        java.lang.String mDataBeanDistrictName = null;
        java.lang.String mDataBeanAddress = null;
        java.lang.String fullAddress = null;
        boolean isDefault = false;
        int isDefaultViewVISIBLEViewGONE = 0;

        // 0x5 means bean changed or full refresh. With a null bean every string stays null, so the
        // mark is hidden.
        if ((dirtyFlags & 0x5L) != 0) {
                // is_default must equal "1" exactly. "1" shows the mark, while "0", " 1" or null
                // hide it.
                if (mDataBean != null) {
                    // read mDataBean.consignee
                    mDataBeanConsignee = mDataBean.getConsignee();
                    // read mDataBean.mobile
                    mDataBeanMobile = mDataBean.getMobile();
                    // read mDataBean.is_default
                    mDataBeanIsDefault = mDataBean.getIs_default();
                    // read mDataBean.province_name
                    mDataBeanProvinceName = mDataBean.getProvince_name();
                    // read mDataBean.city_name
                    mDataBeanCityName = mDataBean.getCity_name();
                    // read mDataBean.district_name
                    mDataBeanDistrictName = mDataBean.getDistrict_name();
                    // read mDataBean.address
                    mDataBeanAddress = mDataBean.getAddress();
                }
                // read "1".equals(mDataBean.is_default)
                isDefault = "1".equals(mDataBeanIsDefault);
                // read "1".equals(mDataBean.is_default) ? View.VISIBLE : View.GONE
                isDefaultViewVISIBLEViewGONE = ((isDefault) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read province_name + city_name + district_name + address, a missing part counting as ""
                fullAddress = BaseComFunc.getStringNotNll(mDataBeanProvinceName) + BaseComFunc.getStringNotNll(mDataBeanCityName)
                        + BaseComFunc.getStringNotNll(mDataBeanDistrictName) + BaseComFunc.getStringNotNll(mDataBeanAddress);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // GONE rather than INVISIBLE, so a hidden mark takes no room in the row.
            this.itemAddressDefault.setVisibility(isDefaultViewVISIBLEViewGONE);
            // The parts are joined with no separator. For example, province "P", city "C", no
            // district and address "No. 5" show as "PCNo. 5".
            TextViewBindingAdapter.setText(this.itemAddressDetail, fullAddress);
            TextViewBindingAdapter.setText(this.itemAddressMobile, mDataBeanMobile);
            TextViewBindingAdapter.setText(this.itemAddressName, mDataBeanConsignee);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 means listener changed or full refresh. A null listener leaves the edit button
            // with no click handler.
            this.itemAddressEdit.setOnClickListener(myClick);
        }
    }
    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemAddressBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.item_address, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAddressBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view not inflated from item_address, and for a root already bound once,
        // since the constructor cleared its tag.
        if (!"layout/item_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): mDataBean
        flag 1 (0x2L): myClick
        flag 2 (0x4L): null
    flag mapping end*/
}
