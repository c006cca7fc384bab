/*
 * Binds a layout whose root is a StatefulLayout holding linMain. It exposes those two views and
 * accepts a click listener, but binds nothing to them. The constructor maps the views and calls
 * invalidateAll, and executeBindings only clears the dirty flags, so the stored listener never
 * reaches a view here. The static inflate and bind methods create instances after checking the
 * root tag.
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
import android.widget.LinearLayout;

import com.dorberix.zdyp.R;
import com.calretix.library.custom.stateful.StatefulLayout;

public class ActPayCommBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // linMain takes slot 1. Slot 0 is the root, which has no id entry here.
        sViewsWithIds.put(R.id.linMain, 1);
    }

    @NonNull
    public final LinearLayout linMain;
    @NonNull
    public final StatefulLayout slPayStateful;
    @Nullable
    private View.OnClickListener mMyClick;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActPayCommBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 2 slots cover indices 0 and 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.linMain = (LinearLayout) bindings[1];
        this.slPayStateful = (StatefulLayout) bindings[0];
        this.slPayStateful.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Flag 1 is the only bit ever set, and hasPendingBindings reports true until the
                // next executeBindings zeroes it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 44 is accepted; any other id returns false and drops the value.
        if (44 == variableId) {
            setMyClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        // Stores the listener without setting a dirty bit or requesting a rebind.
        this.mMyClick = MyClick;
    }
    @Nullable
    public View.OnClickListener getMyClick() {
        return mMyClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered zero observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared, but no view is updated from them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActPayCommBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPayCommBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActPayCommBinding)DataBindingUtil.<ActPayCommBinding>inflate(inflater, com.dorberix.zdyp.R.layout.act_pay_comm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActPayCommBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPayCommBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes through bind, so the tag check applies.
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.act_pay_comm, null, false), bindingComponent);
    }
    @NonNull
    public static ActPayCommBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPayCommBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of act_pay_comm carries this tag; any other view throws before a binding
        // is built.
        if (!"layout/act_pay_comm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActPayCommBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): myClick
        flag 1 (0x2L): null
    flag mapping end*/
}
