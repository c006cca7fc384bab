/*
 * Wraps a view inflated from the holder_order_type_foot layout in a binding that exposes
 * twenty-one child views as typed final fields and keeps two nullable variables, a Context and a
 * click listener. The factories either inflate the layout or check the tag of an existing view,
 * and then the constructor maps the tree once and requests a rebind. The variables are only
 * stored, and executeBindings only clears the dirty flags, so any text or visibility on these
 * views must be set by the caller through the fields. The dirty flags are shared state and are
 * guarded by the instance lock.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;

public class HolderOrderTypeFootBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns array slots by view id. Slot 1 holds the divider, and after that each row layout
     * takes an even slot with the text view just after it in the next odd slot; for example,
     * LinOrderCancelTime is slot 8 and txtCancelTime is slot 9. Slot 0 stays free for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vWholeLine, 1);
        sViewsWithIds.put(R.id.linOrderLayer, 2);
        sViewsWithIds.put(R.id.txtOrderId, 3);
        sViewsWithIds.put(R.id.LinOrderCreatTime, 4);
        sViewsWithIds.put(R.id.txtOrderTime, 5);
        sViewsWithIds.put(R.id.LinOrderPayType, 6);
        sViewsWithIds.put(R.id.txtOrderPayType, 7);
        sViewsWithIds.put(R.id.LinOrderCancelTime, 8);
        sViewsWithIds.put(R.id.txtCancelTime, 9);
        sViewsWithIds.put(R.id.linOrderType, 10);
        sViewsWithIds.put(R.id.txtOrderPayWay, 11);
        sViewsWithIds.put(R.id.linFahuoTime, 12);
        sViewsWithIds.put(R.id.txtFahuoTime, 13);
        sViewsWithIds.put(R.id.linShouhuoTime, 14);
        sViewsWithIds.put(R.id.txtShouhuoTime, 15);
        sViewsWithIds.put(R.id.linQuXiaoTime, 16);
        sViewsWithIds.put(R.id.txtQuXiaoTime, 17);
        sViewsWithIds.put(R.id.linOrderTuikuanSQ, 18);
        sViewsWithIds.put(R.id.txtOrderTuikuansq, 19);
        sViewsWithIds.put(R.id.linOrderTuikuanWC, 20);
        sViewsWithIds.put(R.id.txtOrderTuikuanWC, 21);
    }
    // views
    @NonNull
    public final LinearLayout LinOrderCancelTime;
    @NonNull
    public final LinearLayout LinOrderCreatTime;
    @NonNull
    public final LinearLayout LinOrderPayType;
    @NonNull
    public final LinearLayout linFahuoTime;
    @NonNull
    public final LinearLayout linOrderLayer;
    @NonNull
    public final LinearLayout linOrderTuikuanSQ;
    @NonNull
    public final LinearLayout linOrderTuikuanWC;
    @NonNull
    public final LinearLayout linOrderType;
    @NonNull
    public final LinearLayout linQuXiaoTime;
    @NonNull
    public final LinearLayout linShouhuoTime;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txtCancelTime;
    @NonNull
    public final TextView txtFahuoTime;
    @NonNull
    public final TextView txtOrderId;
    @NonNull
    public final TextView txtOrderPayType;
    @NonNull
    public final TextView txtOrderPayWay;
    @NonNull
    public final TextView txtOrderTime;
    @NonNull
    public final TextView txtOrderTuikuanWC;
    @NonNull
    public final TextView txtOrderTuikuansq;
    @NonNull
    public final TextView txtQuXiaoTime;
    @NonNull
    public final TextView txtShouhuoTime;
    @NonNull
    public final View vWholeLine;
    // variables
    @Nullable
    private Context mMContext;
    @Nullable
    private android.view.View.OnClickListener mMyClick;

    /**
     * Starts with all bits set, so bindings count as pending from the moment of construction until
     * executeBindings first clears them.
     */
    private long mDirtyFlags = -1L;

    public HolderOrderTypeFootBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 22 slots, the root plus the 21 mapped ids, which covers the highest index used
        // below, 21.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.LinOrderCancelTime = (LinearLayout) bindings[8];
        this.LinOrderCreatTime = (LinearLayout) bindings[4];
        this.LinOrderPayType = (LinearLayout) bindings[6];
        this.linFahuoTime = (LinearLayout) bindings[12];
        this.linOrderLayer = (LinearLayout) bindings[2];
        this.linOrderTuikuanSQ = (LinearLayout) bindings[18];
        this.linOrderTuikuanWC = (LinearLayout) bindings[20];
        this.linOrderType = (LinearLayout) bindings[10];
        this.linQuXiaoTime = (LinearLayout) bindings[16];
        this.linShouhuoTime = (LinearLayout) bindings[14];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root after it is stored; bind verifies this tag before
        // the constructor is reached.
        this.mboundView0.setTag(null);
        this.txtCancelTime = (TextView) bindings[9];
        this.txtFahuoTime = (TextView) bindings[13];
        this.txtOrderId = (TextView) bindings[3];
        this.txtOrderPayType = (TextView) bindings[7];
        this.txtOrderPayWay = (TextView) bindings[11];
        this.txtOrderTime = (TextView) bindings[5];
        this.txtOrderTuikuanWC = (TextView) bindings[21];
        this.txtOrderTuikuansq = (TextView) bindings[19];
        this.txtQuXiaoTime = (TextView) bindings[17];
        this.txtShouhuoTime = (TextView) bindings[15];
        this.vWholeLine = (View) bindings[1];
        // Registers this binding on the root view and then marks it dirty; the field assignments
        // above must finish first, because the rebind can reach executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with a single nonzero bit under the lock, which makes hasPendingBindings
     * true, and then schedules a rebind through the base class.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true until executeBindings sets the flags back to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Accepts only two integer ids, each sent to its setter, and returns false, storing nothing,
     * for any other id. Passing a value of the wrong type for either id throws ClassCastException
     * at the cast.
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
     * Both setters only store their argument; neither marks anything dirty nor requests a rebind,
     * so setting a value does not by itself change the layout.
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

    /**
     * Returns false for every change because this binding tracks no observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and zeroes the dirty flags in one locked step and then does no further work, so
     * every rebind request ends here without updating a view.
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
    public static HolderOrderTypeFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate the layout and create the binding; attachToRoot decides whether
     * the new view is added to root.
     */
    @NonNull
    public static HolderOrderTypeFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HolderOrderTypeFootBinding>inflate(inflater, com.dorberix.zdyp.R.layout.holder_order_type_foot, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HolderOrderTypeFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attachment, then routes through bind so the tag check is
     * still enforced.
     */
    @NonNull
    public static HolderOrderTypeFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.holder_order_type_foot, null, false), bindingComponent);
    }
    @NonNull
    public static HolderOrderTypeFootBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException that includes the found tag whenever the view does not carry this
     * layout's marker tag, so only views from this layout are wrapped.
     */
    @NonNull
    public static HolderOrderTypeFootBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/holder_order_type_foot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HolderOrderTypeFootBinding(bindingComponent, view);
    }
}
