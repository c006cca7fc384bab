/*
 * Binds the share panel's views: mapBindings walks the inflated tree once, placing the root at
 * index 0 and the two id-marked views at the indexes set in sViewsWithIds, and the constructor
 * casts them into the public fields. Every static inflate and bind path ends in the constructor,
 * and bind first checks the layout tag on the root. No variables or fields are observed, so the
 * dirty flag only marks a pending rebind, and executeBindings clears it without touching any view.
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;

/**
 * Binds view_share, the share panel: a grid of share targets and a cancel button. ViewShare binds
 * the root found by view_share_rootview and fills the grid itself; there are no variables.
 */
public class ViewShareBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_share_recycler, 1);
        sViewsWithIds.put(R.id.view_share_cancel, 2);
    }
    // views
    @NonNull
    public final TextView viewShareCancel;
    @NonNull
    public final GridView viewShareRecycler;
    @NonNull
    public final LinearLayout viewShareRootview;
    // variables

    private long mDirtyFlags = -1L;
    public ViewShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 3 is the root plus the two id-mapped views, so the array has slots 0 to 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.viewShareCancel = (TextView) bindings[2];
        this.viewShareRecycler = (GridView) bindings[1];
        this.viewShareRootview = (LinearLayout) bindings[0];
        // The root's tag is cleared after bind has checked it; setRootTag then stores this binding
        // on the root view.
        this.viewShareRootview.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, as the flag mapping at the end of the class shows.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and the method returns true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the same lock that invalidateAll uses, so
            // hasPendingBindings turns false afterward; there is nothing to bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ViewShareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewShareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells DataBindingUtil which binding class to create, and that result is
        // cast here.
        return (ViewShareBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_share, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewShareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then passes through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.view_share, null, false), bindingComponent);
    }
    @NonNull
    public static ViewShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewShareBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout fails here with a RuntimeException instead of a bad cast
        // later.
        if (!"layout/view_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewShareBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
