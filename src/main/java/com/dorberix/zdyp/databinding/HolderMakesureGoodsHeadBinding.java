/*
 * Wraps the holder_makesure_goods_head layout, giving typed access to its shop header views. It
 * also stores a context, a cart type item, a cart click handler and a click listener for callers
 * to read back. Building goes through inflate or bind, which checks the root tag, then maps the
 * four id'd views to slots 1 to 4 and queues a rebind. The setters only store values, and a rebind
 * just clears the pending flags, so nothing in this class writes to the views.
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
import com.dorberix.zdyp.ui.cart.iShopCartClick;
import com.dorberix.zdyp.ui.cart.model.CCartType;
import com.calretix.library.imageview.KLMCircleImageView;

public class HolderMakesureGoodsHeadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final KLMCircleImageView ivHeadPic;
    @NonNull
    public final LinearLayout linShopInfo;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txtShopName;
    @NonNull
    public final View vWholeLine;
    private long mDirtyFlags;
    @Nullable
    private Context mMContext;
    @Nullable
    private CCartType mCartItem;
    @Nullable
    private iShopCartClick mEvent;
    @Nullable
    private View.OnClickListener mMyClick;

    static {
        // Slot numbers for mapBindings; slot 0 is the root, and the constructor casts must use
        // these same indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vWholeLine, 1);
        sViewsWithIds.put(R.id.linShopInfo, 2);
        sViewsWithIds.put(R.id.ivHeadPic, 3);
        sViewsWithIds.put(R.id.txtShopName, 4);
    }

    public HolderMakesureGoodsHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 5 slots: the root at 0, then the four ids from the table.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivHeadPic = (KLMCircleImageView) bindings[3];
        this.linShopInfo = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag that bind checked on the root.
        this.mboundView0.setTag((Object) null);
        this.txtShopName = (TextView) bindings[4];
        this.vWholeLine = (View) bindings[1];
        this.setRootTag(root);
        // The -1 above is replaced by 16 here, and a first rebind is requested.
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

        // Asks the library to run executeBindings later.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings resets the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Routes a value by numeric id: 37 context, 8 cart item, 19 event, 44 click listener. Any
     * other id returns false with no field changed, and a wrongly typed value throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (37 == variableId) {
            this.setMContext((Context) variable);
        } else if (8 == variableId) {
            this.setCartItem((CCartType) variable);
        } else if (19 == variableId) {
            this.setEvent((iShopCartClick) variable);
        } else if (44 == variableId) {
            this.setMyClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setMContext(@Nullable Context MContext) {
        this.mMContext = MContext;
    }

    @Nullable
    public Context getMContext() {
        return this.mMContext;
    }

    @Nullable
    public CCartType getCartItem() {
        return this.mCartItem;
    }

    /**
     * Only stores the item; no flag is set and no rebind is requested, so the header views are not
     * touched.
     */
    public void setCartItem(@Nullable CCartType CartItem) {
        this.mCartItem = CartItem;
    }

    @Nullable
    public iShopCartClick getEvent() {
        return this.mEvent;
    }

    public void setEvent(@Nullable iShopCartClick Event) {
        this.mEvent = Event;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Reads and clears the flags under the lock; no view is updated in this pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static HolderMakesureGoodsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderMakesureGoodsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, the library inflates and binds together, and attachToRoot decides
        // whether the view joins it.
        return (HolderMakesureGoodsHeadBinding) DataBindingUtil.inflate(inflater, R.layout.holder_makesure_goods_head, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HolderMakesureGoodsHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderMakesureGoodsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view stays detached, then checks its tag through bind.
        return bind(inflater.inflate(R.layout.holder_makesure_goods_head, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static HolderMakesureGoodsHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderMakesureGoodsHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/holder_makesure_goods_head_0; any other tag, or none,
        // throws a RuntimeException naming the tag found.
        if (!"layout/holder_makesure_goods_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new HolderMakesureGoodsHeadBinding(bindingComponent, view);
        }
    }
}
