/*
 * Binds the goods-detail screen layout: it keeps typed references to the screen's views and to two
 * included layouts, stores six screen variables, and forwards them to those included bindings.
 * Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. The observable
 * shop, goods and act models also set bits through onFieldChange when they report changes.
 * executeBindings later takes and clears the bits under the lock, pushes only the values whose
 * bits are set into the views and child bindings, and then flushes the children. The static
 * inflate and bind methods are the ways to get an instance.
 */
package com.dorberix.zdyp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ActGoodsdetailBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include named act_goodsdetail_info sits under slot 1 and lands in slot 7, and
        // view_goods_cart_buy sits under slot 2 and lands in slot 8, out of the 12 slots that
        // mapBindings fills in the constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"act_goodsdetail_info"},
            new int[] {7},
            new int[] {com.dorberix.zdyp.R.layout.act_goodsdetail_info});
        sIncludes.setIncludes(2, 
            new String[] {"view_goods_cart_buy"},
            new int[] {8},
            new int[] {com.dorberix.zdyp.R.layout.view_goods_cart_buy});
        // Views found by id rather than by tag, mapped to slots 9 to 11; unlike the tagged views,
        // the constructor does not give these a null tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorberix.zdyp.R.id.act_goodsdetail_stateful, 9);
        sViewsWithIds.put(com.dorberix.zdyp.R.id.act_goodsdetail_top_layout, 10);
        sViewsWithIds.put(com.dorberix.zdyp.R.id.act_goodsdetail_top_title, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout actGoodsdetailBottomLayout;
    @NonNull
    public final com.calretix.library.custom.stateful.StatefulLayout actGoodsdetailStateful;
    @NonNull
    public final com.calretix.library.custom.KLMEduSohoIconTextView actGoodsdetailTopBack;
    @NonNull
    public final com.calretix.library.custom.KLMEduSohoIconTextView actGoodsdetailTopCart;
    @NonNull
    public final android.widget.RelativeLayout actGoodsdetailTopLayout;
    @NonNull
    public final com.calretix.library.custom.KLMEduSohoIconTextView actGoodsdetailTopShare;
    @NonNull
    public final TextView actGoodsdetailTopTitle;
    @NonNull
    public final android.widget.RelativeLayout actGoodsdetailsBaseLayout;
    @NonNull
    public final com.calretix.library.custom.KLMEduSohoIconTextView actGoodsdetailsGotop;
    @Nullable
    public final com.dorberix.zdyp.databinding.ActGoodsdetailInfoBinding includeGoodsfetailInfo;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Binding of the cart/buy include in slot 8; it has no public field, so it receives values
     * only through executeBindings.
     */
    @Nullable
    private final com.dorberix.zdyp.databinding.ViewGoodsCartBuyBinding mboundView2;
    // variables
    @Nullable
    private com.dorberix.zdyp.ui.goodsdetail.model.MGoodsAct mAct;
    @Nullable
    private java.util.List<com.dorberix.zdyp.ui.goodsdetail.model.GoodsDetailsChoseItem> mChoseItem;
    @Nullable
    private com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem mGoods;
    @Nullable
    private android.view.View.OnClickListener mMyClick;
    @Nullable
    private com.dorberix.zdyp.ui.goodsdetail.model.MGoodsShop mShop;
    @Nullable
    private java.lang.Boolean mUserType;

    /**
     * The 4 passed to super is the number of observable slots, matching local field ids 0 to 3
     * handled in onFieldChange.
     */
    public ActGoodsdetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
        // Every view and include in the layout is placed in the slot array by index, so the casts
        // below depend on the layout keeping those indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actGoodsdetailBottomLayout = (android.widget.LinearLayout) bindings[2];
        // Tagged views get a null tag once found, so the binding tags do not stay on the views.
        this.actGoodsdetailBottomLayout.setTag(null);
        this.actGoodsdetailStateful = (com.calretix.library.custom.stateful.StatefulLayout) bindings[9];
        this.actGoodsdetailTopBack = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[4];
        this.actGoodsdetailTopBack.setTag(null);
        this.actGoodsdetailTopCart = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[5];
        this.actGoodsdetailTopCart.setTag(null);
        this.actGoodsdetailTopLayout = (android.widget.RelativeLayout) bindings[10];
        this.actGoodsdetailTopShare = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[6];
        this.actGoodsdetailTopShare.setTag(null);
        this.actGoodsdetailTopTitle = (TextView) bindings[11];
        this.actGoodsdetailsBaseLayout = (android.widget.RelativeLayout) bindings[1];
        this.actGoodsdetailsBaseLayout.setTag(null);
        this.actGoodsdetailsGotop = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[3];
        this.actGoodsdetailsGotop.setTag(null);
        this.includeGoodsfetailInfo = (com.dorberix.zdyp.databinding.ActGoodsdetailInfoBinding) bindings[7];
        // Registering the includes as contained bindings ties their lifecycle and pending state to
        // this binding.
        setContainedBinding(this.includeGoodsfetailInfo);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.dorberix.zdyp.databinding.ViewGoodsCartBuyBinding) bindings[8];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        // Schedules the first full binding pass; until it runs, the views show the layout's own
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x200 rather than ORing it in. Every mask tested in
                // executeBindings includes 0x200, so the next pass rebinds everything. This also
                // replaces the field's all-ones start value.
                mDirtyFlags = 0x200L;
        }
        // The children hold copies of values pushed from here and keep their own flags, so they
        // must be invalidated as well.
        includeGoodsfetailInfo.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or either included binding still has unflushed dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeGoodsfetailInfo.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps variable ids to setters: 51 shop, 21 goods, 9 choseItem, 1 act, 64 userType, 44
        // myClick. Any other id changes nothing and returns false. A value of the wrong type fails
        // with ClassCastException.
        boolean variableSet = true;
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
            setUserType((java.lang.Boolean) variable);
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
        // Switches the change listener in observable slot 0 to the new shop, so its later field
        // changes reach onChangeShop.
        updateRegistration(0, Shop);
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that property 51 changed; requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Nullable
    public com.dorberix.zdyp.ui.goodsdetail.model.MGoodsShop getShop() {
        return mShop;
    }

    public void setGoods(@Nullable com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem Goods) {
        // Observable slot 1; goods field changes then arrive through onChangeGoods.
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
        // There is no updateRegistration here, unlike shop, goods and act. Changes inside the list
        // do not trigger a rebind; only a new setChoseItem call does.
        this.mChoseItem = ChoseItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public java.util.List<com.dorberix.zdyp.ui.goodsdetail.model.GoodsDetailsChoseItem> getChoseItem() {
        return mChoseItem;
    }

    public void setAct(@Nullable com.dorberix.zdyp.ui.goodsdetail.model.MGoodsAct Act) {
        // Observable slot 2; act field changes then arrive through onChangeAct.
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

    public void setUserType(@Nullable java.lang.Boolean UserType) {
        // May be null; the value is passed as is to the info include.
        this.mUserType = UserType;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Boolean getUserType() {
        return mUserType;
    }

    public void setMyClick(@Nullable android.view.View.OnClickListener MyClick) {
        // One listener is set on the four top-bar and go-top views and on both includes, so it
        // receives clicks from all of them and can tell them apart only by the View argument.
        this.mMyClick = MyClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getMyClick() {
        return mMyClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an object in an observed slot reports a change. Returning true means a bit
        // was set and a rebind is needed. Slots match the registrations: 0 shop, 1 goods, 2 act, 3
        // the info include.
        switch (localFieldId) {
            case 0 :
                return onChangeShop((com.dorberix.zdyp.ui.goodsdetail.model.MGoodsShop) object, fieldId);
            case 1 :
                return onChangeGoods((com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem) object, fieldId);
            case 2 :
                return onChangeAct((com.dorberix.zdyp.ui.goodsdetail.model.MGoodsAct) object, fieldId);
            case 3 :
                return onChangeIncludeGoodsfetailInfo((com.dorberix.zdyp.databinding.ActGoodsdetailInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShop(com.dorberix.zdyp.ui.goodsdetail.model.MGoodsShop Shop, int fieldId) {
        // Field id 0 means the whole object changed, so this sets the same bit as setShop.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoods(com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem Goods, int fieldId) {
        // Field id 0 marks the whole goods as changed (0x2). Ids 56 and 57 set 0x80 and 0x100,
        // which in executeBindings gate only the state read and the stock_total read. A single
        // field change therefore refreshes just one cart value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAct(com.dorberix.zdyp.ui.goodsdetail.model.MGoodsAct Act, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeGoodsfetailInfo(com.dorberix.zdyp.databinding.ActGoodsdetailInfoBinding IncludeGoodsfetailInfo, int fieldId) {
        // Field id 0 on the info include sets bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // sets fresh bits and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals default to null and 0; when goods is null, the cart include receives these
        // defaults.
        java.lang.String dorberixPzpProductModelMGoodsItemStateStateGift = null;
        int dorberixPzpProductModelMGoodsItemStockTotal = 0;
        com.dorberix.zdyp.ui.goodsdetail.model.MGoodsShop shop = mShop;
        com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem goods = mGoods;
        java.util.List<com.dorberix.zdyp.ui.goodsdetail.model.GoodsDetailsChoseItem> choseItem = mChoseItem;
        com.dorberix.zdyp.ui.goodsdetail.model.MGoodsAct act = mAct;
        java.lang.Boolean userType = mUserType;
        android.view.View.OnClickListener myClick = mMyClick;

        // 0x382 is the union of the two goods-read masks below. It covers a replaced goods (0x2),
        // either watched goods field (0x80, 0x100) and a full rebind (0x200).
        if ((dirtyFlags & 0x382L) != 0) {


                // Example: after only setGoods, the flags are 0x2. Both 0x2 & 0x282 and 0x2 &
                // 0x302 are non-zero, so state and stock_total are both read. After only field 56
                // changes, the flags are 0x80, so state is read but stock_total is not, and the
                // setStore call below is skipped too.
                if ((dirtyFlags & 0x282L) != 0) {

                        if (goods != null) {
                            // read goods.state
                            dorberixPzpProductModelMGoodsItemStateStateGift = goods.getState();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {

                        if (goods != null) {
                            // read goods.stock_total
                            dorberixPzpProductModelMGoodsItemStockTotal = goods.getStock_total();
                        }
                }
        }
        // 0x40 is myClick; 0x200 also forces it on a full rebind.
        if ((dirtyFlags & 0x240L) != 0) {

            this.actGoodsdetailTopBack.setOnClickListener(myClick);
            this.actGoodsdetailTopCart.setOnClickListener(myClick);
            this.actGoodsdetailTopShare.setOnClickListener(myClick);
            this.actGoodsdetailsGotop.setOnClickListener(myClick);
            this.includeGoodsfetailInfo.setMyClick(myClick);
            this.mboundView2.setMyClick(myClick);
        }
        // Each branch from here pushes one variable into the child bindings when its own bit or
        // 0x200 is set: 0x4 act, 0x10 choseItem, 0x2 goods, 0x1 shop, 0x20 userType.
        if ((dirtyFlags & 0x204L) != 0) {

            this.includeGoodsfetailInfo.setAct(act);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            this.includeGoodsfetailInfo.setChoseItem(choseItem);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            this.includeGoodsfetailInfo.setGoods(goods);
            this.mboundView2.setGoods(goods);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            this.includeGoodsfetailInfo.setShop(shop);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            this.includeGoodsfetailInfo.setUserType(userType);
        }
        // These fixed values for the cart include are set only on a full rebind, because no setter
        // or field change sets 0x200.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView2.setShowType("SKU_TAG_ALL");
            this.mboundView2.setType(1);
        }
        // Uses the same masks as the reads above, so a value is pushed only in a pass where it was
        // read.
        if ((dirtyFlags & 0x282L) != 0) {

            this.mboundView2.setState(dorberixPzpProductModelMGoodsItemStateStateGift);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.mboundView2.setStore(dorberixPzpProductModelMGoodsItemStockTotal);
        }
        // The children run their own bindings last, after receiving this pass's values, so those
        // values reach their views in the same pass.
        executeBindingsOn(includeGoodsfetailInfo);
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    @NonNull
    public static ActGoodsdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActGoodsdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding; attachToRoot decides
        // whether the new view is added to root.
        return android.databinding.DataBindingUtil.<ActGoodsdetailBinding>inflate(inflater, com.dorberix.zdyp.R.layout.act_goodsdetail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActGoodsdetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActGoodsdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout's root layout parameters are not resolved against
        // a parent, then goes through bind for the tag check.
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.act_goodsdetail, null, false), bindingComponent);
    }
    @NonNull
    public static ActGoodsdetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActGoodsdetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the tag layout/act_goodsdetail_0. Any other view, including the root
        // of another layout, throws RuntimeException.
        if (!"layout/act_goodsdetail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActGoodsdetailBinding(bindingComponent, view);
    }
}
