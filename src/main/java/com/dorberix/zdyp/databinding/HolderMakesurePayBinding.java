/*
 * Wraps a view inflated from the holder_makesure_pay layout in a binding with typed view fields
 * and four nullable variables. The static inflate and bind factories create an instance, and the
 * constructor maps the view tree once, copies eleven views into final fields and schedules a
 * rebind. Setters and setVariable only store the variables, and executeBindings only clears the
 * dirty flags, so callers change the views through the public fields. The dirty flags are the one
 * piece of shared mutable state and are read and written only under the instance lock.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.cart.iShopCartClick;
import com.dorberix.zdyp.ui.order.model.DataBean;

public class HolderMakesurePayBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array that mapBindings returns, using slots 1 to
     * 10. Slot 0 is left for the root, so linPay lands in bindings[1] and ivZhifubaoSelect in
     * bindings[10].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linPay, 1);
        sViewsWithIds.put(R.id.txtPayType, 2);
        sViewsWithIds.put(R.id.linZhiFuBody, 3);
        sViewsWithIds.put(R.id.vZhifuTop, 4);
        sViewsWithIds.put(R.id.linweixin, 5);
        sViewsWithIds.put(R.id.rlWeiXinIV, 6);
        sViewsWithIds.put(R.id.ivWeixinSelect, 7);
        sViewsWithIds.put(R.id.linzhifubao, 8);
        sViewsWithIds.put(R.id.rlZhiFuBaoIV, 9);
        sViewsWithIds.put(R.id.ivZhifubaoSelect, 10);
    }
    // views
    @NonNull
    public final ImageView ivWeixinSelect;
    @NonNull
    public final ImageView ivZhifubaoSelect;
    @NonNull
    public final LinearLayout linPay;
    @NonNull
    public final LinearLayout linZhiFuBody;
    @NonNull
    public final LinearLayout linweixin;
    @NonNull
    public final LinearLayout linzhifubao;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlWeiXinIV;
    @NonNull
    public final RelativeLayout rlZhiFuBaoIV;
    @NonNull
    public final TextView txtPayType;
    @NonNull
    public final View vZhifuTop;
    // variables
    @Nullable
    private iShopCartClick mEvent;
    @Nullable
    private Context mMContext;
    @Nullable
    private DataBean mMDataBean;
    @Nullable
    private android.view.View.OnClickListener mMyClick;

    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll replaces the flags with a single bit.
     */
    private long mDirtyFlags = -1L;

    public HolderMakesurePayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Sizes the array as the root plus the ten mapped ids, so every index read below, 0
        // through 10, exists.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivWeixinSelect = (ImageView) bindings[7];
        this.ivZhifubaoSelect = (ImageView) bindings[10];
        this.linPay = (LinearLayout) bindings[1];
        this.linZhiFuBody = (LinearLayout) bindings[3];
        this.linweixin = (LinearLayout) bindings[5];
        this.linzhifubao = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once the root is captured as slot 0; bind has already
        // checked that tag before this constructor runs.
        this.mboundView0.setTag(null);
        this.rlWeiXinIV = (RelativeLayout) bindings[6];
        this.rlZhiFuBaoIV = (RelativeLayout) bindings[9];
        this.txtPayType = (TextView) bindings[2];
        this.vZhifuTop = (View) bindings[4];
        setRootTag(root);
        // Runs last, after every final field is assigned, because the rebind it requests can lead
        // to executeBindings.
        invalidateAll();
    }

    /**
     * Overwrites the flags with one nonzero bit rather than adding to them, holding the lock, and
     * then asks the base class to schedule executeBindings.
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
            return mDirtyFlags != 0;
        }
    }

    /**
     * Sends a value to the setter chosen by its integer id and returns whether the id was one of
     * the four handled. An unknown id stores nothing and returns false, and a value of the wrong
     * type for a known id throws ClassCastException at the cast.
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
            setMyClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Like the other three setters, this only stores the value: it sets no dirty bit and requests
     * no rebind, so a new value reaches no view through this binding.
     */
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

    public void setMDataBean(@Nullable DataBean MDataBean) {
        this.mMDataBean = MDataBean;
    }
    @Nullable
    public DataBean getMDataBean() {
        return mMDataBean;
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

    /**
     * Takes and zeroes the dirty flags under the lock and does nothing else with them, so a
     * pending rebind finishes without touching any view.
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
    public static HolderMakesurePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HolderMakesurePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HolderMakesurePayBinding>inflate(inflater, com.dorberix.zdyp.R.layout.holder_makesure_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HolderMakesurePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind, so the layout tag
     * check also applies on this path.
     */
    @NonNull
    public static HolderMakesurePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.holder_makesure_pay, null, false), bindingComponent);
    }
    @NonNull
    public static HolderMakesurePayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HolderMakesurePayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker and puts the tag it found into
        // the exception message, so a view from another layout is never wrapped.
        if (!"layout/holder_makesure_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HolderMakesurePayBinding(bindingComponent, view);
    }
}
