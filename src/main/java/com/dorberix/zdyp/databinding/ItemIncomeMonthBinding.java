/*
 * Binds one month header row, showing a single nullable string, set through setIncomeMonth or
 * setVariable, in the row's text view. The setter marks bit 0x1 dirty and requests a rebind, and
 * executeBindings later copies the string into the view. The static inflate and bind helpers
 * create the binding from the item_income_month layout or from an inflated view.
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

public class ItemIncomeMonthBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final TextView itemIncomeMonthName;
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private String mIncomeMonth;
    /**
     * Bit 0x1 marks the month string as changed and 0x2 a full rebind; the constructor's
     * invalidateAll replaces the start value -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemIncomeMonthBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: index 0 is the root layout and index 1 is the month text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.itemIncomeMonthName = (TextView) bindings[1];
        this.itemIncomeMonthName.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Any other id returns false and leaves the binding unchanged; a value that is not a
        // String fails the cast.
        if (27 == variableId) {
            setIncomeMonth((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIncomeMonth(@Nullable String incomeMonth) {
        this.mIncomeMonth = incomeMonth;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public String getIncomeMonth() {
        return mIncomeMonth;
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps a setter call made during binding
            // from being lost.
            mDirtyFlags = 0;
        }
        java.lang.String incomeMonth = mIncomeMonth;
        // The mask 0x3 covers both bits, so the text is set after a setIncomeMonth call or a full
        // rebind; a null month is passed to the view as null.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.itemIncomeMonthName, incomeMonth);
        }
    }

    @NonNull
    public static ItemIncomeMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIncomeMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemIncomeMonthBinding>inflate(inflater, R.layout.item_income_month, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemIncomeMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIncomeMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_income_month, null, false), bindingComponent);
    }

    @NonNull
    public static ItemIncomeMonthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIncomeMonthBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from item_income_month fails this tag check and causes a
        // RuntimeException.
        if (!"layout/item_income_month_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIncomeMonthBinding(bindingComponent, view);
    }
}
