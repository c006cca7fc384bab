/*
 * Binds one income list row from two nullable beans: an income record and its user. The
 * constructor finds the row's views through mapBindings. Beans arrive through setMDataBean,
 * setUserBean or setVariable, and each setter stores its bean, sets its own bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and refreshes only the
 * views whose bean changed: the four text views from the income bean, the avatar from the user
 * bean. The static inflate and bind helpers build instances from the item_income layout or from an
 * already inflated view.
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
import com.dorberix.zdyp.ui.me.model.MInComeListData;
import com.dorberix.zdyp.utils.DatabindingUtils;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.imageview.KLMCircleImageView;

public class ItemIncomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views have ids but no binding expression, so mapBindings places them after the
        // bound views, at indexes 6 to 8 of its nine-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_content, 6);
        sViewsWithIds.put(R.id.fans_item_line, 7);
        sViewsWithIds.put(R.id.income_empty, 8);
    }

    // views
    @NonNull
    public final View fansItemLine;
    @NonNull
    public final LinearLayout incomeEmpty;
    @NonNull
    public final KLMCircleImageView incomeImageAvr;
    @NonNull
    public final KLMEduSohoIconTextView incomeName;
    @NonNull
    public final KLMEduSohoIconTextView incomeOrderId;
    @NonNull
    public final KLMEduSohoIconTextView incomeSum;
    @NonNull
    public final KLMEduSohoIconTextView incomeTime;
    @NonNull
    public final RelativeLayout itemContent;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private MInComeListData.ListBean.InComeBean mMDataBean;
    @Nullable
    private MInComeListData.ListBean.InComeBean.UserBean mUserBean;
    /**
     * Bit 0x1 marks the income bean as changed, 0x2 the user bean, and 0x4 a full rebind; the
     * constructor's call to invalidateAll replaces the start value -1 with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemIncomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: index 0 is the root, 1 to 5 are the views fed by expressions, and 6 to 8 are
        // the id-only views registered in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.fansItemLine = (View) bindings[7];
        this.incomeEmpty = (LinearLayout) bindings[8];
        this.incomeImageAvr = (KLMCircleImageView) bindings[1];
        // Clears the tag mapBindings used to find this view; this is done for each bound view but
        // not for the id-only ones.
        this.incomeImageAvr.setTag(null);
        this.incomeName = (KLMEduSohoIconTextView) bindings[2];
        this.incomeName.setTag(null);
        this.incomeOrderId = (KLMEduSohoIconTextView) bindings[3];
        this.incomeOrderId.setTag(null);
        this.incomeSum = (KLMEduSohoIconTextView) bindings[5];
        this.incomeSum.setTag(null);
        this.incomeTime = (KLMEduSohoIconTextView) bindings[4];
        this.incomeTime.setTag(null);
        this.itemContent = (RelativeLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings fill every view, even if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x4, which matches both the 0x5 and the 0x6 mask in executeBindings,
            // so both view groups refresh.
            mDirtyFlags = 0x4L;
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
        if (38 == variableId) {
            setMDataBean((MInComeListData.ListBean.InComeBean) variable);
        } else if (63 == variableId) {
            setUserBean((MInComeListData.ListBean.InComeBean.UserBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMDataBean(@Nullable MInComeListData.ListBean.InComeBean MDataBean) {
        this.mMDataBean = MDataBean;
        synchronized (this) {
            // Example: with only bit 0x1 set, 0x1 & 0x5 = 1, so the four text views update, while
            // 0x1 & 0x6 = 0, so the avatar is left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Nullable
    public MInComeListData.ListBean.InComeBean getMDataBean() {
        return mMDataBean;
    }

    public void setUserBean(@Nullable MInComeListData.ListBean.InComeBean.UserBean userBean) {
        this.mUserBean = userBean;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Nullable
    public MInComeListData.ListBean.InComeBean.UserBean getUserBean() {
        return mUserBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a setter that runs during binding
            // sets fresh bits and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mDataBeanTitle = null;
        java.lang.String mDataBeanDesc = null;
        java.lang.String mDataBeanEffectiveTime = null;
        java.lang.String userBeanHeadImg = null;
        com.dorberix.zdyp.ui.me.model.MInComeListData.ListBean.InComeBean mDataBean = mMDataBean;
        com.dorberix.zdyp.ui.me.model.MInComeListData.ListBean.InComeBean.UserBean userBean = mUserBean;
        java.lang.String mDataBeanAmount = null;

        if ((dirtyFlags & 0x5L) != 0) {


            // With a null income bean all four strings stay null, and null is what the text views
            // are given.
            if (mDataBean != null) {
                // read mDataBean.title
                mDataBeanTitle = mDataBean.getTitle();
                // read mDataBean.desc
                mDataBeanDesc = mDataBean.getDesc();
                // read mDataBean.effective_time
                mDataBeanEffectiveTime = mDataBean.getEffective_time();
                // read mDataBean.amount
                mDataBeanAmount = mDataBean.getAmount();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            if (userBean != null) {
                // read userBean.head_img
                userBeanHeadImg = userBean.getHead_img();
            }
        }
        // Runs when the user bean changed or on a full rebind; userBeanHeadImg is still null when
        // the user bean is null.
        if ((dirtyFlags & 0x6L) != 0) {

            DatabindingUtils.setHeadImage(this.incomeImageAvr, userBeanHeadImg);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Each text view takes one field of the income bean, so all four refresh together
            // whenever bit 0x1 or 0x4 is set.
            TextViewBindingAdapter.setText(this.incomeName, mDataBeanTitle);
            TextViewBindingAdapter.setText(this.incomeOrderId, mDataBeanDesc);
            TextViewBindingAdapter.setText(this.incomeSum, mDataBeanAmount);
            TextViewBindingAdapter.setText(this.incomeTime, mDataBeanEffectiveTime);
        }
    }

    @NonNull
    public static ItemIncomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIncomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemIncomeBinding>inflate(inflater, R.layout.item_income, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIncomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is never attached, and then applies the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.item_income, null, false), bindingComponent);
    }

    @NonNull
    public static ItemIncomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIncomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; a view inflated from any other
        // layout throws a RuntimeException that names the tag it had.
        if (!"layout/item_income_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIncomeBinding(bindingComponent, view);
    }
}
