/*
 * Binds a SKU-choice panel layout to ten nullable variables, keeping its views and two included
 * child bindings in final fields. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and writes only to the
 * views whose bits are set. The goods item and both child bindings are observed, so a change any
 * of them reports sets its own bit through onFieldChange. Quantity and cart/buy values are passed
 * on to the child bindings, which are then executed in the same pass, and instances come from the
 * inflate and bind factories.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.custom.KLMRelativeLayout;
import com.dorberix.zdyp.ui.goodsdetail.GoodsDetailsChoseSKUView;
import com.dorberix.zdyp.ui.goodsdetail.model.GoodsDetailsChoseItem;
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem;
import com.dorberix.zdyp.utils.DatabindingUtils;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.imageview.KLMImageView;

import java.util.List;

public class ViewGoodsSkuChoseBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Twelve binding slots in all: the root is slot 0, the two included layouts fill slots 7
        // and 8, and the id-only views listed below take slots 9 to 11.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
                new String[]{"view_goods_num", "view_goods_cart_buy"},
                new int[]{7, 8},
                new int[]{R.layout.view_goods_num, R.layout.view_goods_cart_buy});
        // These views have an id but no bound expression, so the constructor only stores them and
        // never clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_goods_sku_layout, 9);
        sViewsWithIds.put(R.id.view_goods_recycler_layout, 10);
        sViewsWithIds.put(R.id.view_goods_sku_recycler, 11);
    }

    /**
     * Child binding for the included quantity row; executeBindings hands it the event, click
     * listener, num and store values.
     */
    @Nullable
    public final ViewGoodsNumBinding viewGoodsCartNum;

    @NonNull
    public final KLMRelativeLayout viewGoodsRecyclerLayout;

    @NonNull
    public final TextView viewGoodsShowChose;

    /**
     * Child binding for the included cart/buy row; it receives the click listener, show type,
     * goods state, stock total and a fixed type.
     */
    @Nullable
    public final ViewGoodsCartBuyBinding viewGoodsSkuBottomLayout;

    @NonNull
    public final TextView viewGoodsSkuChosePrice;

    @NonNull
    public final KLMEduSohoIconTextView viewGoodsSkuClose;

    @NonNull
    public final KLMImageView viewGoodsSkuIcon;

    @NonNull
    public final RelativeLayout viewGoodsSkuLayout;

    @NonNull
    public final RecyclerView viewGoodsSkuRecycler;

    @NonNull
    public final RelativeLayout viewGoodsSkuRootLayout;

    @NonNull
    private final RelativeLayout goodsfanliLayout;

    @NonNull
    private final TextView goodsfanliText;
    /**
     * Bits 0x1 and 0x2 mark changes reported by the two child bindings, 0x4 the goods item, 0x8 to
     * 0x800 one setter each in declaration order, and 0x1000 a full invalidate. It starts with
     * every bit set until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private String mGoodsfanli;

    @Nullable
    private Integer mNum;

    @Nullable
    private String mGoodsicon;

    @Nullable
    private MGoodsItem mGoods;

    @Nullable
    private String mGoodsprice;

    @Nullable
    private List<GoodsDetailsChoseItem> mChoseItem;

    @Nullable
    private GoodsDetailsChoseSKUView.GoodsSKUChoseEvent mEvent;

    @Nullable
    private String mShowType;

    @Nullable
    private Integer mStore;

    @Nullable
    private View.OnClickListener mMyClick;

    public ViewGoodsSkuChoseBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the count of observed local fields, matching ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // mapBindings walks the view tree and fills a 12-slot array using the include and id
        // tables built in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.goodsfanliLayout = (RelativeLayout) bindings[4];
        // Views that carry bound expressions have their binding tag cleared once they have been
        // mapped; the id-only views in slots 9 to 11 keep theirs.
        this.goodsfanliLayout.setTag(null);
        this.goodsfanliText = (TextView) bindings[5];
        this.goodsfanliText.setTag(null);
        this.viewGoodsCartNum = (ViewGoodsNumBinding) bindings[7];
        // Links the child to this binding so both child bindings are managed through this one.
        setContainedBinding(this.viewGoodsCartNum);
        this.viewGoodsRecyclerLayout = (KLMRelativeLayout) bindings[10];
        this.viewGoodsShowChose = (TextView) bindings[6];
        this.viewGoodsShowChose.setTag(null);
        this.viewGoodsSkuBottomLayout = (ViewGoodsCartBuyBinding) bindings[8];
        setContainedBinding(this.viewGoodsSkuBottomLayout);
        this.viewGoodsSkuChosePrice = (TextView) bindings[3];
        this.viewGoodsSkuChosePrice.setTag(null);
        this.viewGoodsSkuClose = (KLMEduSohoIconTextView) bindings[1];
        this.viewGoodsSkuClose.setTag(null);
        this.viewGoodsSkuIcon = (KLMImageView) bindings[2];
        this.viewGoodsSkuIcon.setTag(null);
        this.viewGoodsSkuLayout = (RelativeLayout) bindings[9];
        this.viewGoodsSkuRecycler = (RecyclerView) bindings[11];
        this.viewGoodsSkuRootLayout = (RelativeLayout) bindings[0];
        this.viewGoodsSkuRootLayout.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings writes every view rather than only those touched by a
        // setter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops no pending work, since 0x1000 is part of every
            // mask tested in executeBindings.
            mDirtyFlags = 0x1000L;
        }
        // Both children are invalidated too, so their own views are rewritten on the next pass.
        viewGoodsCartNum.invalidateAll();
        viewGoodsSkuBottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or if either child still has
        // bindings waiting.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewGoodsCartNum.hasPendingBindings()) {
            return true;
        }
        if (viewGoodsSkuBottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps each variable id to its typed setter and returns false for an unknown id; a value
        // of the wrong type fails with a ClassCastException at the cast.
        boolean variableSet = true;
        if (23 == variableId) {
            setGoodsfanli((String) variable);
        } else if (47 == variableId) {
            setNum((Integer) variable);
        } else if (24 == variableId) {
            setGoodsicon((String) variable);
        } else if (21 == variableId) {
            setGoods((MGoodsItem) variable);
        } else if (25 == variableId) {
            setGoodsprice((String) variable);
        } else if (9 == variableId) {
            setChoseItem((List<GoodsDetailsChoseItem>) variable);
        } else if (19 == variableId) {
            setEvent((GoodsDetailsChoseSKUView.GoodsSKUChoseEvent) variable);
        } else if (53 == variableId) {
            setShowType((String) variable);
        } else if (58 == variableId) {
            setStore((Integer) variable);
        } else if (44 == variableId) {
            setMyClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter follows one pattern: store the value, set its bit under the lock, notify
     * listeners of the property id, then schedule a rebind, so several calls before the next frame
     * collapse into a single executeBindings pass.
     */
    public void setGoodsfanli(@Nullable String Goodsfanli) {
        this.mGoodsfanli = Goodsfanli;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Nullable
    public String getGoodsfanli() {
        return this.mGoodsfanli;
    }

    public void setNum(@Nullable Integer Num) {
        this.mNum = Num;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Nullable
    public Integer getNum() {
        return this.mNum;
    }

    public void setGoodsicon(@Nullable String Goodsicon) {
        this.mGoodsicon = Goodsicon;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Nullable
    public String getGoodsicon() {
        return this.mGoodsicon;
    }

    public void setGoods(@Nullable MGoodsItem Goods) {
        // Registers the new item in observed slot 2, replacing any earlier registration, so a
        // later change on that item reaches onChangeGoods.
        updateRegistration(2, Goods);
        this.mGoods = Goods;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public MGoodsItem getGoods() {
        return this.mGoods;
    }

    public void setGoodsprice(@Nullable String Goodsprice) {
        this.mGoodsprice = Goodsprice;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Nullable
    public String getGoodsprice() {
        return this.mGoodsprice;
    }

    public void setChoseItem(@Nullable List<GoodsDetailsChoseItem> ChoseItem) {
        this.mChoseItem = ChoseItem;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public List<GoodsDetailsChoseItem> getChoseItem() {
        return this.mChoseItem;
    }

    public void setEvent(@Nullable GoodsDetailsChoseSKUView.GoodsSKUChoseEvent Event) {
        this.mEvent = Event;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public GoodsDetailsChoseSKUView.GoodsSKUChoseEvent getEvent() {
        return this.mEvent;
    }

    public void setShowType(@Nullable String ShowType) {
        this.mShowType = ShowType;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Nullable
    public String getShowType() {
        return this.mShowType;
    }

    public void setStore(@Nullable Integer Store) {
        this.mStore = Store;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Nullable
    public Integer getStore() {
        return this.mStore;
    }

    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getMyClick() {
        return this.mMyClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewGoodsSkuBottomLayout((ViewGoodsCartBuyBinding) object, fieldId);
            case 1:
                return onChangeViewGoodsCartNum((ViewGoodsNumBinding) object, fieldId);
            case 2:
                return onChangeGoods((MGoodsItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewGoodsSkuBottomLayout(ViewGoodsCartBuyBinding ViewGoodsSkuBottomLayout, int fieldId) {
        // Only field id 0 is acted on; any other id leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewGoodsCartNum(ViewGoodsNumBinding ViewGoodsCartNum, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGoods(MGoodsItem Goods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter called while this method
        // runs sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodsfanli = mGoodsfanli;
        java.lang.Integer num = mNum;
        int goodsfanliLayoutVisibility = 0;
        java.lang.String goodsicon = mGoodsicon;
        com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem goods = mGoods;
        java.lang.String goodsprice = mGoodsprice;
        int goodsStockTotal = 0;
        java.lang.String goodsState = null;
        java.util.List<com.dorberix.zdyp.ui.goodsdetail.model.GoodsDetailsChoseItem> choseItem = mChoseItem;
        GoodsDetailsChoseSKUView.GoodsSKUChoseEvent event = mEvent;
        java.lang.String showType = mShowType;
        java.lang.Integer store = mStore;
        android.view.View.OnClickListener myClick = mMyClick;

        // Each mask pairs one setter bit with 0x1000. After setGoodsfanli("") the flags are 0x8,
        // 0x8 & 0x1008 is nonzero, TextUtils.isEmpty gives true, and the rebate row becomes GONE
        // while its text is set to the empty string; the same happens for null.
        if ((dirtyFlags & 0x1008L) != 0) {
            boolean goodsfanliEmpty = TextUtils.isEmpty(goodsfanli);
            if ((dirtyFlags & 0x1008L) != 0) {
                if (goodsfanliEmpty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // the rebate row is hidden when there is no rebate text
            goodsfanliLayoutVisibility = goodsfanliEmpty ? View.GONE : View.VISIBLE;
        }
        // With a null goods item, stock stays 0 and state stays null, and those defaults are still
        // passed to the cart/buy row below.
        if ((dirtyFlags & 0x1004L) != 0 && goods != null) {
            goodsStockTotal = goods.getStock_total();
            goodsState = goods.getState();
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            this.goodsfanliLayout.setVisibility(goodsfanliLayoutVisibility);
            TextViewBindingAdapter.setText(this.goodsfanliText, goodsfanli);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            // Child setters only mark the child dirty; the child writes its own views when
            // executeBindingsOn runs at the end.
            this.viewGoodsCartNum.setEvent(event);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // One listener is shared by the close icon and both child rows, so replacing it
            // updates all three at once.
            this.viewGoodsCartNum.setMyClick(myClick);
            this.viewGoodsSkuBottomLayout.setMyClick(myClick);
            viewGoodsSkuClose.setOnClickListener(myClick);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            viewGoodsCartNum.setNum(num);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.viewGoodsCartNum.setStore(store);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            // The chosen-items list and the localized select string are passed to
            // DatabindingUtils, which fills the summary text view.
            DatabindingUtils.setGoodsDetailSelect(this.viewGoodsShowChose, choseItem,
                    viewGoodsShowChose.getResources().getString(R.string.select));
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.viewGoodsSkuBottomLayout.setShowType(showType);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            // State and stock follow the goods item's bit, so both refresh when setGoods is called
            // or when the goods item reports a change.
            this.viewGoodsSkuBottomLayout.setState(goodsState);
            this.viewGoodsSkuBottomLayout.setStore(goodsStockTotal);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // The type is a constant and only pushed on a full invalidate, as no variable can
            // change it.
            viewGoodsSkuBottomLayout.setType(2);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            TextViewBindingAdapter.setText(this.viewGoodsSkuChosePrice, goodsprice);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            this.viewGoodsSkuIcon.setImageUrl(goodsicon);
        }
        // The children run after every value has been passed to them, so they bind in this same
        // pass and not a frame later.
        executeBindingsOn(viewGoodsCartNum);
        executeBindingsOn(viewGoodsSkuBottomLayout);
    }

    @NonNull
    public static ViewGoodsSkuChoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewGoodsSkuChoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewGoodsSkuChoseBinding>inflate(inflater, R.layout.view_goods_sku_chose, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewGoodsSkuChoseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewGoodsSkuChoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root view
        // directly.
        return bind(inflater.inflate(R.layout.view_goods_sku_chose, null, false), bindingComponent);
    }

    @NonNull
    public static ViewGoodsSkuChoseBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewGoodsSkuChoseBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view fails here with a
        // RuntimeException that includes the tag it found.
        if (!"layout/view_goods_sku_chose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGoodsSkuChoseBinding(bindingComponent, view);
    }
}
