/*
 * Binds one goods list row to an observable MGoodsItem, a hide-cart flag and a click listener.
 * executeBindings writes the cover image, the name, the minimum price with a currency prefix and
 * the sale count with a text prefix, and it shows or hides the add-to-cart icon. The item is
 * registered as an observed field, so its property changes arrive through onFieldChange and
 * onChangeMDataBean, which set one dirty bit per property; each setter sets its own bit.
 * executeBindings takes and clears the bits under the lock and then updates only the views whose
 * mask matches, so a single property change refreshes a single view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.imageview.KLMImageView;

public class ItemGoodsListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout goodsHead;
    @NonNull
    public final ImageView goodsListAddCart;
    @NonNull
    public final KLMImageView goodsListItemImageAvr;
    @NonNull
    public final KLMEduSohoIconTextView goodsListItemName;
    @NonNull
    public final KLMImageView goodsListItemSoldout;
    @NonNull
    public final View goodsListItemTopLine;
    @NonNull
    public final KLMEduSohoIconTextView goodsListPrice;
    @NonNull
    public final KLMEduSohoIconTextView goodsListSaleNum;
    @NonNull
    public final View monkeyInfoVideoItemBottomLine;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private Boolean mIsHiddenCart;
    @Nullable
    private MGoodsItem mMDataBean;
    @Nullable
    private View.OnClickListener mMyClick;
    /**
     * Bits: 1 item replaced or marked wholly changed, 2 hide-cart flag, 4 click listener,
     * 8/16/32/64 single item properties (cover, name, price, sale count), 128 full rebind.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 9 hold views reached only by id; slots 0 to 5 are the views that receive
        // bound values and have their tags cleared.
        sViewsWithIds.put(R.id.goods_list_item_top_line, 6);
        sViewsWithIds.put(R.id.goodsHead, 7);
        sViewsWithIds.put(R.id.goods_list_item_soldout, 8);
        sViewsWithIds.put(R.id.monkey_info_video_item_bottom_line, 9);
    }

    public ItemGoodsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, which setMDataBean uses at index 0 for the
        // MGoodsItem.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Collects 10 views into the array; the assignments below rely on these fixed indexes.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.goodsHead = (RelativeLayout) bindings[7];
        this.goodsListAddCart = (ImageView) bindings[5];
        this.goodsListAddCart.setTag(null);
        this.goodsListItemImageAvr = (KLMImageView) bindings[1];
        this.goodsListItemImageAvr.setTag(null);
        this.goodsListItemName = (KLMEduSohoIconTextView) bindings[2];
        this.goodsListItemName.setTag(null);
        this.goodsListItemSoldout = (KLMImageView) bindings[8];
        this.goodsListItemTopLine = (View) bindings[6];
        this.goodsListPrice = (KLMEduSohoIconTextView) bindings[3];
        this.goodsListPrice.setTag(null);
        this.goodsListSaleNum = (KLMEduSohoIconTextView) bindings[4];
        this.goodsListSaleNum.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.monkeyInfoVideoItemBottomLine = (View) bindings[9];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 128 is part of every mask in executeBindings, so all views refresh and the click
            // listener is set again.
            this.mDirtyFlags = 128;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for any id other than the three handled here, which leaves the variable unset.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            this.setIsHiddenCart((Boolean) variable);
        } else if (38 == variableId) {
            this.setMDataBean((MGoodsItem) variable);
        } else if (44 == variableId) {
            this.setMyClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setIsHiddenCart(@Nullable Boolean IsHiddenCart) {
        this.mIsHiddenCart = IsHiddenCart;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Nullable
    public Boolean getIsHiddenCart() {
        return this.mIsHiddenCart;
    }

    public void setMDataBean(@Nullable MGoodsItem MDataBean) {
        // Registers the item in observed slot 0 before storing it, so that its property-change
        // notifications reach onFieldChange.
        this.updateRegistration(0, MDataBean);
        this.mMDataBean = MDataBean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Nullable
    public MGoodsItem getMDataBean() {
        return this.mMDataBean;
    }

    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getMyClick() {
        return this.mMyClick;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other slot id returns false and requests no rebind.
        boolean retVal = false;
        switch (localFieldId) {
            case 0:
                retVal |= this.onChangeMDataBean((MGoodsItem) object, fieldId);
                break;
            default:
                retVal = false;
        }

        return retVal;
    }

    private boolean onChangeMDataBean(MGoodsItem MDataBean, int fieldId) {
        // Id 0 marks bit 1, the same bit as replacing the item, so every item-based view
        // refreshes. Ids 13, 45, 43 and 49 each mark one property bit. For example, id 45 sets 16,
        // so only mask 145 (128|16|1) matches and only the name is rewritten. Any other id returns
        // false.
        boolean retVal = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
        } else if (fieldId == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
        } else if (fieldId == 45) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
        } else if (fieldId == 43) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
        } else if (fieldId == 49) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
        } else {
            retVal = false;
        }

        return retVal;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean isHiddenCart = this.mIsHiddenCart;
        String mDataBeanMinPrice = null;
        String javaLangStringMDataBeanMinPrice = null;
        String mDataBeanCoverImg = null;
        String mDataBeanName = null;
        String mDataBeanSaleCount = null;
        int isHiddenCartViewGONEViewVISIBLE = 0;
        String javaLangStringMDataBeanSaleCount = null;
        MGoodsItem mDataBean = this.mMDataBean;
        View.OnClickListener myClick = this.mMyClick;
        boolean isHiddenCartAndDataBinding = false;
        if ((130 & dirtyFlags) != 0) {
            // safeUnbox turns a null flag into false, so with no flag set the add-to-cart icon
            // stays visible.
            isHiddenCartAndDataBinding = DynamicUtil.safeUnbox(isHiddenCart);
            if ((130 & dirtyFlags) != 0) {
                if (isHiddenCartAndDataBinding) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }

            if (isHiddenCartAndDataBinding) {
                isHiddenCartViewGONEViewVISIBLE = View.GONE;
            } else {
                isHiddenCartViewGONEViewVISIBLE = View.VISIBLE;
            }
        }

        // 249 is 128|64|32|16|8|1, so any item-related change enters this block, and each inner
        // mask then reads only the property it needs.
        if ((249 & dirtyFlags) != 0) {
            if ((161 & dirtyFlags) != 0) {
                if (mDataBean != null) {
                    mDataBeanMinPrice = mDataBean.getMin_price();
                }

                // Concatenation runs even when the item or its price is null, which gives the text
                // "¥null".
                javaLangStringMDataBeanMinPrice = "¥" + mDataBeanMinPrice;
            }

            // 137 = 128|8|1: the cover image refreshes on a full rebind, on a new item, or on
            // field id 13.
            if ((137 & dirtyFlags) != 0) {
                if (mDataBean != null) {
                    mDataBeanCoverImg = mDataBean.getCover_img();
                }
            }

            // 145 = 128|16|1: the name refreshes on a full rebind, on a new item, or on field id
            // 45.
            if ((145 & dirtyFlags) != 0) {
                if (mDataBean != null) {
                    mDataBeanName = mDataBean.getName();
                }
            }

            // 193 = 128|64|1. As with the price, a null item or sale count is concatenated as
            // "null" after the prefix.
            if ((193 & dirtyFlags) != 0) {
                if (mDataBean != null) {
                    mDataBeanSaleCount = mDataBean.getSale_count();
                }

                javaLangStringMDataBeanSaleCount = "已售" + mDataBeanSaleCount;
            }
        }

        if ((130 & dirtyFlags) != 0) {
            // 130 = 128|2: visibility follows the flag alone and does not depend on the item.
            this.goodsListAddCart.setVisibility(isHiddenCartViewGONEViewVISIBLE);
        }
        if ((132 & dirtyFlags) != 0) {
            // 132 = 128|4: each new listener, including null, replaces the one previously set on
            // the icon.
            this.goodsListAddCart.setOnClickListener(myClick);
        }
        if ((137 & dirtyFlags) != 0) {
            this.goodsListItemImageAvr.setImageUrl(mDataBeanCoverImg);
        }
        if ((145 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.goodsListItemName, mDataBeanName);
        }
        if ((161 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.goodsListPrice, javaLangStringMDataBeanMinPrice);
        }
        if ((193 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.goodsListSaleNum, javaLangStringMDataBeanSaleCount);
        }
    }

    @NonNull
    public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemGoodsListBinding) DataBindingUtil.inflate(inflater, R.layout.item_goods_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and binds the root view directly.
        return bind(inflater.inflate(R.layout.item_goods_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGoodsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag. A mismatched or missing tag throws a
        // RuntimeException instead of binding.
        if (!"layout/item_goods_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemGoodsListBinding(bindingComponent, view);
        }
    }
}
