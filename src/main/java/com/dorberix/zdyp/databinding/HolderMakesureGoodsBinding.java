/*
 * Wraps the views of the holder_makesure_goods layout in typed fields, and holds four values a
 * caller may hand in: a context, a cart click handler, an order data bean and a click listener. A
 * static inflate or bind call builds the object. The constructor then finds each view by its slot
 * in the id table and queues a first rebind. Setting a value only stores it: no view here is
 * filled from these values, and a rebind just clears the pending flags.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.cart.iShopCartClick;
import com.dorberix.zdyp.ui.order.model.DataBean;
import com.calretix.library.imageview.KLMImageView;

public class HolderMakesureGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView itemAttr;
    @NonNull
    public final TextView itemMoney;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final TextView itemOrderNumber;
    @NonNull
    public final KLMImageView ivItemSelect;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlGoods;
    @NonNull
    public final TextView txtMianFei;
    @NonNull
    public final TextView txtY;
    @NonNull
    public final View vLineGoods;
    /**
     * Bit set of pending changes, where nonzero means a rebind is due; invalidateAll sets it to 16
     * and executeBindings resets it to 0.
     */
    private long mDirtyFlags;
    @Nullable
    private Context mMContext;
    @Nullable
    private iShopCartClick mEvent;
    @Nullable
    private DataBean mMDataBean;
    @Nullable
    private View.OnClickListener mMyClick;

    static {
        // Maps each view id to its slot in the array mapBindings returns. Slot 0 is kept for the
        // root view, so these nine ids fill slots 1 to 9, and the casts in the constructor must
        // use the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlGoods, 1);
        sViewsWithIds.put(R.id.ivItemSelect, 2);
        sViewsWithIds.put(R.id.itemName, 3);
        sViewsWithIds.put(R.id.itemAttr, 4);
        sViewsWithIds.put(R.id.txtMianFei, 5);
        sViewsWithIds.put(R.id.txtY, 6);
        sViewsWithIds.put(R.id.itemMoney, 7);
        sViewsWithIds.put(R.id.itemOrderNumber, 8);
        sViewsWithIds.put(R.id.vLineGoods, 9);
    }

    public HolderMakesureGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 10 is the slot count, the root plus the nine ids above. Views are read back by slot, so
        // a change to the table must be matched in the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.itemAttr = (TextView) bindings[4];
        this.itemMoney = (TextView) bindings[7];
        this.itemName = (TextView) bindings[3];
        this.itemOrderNumber = (TextView) bindings[8];
        this.ivItemSelect = (KLMImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the marker tag that bind checked on the root before setRootTag links this object
        // to the root view.
        this.mboundView0.setTag((Object) null);
        this.rlGoods = (RelativeLayout) bindings[1];
        this.txtMianFei = (TextView) bindings[5];
        this.txtY = (TextView) bindings[6];
        this.vLineGoods = (View) bindings[9];
        this.setRootTag(root);
        // Replaces the -1 set above with 16 and asks for the first executeBindings pass.
        this.invalidateAll();
    }

    @Nullable
    public View.OnClickListener getMyClick() {
        return mMyClick;
    }

    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        mMyClick = MyClick;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }

        // Asks the library to run executeBindings later rather than running it here.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings clears the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Routes a value by its numeric variable id: 37 context, 19 event, 38 data bean, 44 click
     * listener. Any other id returns false and changes no field. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (37 == variableId) {
            this.setMContext((Context) variable);
        } else if (19 == variableId) {
            this.setEvent((iShopCartClick) variable);
        } else if (38 == variableId) {
            this.setMDataBean((DataBean) variable);
        } else if (44 == variableId) {
            this.setMyClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Like every setter in this class, it only stores the value; it marks nothing dirty and
     * requests no rebind.
     */
    public void setMContext(@Nullable Context MContext) {
        this.mMContext = MContext;
    }

    @Nullable
    public Context getMContext() {
        return this.mMContext;
    }

    @Nullable
    public iShopCartClick getEvent() {
        return this.mEvent;
    }

    public void setEvent(@Nullable iShopCartClick Event) {
        this.mEvent = Event;
    }

    @Nullable
    public DataBean getMDataBean() {
        return this.mMDataBean;
    }

    public void setMDataBean(@Nullable DataBean MDataBean) {
        this.mMDataBean = MDataBean;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reads and clears the flags under the lock; nothing else happens, so a rebind changes
            // no view.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static HolderMakesureGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderMakesureGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, the library inflates and binds in one step, and attachToRoot
        // decides whether the view is added to that parent.
        return (HolderMakesureGoodsBinding) DataBindingUtil.inflate(inflater, R.layout.holder_makesure_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HolderMakesureGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderMakesureGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the new view stays detached, then checks its tag through
        // bind.
        return bind(inflater.inflate(R.layout.holder_makesure_goods, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static HolderMakesureGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderMakesureGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root must carry the tag layout/holder_makesure_goods_0. Any other view,
        // including one with no tag, is refused with a RuntimeException that names the tag found.
        if (!"layout/holder_makesure_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new HolderMakesureGoodsBinding(bindingComponent, view);
        }
    }
}
