/*
 * Binds the like-list layout. The constructor locates its four views once and exposes them as
 * public final fields for callers to configure directly. It accepts a click listener under
 * variable id 44 and keeps it for getMyClick. invalidateAll sets the dirty flags and requests a
 * rebind, and executeBindings consumes those flags under the lock. Instances come from the static
 * inflate or bind methods, which check the root's layout tag.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorberix.zdyp.R;

public class ActLikeListBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.act_orderlist_topview, 1);
        sViewsWithIds.put(R.id.act_homepage_refresh_layout, 2);
        sViewsWithIds.put(R.id.home_page_recycle, 3);
    }
    // views
    @NonNull
    public final com.calretix.library.refresh.SuperSwipeRefreshLayout actHomepageRefreshLayout;
    @NonNull
    public final com.calretix.library.custom.topbar.KLMTopBarView actOrderlistTopview;
    @NonNull
    public final android.support.v7.widget.RecyclerView homePageRecycle;
    @NonNull
    public final com.calretix.library.custom.stateful.StatefulLayout slLikelistStateful;
    // variables
    @Nullable
    private android.view.View.OnClickListener mMyClick;

    /**
     * Starts with all bits set, so hasPendingBindings is true; the constructor's invalidateAll
     * then sets it to 0x2.
     */
    private long mDirtyFlags = -1L;
    public ActLikeListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, 0 to 3, one per field; a view of another type in a slot fails the cast with
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.actHomepageRefreshLayout = (com.calretix.library.refresh.SuperSwipeRefreshLayout) bindings[2];
        this.actOrderlistTopview = (com.calretix.library.custom.topbar.KLMTopBarView) bindings[1];
        this.homePageRecycle = (android.support.v7.widget.RecyclerView) bindings[3];
        this.slLikelistStateful = (com.calretix.library.custom.stateful.StatefulLayout) bindings[0];
        // The root's binding tag is cleared once it is captured; the three views found by id keep
        // their tags.
        this.slLikelistStateful.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x2 and then asks for a rebind pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any bit is set, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 44 goes to setMyClick; other ids return false and change nothing. A value for 44 that
        // isn't a View.OnClickListener throws ClassCastException.
        if (44 == variableId) {
            setMyClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, leaving hasPendingBindings false
            // until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActLikeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActLikeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActLikeListBinding>inflate(inflater, R.layout.act_like_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActLikeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActLikeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.act_like_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActLikeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActLikeListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag isn't this layout's tag, including a null tag, throws RuntimeException
        // before any slot is cast.
        if (!"layout/act_like_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActLikeListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): MyClick
        flag 1 (0x2L): null
    flag mapping end*/
}
