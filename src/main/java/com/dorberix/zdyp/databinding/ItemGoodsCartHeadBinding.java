/*
 * Binds one shop header row of the cart list to a CCartType item. executeBindings turns the item's
 * county id, its CartsBeanX shop and its selection drawable into the select icon, the avatar and
 * the shop name, and a tap on the select icon reports the item's position to the iShopCartClick
 * handler. Setters store a variable, set its bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose inputs changed. An item whose county id is "-1" is shown as invalid: the icon and avatar
 * are hidden and a fixed label replaces the shop name.
 */
package com.dorberix.zdyp.databinding;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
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
import com.dorberix.zdyp.ui.cart.model.CCartType;
import com.dorberix.zdyp.ui.cart.model.MCarts;
import com.calretix.library.imageview.KLMCircleImageView;

/**
 * Implements the click-callback listener interface so that clickCallback can route taps back into
 * _internalCallbackOnClick on this instance.
 */
public class ItemGoodsCartHeadBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout linShopInfo;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView selectImage;
    @NonNull
    private final KLMCircleImageView shopAvatar;
    @NonNull
    public final TextView txtShopName;
    @NonNull
    public final View vLine;
    @NonNull
    public final View vWholeLine;
    @Nullable
    private Context mMContext;
    @Nullable
    private CCartType mCartItem;
    @Nullable
    private iShopCartClick mEvent;
    @Nullable
    private View.OnClickListener mMyClick;
    /**
     * Created once in the constructor with source id 1, and attached to selectImage only when bit
     * 16 is pending.
     */
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    /**
     * Pending-work bits: 1 context, 2 cart item, 4 event, 16 full rebind. executeBindings tests
     * masks built from them, e.g. 19 = 16|2|1 and 18 = 16|2.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Views reached only by id get fixed slots 4 to 6 in the mapped array; slots 0 to 3 are
        // the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vWholeLine, 4);
        sViewsWithIds.put(R.id.vLine, 5);
        sViewsWithIds.put(R.id.linShopInfo, 6);
    }

    public ItemGoodsCartHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Walks the inflated tree once and collects 7 views, which the field assignments below
        // pick out by fixed index.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.linShopInfo = (LinearLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectImage = (ImageView) bindings[1];
        this.selectImage.setTag(null);
        this.shopAvatar = (KLMCircleImageView) bindings[2];
        this.shopAvatar.setTag(null);
        this.txtShopName = (TextView) bindings[3];
        this.txtShopName.setTag(null);
        this.vLine = (View) bindings[5];
        this.vWholeLine = (View) bindings[4];
        this.setRootTag(root);
        this.clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the -1 set above with bit 16, so the first executeBindings fills every view and
        // attaches the click callback.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone is enough, because each view-updating mask in executeBindings (19, 18
            // and 16) includes it.
            this.mDirtyFlags = 16;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for any id other than the four handled here, which leaves the variable unset.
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
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Nullable
    public Context getMContext() {
        return this.mMContext;
    }

    public void setCartItem(@Nullable CCartType CartItem) {
        this.mCartItem = CartItem;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public CCartType getCartItem() {
        return this.mCartItem;
    }

    public void setEvent(@Nullable iShopCartClick Event) {
        this.mEvent = Event;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public iShopCartClick getEvent() {
        return this.mEvent;
    }

    /**
     * Only stores the listener: no dirty bit is set and no rebind is requested.
     */
    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
    }

    @Nullable
    public View.OnClickListener getMyClick() {
        return this.mMyClick;
    }

    /**
     * No observed field is ever registered (super receives 0), so there is never a field change to
     * react to.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a setter that runs during this pass
        // leaves fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Context mContext = this.mMContext;
        CCartType cartItem = this.mCartItem;
        int countyIdVisibility = 0;
        boolean countyIdIsInvalid = false;
        String countyId = null;
        MCarts.CartsBeanX cartsXian = null;
        Drawable selectImg = null;
        String shopNameText = null;
        iShopCartClick mEvent = this.mEvent;
        String avatarUrl = null;
        String shopName = null;
        // The selection drawable needs both the context and the item, so it is recomputed when
        // either one changes or on a full rebind.
        if ((19 & dirtyFlags) != 0) {
            if ((18 & dirtyFlags) != 0) {
                if (cartItem != null) {
                    countyId = cartItem.getCounty_id();
                    cartsXian = cartItem.getCartsXian();
                }

                if (countyId != null) {
                    // Only the exact string "-1" marks the item invalid; a null county id counts
                    // as valid.
                    countyIdIsInvalid = countyId.equals("-1");
                }

                if ((18 & dirtyFlags) != 0) {
                    // The local bits steer later steps of this same pass: 128 is set only for a
                    // valid item and gates fetching the shop name below.
                    if (countyIdIsInvalid) {
                        dirtyFlags |= 320;
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 128;
                        dirtyFlags |= 32;
                    }
                }

                if (cartsXian != null) {
                    avatarUrl = cartsXian.getAvatar();
                }
                // Example: county id "-1" gives GONE for both the icon and the avatar; any other
                // value, or null, gives VISIBLE.
                if (countyIdIsInvalid) {
                    countyIdVisibility = View.GONE;
                } else {
                    countyIdVisibility = View.VISIBLE;
                }
            }

            if (cartItem != null) {
                selectImg = cartItem.getSelectImg(mContext);
            }
        }

        // For an invalid item, bit 128 is never set, so shopName stays null and only the fixed
        // label is shown.
        if ((128 & dirtyFlags) != 0) {
            if (cartsXian != null) {
                shopName = cartsXian.getName();
            }
        }

        if ((18 & dirtyFlags) != 0) {
            if (countyIdIsInvalid) {
                shopNameText = "    失效商品";
            } else {
                shopNameText = shopName;
            }
        }
        if ((19 & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.selectImage, selectImg);
        }
        if ((18 & dirtyFlags) != 0) {
            this.selectImage.setVisibility(countyIdVisibility);
            // avatarUrl is pushed even for an invalid item; the visibility set next simply hides
            // the avatar.
            this.shopAvatar.setImageUrl(avatarUrl);
            this.shopAvatar.setVisibility(countyIdVisibility);
            TextViewBindingAdapter.setText(this.txtShopName, shopNameText);
        }
        if ((16 & dirtyFlags) != 0) {
            // Bit 16 comes only from invalidateAll, so the listener is attached on a full rebind
            // and not on later variable changes.
            this.selectImage.setOnClickListener(this.clickCallback);
        }

    }

    /**
     * Reads the event and the item at click time, not from the last bind. If either is null the
     * tap is ignored; otherwise setSelect receives the item's position.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        iShopCartClick mEvent = this.mEvent;
        CCartType mCartItem = this.mCartItem;
        boolean eventIsnull = false;
        eventIsnull = mEvent != null;
        if (eventIsnull) {
            boolean cartItemIsnull = false;
            cartItemIsnull = mCartItem != null;
            if (cartItemIsnull) {
                int postion = mCartItem.getPostion();
                mEvent.setSelect(postion);
            }
        }

    }

    @NonNull
    public static ItemGoodsCartHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsCartHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemGoodsCartHeadBinding) DataBindingUtil.inflate(inflater, R.layout.item_goods_cart_head, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGoodsCartHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsCartHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then binds the root view directly rather than
        // through DataBindingUtil.inflate.
        return bind(inflater.inflate(R.layout.item_goods_cart_head, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGoodsCartHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsCartHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag. Any other view, including one with no tag,
        // throws a RuntimeException.
        if (!"layout/item_goods_cart_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemGoodsCartHeadBinding(bindingComponent, view);
        }
    }
}
