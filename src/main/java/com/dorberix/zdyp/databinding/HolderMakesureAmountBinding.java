/*
 * Wraps the holder_makesure_amount layout, giving direct fields for its three text views. It also
 * holds a Context, an iShopCartClick, a DataBean and a click listener. None of these variables
 * feeds a view: the setters just assign fields, and executeBindings only clears the pending flags.
 * The static inflate and bind methods are the ways to build one, and each ends in the constructor.
 */
package com.dorberix.zdyp.databinding;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.cart.iShopCartClick;
import com.dorberix.zdyp.ui.order.model.DataBean;

public class HolderMakesureAmountBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 hold the three text views, all found by id; slot 0 is the root LinearLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txtYunFei, 1);
        sViewsWithIds.put(R.id.txtGoodsNum, 2);
        sViewsWithIds.put(R.id.txtAmount, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView txtAmount;
    @NonNull
    public final android.widget.TextView txtGoodsNum;
    @NonNull
    public final android.widget.TextView txtYunFei;
    // variables
    @Nullable
    private Context mMContext;
    @Nullable
    private iShopCartClick mEvent;
    @Nullable
    private DataBean mMDataBean;
    @Nullable
    private View.OnClickListener mMyClick;

    /**
     * Builds four slots from the root and clears only the root's tag. invalidateAll then leaves a
     * pending bit, which the first pass clears without touching the views.
     */
    public HolderMakesureAmountBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtAmount = (android.widget.TextView) bindings[3];
        this.txtGoodsNum = (android.widget.TextView) bindings[2];
        this.txtYunFei = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x10 is only a pending marker, since executeBindings tests no bits at all.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Becomes false only after executeBindings has run, because no other code here resets the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false. A known id given an object of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setMContext((Context) variable);
        }
        else if (19 == variableId) {
            setEvent((iShopCartClick) variable);
        }
        else if (38 == variableId) {
            setMDataBean((DataBean) variable);
        }
        else if (44 == variableId) {
            setMyClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMContext(@Nullable Context MContext) {
        this.mMContext = MContext;
    }
    @Nullable
    public Context getMContext() {
        return mMContext;
    }
    public void setEvent(@Nullable iShopCartClick Event) {
        this.mEvent = Event;
    }
    @Nullable
    public iShopCartClick getEvent() {
        return mEvent;
    }
    /**
     * Plain assignment: the amount views keep their text, because no rebind is requested and
     * executeBindings reads no variable.
     */
    public void setMDataBean(@Nullable DataBean mDataBean) {
        this.mMDataBean = mDataBean;
    }
    @Nullable
    public DataBean getMDataBean() {
        return mMDataBean;
    }
    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
    }
    @Nullable
    public View.OnClickListener getMyClick() {
        return mMyClick;
    }

    /**
     * Nothing is observed, so field changes are always ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Clears the flags under the lock and returns. Each call leaves hasPendingBindings false,
     * whatever the variables hold.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static HolderMakesureAmountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil does the inflating and returns this binding. With attachToRoot true, the new
     * view is added to root.
     */
    @NonNull
    public static HolderMakesureAmountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HolderMakesureAmountBinding)android.databinding.DataBindingUtil.<HolderMakesureAmountBinding>inflate(inflater, R.layout.holder_makesure_amount, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HolderMakesureAmountBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout parameters are not resolved against one, and
     * then runs bind's tag check.
     */
    @NonNull
    public static HolderMakesureAmountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.holder_makesure_amount, null, false), bindingComponent);
    }
    @NonNull
    public static HolderMakesureAmountBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException, naming the actual tag, when the view's tag is not the
     * holder_makesure_amount marker.
     */
    @NonNull
    public static HolderMakesureAmountBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/holder_makesure_amount_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HolderMakesureAmountBinding(bindingComponent, view);
    }
}
