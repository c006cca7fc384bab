/*
 * Binds the homepage recycle layout. The constructor looks up its views once and exposes them as
 * public final fields. It also holds one click listener, which is put on the back-to-top image and
 * the reload text. Setting that listener, or calling invalidateAll, marks bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and
 * reapplies the listener when either bit is set. Instances come from the static inflate or bind
 * methods, which require the root view to carry this layout's tag.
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

public class ActHomepageRecycleBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.act_home_topview, 3);
        sViewsWithIds.put(R.id.rlMain, 4);
        sViewsWithIds.put(R.id.act_homepage_refresh_layout, 5);
        sViewsWithIds.put(R.id.home_page_recycle, 6);
        sViewsWithIds.put(R.id.linEmpty, 7);
    }
    // views
    @NonNull
    public final com.calretix.library.custom.topbar.KLMTopBarView actHomeTopview;
    @NonNull
    public final com.calretix.library.refresh.SuperSwipeRefreshLayout actHomepageRefreshLayout;
    @NonNull
    public final android.widget.ImageView backToTop;
    @NonNull
    public final android.support.v7.widget.RecyclerView homePageRecycle;
    @NonNull
    public final android.widget.LinearLayout linEmpty;
    @NonNull
    public final android.widget.RelativeLayout rlMain;
    @NonNull
    public final com.calretix.library.custom.stateful.StatefulLayout slHomepageStateful;
    @NonNull
    public final android.widget.TextView txtReload;
    // variables
    @Nullable
    private android.view.View.OnClickListener mMyClick;

    /**
     * Bit 0x1 marks a new click listener and bit 0x2 a full invalidation; starting at -1 (all bits
     * set) keeps the binding pending until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    public ActHomepageRecycleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Requests 8 slots, one per indexed view (0 to 7); each field below casts its slot, so a
        // view of another type in the layout fails here with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.actHomeTopview = (com.calretix.library.custom.topbar.KLMTopBarView) bindings[3];
        this.actHomepageRefreshLayout = (com.calretix.library.refresh.SuperSwipeRefreshLayout) bindings[5];
        this.backToTop = (android.widget.ImageView) bindings[1];
        // Slots 0-2 are located by their layout tag, and each such tag is cleared once the view is
        // captured; views found by id keep their tags.
        this.backToTop.setTag(null);
        this.homePageRecycle = (android.support.v7.widget.RecyclerView) bindings[6];
        this.linEmpty = (android.widget.LinearLayout) bindings[7];
        this.rlMain = (android.widget.RelativeLayout) bindings[4];
        this.slHomepageStateful = (com.calretix.library.custom.stateful.StatefulLayout) bindings[0];
        this.slHomepageStateful.setTag(null);
        this.txtReload = (android.widget.TextView) bindings[2];
        this.txtReload.setTag(null);
        // Attaches this binding to the root view before invalidateAll schedules the first pass,
        // which applies the listener (still null at this point).
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them; 0x2 alone is enough because
                // executeBindings tests the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and again after any
            // setMyClick.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 44 is accepted, and it is routed to setMyClick; any other id returns
        // false and changes nothing. A value for 44 that isn't a View.OnClickListener throws
        // ClassCastException on the cast.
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
        synchronized(this) {
            // Marks bit 0x1 under the same lock that executeBindings uses to clear the flags, so
            // the change is seen by the current pass or the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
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
            // Copies and clears the flags in one locked step, so a setter that runs after this
            // point marks a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener myClick = mMyClick;

        // 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 = 2, so the
        // listener is applied; after setMyClick they include 0x1, and 0x1 & 0x3 = 1; flags of 0
        // skip the block.
        if ((dirtyFlags & 0x3L) != 0) {

                // Both views share one listener, so telling them apart, for example by view id, is
                // up to the listener; passing null removes the handler from both.
                this.backToTop.setOnClickListener(myClick);
                this.txtReload.setOnClickListener(myClick);
        }
    }

    @NonNull
    public static ActHomepageRecycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; root and attachToRoot are passed through to layout
        // inflation unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActHomepageRecycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActHomepageRecycleBinding>inflate(inflater, R.layout.act_homepage_recycle, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActHomepageRecycleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActHomepageRecycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.act_homepage_recycle, null, false), bindingComponent);
    }
    @NonNull
    public static ActHomepageRecycleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActHomepageRecycleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag; a view from another layout, or one with a
        // null tag, throws RuntimeException before any slot is cast.
        if (!"layout/act_homepage_recycle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActHomepageRecycleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): MyClick
        flag 1 (0x2L): null
    flag mapping end*/
}
