/*
 * Binds the order-list layout. The constructor takes the layout's views from one array that
 * mapBindings fills, keeps them in public final fields, then calls invalidateAll so a first pass
 * runs. Three variables can be set through setVariable or their own setters, but only the click
 * listener sets a dirty bit and schedules a rebind. executeBindings then hands that listener to
 * the four relative layouts rl1 to rl4. mDirtyFlags is the only state the setters and the binding
 * pass share, and every access to it holds the object's lock. The static inflate and bind methods
 * create instances.
 */
package com.dorberix.zdyp.databinding;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.order.model.MOrderList;
import com.calretix.library.custom.stateful.StatefulLayout;
import com.calretix.library.custom.topbar.KLMTopBarView;
import com.calretix.library.refresh.SuperSwipeRefreshLayout;

public class ActOrderListBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null here and maps only plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 5 to 25 are found by id; slots 0
     * to 4 (the root and rl1 to rl4) have no entry here and are the views the constructor clears
     * tags on.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.act_orderlist_topview, 5);
        sViewsWithIds.put(R.id.linTop, 6);
        sViewsWithIds.put(R.id.linName1, 7);
        sViewsWithIds.put(R.id.txtIndex1, 8);
        sViewsWithIds.put(R.id.txtName1, 9);
        sViewsWithIds.put(R.id.cursor1, 10);
        sViewsWithIds.put(R.id.linName2, 11);
        sViewsWithIds.put(R.id.txtName2, 12);
        sViewsWithIds.put(R.id.txtIndex2, 13);
        sViewsWithIds.put(R.id.cursor2, 14);
        sViewsWithIds.put(R.id.linName3, 15);
        sViewsWithIds.put(R.id.txtName3, 16);
        sViewsWithIds.put(R.id.txtIndex3, 17);
        sViewsWithIds.put(R.id.cursor3, 18);
        sViewsWithIds.put(R.id.linName4, 19);
        sViewsWithIds.put(R.id.txtName4, 20);
        sViewsWithIds.put(R.id.txtIndex4, 21);
        sViewsWithIds.put(R.id.cursor4, 22);
        sViewsWithIds.put(R.id.act_homepage_refresh_layout, 23);
        sViewsWithIds.put(R.id.home_page_recycle, 24);
        sViewsWithIds.put(R.id.linEmpty, 25);
    }

    @NonNull
    public final KLMTopBarView actOrderlistTopview;
    @NonNull
    public final LinearLayout linName4;
    @NonNull
    public final RelativeLayout rl2;
    @NonNull
    public final RecyclerView homePageRecycle;
    @NonNull
    public final LinearLayout linName1;
    @NonNull
    public final LinearLayout linName2;
    @NonNull
    public final LinearLayout linTop;
    @NonNull
    public final LinearLayout linEmpty;
    @NonNull
    public final TextView txtName3;
    @NonNull
    public final TextView txtName2;
    @NonNull
    public final View cursor4;
    @NonNull
    public final RelativeLayout rl3;
    @NonNull
    public final LinearLayout linName3;
    @NonNull
    public final RelativeLayout rl1;
    @NonNull
    public final TextView txtName1;
    @NonNull
    public final View cursor1;
    @NonNull
    public final View cursor2;
    @NonNull
    public final TextView txtIndex4;
    @NonNull
    public final TextView txtName4;
    @NonNull
    public final TextView txtIndex2;
    @NonNull
    public final View cursor3;
    @NonNull
    public final RelativeLayout rl4;
    @NonNull
    public final TextView txtIndex1;
    @NonNull
    public final TextView txtIndex3;
    @NonNull
    public final SuperSwipeRefreshLayout actHomepageRefreshLayout;
    @NonNull
    public final StatefulLayout slOrderlistStateful;
    /**
     * Set by setMContext and setMDataBean, but executeBindings never reads this field or
     * mMDataBean.
     */
    @Nullable
    private Context mMContext;
    @Nullable
    private MOrderList mMDataBean;
    @Nullable
    private View.OnClickListener mMyClick;
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x8 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    public ActOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 26 is the slot count, one more than the highest slot, 25, in sViewsWithIds, so every
        // index read below is in range.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.actHomepageRefreshLayout = (SuperSwipeRefreshLayout) bindings[23];
        this.actOrderlistTopview = (KLMTopBarView) bindings[5];
        this.cursor1 = (View) bindings[10];
        this.cursor2 = (View) bindings[14];
        this.cursor3 = (View) bindings[18];
        this.cursor4 = (View) bindings[22];
        this.homePageRecycle = (RecyclerView) bindings[24];
        this.linEmpty = (LinearLayout) bindings[25];
        this.linName1 = (LinearLayout) bindings[7];
        this.linName2 = (LinearLayout) bindings[11];
        this.linName3 = (LinearLayout) bindings[15];
        this.linName4 = (LinearLayout) bindings[19];
        this.linTop = (LinearLayout) bindings[6];
        this.rl1 = (RelativeLayout) bindings[1];
        // The tag is cleared once mapBindings has located the view; rl2 to rl4 and the root get
        // the same treatment.
        this.rl1.setTag(null);
        this.rl2 = (RelativeLayout) bindings[2];
        this.rl2.setTag(null);
        this.rl3 = (RelativeLayout) bindings[3];
        this.rl3.setTag(null);
        this.rl4 = (RelativeLayout) bindings[4];
        this.rl4.setTag(null);
        this.slOrderlistStateful = (StatefulLayout) bindings[0];
        this.slOrderlistStateful.setTag(null);
        this.txtIndex1 = (TextView) bindings[8];
        this.txtIndex2 = (TextView) bindings[13];
        this.txtIndex3 = (TextView) bindings[17];
        this.txtIndex4 = (TextView) bindings[21];
        this.txtName1 = (TextView) bindings[9];
        this.txtName2 = (TextView) bindings[12];
        this.txtName3 = (TextView) bindings[16];
        this.txtName4 = (TextView) bindings[20];
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks the whole layout dirty, so the first pass applies the current listener (null if
        // setMyClick was never called).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is flag 3 in the mapping at the end, and every dirty test in executeBindings
                // includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so a pending listener change or a full invalidation reports true
            // until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 37, 38 and 44 route to setMContext, setMDataBean and setMyClick. Any other id
        // returns false and drops the value. A value of the wrong type fails the cast with a
        // ClassCastException.
        if (37 == variableId) {
            setMContext((Context) variable);
        }
        else if (38 == variableId) {
            setMDataBean((MOrderList) variable);
        }
        else if (44 == variableId) {
            setMyClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the context; no dirty bit is set and no rebind is requested.
     */
    public void setMContext(@Nullable Context MContext) {
        this.mMContext = MContext;
    }
    @Nullable
    public Context getMContext() {
        return mMContext;
    }

    /**
     * Like setMContext, this only stores the reference.
     */
    public void setMDataBean(@Nullable MOrderList MDataBean) {
        this.mMDataBean = MDataBean;
    }
    @Nullable
    public MOrderList getMDataBean() {
        return mMDataBean;
    }

    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
        synchronized(this) {
            // Flag 2 makes the next pass reapply the listener; notifyPropertyChanged(44) then
            // informs observers of this binding, and requestRebind schedules the pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getMyClick() {
        return mMyClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered zero observed fields, so no field
        // change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means a setter that runs during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener myClick = mMyClick;
        // 0xc covers flags 2 and 3. For example, setMyClick leaves 0x4, and 0x4 & 0xc = 0x4, so
        // the listeners are set; a pass with only flags 0 or 1 skips this. One listener, possibly
        // null, receives clicks from all four layouts.
        if ((dirtyFlags & 0xcL) != 0) {
            this.rl1.setOnClickListener(myClick);
            this.rl2.setOnClickListener(myClick);
            this.rl3.setOnClickListener(myClick);
            this.rl4.setOnClickListener(myClick);
        }
    }
    @NonNull
    public static ActOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the act_order_list layout and builds this binding for it.
        return (ActOrderListBinding)DataBindingUtil.<ActOrderListBinding>inflate(inflater, com.dorberix.zdyp.R.layout.act_order_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check applies.
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.act_order_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of act_order_list carries this tag. Any other view, including one with no tag,
        // throws before a binding is built.
        if (!"layout/act_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActOrderListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): mContext
        flag 1 (0x2L): mDataBean
        flag 2 (0x4L): myClick
        flag 3 (0x8L): null
    flag mapping end*/
}
