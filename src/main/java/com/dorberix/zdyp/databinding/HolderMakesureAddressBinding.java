/*
 * Wraps the holder_makesure_address layout, exposing nine of its views as fields. It also holds
 * four variables: a Context, an iShopCartClick, an MOrderMakeSure bean and a click listener. The
 * setters only store their values; they set no dirty bit and request no rebind, and
 * executeBindings clears the flags without writing to any view. View contents therefore stay as
 * inflated unless they are changed through the public view fields. Instances are built through the
 * static inflate and bind methods, all of which end in the constructor.
 */
package com.dorberix.zdyp.databinding;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.cart.iShopCartClick;
import com.dorberix.zdyp.ui.order.model.MOrderMakeSure;

public class HolderMakesureAddressBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every non-root view is found by id and mapped to slots 1 to 9; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivAddressTitle, 1);
        sViewsWithIds.put(R.id.rlOrderAddress, 2);
        sViewsWithIds.put(R.id.ivDingwei, 3);
        sViewsWithIds.put(R.id.rlAddressBody, 4);
        sViewsWithIds.put(R.id.txtReceiverName, 5);
        sViewsWithIds.put(R.id.txtReceiverTel, 6);
        sViewsWithIds.put(R.id.txtReceiverDetail, 7);
        sViewsWithIds.put(R.id.ivUpdateDetail, 8);
        sViewsWithIds.put(R.id.txtNull, 9);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivAddressTitle;
    @NonNull
    public final com.calretix.library.custom.KLMEduSohoIconTextView ivDingwei;
    @NonNull
    public final com.calretix.library.custom.KLMEduSohoIconTextView ivUpdateDetail;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout rlAddressBody;
    @NonNull
    public final android.widget.RelativeLayout rlOrderAddress;
    @NonNull
    public final android.widget.TextView txtNull;
    @NonNull
    public final android.widget.TextView txtReceiverDetail;
    @NonNull
    public final android.widget.TextView txtReceiverName;
    @NonNull
    public final android.widget.TextView txtReceiverTel;
    // variables
    @Nullable
    private Context mMContext;
    @Nullable
    private iShopCartClick mEvent;
    @Nullable
    private MOrderMakeSure mMDataBean;
    @Nullable
    private View.OnClickListener mMyClick;

    /**
     * Fills ten slots. Only the root's tag is cleared, because every other view was found by id
     * rather than through a binding tag.
     */
    public HolderMakesureAddressBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivAddressTitle = (android.widget.ImageView) bindings[1];
        this.ivDingwei = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[3];
        this.ivUpdateDetail = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[8];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlAddressBody = (android.widget.RelativeLayout) bindings[4];
        this.rlOrderAddress = (android.widget.RelativeLayout) bindings[2];
        this.txtNull = (android.widget.TextView) bindings[9];
        this.txtReceiverDetail = (android.widget.TextView) bindings[7];
        this.txtReceiverName = (android.widget.TextView) bindings[5];
        this.txtReceiverTel = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x10 serves only as a pending marker, keeping hasPendingBindings true until the next
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Maps ids 37, 19, 38 and 44 to the four setters. Any other id returns false and changes
     * nothing; a wrongly typed value for a known id throws ClassCastException at the cast.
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
            setMDataBean((MOrderMakeSure) variable);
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
     * Stores the value only. No dirty bit or rebind follows, so nothing on screen changes because
     * of this call.
     */
    public void setMContext(@Nullable Context MContext) {
        this.mMContext = MContext;
    }
    @Nullable
    public Context getMContext() {
        return mMContext;
    }
    /**
     * Kept for callers through getEvent; no binding code here reads it.
     */
    public void setEvent(@Nullable iShopCartClick Event) {
        this.mEvent = Event;
    }
    @Nullable
    public iShopCartClick getEvent() {
        return mEvent;
    }
    /**
     * Held for callers through getMDataBean; executeBindings never reads it.
     */
    public void setMDataBean(@Nullable MOrderMakeSure mDataBean) {
        this.mMDataBean = mDataBean;
    }
    @Nullable
    public MOrderMakeSure getMDataBean() {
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
     * No observable fields are registered, so this always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Takes and clears the flags under the lock. This layout has no bound expressions, so no view
     * is written and the pass only resets the pending state.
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
    public static HolderMakesureAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HolderMakesureAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HolderMakesureAddressBinding)android.databinding.DataBindingUtil.<HolderMakesureAddressBinding>inflate(inflater, R.layout.holder_makesure_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HolderMakesureAddressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and passes the result through bind, so the layout tag is checked
     * here as well.
     */
    @NonNull
    public static HolderMakesureAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.holder_makesure_address, null, false), bindingComponent);
    }
    @NonNull
    public static HolderMakesureAddressBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any view whose tag is not the holder_makesure_address marker, including an untagged view,
     * makes this throw RuntimeException before a binding is built.
     */
    @NonNull
    public static HolderMakesureAddressBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/holder_makesure_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HolderMakesureAddressBinding(bindingComponent, view);
    }
}
