/*
 * Binds a goods detail bottom bar to a few variables: a type, a show type, a state, a stock count
 * and a click listener. Each setter stores its value, ORs one bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes a snapshot of those bits and updates only the views whose
 * inputs changed. The show type decides the buy button text, the margins and whether boundView2 is
 * shown. The state and the stock decide whether the buy area or the "none" button appears, and the
 * state also picks the "none" text.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem;
import com.dorberix.zdyp.utils.DatabindingUtils;

/**
 * Bound to the view_goods_cart_buy layout; get instances through inflate or bind rather than the
 * constructor, since bind checks the root tag first.
 */
public class ViewGoodsCartBuyBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final Button actGoodsdetailBuy;
    @NonNull
    public final Button actGoodsdetailCart;
    @NonNull
    public final Button actGoodsdetailNone;
    @NonNull
    private final RelativeLayout boundView0;
    @NonNull
    private final LinearLayout boundView1;
    @NonNull
    private final RelativeLayout boundView2;
    // variables
    @Nullable
    private Integer mType;
    @Nullable
    private MGoodsItem mGoods;
    @Nullable
    private String mState;
    @Nullable
    private String mShowType;
    @Nullable
    private Integer mStore;
    @Nullable
    private View.OnClickListener mMyClick;
    /**
     * Dirty bits: 0x1 goods field change, 0x2 type, 0x4 state, 0x8 showType, 0x10 store, 0x20
     * myClick, 0x40 everything; higher bits are only set on a local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;

    public ViewGoodsCartBuyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Collects six views by binding index; the buttons are 3 to 5 and the layouts are 0 to 2,
        // matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.actGoodsdetailBuy = (Button) bindings[4];
        // Clears the binding tag each view carried from the layout, leaving the views' tags free.
        this.actGoodsdetailBuy.setTag(null);
        this.actGoodsdetailCart = (Button) bindings[3];
        this.actGoodsdetailCart.setTag(null);
        this.actGoodsdetailNone = (Button) bindings[5];
        this.actGoodsdetailNone.setTag(null);
        this.boundView0 = (RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (LinearLayout) bindings[1];
        this.boundView1.setTag(null);
        this.boundView2 = (RelativeLayout) bindings[2];
        this.boundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x40 is included in every mask tested in executeBindings, so a full invalidation
                // reruns all branches.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Stays true from any setter or invalidation until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (60 == variableId) {
            setType((Integer) variable);
        }
        else if (21 == variableId) {
            setGoods((MGoodsItem) variable);
        }
        else if (56 == variableId) {
            setState((String) variable);
        }
        else if (53 == variableId) {
            setShowType((String) variable);
        }
        else if (58 == variableId) {
            setStore((Integer) variable);
        }
        else if (44 == variableId) {
            setMyClick((View.OnClickListener) variable);
        }
        else {
            // Unknown ids are reported back as not handled instead of throwing.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, set its dirty bit under the lock,
     * notify observers of its id, then schedule a rebind.
     */
    public void setType(@Nullable Integer Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Nullable
    public Integer getType() {
        return mType;
    }
    public void setGoods(@Nullable MGoodsItem Goods) {
        this.mGoods = Goods;
    }
    @Nullable
    public MGoodsItem getGoods() {
        return mGoods;
    }
    public void setState(@Nullable String State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Nullable
    public String getState() {
        return mState;
    }
    public void setShowType(@Nullable String ShowType) {
        this.mShowType = ShowType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public String getShowType() {
        return mShowType;
    }
    public void setStore(@Nullable Integer Store) {
        this.mStore = Store;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public Integer getStore() {
        return mStore;
    }
    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getMyClick() {
        return mMyClick;
    }

    /**
     * Only local field 0, the goods object, is observed; its change is forwarded to onChangeGoods.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGoods((MGoodsItem) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to field id 0 on the goods object, setting bit 0x1 and returning true so a
     * rebind follows.
     */
    private boolean onChangeGoods(MGoodsItem Goods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock, so a setter called while the views are being
        // updated marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showTypeEqualsSKUTAG = false;
        java.lang.Integer type = mType;
        boolean stateActive = false;
        int buyMarginType = 0;
        int buyAreaVisibility = 0;
        int boundView2Visibility = 0;
        int safeUnboxType = 0;
        java.lang.String state = mState;
        java.lang.String showType = mShowType;
        java.lang.Integer store = mStore;
        java.lang.String noneText = null;
        android.view.View.OnClickListener myClick = mMyClick;
        int cartMarginType = 0;
        boolean safeUnboxStoreGreaterThan0 = false;
        java.lang.String buyText = null;
        int noneVisibility = 0;

            // Runs when type, showType or a full invalidation is pending; a null type unboxes to
            // 0.
            if (((dirtyFlags & 0x4aL) != 0)) {
                // read safeUnbox(type)
                safeUnboxType = DynamicUtil.safeUnbox(type);
                // A null showType leaves the flag false, so it takes the non-"SKU_TAG_ALL" branch.
                if (showType != null) {
                    // read showType.equals("SKU_TAG_ALL")
                    showTypeEqualsSKUTAG = showType.equals("SKU_TAG_ALL");
                }

                if(((dirtyFlags & 0x4aL) != 0)) {

                        if(showTypeEqualsSKUTAG) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x20000L;
                        }
                }
                if(((dirtyFlags & 0x48L) != 0)) {

                        if(showTypeEqualsSKUTAG) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x80000L;
                        }
                }
                // Example: showType "SKU_TAG_ALL" gives buy margin type 1 and cart margin type 0;
                // any other value gives 2 for both.
                buyMarginType = showTypeEqualsSKUTAG ? 1 : 2;
                cartMarginType = showTypeEqualsSKUTAG ? 0 : 2;

                if(((dirtyFlags & 0x48L) != 0)) {
                        // boundView2 and the buy text depend only on showType, so they use the
                        // narrower mask 0x48 that leaves out type.
                        boundView2Visibility = showTypeEqualsSKUTAG ? View.VISIBLE : View.GONE;
                        buyText = showTypeEqualsSKUTAG ? "\u7acb\u5373\u8d2d\u4e70" : "\u786e\u5b9a";
                }
            }
        // Runs when state, store or a full invalidation is pending; a null state counts as not
        // active.
        if ((dirtyFlags & 0x54L) != 0) {
            if (state != null) {
                // read state.equals("active")
                stateActive = state.equals("active");
            }

            if(((dirtyFlags & 0x54L) != 0)) {

                    if(stateActive) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
            }
            if(((dirtyFlags & 0x44L) != 0)) {

                    if(stateActive) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
            }
            if ((dirtyFlags & 0x44L) != 0) {
                // Active items show the no_store text and inactive ones show not_sale; the button
                // is only visible when the buttons below are not.
                noneText = stateActive ? actGoodsdetailNone.getResources().getString(R.string.no_store) : actGoodsdetailNone.getResources().getString(R.string.not_sale);
            }
        }
        // Bit 0x4000 is set above only when the state is active, so store is read only when it can
        // matter; a null store unboxes to 0 and counts as out of stock.
        if ((dirtyFlags & 0x4000L) != 0) {
            // read store > 0
            safeUnboxStoreGreaterThan0 = DynamicUtil.safeUnbox(store) > 0;
        }
        // Example: state "active" with store 3 shows boundView1 and hides the "none" button; store
        // 0 or null, or any other state, does the opposite.
        if ((dirtyFlags & 0x54L) != 0) {
            // buttons are shown only for an active item with stock left
            boolean canBuy = stateActive ? safeUnboxStoreGreaterThan0 : false;

            if(((dirtyFlags & 0x54L) != 0)) {

                    if(canBuy) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x200000L;
                    }
            }
            buyAreaVisibility = canBuy ? View.VISIBLE : View.GONE;
            noneVisibility = canBuy ? View.GONE : View.VISIBLE;
        }

        // Both the buy and cart buttons share one listener, and a null listener removes their
        // click handlers.
        if ((dirtyFlags & 0x60L) != 0) {
                this.actGoodsdetailBuy.setOnClickListener(myClick);
                this.actGoodsdetailCart.setOnClickListener(myClick);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.actGoodsdetailBuy, buyText);
            this.boundView2.setVisibility(boundView2Visibility);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // The margin helper gets the show type's margin code together with the unboxed type,
            // and it runs again whenever either changes.
            DatabindingUtils.setMargingGoodsBottom(this.actGoodsdetailBuy, buyMarginType, safeUnboxType);
            DatabindingUtils.setMargingGoodsBottom(this.actGoodsdetailCart, cartMarginType, safeUnboxType);
        }
        // Updates the "none" text only when the state or everything is dirty, since the text
        // depends only on state.
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.actGoodsdetailNone, noneText);
        }
        // The two visibilities are always opposite, so exactly one of the buy area and the "none"
        // button is shown.
        if ((dirtyFlags & 0x54L) != 0) {
            this.actGoodsdetailNone.setVisibility(noneVisibility);
            this.boundView1.setVisibility(buyAreaVisibility);
        }
    }

    /**
     * Uses the app's default binding component; the overload below takes an explicit one.
     */
    @NonNull
    public static ViewGoodsCartBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewGoodsCartBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true.
        return (ViewGoodsCartBuyBinding)DataBindingUtil.<ViewGoodsCartBuyBinding>inflate(inflater, com.dorberix.zdyp.R.layout.view_goods_cart_buy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewGoodsCartBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewGoodsCartBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.view_goods_cart_buy, null, false), bindingComponent);
    }
    @NonNull
    public static ViewGoodsCartBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects a view whose tag is not "layout/view_goods_cart_buy_0", so only a root inflated from
     * this layout is accepted.
     */
    @NonNull
    public static ViewGoodsCartBuyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/view_goods_cart_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGoodsCartBuyBinding(bindingComponent, view);
    }
}
