/*
 * Binds a goods-detail layout to six variables (shop, goods, chose-item list, act, user type and a
 * click listener) and writes their values into its views. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind; the shop, goods and act setters also register an
 * observer, so onFieldChange can set finer bits when a watched property changes. executeBindings
 * takes and clears those bits under the object lock, computes only the texts and visibilities
 * whose bits are set, and applies them to the views. The shop and click listener are handed to the
 * included shop binding, which is invalidated and executed together with this one.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorberix.zdyp.R;

public class ActGoodsdetailInfoBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirty-one binding slots in all; slot 1, the LinearLayout, holds the included shop
        // layout, whose binding is stored in slot 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1, 
            new String[] {"act_goodsdetail_info_shop"},
            new int[] {20},
            new int[] {com.dorberix.zdyp.R.layout.act_goodsdetail_info_shop});
        // Views that have ids but no bound expressions get the fixed slots 21 to 30; the
        // constructor reads them from those slots and leaves their tags alone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorberix.zdyp.R.id.act_goodsdetail_info_sv, 21);
        sViewsWithIds.put(com.dorberix.zdyp.R.id.act_goodsdetail_info_rollPagerView, 22);
        sViewsWithIds.put(com.dorberix.zdyp.R.id.goods_details_qianggou_start, 23);
        sViewsWithIds.put(com.dorberix.zdyp.R.id.goods_details_qianggou_top, 24);
        sViewsWithIds.put(com.dorberix.zdyp.R.id.act_goodsdetail_info_price_layout, 25);
        sViewsWithIds.put(com.dorberix.zdyp.R.id.act_goodsdetail_info_price_top, 26);
        sViewsWithIds.put(com.dorberix.zdyp.R.id.goods_details_qianggou_unstart, 27);
        sViewsWithIds.put(com.dorberix.zdyp.R.id.goods_details_qianggou_icon, 28);
        sViewsWithIds.put(com.dorberix.zdyp.R.id.act_gooddetail_info_left, 29);
        sViewsWithIds.put(com.dorberix.zdyp.R.id.act_gooddetail_info_right, 30);
    }
    @NonNull
    public final android.widget.TextView actGooddetailInfoLeft;
    @NonNull
    public final com.calretix.library.custom.KLMEduSohoIconTextView actGooddetailInfoRight;
    @NonNull
    public final android.widget.TextView actGoodsdetailInfoActFanli;
    @NonNull
    public final android.widget.TextView actGoodsdetailInfoFanli;
    @NonNull
    public final android.widget.TextView actGoodsdetailInfoPrice;
    @NonNull
    public final android.widget.RelativeLayout actGoodsdetailInfoPriceLayout;
    @NonNull
    public final android.widget.RelativeLayout actGoodsdetailInfoPriceTop;
    @NonNull
    public final com.jude.rollviewpager.RollPagerView actGoodsdetailInfoRollPagerView;
    @NonNull
    public final android.widget.RelativeLayout actGoodsdetailInfoRootLayout;
    @NonNull
    public final android.widget.RelativeLayout actGoodsdetailInfoSkulayout;
    @NonNull
    public final com.dorberix.zdyp.custom.KLMScrollView actGoodsdetailInfoSv;
    @NonNull
    public final com.dorberix.zdyp.custom.KLMWebView actGoodsdetailsInfoWebview;
    @NonNull
    public final com.calretix.library.custom.KLMEduSohoIconTextView goodsDetailsQianggouIcon;
    @NonNull
    public final android.widget.TextView goodsDetailsQianggouPrice;
    @NonNull
    public final android.widget.RelativeLayout goodsDetailsQianggouStart;
    @NonNull
    public final android.widget.RelativeLayout goodsDetailsQianggouTop;
    @NonNull
    public final android.widget.RelativeLayout goodsDetailsQianggouUnstart;
    /**
     * The nullable model fields below are written only by their setters and read once per pass at
     * the top of executeBindings.
     */
    @Nullable
    private com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem mGoods;
    @Nullable
    private com.dorberix.zdyp.ui.goodsdetail.model.MGoodsShop mShop;
    @Nullable
    private java.util.List<com.dorberix.zdyp.ui.goodsdetail.model.GoodsDetailsChoseItem> mChoseItem;
    @Nullable
    private android.view.View.OnClickListener mMyClick;
    @Nullable
    private com.dorberix.zdyp.ui.goodsdetail.model.MGoodsAct mAct;
    @Nullable
    private Boolean mUserType;
    /**
     * Bits 0x1 to 0x20 mark a replaced variable (shop, goods, act, chose-item, user type, click),
     * 0x40 to 0x800 mark changed goods properties, and 0x1000 marks a full refresh. The starting
     * value of -1 sets every bit until the constructor's invalidateAll narrows it to 0x1000.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * Nullable because it holds the child binding for the included layout, not a view.
     */
    @Nullable
    private final com.dorberix.zdyp.databinding.ActGoodsdetailInfoShopBinding mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView9;

    /**
     * The 3 passed to super is the number of observer slots: 0 for shop, 1 for goods and 2 for
     * act, matching updateRegistration and onFieldChange.
     */
    public ActGoodsdetailInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        // mapBindings walks the view tree once and returns views and the included binding by slot
        // index; each cast below must match the view type that the layout puts in that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.actGooddetailInfoLeft = (android.widget.TextView) bindings[29];
        this.actGooddetailInfoRight = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[30];
        this.actGoodsdetailInfoActFanli = (android.widget.TextView) bindings[6];
        // Clearing the tag drops the binding marker that the layout placed on this view, so the
        // view's tag is free for other code.
        this.actGoodsdetailInfoActFanli.setTag(null);
        this.actGoodsdetailInfoFanli = (android.widget.TextView) bindings[10];
        this.actGoodsdetailInfoFanli.setTag(null);
        this.actGoodsdetailInfoPrice = (android.widget.TextView) bindings[8];
        this.actGoodsdetailInfoPrice.setTag(null);
        this.actGoodsdetailInfoPriceLayout = (android.widget.RelativeLayout) bindings[25];
        this.actGoodsdetailInfoPriceTop = (android.widget.RelativeLayout) bindings[26];
        this.actGoodsdetailInfoRollPagerView = (com.jude.rollviewpager.RollPagerView) bindings[22];
        this.actGoodsdetailInfoRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.actGoodsdetailInfoRootLayout.setTag(null);
        this.actGoodsdetailInfoSkulayout = (android.widget.RelativeLayout) bindings[17];
        this.actGoodsdetailInfoSkulayout.setTag(null);
        this.actGoodsdetailInfoSv = (com.dorberix.zdyp.custom.KLMScrollView) bindings[21];
        this.actGoodsdetailsInfoWebview = (com.dorberix.zdyp.custom.KLMWebView) bindings[19];
        this.actGoodsdetailsInfoWebview.setTag(null);
        this.goodsDetailsQianggouIcon = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[28];
        this.goodsDetailsQianggouPrice = (android.widget.TextView) bindings[2];
        this.goodsDetailsQianggouPrice.setTag(null);
        this.goodsDetailsQianggouStart = (android.widget.RelativeLayout) bindings[23];
        this.goodsDetailsQianggouTop = (android.widget.RelativeLayout) bindings[24];
        this.goodsDetailsQianggouUnstart = (android.widget.RelativeLayout) bindings[27];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.dorberix.zdyp.databinding.ActGoodsdetailInfoShopBinding) bindings[20];
        // Registering the child lets this binding manage the included binding as part of its own
        // lifecycle.
        setContainedBinding(this.mboundView17);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // The first pass then runs every block in executeBindings, because each mask tested there
        // contains 0x1000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags because setters and observer callbacks may reach it from
        // other threads while a bind pass reads it.
        synchronized(this) {
                // Assigns rather than ORs: 0x1000 alone is enough, because every block in
                // executeBindings also tests that bit.
                mDirtyFlags = 0x1000L;
        }
        // The included binding is refreshed too, or its views would keep stale values after a full
        // refresh.
        mboundView17.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, including a full-refresh bit, means a bind pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work in the included binding even when this binding has nothing left to
        // bind.
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on variable ids; an unknown id returns false so the caller knows this layout
        // lacks that variable. A value of the wrong type fails the cast with a ClassCastException.
        if (51 == variableId) {
            setShop((com.dorberix.zdyp.ui.goodsdetail.model.MGoodsShop) variable);
        }
        else if (21 == variableId) {
            setGoods((com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem) variable);
        }
        else if (9 == variableId) {
            setChoseItem((java.util.List<com.dorberix.zdyp.ui.goodsdetail.model.GoodsDetailsChoseItem>) variable);
        }
        else if (1 == variableId) {
            setAct((com.dorberix.zdyp.ui.goodsdetail.model.MGoodsAct) variable);
        }
        else if (64 == variableId) {
            setUserType((Boolean) variable);
        }
        else if (44 == variableId) {
            setMyClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShop(@Nullable com.dorberix.zdyp.ui.goodsdetail.model.MGoodsShop Shop) {
        // Slot 0 moves the observer from the old shop to the new one, so later changes inside the
        // shop reach onChangeShop.
        updateRegistration(0, Shop);
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any listeners on this binding that the shop variable itself was replaced.
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Nullable
    public com.dorberix.zdyp.ui.goodsdetail.model.MGoodsShop getShop() {
        return mShop;
    }
    public void setGoods(@Nullable com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem Goods) {
        // Slot 1 observes the goods; its property changes come back through onChangeGoods as
        // separate bits.
        updateRegistration(1, Goods);
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem getGoods() {
        return mGoods;
    }
    public void setChoseItem(@Nullable java.util.List<com.dorberix.zdyp.ui.goodsdetail.model.GoodsDetailsChoseItem> ChoseItem) {
        // No observer is registered for the list, so only replacing the list, not adding or
        // removing items in it, triggers a rebind.
        this.mChoseItem = ChoseItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public java.util.List<com.dorberix.zdyp.ui.goodsdetail.model.GoodsDetailsChoseItem> getChoseItem() {
        return mChoseItem;
    }
    public void setMyClick(@Nullable android.view.View.OnClickListener MyClick) {
        // Only the reference is watched; the new listener reaches the views at the next pass
        // through the 0x20 bit.
        this.mMyClick = MyClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getMyClick() {
        return mMyClick;
    }
    public void setAct(@Nullable com.dorberix.zdyp.ui.goodsdetail.model.MGoodsAct Act) {
        // Slot 2 observes the act, so a change reported by the act sets the same bit as replacing
        // it.
        updateRegistration(2, Act);
        this.mAct = Act;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.dorberix.zdyp.ui.goodsdetail.model.MGoodsAct getAct() {
        return mAct;
    }
    public void setUserType(@Nullable Boolean UserType) {
        // A null value reaches executeBindings and is unboxed there as false.
        this.mUserType = UserType;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Nullable
    public Boolean getUserType() {
        return mUserType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShop((com.dorberix.zdyp.ui.goodsdetail.model.MGoodsShop) object, fieldId);
            case 1 :
                return onChangeGoods((com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem) object, fieldId);
            case 2 :
                return onChangeAct((com.dorberix.zdyp.ui.goodsdetail.model.MGoodsAct) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShop(com.dorberix.zdyp.ui.goodsdetail.model.MGoodsShop Shop, int fieldId) {
        // Field id 0 sets the same bit as replacing the shop, so the included binding is handed
        // the shop again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoods(com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem Goods, int fieldId) {
        // Each goods field id sets its own bit, so only the views that read that property are
        // rebound. For example, field 40 sets 0x40, which lies only in the price mask 0x10c2, so
        // just the price texts change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAct(com.dorberix.zdyp.ui.goodsdetail.model.MGoodsAct Act, int fieldId) {
        // Only field id 0 is handled; any other act field change is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorberix.zdyp.ui.goodsdetail.model.MGoodsShop shop = mShop;
        boolean goodsDoesHasFanli = false;
        int userTypeGoodsDoesHasFanliViewVISIBLEViewGONE = 0;
        java.lang.String goodsMaxRebate = null;
        boolean choseItemSizeEqualsZero = false;
        boolean choseItemNull = false;
        java.lang.String goodsSaleCount = null;
        java.lang.String goodsMinPrice = null;
        java.lang.String goodsMaxPrice = null;
        com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem goods = mGoods;
        java.lang.String actTitle = null;
        java.lang.String actContent = null;
        java.lang.String goodsDoesHasQujianRebateText = null;
        boolean goodsMinPriceEqualsGoodsMaxPrice = false;
        boolean goodsDoesHasQujian = false;
        java.util.List<com.dorberix.zdyp.ui.goodsdetail.model.GoodsDetailsChoseItem> choseItem = mChoseItem;
        java.lang.String goodsDetailsUrl = null;
        int goodsDoesHasQujianViewGONEViewVISIBLE = 0;
        int goodsDoesHasQujianViewVISIBLEViewGONE = 0;
        com.dorberix.zdyp.ui.goodsdetail.model.MGoodsAct act = mAct;
        int choseItemEmptyViewGONEViewVISIBLE = 0;
        java.lang.String maxRebateText = null;
        java.lang.String rebateText = null;
        java.lang.String mboundView11SaleCountText = null;
        java.lang.String mboundView5SaleCountText = null;
        java.lang.String mboundView14SaleCountText = null;
        java.lang.String goodsName = null;
        boolean userType = false;
        java.lang.String minPriceText = null;
        java.lang.String priceRangeText = null;
        java.lang.String priceText = null;
        Boolean userType1 = mUserType;
        android.view.View.OnClickListener myClick = mMyClick;
        int choseItemSize = 0;

        // 0x1fc2 is the union of the goods bit 0x2, the goods property bits 0x40 to 0x800 and
        // 0x1000, so nothing about goods is read unless one of them is set.
        if ((dirtyFlags & 0x1fc2L) != 0) {
            // Sale texts depend on 0x100 (field 49), the goods bit or a full refresh. With null
            // goods the count stays null, and string concatenation writes it as the text null.
            if ((dirtyFlags & 0x1102L) != 0) {
                    if (goods != null) {
                        // read goods.sale_count
                        goodsSaleCount = goods.getSale_count();
                    }


                    // read (@string/sale) + (goods.sale_count)
                    java.lang.String mboundView11SaleGoodsSaleCount = mboundView11.getResources().getString(R.string.sale) + goodsSaleCount;
                    // The same text is built three times because each view reads the string
                    // resource through its own Resources.
                    java.lang.String mboundView5SaleGoodsSaleCount = mboundView5.getResources().getString(R.string.sale) + goodsSaleCount;
                    java.lang.String mboundView14SaleGoodsSaleCount = mboundView14.getResources().getString(R.string.sale) + goodsSaleCount;
                    // read ((@string/sale) + (goods.sale_count)) + (@string/jian)
                    mboundView11SaleCountText = mboundView11SaleGoodsSaleCount + mboundView11.getResources().getString(R.string.jian);
                    mboundView5SaleCountText = mboundView5SaleGoodsSaleCount + mboundView5.getResources().getString(R.string.jian);
                    mboundView14SaleCountText = mboundView14SaleGoodsSaleCount + mboundView14.getResources().getString(R.string.jian);
            }
            // Prices depend on fields 40 and 43 (0x40, 0x80), the goods bit or a full refresh.
            if ((dirtyFlags & 0x10c2L) != 0) {
                    if (goods != null) {
                        // read goods.max_price
                        goodsMaxPrice = goods.getMax_price();
                        // read goods.min_price
                        goodsMinPrice = goods.getMin_price();
                    }


                    // If min_price is null the equality stays false, so the range form is chosen
                    // below.
                    if (goodsMinPrice != null) {
                        // read goods.min_price.equals(goods.max_price)
                        goodsMinPriceEqualsGoodsMaxPrice = goodsMinPrice.equals(goodsMaxPrice);
                    }
                if((dirtyFlags & 0x10c2L) != 0) {
                    if(goodsMinPriceEqualsGoodsMaxPrice) {
                            // Bits above 0x1000 are set only in the local copy as branch markers:
                            // 0x10000000 means a single price and 0x8000000 means a range. They
                            // let later blocks build only the string that will be shown, and they
                            // never return to mDirtyFlags.
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
            }
            // The details URL depends on field 17 (0x800), the goods bit or a full refresh.
            if ((dirtyFlags & 0x1802L) != 0) {
                    if (goods != null) {
                        // read goods.details_url
                        goodsDetailsUrl = goods.getDetails_url();
                    }
            }
            // Field 41 (0x200) drives the rebate text; the 0x10000 and 0x8000 markers choose
            // between the two rebate prefixes built further down.
            if ((dirtyFlags & 0x1202L) != 0) {
                    if (goods != null) {
                        // read goods.doesHasQujian()
                        goodsDoesHasQujian = goods.doesHasQujian();
                    }
                if((dirtyFlags & 0x1202L) != 0) {
                    if(goodsDoesHasQujian) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // The two visibility values are derived only on a goods replace or full refresh,
                // because 0x1002 has no property bit.
                if((dirtyFlags & 0x1002L) != 0) {
                    if(goodsDoesHasQujian) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x1002L) != 0) {
                        // read !goods.doesHasQujian()
                        boolean notGoodsDoesHasQujian = !goodsDoesHasQujian;
                        // read goods.doesHasQujian() ? View.GONE : View.VISIBLE
                        goodsDoesHasQujianViewGONEViewVISIBLE = ((goodsDoesHasQujian) ? (View.GONE) : (View.VISIBLE));
                    if((dirtyFlags & 0x1002L) != 0) {
                        if(notGoodsDoesHasQujian) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                    // read !goods.doesHasQujian() ? View.GONE : View.VISIBLE
                    goodsDoesHasQujianViewVISIBLEViewGONE = ((notGoodsDoesHasQujian) ? (View.GONE) : (View.VISIBLE));
                }
            }
            // The name depends on field 45 (0x400), the goods bit or a full refresh.
            if ((dirtyFlags & 0x1402L) != 0) {
                    if (goods != null) {
                        // read goods.name
                        goodsName = goods.getName();
                    }
            }
        }
        // The null check and its marker are kept apart so that size() is called, through marker
        // 0x80000, only on a non-null list.
        if ((dirtyFlags & 0x1008L) != 0) {
                // read choseItem == null
                choseItemNull = (choseItem == null);
            if ((dirtyFlags & 0x1008L) != 0) {
                if(choseItemNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // A null act leaves title and content null, and the act views are then given null text.
        if ((dirtyFlags & 0x1004L) != 0) {
                if (act != null) {
                    // read act.title
                    actTitle = act.getTitle();
                    // read act.content
                    actContent = act.getContent();
                }
        }
        // 0x1012 is the user-type bit, the goods bit or a full refresh; safeUnbox turns a null
        // Boolean into false.
        if ((dirtyFlags & 0x1012L) != 0) {
                // read DynamicUtil.safeUnbox(userType)
                userType = DynamicUtil.safeUnbox(userType1);
            if ((dirtyFlags & 0x1012L) != 0) {
                if(userType) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // 0x58000 joins marker 0x40000 (user type true) with the two rebate markers, so goods is
        // read here only when one of those branches was taken.
        if ((dirtyFlags & 0x58000L) != 0) {
            // doesHasFanli is read only when the user type is true; otherwise it stays false.
            if ((dirtyFlags & 0x40000L) != 0) {
                    if (goods != null) {
                        // read goods.doesHasFanli()
                        goodsDoesHasFanli = goods.doesHasFanli();
                    }
            }
            if ((dirtyFlags & 0x18000L) != 0) {
                    if (goods != null) {
                        // read goods.max_rebate
                        goodsMaxRebate = goods.getMax_rebate();
                    }
                // 0x10000 means doesHasQujian was true, so only the max-rebate prefix string is
                // built; 0x8000 builds the shorter prefix. Both append max_rebate, which becomes
                // the text null if it was never read.
                if ((dirtyFlags & 0x10000L) != 0) {

                    // read ("最高可获：¥ ") + (goods.max_rebate)
                    maxRebateText = ("最高可获：¥ ") + (goodsMaxRebate);
                }
                if ((dirtyFlags & 0x8000L) != 0) {

                    // read ("可获：¥ ") + (goods.max_rebate)
                    rebateText = ("可获：¥ ") + (goodsMaxRebate);
                }
            }
        }
        // Runs only when the list was found non-null, so choseItem is non-null here.
        if ((dirtyFlags & 0x80000L) != 0) {
                if (choseItem != null) {
                    // read choseItem.size()
                    choseItemSize = choseItem.size();
                }


            // read choseItem.size() == 0
            choseItemSizeEqualsZero = (choseItemSize == 0);
        }
        // Reached only if a price marker was set; minPriceText is needed in both cases, since the
        // range form extends it. For example, min 10 and max 20 give "￥ 10~20".
        if ((dirtyFlags & 0x18000000L) != 0) {

                    // read ("￥ ") + (goods.min_price)
                    minPriceText = ("￥ ") + (goodsMinPrice);
            if ((dirtyFlags & 0x8000000L) != 0) {

                    // read (("￥ ") + (goods.min_price)) + ("~")
                    java.lang.String minPriceTextTilde = (minPriceText) + ("~");

                    // read ((("￥ ") + (goods.min_price)) + ("~")) + (goods.max_price)
                    priceRangeText = (minPriceTextTilde) + (goodsMaxPrice);
            }
        }
        // Picks the rebate text that matches the marker set earlier, so the chosen string has
        // already been built.
        if ((dirtyFlags & 0x1202L) != 0) {

                    // read goods.doesHasQujian() ? maxRebateText : rebateText
                    goodsDoesHasQujianRebateText = ((goodsDoesHasQujian) ? (maxRebateText) : (rebateText));
        }
        if ((dirtyFlags & 0x1012L) != 0) {

                    // read userType ? goods.doesHasFanli() : false
                    boolean userTypeGoodsDoesHasFanli = ((userType) ? (goodsDoesHasFanli) : (false));
            if ((dirtyFlags & 0x1012L) != 0) {
                if(userTypeGoodsDoesHasFanli) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                    // read (userType ? goods.doesHasFanli() : false) ? View.VISIBLE : View.GONE
                    userTypeGoodsDoesHasFanliViewVISIBLEViewGONE = ((userTypeGoodsDoesHasFanli) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x1008L) != 0) {

                    // read choseItem == null ? true : choseItem.size() == 0
                    boolean choseItemEmpty = ((choseItemNull) ? (true) : (choseItemSizeEqualsZero));
            if ((dirtyFlags & 0x1008L) != 0) {
                if(choseItemEmpty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                    // read (choseItem == null ? true : choseItem.size() == 0) ? View.GONE : View.VISIBLE
                    choseItemEmptyViewGONEViewVISIBLE = ((choseItemEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x10c2L) != 0) {

                    // read goods.min_price.equals(goods.max_price) ? ("￥ ") + (goods.min_price) : (("￥ ") + (goods.min_price)) + ("~") + (goods.max_price)
                    priceText = ((goodsMinPriceEqualsGoodsMaxPrice) ? (minPriceText) : (priceRangeText));
        }
        if ((dirtyFlags & 0x1012L) != 0) {

            // All three fanli views share one visibility value, so they show and hide together.
            this.actGoodsdetailInfoActFanli.setVisibility(userTypeGoodsDoesHasFanliViewVISIBLEViewGONE);
            this.actGoodsdetailInfoFanli.setVisibility(userTypeGoodsDoesHasFanliViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(userTypeGoodsDoesHasFanliViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1202L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.actGoodsdetailInfoActFanli, goodsDoesHasQujianRebateText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actGoodsdetailInfoFanli, goodsDoesHasQujianRebateText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, goodsDoesHasQujianRebateText);
        }
        if ((dirtyFlags & 0x10c2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.actGoodsdetailInfoPrice, priceText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsDetailsQianggouPrice, priceText);
        }
        if ((dirtyFlags & 0x1020L) != 0) {

            // The same listener goes to the sku row and the included shop binding; a null listener
            // removes the click handler from the row.
            this.actGoodsdetailInfoSkulayout.setOnClickListener(myClick);
            this.mboundView17.setMyClick(myClick);
        }
        if ((dirtyFlags & 0x1008L) != 0) {

            this.actGoodsdetailInfoSkulayout.setVisibility(choseItemEmptyViewGONEViewVISIBLE);
            // The select text and the list go to a helper that fills the selection view; it is
            // called for null or empty lists too.
            com.dorberix.zdyp.utils.DatabindingUtils.setGoodsDetailSelect(this.mboundView18, choseItem, this.mboundView18.getResources().getString(R.string.select));
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // Reloads the page on each goods replace, full refresh or details URL change, even if
            // the URL is unchanged.
            this.actGoodsdetailsInfoWebview.loadUrl(goodsDetailsUrl);
        }
        if ((dirtyFlags & 0x1102L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, mboundView11SaleCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, mboundView14SaleCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5SaleCountText);
        }
        if ((dirtyFlags & 0x1002L) != 0) {

            // Views 11 and 9 use the GONE-when-doesHasQujian value while view 12 uses the opposite
            // one, so they swap visibility.
            this.mboundView11.setVisibility(goodsDoesHasQujianViewGONEViewVISIBLE);
            this.mboundView12.setVisibility(goodsDoesHasQujianViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(goodsDoesHasQujianViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1004L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, actTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, actContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, actTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, actContent);
        }
        if ((dirtyFlags & 0x1001L) != 0) {

            // Only passes the shop to the child; the child binds it during executeBindingsOn
            // below.
            this.mboundView17.setShop(shop);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, goodsName);
        }
        // Runs after the child has been given its shop and click values, so those take effect in
        // this same pass.
        executeBindingsOn(mboundView17);
    }
    @NonNull
    public static ActGoodsdetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActGoodsdetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating the fixed layout through DataBindingUtil returns an instance of this class,
        // which the cast relies on.
        return (ActGoodsdetailInfoBinding)DataBindingUtil.<ActGoodsdetailInfoBinding>inflate(inflater, com.dorberix.zdyp.R.layout.act_goodsdetail_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActGoodsdetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActGoodsdetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the root tag through bind.
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.act_goodsdetail_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActGoodsdetailInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActGoodsdetailInfoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag set by the layout marks a root view of this layout; any other view, or one whose
        // tag was changed, throws instead of binding wrong slots.
        if (!"layout/act_goodsdetail_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActGoodsdetailInfoBinding(bindingComponent, view);
    }
}
