/*
 * Binds the main layout. The constructor locates five views once and exposes them as public final
 * fields, and the class holds two click listeners. The listener under variable id 42 is the one
 * applied to a view: setMengbanClick marks bit 0x1 and requests a rebind, and executeBindings puts
 * it on actMainMengban. The listener under id 44 is stored and returned by getMyClick.
 * invalidateAll uses bit 0x4, and executeBindings takes and clears all bits under the lock before
 * acting on them.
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

public class ActMainBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lin_act_main_root, 2);
        sViewsWithIds.put(R.id.fra_act_mian_layout, 3);
        sViewsWithIds.put(R.id.nag_act_main_navigation, 4);
    }
    // views
    @NonNull
    public final android.view.View actMainMengban;
    @NonNull
    public final android.widget.FrameLayout fraActMianLayout;
    @NonNull
    public final android.widget.LinearLayout linActMainRoot;
    @NonNull
    public final com.calretix.library.custom.BottomNavigationViewEx nagActMainNavigation;
    @NonNull
    public final com.calretix.library.custom.stateful.StatefulLayout sflActMainStateful;
    // variables
    @Nullable
    private android.view.View.OnClickListener mMengbanClick;
    @Nullable
    private android.view.View.OnClickListener mMyClick;

    /**
     * Bit 0x1 is MengbanClick, 0x2 is MyClick and 0x4 is a full invalidation; -1 keeps the binding
     * pending until invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    public ActMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, 0 to 4; each field casts its slot, so a changed view type in the layout
        // fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actMainMengban = (android.view.View) bindings[1];
        // actMainMengban is a plain View located by tag; its tag is cleared once it is captured,
        // as is the root's tag below.
        this.actMainMengban.setTag(null);
        this.fraActMianLayout = (android.widget.FrameLayout) bindings[3];
        this.linActMainRoot = (android.widget.LinearLayout) bindings[2];
        this.nagActMainNavigation = (com.calretix.library.custom.BottomNavigationViewEx) bindings[4];
        this.sflActMainStateful = (com.calretix.library.custom.stateful.StatefulLayout) bindings[0];
        this.sflActMainStateful.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x4, which lies inside the 0x5 mask tested by
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        // Id 42 routes to setMengbanClick and id 44 to setMyClick; other ids return false. A value
        // that isn't a View.OnClickListener throws ClassCastException.
        if (42 == variableId) {
            setMengbanClick((android.view.View.OnClickListener) variable);
        }
        else if (44 == variableId) {
            setMyClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMengbanClick(@Nullable android.view.View.OnClickListener MengbanClick) {
        this.mMengbanClick = MengbanClick;
        synchronized(this) {
            // Sets the MengbanClick bit under the lock shared with executeBindings, so the change
            // lands in the current pass or the next one.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 42, then schedules the pass that applies the listener.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getMengbanClick() {
        return mMengbanClick;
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
            // Copies and clears the flags in one locked step; a setter running afterwards marks
            // its bit again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener mengbanClick = mMengbanClick;

        // 0x5 covers bits 0x1 and 0x4. After construction 0x4 & 0x5 = 4, and after setMengbanClick
        // 0x1 & 0x5 = 1, so either reapplies the listener; a value of 0x2 alone gives 0 and skips
        // it.
        if ((dirtyFlags & 0x5L) != 0) {

                // Passing null here removes any click handler from actMainMengban.
                this.actMainMengban.setOnClickListener(mengbanClick);
        }
    }

    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActMainBinding>inflate(inflater, R.layout.act_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then validates through bind.
        return bind(inflater.inflate(R.layout.act_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the act_main layout tag; any other tag, or no tag, throws
        // RuntimeException.
        if (!"layout/act_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): MengbanClick
        flag 1 (0x2L): MyClick
        flag 2 (0x4L): null
    flag mapping end*/
}
