/*
 * Binds one gift list row, whose three text views show a gift bean's title, creation time and
 * amount. setMDataBean stores the bean, sets bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings takes and clears the bits and, if either bit is set, rewrites all
 * three texts together. The bean is not observed, so changes inside it appear only after the bean
 * is set again or the binding is invalidated. The row, divider and empty-state views are exposed
 * to callers but never written here.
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
import android.widget.RelativeLayout;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.me.model.MGiftListData;
import com.calretix.library.custom.KLMEduSohoIconTextView;

public class ItemGiftBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.gift_item, 4);
        sViewsWithIds.put(R.id.gift_item_line, 5);
        sViewsWithIds.put(R.id.gift_empty, 6);
    }

    @NonNull
    public final LinearLayout giftEmpty;
    @NonNull
    public final RelativeLayout giftItem;
    @NonNull
    public final View giftItemLine;
    @NonNull
    public final KLMEduSohoIconTextView giftName;
    @NonNull
    public final KLMEduSohoIconTextView giftSum;
    @NonNull
    public final KLMEduSohoIconTextView giftTime;
    @NonNull
    private final LinearLayout giftRoot;
    @Nullable
    private MGiftListData.ListBean.MGiftBean mMDataBean;

    public ItemGiftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots are given, so nothing is registered for change callbacks, which is
        // why onFieldChange always returns false. mapBindings fills seven slots.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Views found by id keep their tags; only the root and the three bound text views have
        // their tags cleared.
        this.giftEmpty = (LinearLayout) bindings[6];
        this.giftItem = (RelativeLayout) bindings[4];
        this.giftItemLine = (View) bindings[5];
        this.giftName = (KLMEduSohoIconTextView) bindings[1];
        this.giftName.setTag(null);
        this.giftSum = (KLMEduSohoIconTextView) bindings[3];
        this.giftSum.setTag(null);
        this.giftTime = (KLMEduSohoIconTextView) bindings[2];
        this.giftTime.setTag(null);
        this.giftRoot = (LinearLayout) bindings[0];
        this.giftRoot.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 pending, so the first executeBindings writes the texts even if no bean is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR; bit 0x2 is inside the 0x3 mask, so this forces a full
            // refresh.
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
        // Any other id returns false, meaning the variable is not part of this layout.
        if (38 == variableId) {
            setMDataBean((MGiftListData.ListBean.MGiftBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMDataBean(@Nullable MGiftListData.ListBean.MGiftBean mDataBean) {
        // The bean is stored without registration, so only this setter or invalidateAll refreshes
        // the texts.
        this.mMDataBean = mDataBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Nullable
    public MGiftListData.ListBean.MGiftBean getMDataBean() {
        return mMDataBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter call during binding
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String mDataBeanTitle = null;
        MGiftListData.ListBean.MGiftBean mDataBean = mMDataBean;
        String mDataBeanCreatedAt = null;
        String mDataBeanAmount = null;

        // Example: after only setMDataBean, dirtyFlags is 0x1 and 0x1 & 0x3 is non-zero, so all
        // three getters run; with a null bean all three texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (mDataBean != null) {
                    // read mDataBean.title
                    mDataBeanTitle = mDataBean.getTitle();
                    // read mDataBean.created_at
                    mDataBeanCreatedAt = mDataBean.getCreated_at();
                    // read mDataBean.amount
                    mDataBeanAmount = mDataBean.getAmount();
                }
        }
        // The texts are written as a group because there is no per-field bit, so any change
        // rewrites all three.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.giftName, mDataBeanTitle);
            TextViewBindingAdapter.setText(this.giftSum, mDataBeanAmount);
            TextViewBindingAdapter.setText(this.giftTime, mDataBeanCreatedAt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): mDataBean
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads that take no component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemGiftBinding)DataBindingUtil.<ItemGiftBinding>inflate(inflater, com.dorberix.zdyp.R.layout.item_gift, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent, then checks and binds it through bind.
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.item_gift, null, false), bindingComponent);
    }
    @NonNull
    public static ItemGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGiftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag is accepted; any other view throws, and the
        // message includes the tag found.
        if (!"layout/item_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGiftBinding(bindingComponent, view);
    }
}
