/*
 * Wraps a view inflated from the holder_order_type_head layout in a binding that exposes four
 * child views plus the root, and stores a Context and a click listener. Construction maps the tree
 * once into a five-slot array, fills the final fields and requests a rebind. The stored variables
 * are never applied to any view, and executeBindings only resets the dirty flags that the instance
 * lock guards.
 */
package com.dorberix.zdyp.databinding;

import android.content.Context;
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

public class HolderOrderTypeHeadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the four mapped ids in slots 1 to 4, so vWholeLine is slot 1 and txtTime is slot 4;
     * slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vWholeLine, 1);
        sViewsWithIds.put(R.id.linShopInfo, 2);
        sViewsWithIds.put(R.id.txtShopName, 3);
        sViewsWithIds.put(R.id.txtTime, 4);
    }
    // views
    @NonNull
    public final RelativeLayout linShopInfo;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView txtShopName;
    @NonNull
    public final TextView txtTime;
    @NonNull
    public final View vWholeLine;
    // variables
    @Nullable
    private Context mMContext;
    @Nullable
    private android.view.View.OnClickListener mMyClick;

    /**
     * Begins with every bit set, so a pending binding is reported before the first invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public HolderOrderTypeHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Uses five slots, the root plus four ids, so indexes 0 through 4 are all valid.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.linShopInfo = (RelativeLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the root's layout tag after capturing the root; the tag has already been checked
        // in bind.
        this.mboundView0.setTag(null);
        this.txtShopName = (TextView) bindings[3];
        this.txtTime = (TextView) bindings[4];
        this.vWholeLine = (View) bindings[1];
        setRootTag(root);
        // Comes after every field assignment, because the rebind it requests can run
        // executeBindings.
        invalidateAll();
    }

    /**
     * Sets the flags to a single nonzero bit under the lock, replacing any earlier value, and then
     * schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Dispatches two integer ids to their setters and returns false for any other id without
     * storing it; a mistyped value for a handled id fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setMContext((Context) variable);
        }
        else if (44 == variableId) {
            setMyClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value only, with no dirty bit and no rebind, so the layout does not change when
     * it is set.
     */
    public void setMContext(@Nullable Context MContext) {
        this.mMContext = MContext;
    }
    @Nullable
    public Context getMContext() {
        return mMContext;
    }

    public void setMyClick(@Nullable android.view.View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
    }
    @Nullable
    public android.view.View.OnClickListener getMyClick() {
        return mMyClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the dirty flags atomically under the lock and does no further work.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static HolderOrderTypeHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HolderOrderTypeHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HolderOrderTypeHeadBinding>inflate(inflater, com.dorberix.zdyp.R.layout.holder_order_type_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HolderOrderTypeHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HolderOrderTypeHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.holder_order_type_head, null, false), bindingComponent);
    }
    @NonNull
    public static HolderOrderTypeHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Refuses views that lack this layout's marker tag, naming the tag found in the exception.
     */
    @NonNull
    public static HolderOrderTypeHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/holder_order_type_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HolderOrderTypeHeadBinding(bindingComponent, view);
    }
}
