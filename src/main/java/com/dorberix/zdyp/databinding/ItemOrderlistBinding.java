/*
 * Binds one order row of a list to the views of the item_orderlist layout. Callers pass in an
 * order bean, a Context and a click handler through the setters or setVariable. Each setter sets a
 * bit in a shared dirty mask and requests a rebind; executeBindings later reads and clears that
 * mask and pushes only the affected text, image and visibility values into the views. The row
 * shows the order number, total, type text, goods count and one sku, and shows or hides the
 * payment, receipt and logistics buttons and the operation bar according to the bean's flags. Four
 * click listeners are attached once; at click time they read the current bean and handler and pass
 * the order id or order number to the handler.
 */
package com.dorberix.zdyp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorberix.zdyp.R;

public class ItemOrderlistBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so null is passed to mapBindings for this slot.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no bound expression, keyed by view id, with their fixed slot in
     * the bindings array (16 to 33); mapBindings uses it to place them, while slots 0 to 15 hold
     * the views that receive bound values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlOrderTop, 16);
        sViewsWithIds.put(R.id.rlGoods, 17);
        sViewsWithIds.put(R.id.txtMianFei, 18);
        sViewsWithIds.put(R.id.txtY, 19);
        sViewsWithIds.put(R.id.vLineGoods, 20);
        sViewsWithIds.put(R.id.rlGoods2, 21);
        sViewsWithIds.put(R.id.ivItemSelect2, 22);
        sViewsWithIds.put(R.id.itemName2, 23);
        sViewsWithIds.put(R.id.itemAttr2, 24);
        sViewsWithIds.put(R.id.txtMianFei2, 25);
        sViewsWithIds.put(R.id.txtY2, 26);
        sViewsWithIds.put(R.id.itemMoney2, 27);
        sViewsWithIds.put(R.id.itemOrderNumber2, 28);
        sViewsWithIds.put(R.id.vLineGoods2, 29);
        sViewsWithIds.put(R.id.btnDelete, 30);
        sViewsWithIds.put(R.id.btnSHJD, 31);
        sViewsWithIds.put(R.id.btnPinlun, 32);
        sViewsWithIds.put(R.id.btnBuyAgain, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    // variables
    @Nullable
    private com.dorberix.zdyp.ui.order.iOrderListClick mEvent;
    /**
     * Views from here on are public so callers can reach the unbound ones (delete, review,
     * buy-again and the like) directly.
     */
    @NonNull
    public final android.widget.TextView btnBuyAgain;
    @NonNull
    public final android.widget.TextView btnDelete;
    @NonNull
    public final android.widget.TextView btnFukuan;
    @NonNull
    public final android.widget.TextView btnPinlun;
    @NonNull
    public final android.widget.TextView btnSHJD;
    @NonNull
    public final android.widget.TextView btnShouhuo;
    @NonNull
    public final android.widget.TextView btnWuliu;
    @NonNull
    public final android.widget.TextView itemAttr;
    @NonNull
    public final android.widget.TextView itemAttr2;
    @NonNull
    public final android.widget.TextView itemMoney;
    @NonNull
    public final android.widget.TextView itemMoney2;
    @NonNull
    public final android.widget.TextView itemName;
    @NonNull
    public final android.widget.TextView itemName2;
    @NonNull
    public final android.widget.TextView itemOrderNumber;
    @NonNull
    public final android.widget.TextView itemOrderNumber2;
    @NonNull
    public final com.calretix.library.imageview.KLMImageView ivItemSelect;
    @NonNull
    public final com.calretix.library.imageview.KLMImageView ivItemSelect2;
    @NonNull
    public final android.widget.LinearLayout linOperation;
    @NonNull
    private final android.widget.LinearLayout layoutItem;
    /**
     * Order shown by the row; while null, every bound text is null and the buttons and operation
     * bar are GONE.
     */
    @Nullable
    private com.dorberix.zdyp.ui.order.model.DataBean mMDataBean;
    /**
     * Passed to the bean's getOrderTypeText and getGoodsAllNum; it may be null, and it is read
     * only in the 0xd branch of executeBindings.
     */
    @Nullable
    private android.content.Context mMContext;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each callback carries an id from 1 to 4 that _internalCallbackOnClick switches on; they are
     * created once and reused on every rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    @NonNull
    private final android.view.View operationDivider;
    @NonNull
    public final android.widget.RelativeLayout rlGoods;
    @NonNull
    public final android.widget.RelativeLayout rlGoods2;
    @NonNull
    public final android.widget.RelativeLayout rlOrderTop;
    @NonNull
    public final android.widget.TextView txtGoodsNum;
    @NonNull
    public final android.widget.TextView txtJinESum;
    @NonNull
    public final android.widget.TextView txtMianFei;
    @NonNull
    public final android.widget.TextView txtMianFei2;
    @NonNull
    public final android.widget.TextView txtOrderSn;
    @NonNull
    public final android.widget.TextView txtOrderType;
    @NonNull
    public final android.widget.TextView txtY;
    @NonNull
    public final android.widget.TextView txtY2;
    @NonNull
    public final android.view.View vLineGoods;
    @NonNull
    public final android.view.View vLineGoods2;
    /**
     * Bit 0x1 marks a Context change, 0x2 a handler change, 0x4 a bean change and 0x8 a full
     * rebind. The value starts as -1 (all bits) until the constructor's invalidateAll replaces it
     * with 0x8.
     */
    private long mDirtyFlags = -1;

    /**
     * Resolves all 34 views once, creates the click callbacks, then schedules a first full bind.
     */
    public ItemOrderlistBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, so views change only through the setters,
        // never through bean notifications.
        super(bindingComponent, root, 0);
        // Returns an array of 34 slots; each cast below relies on the slot index matching the
        // layout, and a mismatch fails with ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.btnBuyAgain = (android.widget.TextView) bindings[33];
        this.btnDelete = (android.widget.TextView) bindings[30];
        this.btnFukuan = (android.widget.TextView) bindings[15];
        // Views located through their binding tag get that tag cleared once captured; the views
        // found by id (slots 16 and up) keep theirs.
        this.btnFukuan.setTag(null);
        this.btnPinlun = (android.widget.TextView) bindings[32];
        this.btnSHJD = (android.widget.TextView) bindings[31];
        this.btnShouhuo = (android.widget.TextView) bindings[13];
        this.btnShouhuo.setTag(null);
        this.btnWuliu = (android.widget.TextView) bindings[14];
        this.btnWuliu.setTag(null);
        this.itemAttr = (android.widget.TextView) bindings[6];
        this.itemAttr.setTag(null);
        this.itemAttr2 = (android.widget.TextView) bindings[24];
        this.itemMoney = (android.widget.TextView) bindings[7];
        this.itemMoney.setTag(null);
        this.itemMoney2 = (android.widget.TextView) bindings[27];
        this.itemName = (android.widget.TextView) bindings[5];
        this.itemName.setTag(null);
        this.itemName2 = (android.widget.TextView) bindings[23];
        this.itemOrderNumber = (android.widget.TextView) bindings[8];
        this.itemOrderNumber.setTag(null);
        this.itemOrderNumber2 = (android.widget.TextView) bindings[28];
        this.ivItemSelect = (com.calretix.library.imageview.KLMImageView) bindings[4];
        this.ivItemSelect.setTag(null);
        this.ivItemSelect2 = (com.calretix.library.imageview.KLMImageView) bindings[22];
        this.linOperation = (android.widget.LinearLayout) bindings[12];
        this.linOperation.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutItem = (android.widget.LinearLayout) bindings[1];
        this.layoutItem.setTag(null);
        this.operationDivider = (android.view.View) bindings[11];
        this.operationDivider.setTag(null);
        this.rlGoods = (android.widget.RelativeLayout) bindings[17];
        this.rlGoods2 = (android.widget.RelativeLayout) bindings[21];
        this.rlOrderTop = (android.widget.RelativeLayout) bindings[16];
        this.txtGoodsNum = (android.widget.TextView) bindings[9];
        this.txtGoodsNum.setTag(null);
        this.txtJinESum = (android.widget.TextView) bindings[10];
        this.txtJinESum.setTag(null);
        this.txtMianFei = (android.widget.TextView) bindings[18];
        this.txtMianFei2 = (android.widget.TextView) bindings[25];
        this.txtOrderSn = (android.widget.TextView) bindings[2];
        this.txtOrderSn.setTag(null);
        this.txtOrderType = (android.widget.TextView) bindings[3];
        this.txtOrderType.setTag(null);
        this.txtY = (android.widget.TextView) bindings[19];
        this.txtY2 = (android.widget.TextView) bindings[26];
        this.vLineGoods = (android.view.View) bindings[20];
        this.vLineGoods2 = (android.view.View) bindings[29];
        // Ties the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Runs last so that fields and callbacks exist before the first pass, which attaches the
        // listeners and fills every view.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x8. Since 0x8 falls inside both the 0xc and the 0xd masks, every
     * block of executeBindings runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from any setter call or invalidation until executeBindings clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a numeric id to the matching setter: 37 to setMContext, 19 to setEvent, 38 to
     * setMDataBean. Any other id returns false so the caller knows this binding does not hold that
     * variable. A value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setMContext((android.content.Context) variable);
        }
        else if (19 == variableId) {
            setEvent((com.dorberix.zdyp.ui.order.iOrderListClick) variable);
        }
        else if (38 == variableId) {
            setMDataBean((com.dorberix.zdyp.ui.order.model.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which only the 0xd branch tests. Changing the Context alone therefore
     * recomputes just the type text and the goods count.
     */
    public void setMContext(@Nullable android.content.Context MContext) {
        this.mMContext = MContext;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to this setter.
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Nullable
    public android.content.Context getMContext() {
        return mMContext;
    }
    /**
     * Bit 0x2 is in none of the masks that executeBindings tests. The click callbacks read mEvent
     * at the moment of the click, so a new handler takes effect without any view being updated.
     */
    public void setEvent(@Nullable com.dorberix.zdyp.ui.order.iOrderListClick Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public com.dorberix.zdyp.ui.order.iOrderListClick getEvent() {
        return mEvent;
    }
    /**
     * Bit 0x4 is in both the 0xc and the 0xd masks, so a new bean refreshes every data-driven
     * view.
     */
    public void setMDataBean(@Nullable com.dorberix.zdyp.ui.order.model.DataBean MDataBean) {
        this.mMDataBean = MDataBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Nullable
    public com.dorberix.zdyp.ui.order.model.DataBean getMDataBean() {
        return mMDataBean;
    }

    /**
     * Always false, because no observable fields were registered (see the 0 passed to super).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads each value once into a local and then writes the views grouped by dirty mask, so views
     * whose inputs did not change are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the mask under the lock means a setter called during this pass
            // marks its change for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        java.lang.String mDataBeanGoodsAllNum = null;
        com.dorberix.zdyp.ui.order.model.DataBean.OrderSkusBean mDataBeanOrderSkusOrderSkusBean = null;
        java.lang.String mDataBeanGetOrder_sn = null;
        java.lang.String stringValueOfPayAmount = null;
        android.content.Context mMContext = this.mMContext;
        java.lang.Boolean mDataBeanIsNeedZhiFu = null;
        int mDataBeanIsNeedOperationViewVISIBLEViewGONE = 0;
        java.lang.Boolean mDataBeanIsNeedOperation = null;
        java.lang.String mDataBeanPayAmount = null;
        int mDataBeanOrderSkusGetNumber = 0;
        java.lang.String stringValueOfMDataBeanOrderSkusGetNumber = null;
        int mDataBeanIsNeedZhiFuViewVISIBLEViewGONE = 0;
        java.lang.Boolean mDataBeanIsNeedWuliu = null;
        boolean booleanValueOfMDataBeanIsNeedWuliu = false;
        int mDataBeanIsNeedWuliuViewVISIBLEViewGONE = 0;
        java.lang.String mDataBeanOrderTypeText = null;
        int mDataBeanIsNeedMakeSureViewVISIBLEViewGONE = 0;
        java.lang.String mDataBeanOrderSkusGetSku_img_url = null;
        com.dorberix.zdyp.ui.order.iOrderListClick mEvent = this.mEvent;
        java.util.List<com.dorberix.zdyp.ui.order.model.DataBean.OrderSkusBean> mDataBeanOrderSkus = null;
        boolean booleanValueOfMDataBeanIsNeedMakeSure = false;
        com.dorberix.zdyp.ui.order.model.DataBean mDataBean = mMDataBean;
        java.lang.String mDataBeanOrderSkusGetPay_price = null;
        java.lang.String mDataBeanOrderSkusGetSku_attr = null;
        java.lang.Boolean mDataBeanIsNeedMakeSure = null;
        java.lang.String mDataBeanOrderSkusGetSku_name = null;
        boolean booleanValueOfMDataBeanIsNeedZhiFu = false;
        boolean booleanValueOfMDataBeanIsNeedOperation = false;

        // Mask 0xd covers a Context change, a bean change or a full rebind. For example,
        // setMContext alone gives 0x1: 0x1 & 0xd is nonzero but 0x1 & 0xc is zero, so only this
        // block runs.
        if ((dirtyFlags & 0xdL) != 0) {



                // Both bean methods take the Context, which may still be null if setMContext was
                // never called.
                if (mDataBean != null) {
                    // read mDataBean.orderTypeText
                    mDataBeanOrderTypeText = mDataBean.getOrderTypeText(mMContext);
                    // read mDataBean.goodsAllNum
                    mDataBeanGoodsAllNum = mDataBean.getGoodsAllNum(mMContext);
                }
        }


        // Mask 0xc covers a bean change or a full rebind. All values for the other views are
        // computed here, so a Context-only change skips them.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null bean every local keeps its initial null, false or 0 value, and the
                // views below are cleared or hidden instead of left stale.
                if (mDataBean != null) {
                    // read mDataBean.isNeedOperation
                    mDataBeanIsNeedOperation = mDataBean.isNeedOperation();
                    // read mDataBean.isNeedWuliu
                    mDataBeanIsNeedWuliu = mDataBean.isNeedWuliu();
                    // read mDataBean.isNeedMakeSure
                    mDataBeanIsNeedMakeSure = mDataBean.isNeedMakeSure();
                    // read mDataBean.isNeedZhiFu
                    mDataBeanIsNeedZhiFu = mDataBean.isNeedZhiFu();
                    // read mDataBean.order_sn
                    mDataBeanGetOrder_sn = mDataBean.getOrder_sn();
                    // read mDataBean.pay_amount
                    mDataBeanPayAmount = mDataBean.getPay_amount();
                    // read mDataBean.order_skus
                    mDataBeanOrderSkus = mDataBean.getOrder_skus();
                }


                // read DynamicUtil.safeUnbox(mDataBean.isNeedOperation)
                booleanValueOfMDataBeanIsNeedOperation = android.databinding.DynamicUtil.safeUnbox(mDataBeanIsNeedOperation);
                // read DynamicUtil.safeUnbox(mDataBean.isNeedWuliu)
                booleanValueOfMDataBeanIsNeedWuliu = android.databinding.DynamicUtil.safeUnbox(mDataBeanIsNeedWuliu);
                // read DynamicUtil.safeUnbox(mDataBean.isNeedMakeSure)
                booleanValueOfMDataBeanIsNeedMakeSure = android.databinding.DynamicUtil.safeUnbox(mDataBeanIsNeedMakeSure);
                // read DynamicUtil.safeUnbox(mDataBean.isNeedZhiFu)
                booleanValueOfMDataBeanIsNeedZhiFu = android.databinding.DynamicUtil.safeUnbox(mDataBeanIsNeedZhiFu);
                // read (("\uffe5") + (mDataBean.getPay_amount()))
                stringValueOfPayAmount = ("\uffe5") + (mDataBeanPayAmount);
            if((dirtyFlags & 0xcL) != 0) {
                if(booleanValueOfMDataBeanIsNeedOperation) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(booleanValueOfMDataBeanIsNeedWuliu) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(booleanValueOfMDataBeanIsNeedMakeSure) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(booleanValueOfMDataBeanIsNeedZhiFu) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // The row shows only the first sku of the order. A null or empty list leaves every sku
            // field null and the count at 0.
            if (mDataBeanOrderSkus != null && !mDataBeanOrderSkus.isEmpty()) {
                // read mDataBean.order_skus.get(0)
                mDataBeanOrderSkusOrderSkusBean = mDataBeanOrderSkus.get(0);
            }

            // read DynamicUtil.safeUnbox(mDataBean.isNeedOperation) ? View.VISIBLE : View.GONE
            mDataBeanIsNeedOperationViewVISIBLEViewGONE = ((booleanValueOfMDataBeanIsNeedOperation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read DynamicUtil.safeUnbox(mDataBean.isNeedWuliu) ? View.VISIBLE : View.GONE
            mDataBeanIsNeedWuliuViewVISIBLEViewGONE = ((booleanValueOfMDataBeanIsNeedWuliu) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read DynamicUtil.safeUnbox(mDataBean.isNeedMakeSure) ? View.VISIBLE : View.GONE
            mDataBeanIsNeedMakeSureViewVISIBLEViewGONE = ((booleanValueOfMDataBeanIsNeedMakeSure) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read DynamicUtil.safeUnbox(mDataBean.isNeedZhiFu) ? View.VISIBLE : View.GONE
            mDataBeanIsNeedZhiFuViewVISIBLEViewGONE = ((booleanValueOfMDataBeanIsNeedZhiFu) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // Without a sku the four sku strings stay null and the count stays 0, so
                // itemOrderNumber shows "×0". A sku with number 3 shows "×3".
                if (mDataBeanOrderSkusOrderSkusBean != null) {
                    // read mDataBean.order_skus.get(0).number
                    mDataBeanOrderSkusGetNumber = mDataBeanOrderSkusOrderSkusBean.getNumber();
                    // read mDataBean.order_skus.get(0).sku_img_url
                    mDataBeanOrderSkusGetSku_img_url = mDataBeanOrderSkusOrderSkusBean.getSku_img_url();
                    // read mDataBean.order_skus.get(0).sku_attr
                    mDataBeanOrderSkusGetSku_attr = mDataBeanOrderSkusOrderSkusBean.getSku_attr();
                    // read mDataBean.order_skus.get(0).sku_name
                    mDataBeanOrderSkusGetSku_name = mDataBeanOrderSkusOrderSkusBean.getSku_name();
                    // read mDataBean.order_skus.get(0).pay_price
                    mDataBeanOrderSkusGetPay_price = mDataBeanOrderSkusOrderSkusBean.getPay_price();
                }
                // read ("×") + (mDataBean.order_skus.get(0).getNumber())
                stringValueOfMDataBeanOrderSkusGetNumber = ("×") + (mDataBeanOrderSkusGetNumber);
        }

        // Listeners are attached only on a full rebind. They read the bean and handler at click
        // time, so later bean or handler changes need no rebinding.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnFukuan.setOnClickListener(mCallback4);
            this.btnShouhuo.setOnClickListener(mCallback2);
            this.btnWuliu.setOnClickListener(mCallback3);
            this.layoutItem.setOnClickListener(mCallback1);
        }
        // A null bean or null flag unboxes to false through safeUnbox, so btnFukuan, btnShouhuo,
        // btnWuliu and linOperation all become GONE.
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnFukuan.setVisibility(mDataBeanIsNeedZhiFuViewVISIBLEViewGONE);
            this.btnShouhuo.setVisibility(mDataBeanIsNeedMakeSureViewVISIBLEViewGONE);
            this.btnWuliu.setVisibility(mDataBeanIsNeedWuliuViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemAttr, mDataBeanOrderSkusGetSku_attr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemMoney, mDataBeanOrderSkusGetPay_price);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, mDataBeanOrderSkusGetSku_name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemOrderNumber, stringValueOfMDataBeanOrderSkusGetNumber);
            this.ivItemSelect.setImageUrl(mDataBeanOrderSkusGetSku_img_url);
            // The operation bar and its divider share the single isNeedOperation flag, so they are
            // always shown or hidden together.
            this.linOperation.setVisibility(mDataBeanIsNeedOperationViewVISIBLEViewGONE);
            this.operationDivider.setVisibility(mDataBeanIsNeedOperationViewVISIBLEViewGONE);
            // The text is a fixed prefix character followed by the pay amount; a null amount
            // produces the prefix followed by "null", because the string is built by
            // concatenation.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtJinESum, stringValueOfPayAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtOrderSn, mDataBeanGetOrder_sn);
        }
        // Runs on a Context change as well as on bean changes, because both texts are built from
        // the Context.
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtGoodsNum, mDataBeanGoodsAllNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtOrderType, mDataBeanOrderTypeText);
        }
    }

    /**
     * Dispatches by the id given to each callback when it was created: 1 for layoutItem, 2 for
     * btnShouhuo, 3 for btnWuliu and 4 for btnFukuan, as wired in executeBindings. The view
     * argument is not used.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // A click on the whole row passes the bean id to GoToOrderDetailClick.
            case 1: {
                // mDataBean
                com.dorberix.zdyp.ui.order.model.DataBean mDataBean = mMDataBean;
                // mEvent != null
                boolean mEventJavaLangObjectNull = false;
                // mEvent
                com.dorberix.zdyp.ui.order.iOrderListClick mEvent = this.mEvent;
                // mDataBean != null
                boolean mDataBeanJavaLangObjectNull = false;



                // The click does nothing if either the handler or the bean is still null, so a
                // click before binding cannot throw.
                mEventJavaLangObjectNull = (mEvent) != (null);
                if (mEventJavaLangObjectNull) {


                    mDataBeanJavaLangObjectNull = (mDataBean) != (null);
                    if (mDataBeanJavaLangObjectNull) {


                        // read mDataBean.id
                        java.lang.String mDataBeanGetId = mDataBean.getId();

                        mEvent.GoToOrderDetailClick(mDataBeanGetId);
                    }
                }
                break;
            }
            // Receipt button: passes the order number, not the id, to ToShouHuo.
            case 2: {
                // mDataBean
                com.dorberix.zdyp.ui.order.model.DataBean mDataBean = mMDataBean;
                // mEvent != null
                boolean mEventJavaLangObjectNull = false;
                // mEvent
                com.dorberix.zdyp.ui.order.iOrderListClick mEvent = this.mEvent;
                // mDataBean != null
                boolean mDataBeanJavaLangObjectNull = false;



                mEventJavaLangObjectNull = (mEvent) != (null);
                if (mEventJavaLangObjectNull) {


                    mDataBeanJavaLangObjectNull = (mDataBean) != (null);
                    if (mDataBeanJavaLangObjectNull) {


                        // read mDataBean.order_sn
                        java.lang.String mDataBeanGetOrder_sn = mDataBean.getOrder_sn();

                        mEvent.ToShouHuo(mDataBeanGetOrder_sn);
                    }
                }
                break;
            }
            // Logistics button: passes the order number to GoToWuLiuClick.
            case 3: {
                // mDataBean
                com.dorberix.zdyp.ui.order.model.DataBean mDataBean = mMDataBean;
                // mEvent != null
                boolean mEventJavaLangObjectNull = false;
                // mEvent
                com.dorberix.zdyp.ui.order.iOrderListClick mEvent = this.mEvent;
                // mDataBean != null
                boolean mDataBeanJavaLangObjectNull = false;



                mEventJavaLangObjectNull = (mEvent) != (null);
                if (mEventJavaLangObjectNull) {


                    mDataBeanJavaLangObjectNull = (mDataBean) != (null);
                    if (mDataBeanJavaLangObjectNull) {


                        // read mDataBean.order_sn
                        java.lang.String mDataBeanGetOrder_sn = mDataBean.getOrder_sn();

                        mEvent.GoToWuLiuClick(mDataBeanGetOrder_sn);
                    }
                }
                break;
            }
            // Payment button: passes the bean id to GoToOrderDetailClick.
            case 4: {
                // mDataBean
                com.dorberix.zdyp.ui.order.model.DataBean mDataBean = mMDataBean;
                // mEvent != null
                boolean mEventJavaLangObjectNull = false;
                // mEvent
                com.dorberix.zdyp.ui.order.iOrderListClick mEvent = this.mEvent;
                // mDataBean != null
                boolean mDataBeanJavaLangObjectNull = false;



                mEventJavaLangObjectNull = (mEvent) != (null);
                if (mEventJavaLangObjectNull) {


                    mDataBeanJavaLangObjectNull = (mDataBean) != (null);
                    if (mDataBeanJavaLangObjectNull) {


                        // read mDataBean.id
                        java.lang.String mDataBeanGetId = mDataBean.getId();

                        mEvent.GoToOrderDetailClick(mDataBeanGetId);
                    }
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component; the overload below inflates item_orderlist through
     * DataBindingUtil with the given parent and attach setting.
     */
    @NonNull
    public static ItemOrderlistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderlistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemOrderlistBinding)android.databinding.DataBindingUtil.<ItemOrderlistBinding>inflate(inflater, com.dorberix.zdyp.R.layout.item_orderlist, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrderlistBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderlistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.item_orderlist, null, false), bindingComponent);
    }
    @NonNull
    public static ItemOrderlistBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderlistBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view of item_orderlist carries this tag; any other view is rejected before
        // construction, with its actual tag in the message.
        if (!"layout/item_orderlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderlistBinding(bindingComponent, view);
    }
}
