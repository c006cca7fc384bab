/*
 * Binds the act_video_my_list layout, whose only variable is a click listener attached to
 * actVideoListGotop. The top bar, stateful layout, refresh layout and recycler are found by id and
 * exposed as fields without being bound to anything. setMyClick sets dirty bit 0x1 and requests a
 * rebind. executeBindings then snapshots and clears the flags under the lock and reapplies the
 * listener when bit 0x1 or the full-invalidation bit 0x2 is set. The inflate and bind factories
 * all end in the constructor after the root tag check.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorberix.zdyp.R;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.custom.stateful.StatefulLayout;
import com.calretix.library.custom.topbar.KLMTopBarView;
import com.calretix.library.refresh.SuperSwipeRefreshLayout;

public class ActVideoMyListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 2 through 5. Slots 0 and 1 are the root and actVideoListGotop,
        // which are reached by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_video_my_list_topbart, 2);
        sViewsWithIds.put(R.id.act_video_my_list_sfl, 3);
        sViewsWithIds.put(R.id.act_video_my_list_refresh_layout, 4);
        sViewsWithIds.put(R.id.act_video_my_list_recycler, 5);
    }
    // views
    @NonNull
    public final KLMEduSohoIconTextView actVideoListGotop;
    @NonNull
    public final RecyclerView actVideoMyListRecycler;
    @NonNull
    public final SuperSwipeRefreshLayout actVideoMyListRefreshLayout;
    @NonNull
    public final StatefulLayout actVideoMyListSfl;
    @NonNull
    public final KLMTopBarView actVideoMyListTopbart;
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private View.OnClickListener mMyClick;

    /**
     * All bits set until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;
    public ActVideoMyListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, indices 0 through 5, one for each view kept below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actVideoListGotop = (KLMEduSohoIconTextView) bindings[1];
        this.actVideoListGotop.setTag(null);
        this.actVideoMyListRecycler = (RecyclerView) bindings[5];
        this.actVideoMyListRefreshLayout = (SuperSwipeRefreshLayout) bindings[4];
        this.actVideoMyListSfl = (StatefulLayout) bindings[3];
        this.actVideoMyListTopbart = (KLMTopBarView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first pass assign the listener, even while it is still null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside mask 0x3, so full invalidation reapplies the listener.
                mDirtyFlags = 0x2L;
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
        // 44 selects myClick. Any other id returns false, and a non-listener value with id 44
        // fails the cast.
        if (44 == variableId) {
            setMyClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
        // Shares its lock with executeBindings so the dirty bit cannot be lost between that
        // method's read and its clear.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        // Only schedules the pass; actVideoListGotop gets the listener when executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getMyClick() {
        return mMyClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields there is nothing to react to, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-then-clear: a setter call during this pass sets a new bit and triggers another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener myClick = mMyClick;
        // For example, a setMyClick call leaves the flags at 0x1, which passes mask 0x3. A null
        // listener removes the button's listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actVideoListGotop.setOnClickListener(myClick);
        }
    }
    @NonNull
    public static ActVideoMyListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActVideoMyListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Creates the binding for the act_video_my_list layout id, attaching to root only when
        // attachToRoot is true.
        return (ActVideoMyListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_video_my_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActVideoMyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActVideoMyListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag and binds it.
        return bind(inflater.inflate(R.layout.act_video_my_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActVideoMyListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActVideoMyListBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/act_video_my_list_0" is accepted. Any other tag, null
        // included, throws a RuntimeException.
        if (!"layout/act_video_my_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActVideoMyListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): myClick
        flag 1 (0x2L): null
    flag mapping end*/
}
