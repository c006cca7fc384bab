/*
 * Binds one shopping-cart row layout to a cart entry and routes the row's clicks back to a cart
 * click handler. Setters store a variable, set its dirty bit and request a rebind. executeBindings
 * later snapshots those bits and recomputes only the view values that depend on them. Click
 * handling reads the current entry and event at click time and passes the entry's position to the
 * matching handler method. The instance must come from inflate or bind, which wrap a view inflated
 * from item_goods_cart.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.calretix.library.imageview.KLMImageView;

/**
 * Receives clicks from its five internal listeners through _internalCallbackOnClick, keyed by the
 * source id each listener was created with.
 */
public class ItemGoodsCartBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions, mapped to their slots in the bindings array
     * so that they can still be exposed as fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 14 to 16 come after the expression-bound views in slots 0 to 13, which fills the
        // 17-slot array used in the constructor.
        sViewsWithIds.put(R.id.linMain, 14);
        sViewsWithIds.put(R.id.items_goods_icon_line_half, 15);
        sViewsWithIds.put(R.id.rlHead, 16);
    }
    // views
    @NonNull
    public final View itemsGoodsIconLineHalf;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final ImageView ivSelectNull;
    @NonNull
    public final LinearLayout linMain;
    @NonNull
    public final LinearLayout linSelect;
    /**
     * Views bound by expression but without an id are kept private and named by their slot index.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final KLMImageView mboundView5;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    public final RelativeLayout rlGoodsInfo;
    @NonNull
    public final RelativeLayout rlHead;
    @NonNull
    public final TextView txtAttr;
    @NonNull
    public final TextView txtSkuName;
    @NonNull
    public final TextView txtSkuPirce;
    @NonNull
    public final ImageView viewGoodsNumJia;
    @NonNull
    public final ImageView viewGoodsNumJian;
    // variables
    @Nullable
    private com.dorberix.zdyp.ui.cart.model.CCartType mCartItem;
    /**
     * Passed to getSelectImg when the select icon drawable is resolved, so changing it refreshes
     * only that icon.
     */
    @Nullable
    private android.content.Context mMContext;
    /**
     * Read only when a click arrives, never during executeBindings, so replacing it changes click
     * routing without any view update.
     */
    @Nullable
    private com.dorberix.zdyp.ui.cart.iShopCartClick mEvent;
    /**
     * Stored and returned only; nothing in this class reads it to update a view or route a click.
     */
    @Nullable
    private android.view.View.OnClickListener mMyClick;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each listener carries a fixed source id from 1 to 5 that selects a case in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public ItemGoodsCartBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument 0 means no observable fields are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and fills a 17-element array by slot index, so each cast
        // below depends on the layout's slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.itemsGoodsIconLineHalf = (View) bindings[15];
        this.ivSelect = (ImageView) bindings[3];
        // Clearing the tag removes the binding marker that was placed on the view during
        // inflation, leaving the tag free for other uses.
        this.ivSelect.setTag(null);
        this.ivSelectNull = (ImageView) bindings[4];
        this.ivSelectNull.setTag(null);
        this.linMain = (LinearLayout) bindings[14];
        this.linSelect = (LinearLayout) bindings[2];
        this.linSelect.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView5 = (KLMImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.rlGoodsInfo = (RelativeLayout) bindings[1];
        this.rlGoodsInfo.setTag(null);
        this.rlHead = (RelativeLayout) bindings[16];
        this.txtAttr = (TextView) bindings[7];
        this.txtAttr.setTag(null);
        this.txtSkuName = (TextView) bindings[6];
        this.txtSkuName.setTag(null);
        this.txtSkuPirce = (TextView) bindings[9];
        this.txtSkuPirce.setTag(null);
        this.viewGoodsNumJia = (ImageView) bindings[13];
        this.viewGoodsNumJia.setTag(null);
        this.viewGoodsNumJian = (ImageView) bindings[11];
        this.viewGoodsNumJian.setTag(null);
        // Tags the root with this binding so that later lookups on the root view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 3);
        mCallback16 = new OnClickListener(this, 4);
        mCallback13 = new OnClickListener(this, 1);
        mCallback14 = new OnClickListener(this, 2);
        mCallback17 = new OnClickListener(this, 5);
        // Marks everything dirty so that the first executeBindings fills all views and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs in 0x10, the bit that makes every guard in executeBindings
            // pass and that alone attaches the listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setCartItem((com.dorberix.zdyp.ui.cart.model.CCartType) variable);
        } else if (37 == variableId) {
            setMContext((android.content.Context) variable);
        } else if (19 == variableId) {
            setEvent((com.dorberix.zdyp.ui.cart.iShopCartClick) variable);
        } else if (44 == variableId) {
            setMyClick((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCartItem(@Nullable com.dorberix.zdyp.ui.cart.model.CCartType CartItem) {
        this.mCartItem = CartItem;
        synchronized (this) {
            // Bit 0x1 marks the entry: it drives every text, image and visibility in the row, not
            // only the select icon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public com.dorberix.zdyp.ui.cart.model.CCartType getCartItem() {
        return mCartItem;
    }

    public void setMContext(@Nullable android.content.Context MContext) {
        this.mMContext = MContext;
        synchronized (this) {
            // Bit 0x2 only matters through the 0x13 guard, so a new context refreshes the select
            // drawable and nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Nullable
    public android.content.Context getMContext() {
        return mMContext;
    }

    public void setEvent(@Nullable com.dorberix.zdyp.ui.cart.iShopCartClick event) {
        this.mEvent = event;
        synchronized (this) {
            // Bit 0x4 is matched by no guard in executeBindings, so setting the event causes a
            // rebind pass that changes no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public com.dorberix.zdyp.ui.cart.iShopCartClick getEvent() {
        return mEvent;
    }

    public void setMyClick(@Nullable android.view.View.OnClickListener MyClick) {
        // Sets no dirty bit and requests no rebind.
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

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a setter running during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cartItemStockStr = null;
        java.lang.String cartItemCountyId = null;
        com.dorberix.zdyp.ui.cart.model.MCarts.CartsBeanX.CartsBean cartItemCarts = null;
        boolean cartItemCountyIdEqualsParam1 = false;
        int cartItemCountyIdEqualsParam1ViewGONEViewVISIBLE = 0;
        int cartItemCountyIdEqualsParam1ViewVISIBLEViewGONE = 0;
        java.lang.String cartItemCartsSkuImgUrl = null;
        int intCartCartsSkuNumber = 0;
        java.lang.String cartItemCartsSkuPrice = null;
        int intCartCartsSkuStock = 0;
        java.lang.String cartItemCartsSkuName = null;
        java.lang.String cartItemCartsSkuAttrs = null;
        java.lang.String stringValueOfIntCartCartsSkuNumber = null;
        java.lang.String javaLangStringCartItemCartsSkuPrice = null;
        boolean intCartCartsSkuStockIntCartCartsSkuNumber = false;
        boolean intCartCartsSkuStockInt0 = false;
        boolean cartItemCartsIsIs_on_sale = false;
        boolean notCartItemCartsIsIs_on_sale = false;
        boolean stockBelowNumberOrStockInt0 = false;
        int stockInt0OrNotOnSaleViewGONEViewVISIBLE = 0;
        int stockBelowNumberOrStockInt0OrNotOnSaleViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable cartItemSelectImgMContext = null;
        // Variables are read into locals once, so every value in this pass comes from the same
        // entry and context.
        com.dorberix.zdyp.ui.cart.model.CCartType cartItem = mCartItem;
        android.content.Context MContext = mMContext;

        // 0x13 covers entry, context and the full-invalidate bit; 0x11 narrows this to changes
        // where the entry itself must be reread.
        if ((dirtyFlags & 0x13L) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                // With a null entry every field keeps its default: numbers 0, strings null, and
                // the countyId test stays false.
                if (cartItem != null) {
                    // read cartItem.stockStr
                    cartItemStockStr = cartItem.getStockStr();
                    // read cartItem.countyId
                    cartItemCountyId = cartItem.getCounty_id();
                    // read cartItem.carts
                    cartItemCarts = cartItem.getCarts();
                }
                // A null countyId counts as not "-1", so the select icon stays visible and the
                // placeholder icon is hidden.
                if (cartItemCountyId != null) {
                    // read cartItem.countyId.equals("-1")
                    cartItemCountyIdEqualsParam1 = cartItemCountyId.equals("-1");
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (cartItemCountyIdEqualsParam1) {
                        // Higher bits record which side of each condition was taken; for example,
                        // 0x8000 and 0x800 later decide whether is_on_sale must be read.
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20000L;
                    }
                }
                if (cartItemCarts != null) {
                    // read cartItem.carts.sku_img_url
                    cartItemCartsSkuImgUrl = cartItemCarts.getSku_img_url();
                    // read cartItem.carts.sku_number
                    intCartCartsSkuNumber = cartItemCarts.getSku_number();
                    // read cartItem.carts.sku_price
                    cartItemCartsSkuPrice = cartItemCarts.getSku_price();
                    // read cartItem.carts.sku_stock
                    intCartCartsSkuStock = cartItemCarts.getSku_stock();
                    // read cartItem.carts.sku_name
                    cartItemCartsSkuName = cartItemCarts.getSku_name();
                    // read cartItem.carts.sku_attrs
                    cartItemCartsSkuAttrs = cartItemCarts.getSku_attrs();
                }

                // read cartItem.countyId.equals("-1") ? View.GONE : View.VISIBLE
                cartItemCountyIdEqualsParam1ViewGONEViewVISIBLE = ((cartItemCountyIdEqualsParam1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read cartItem.countyId.equals("-1") ? View.VISIBLE : View.GONE
                cartItemCountyIdEqualsParam1ViewVISIBLEViewGONE = ((cartItemCountyIdEqualsParam1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read String.valueOf(cartItem.carts.sku_number)
                stringValueOfIntCartCartsSkuNumber = java.lang.String.valueOf(intCartCartsSkuNumber);
                // read "￥  " + cartItem.carts.sku_price
                javaLangStringCartItemCartsSkuPrice = "￥  " + cartItemCartsSkuPrice;
                // read intCartCartsSkuStock < intCartCartsSkuNumber
                intCartCartsSkuStockIntCartCartsSkuNumber = intCartCartsSkuStock < intCartCartsSkuNumber;
                // read intCartCartsSkuStock <= 0
                intCartCartsSkuStockInt0 = intCartCartsSkuStock <= 0;

                if ((dirtyFlags & 0x11L) != 0) {
                    if (intCartCartsSkuStockIntCartCartsSkuNumber) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (intCartCartsSkuStockInt0) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
            // Recomputed for both entry and context changes, because the drawable depends on both.
            if (cartItem != null) {
                // read cartItem.selectImg(MContext)
                cartItemSelectImgMContext = cartItem.getSelectImg(MContext);
            }
        }
        // 0x8000 is set only when stock is above 0, so is_on_sale is read only when the
        // out-of-stock test did not already decide the result, matching the short-circuit of the
        // condition it feeds.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (cartItemCarts != null) {
                // read cartItem.carts.is_on_sale
                cartItemCartsIsIs_on_sale = cartItemCarts.isIs_on_sale();
            }

            // read !cartItem.carts.is_on_sale
            notCartItemCartsIsIs_on_sale = !cartItemCartsIsIs_on_sale;
        }
        // Combines the two stock tests; bit 0x1000 or 0x800 records the outcome for the on-sale
        // read below.
        if ((dirtyFlags & 0x11L) != 0) {
            // read intCartCartsSkuStock < intCartCartsSkuNumber || intCartCartsSkuStock <= 0
            stockBelowNumberOrStockInt0 = intCartCartsSkuStockIntCartCartsSkuNumber || intCartCartsSkuStockInt0;
            if ((dirtyFlags & 0x11L) != 0) {
                if (stockBelowNumberOrStockInt0) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        // Example: stock 0 hides the count controls; stock 5 but not on sale also hides them;
        // stock 5 and on sale shows them.
        if ((dirtyFlags & 0x11L) != 0) {
            // read intCartCartsSkuStock <= 0 || !cartItem.carts.is_on_sale
            boolean stockInt0OrNotOnSale = intCartCartsSkuStockInt0 || notCartItemCartsIsIs_on_sale;
            if ((dirtyFlags & 0x11L) != 0) {
                if (stockInt0OrNotOnSale) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // read intCartCartsSkuStock <= 0 || !cartItem.carts.is_on_sale ? View.GONE : View.VISIBLE
            stockInt0OrNotOnSaleViewGONEViewVISIBLE = ((stockInt0OrNotOnSale) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x800 means neither stock test was true, so is_on_sale is needed again for the
        // three-part condition below.
        if ((dirtyFlags & 0x800L) != 0) {
            if (cartItemCarts != null) {
                // read cartItem.carts.is_on_sale
                cartItemCartsIsIs_on_sale = cartItemCarts.isIs_on_sale();
            }

            // read !cartItem.carts.is_on_sale
            notCartItemCartsIsIs_on_sale = !cartItemCartsIsIs_on_sale;
        }
        // Example: stock 5, number 2 and on sale gives false, so the stock text is hidden; a
        // missing carts object gives stock 0 and shows it.
        if ((dirtyFlags & 0x11L) != 0) {
            // read intCartCartsSkuStock < intCartCartsSkuNumber || intCartCartsSkuStock <= 0 || !cartItem.carts.is_on_sale
            boolean stockBelowNumberOrStockInt0OrNotOnSale = stockBelowNumberOrStockInt0 || notCartItemCartsIsIs_on_sale;
            if ((dirtyFlags & 0x11L) != 0) {
                if (stockBelowNumberOrStockInt0OrNotOnSale) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read intCartCartsSkuStock < intCartCartsSkuNumber || intCartCartsSkuStock <= 0 || !cartItem.carts.is_on_sale ? View.VISIBLE : View.GONE
            stockBelowNumberOrStockInt0OrNotOnSaleViewVISIBLEViewGONE = ((stockBelowNumberOrStockInt0OrNotOnSale) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The select drawable follows both entry and context changes, unlike the row values below,
        // which follow only entry changes.
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSelect, cartItemSelectImgMContext);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Exactly one of the two select icons is visible: the placeholder when countyId is
            // "-1", the normal icon otherwise.
            this.ivSelect.setVisibility(cartItemCountyIdEqualsParam1ViewGONEViewVISIBLE);
            this.ivSelectNull.setVisibility(cartItemCountyIdEqualsParam1ViewVISIBLEViewGONE);
            this.mboundView10.setVisibility(stockInt0OrNotOnSaleViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, stringValueOfIntCartCartsSkuNumber);
            // The image loads from the SKU URL, which is null when the entry or its carts object
            // is missing.
            this.mboundView5.setImageUrl(cartItemCartsSkuImgUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, cartItemStockStr);
            this.mboundView8.setVisibility(stockBelowNumberOrStockInt0OrNotOnSaleViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtAttr, cartItemCartsSkuAttrs);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtSkuName, cartItemCartsSkuName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtSkuPirce, javaLangStringCartItemCartsSkuPrice);
        }
        // Listeners never change, so they are attached only on a full invalidate, which happens
        // once in the constructor.
        if ((dirtyFlags & 0x10L) != 0) {
            this.linSelect.setOnClickListener(mCallback14);
            this.mboundView12.setOnClickListener(mCallback16);
            this.rlGoodsInfo.setOnClickListener(mCallback13);
            this.viewGoodsNumJia.setOnClickListener(mCallback17);
            this.viewGoodsNumJian.setOnClickListener(mCallback15);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // event != null
        boolean eventNotNull;
        // cartItem != null
        boolean cartItemNotNull;
        // cartItem.postion
        int cartItemPostion;
        // cartItem
        com.dorberix.zdyp.ui.cart.model.CCartType cartItem = mCartItem;
        // event
        com.dorberix.zdyp.ui.cart.iShopCartClick event = mEvent;

        // Each case does nothing unless both the event handler and the entry are set, and it
        // always passes the entry's position rather than the clicked view.
        switch(sourceId) {
            // Source 1 is the goods info row.
            case 1: {
                eventNotNull = (event != null);
                if (eventNotNull) {
                    cartItemNotNull = (cartItem != null);
                    if (cartItemNotNull) {
                        cartItemPostion = cartItem.getPostion();
                        event.onItemclick(cartItemPostion);
                    }
                }
                break;
            }
            // Source 2 is the select area.
            case 2: {
                eventNotNull = (event != null);
                if (eventNotNull) {
                    cartItemNotNull = (cartItem != null);
                    if (cartItemNotNull) {
                        cartItemPostion = cartItem.getPostion();
                        event.setSelect(cartItemPostion);
                    }
                }
                break;
            }
            // Source 3 is viewGoodsNumJian.
            case 3: {
                eventNotNull = (event != null);
                if (eventNotNull) {
                    cartItemNotNull = (cartItem != null);
                    if (cartItemNotNull) {
                        cartItemPostion = cartItem.getPostion();
                        event.setJian(cartItemPostion);
                    }
                }
                break;
            }
            // Source 4 is the count text view.
            case 4: {
                eventNotNull = (event != null);
                if (eventNotNull) {
                    cartItemNotNull = (cartItem != null);
                    if (cartItemNotNull) {
                        cartItemPostion = cartItem.getPostion();
                        event.setUpdateNum(cartItemPostion);
                    }
                }
                break;
            }
            // Source 5 is viewGoodsNumJia.
            case 5: {
                eventNotNull = (event != null);
                if (eventNotNull) {
                    cartItemNotNull = (cartItem != null);
                    if (cartItemNotNull) {
                        cartItemPostion = cartItem.getPostion();
                        event.setJia(cartItemPostion);
                    }
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component and inflates item_goods_cart into the given parent,
     * attaching it only if attachToRoot is true.
     */
    @NonNull
    public static ItemGoodsCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and constructs this binding for the new root view.
     */
    @NonNull
    public static ItemGoodsCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemGoodsCartBinding>inflate(inflater, com.dorberix.zdyp.R.layout.item_goods_cart, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the root gets no layout params from any container.
     */
    @NonNull
    public static ItemGoodsCartBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodsCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and then goes through bind, which checks the root tag before
        // constructing the binding.
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.item_goods_cart, null, false), bindingComponent);
    }
    /**
     * Wraps an existing view that was inflated from item_goods_cart.
     */
    @NonNull
    public static ItemGoodsCartBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodsCartBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout tag that inflation set; any other view, including one
        // with a null tag, is rejected with a RuntimeException instead of being mapped into the
        // wrong slots.
        if (!"layout/item_goods_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsCartBinding(bindingComponent, view);
    }
    
}
