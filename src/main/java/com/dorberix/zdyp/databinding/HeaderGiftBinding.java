/*
 * Binds the header_gift layout to one MGiftListData variable and shows that bean's balance in
 * giftSumMoney. The constructor maps four views and calls invalidateAll. setMDataBean stores the
 * bean, sets dirty bit 1 and requests a rebind. executeBindings then reads and clears the flags
 * under the object's lock before writing the text. Static inflate and bind overloads create
 * instances, and bind rejects a view that lacks this layout's tag.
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

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.me.model.MGiftListData;
import com.calretix.library.custom.KLMEduSohoIconTextView;

public class HeaderGiftBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final KLMEduSohoIconTextView giftSumMoney;
    @NonNull
    public final KLMEduSohoIconTextView giftTitleText;
    @NonNull
    public final KLMEduSohoIconTextView rechargeGift;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 1 is set for mDataBean and bit 2 by invalidateAll; the field is guarded by
     * synchronized(this), and zero means no pending work.
     */
    private long mDirtyFlags;
    @Nullable
    private MGiftListData mMDataBean;

    public HeaderGiftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The array has four slots: 0 (the root) and 1 (giftSumMoney) are bound and get their tags
        // cleared, while 2 and 3 are found by id through sViewsWithIds and keep their tags.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.giftSumMoney = (KLMEduSohoIconTextView) bindings[1];
        this.giftSumMoney.setTag((Object) null);
        this.giftTitleText = (KLMEduSohoIconTextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.rechargeGift = (KLMEduSohoIconTextView) bindings[3];
        this.setRootTag(root);
        // Sets the flags to 2, replacing the -1 above, so the first pass writes the text even when
        // no bean has been set.
        this.invalidateAll();
    }

    @NonNull
    public static HeaderGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderGiftBinding) DataBindingUtil.inflate(inflater, R.layout.header_gift, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HeaderGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.header_gift, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static HeaderGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderGiftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws RuntimeException rather than returning a binding.
        if (!"layout/header_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new HeaderGiftBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only id 38 is accepted; other ids return false, and a value that is not an MGiftListData
     * throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            this.setMDataBean((MGiftListData) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setMDataBean(@Nullable MGiftListData MDataBean) {
        // Any change of bean reference, including to null, schedules a rebind; changes inside the
        // same bean are not picked up, because onFieldChange always returns false.
        this.mMDataBean = MDataBean;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Nullable
    public MGiftListData getMDataBean() {
        return this.mMDataBean;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Bit 1 marks mDataBean as changed; bit 2 forces a full rebind.
    protected void executeBindings() {
        long dirtyFlags;
        String mDataBeanBalance = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are copied and zeroed under the lock, so a setMDataBean arriving during
            // this pass triggers a fresh rebind.
            this.mDirtyFlags = 0;
        }

        MGiftListData mDataBean = this.mMDataBean;
        // Mask 3 is bit 1 plus bit 2. A null bean leaves mDataBeanBalance null, and null is then
        // passed to setText instead of the old balance being kept.
        if ((3L & dirtyFlags) != 0L && mDataBean != null) {
            mDataBeanBalance = mDataBean.getBalance();
        }

        if ((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.giftSumMoney, mDataBeanBalance);
        }

    }

    static {
        // Only the title text and recharge views are looked up by id; no binding expression writes
        // to them.
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.gift_title_text, 2);
        viewsWithIds.put(R.id.recharge_gift, 3);
        sViewsWithIds = viewsWithIds;
    }
}
