/*
 * Binds the fifteen views of the act_order_detail layout, shows or hides five order action buttons
 * and their action bar from flags read off the order bean, and sends taps on those buttons to the
 * click-handler interface along with the order number. The handler and bean setters record a bit
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views the bits cover. Click listeners are attached only on a
 * full invalidation, and each tap reads the handler and bean current at that moment. Instances
 * come from the static inflate and bind methods, and bind rejects a view without the layout's root
 * tag.
 */
package com.dorberix.zdyp.databinding;

import android.content.Context;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.order.iOrderDetailClick;
import com.dorberix.zdyp.ui.order.model.MOrderDetail;

/**
 * Implementing OnClickListener.Listener lets the five listener objects built in the constructor
 * call back into _internalCallbackOnClick, each with its own fixed source id.
 */
public class ActOrderDetailBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that carry no binding expression to slots 7 to 14 of the
     * bindings array. Slots 0 to 6 are found through the tags the layout places on the bound
     * views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.act_ordermakesure_topview, 7);
        sViewsWithIds.put(R.id.order_makersure_line, 8);
        sViewsWithIds.put(R.id.linOperation, 9);
        sViewsWithIds.put(R.id.btnDelete, 10);
        sViewsWithIds.put(R.id.btnSHJD, 11);
        sViewsWithIds.put(R.id.btnPinlun, 12);
        sViewsWithIds.put(R.id.btnBuyAgain, 13);
        sViewsWithIds.put(R.id.home_page_recycle, 14);
    }
    // views
    @NonNull
    public final com.calretix.library.custom.topbar.KLMTopBarView actOrdermakesureTopview;
    @NonNull
    public final android.widget.TextView btnBuyAgain;
    @NonNull
    public final android.widget.TextView btnDelete;
    @NonNull
    public final android.widget.TextView btnFukuan;
    @NonNull
    public final android.widget.TextView btnPinlun;
    @NonNull
    public final android.widget.TextView btnQuXiao;
    @NonNull
    public final android.widget.TextView btnSHJD;
    @NonNull
    public final android.widget.TextView btnShouhuo;
    @NonNull
    public final android.widget.TextView btnTuiKuan;
    @NonNull
    public final android.widget.TextView btnWuliu;
    @NonNull
    public final android.support.v7.widget.RecyclerView homePageRecycle;
    @NonNull
    public final android.widget.LinearLayout linOperation;
    @NonNull
    public final android.view.View orderMakersureLine;
    @NonNull
    public final android.widget.RelativeLayout rlOrderOpert;
    @NonNull
    public final com.calretix.library.custom.stateful.StatefulLayout slOrderDetailStateful;
    // variables
    @Nullable
    private Context mMContext;
    @Nullable
    private iOrderDetailClick mEvent;
    @Nullable
    private MOrderDetail mMDataBean;
    @Nullable
    private android.view.View.OnClickListener mMyClick;
    /**
     * Bit set of pending work: 0x2 means the handler changed, 0x4 the bean changed, and 0x10
     * everything. It starts at -1, with every bit set, so a pass counts as pending before the
     * constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * Passes 0 as the observed-field count to the superclass, so no field is ever watched for
     * changes. mapBindings then walks the root view and fills 15 slots that match the view fields.
     */
    public ActOrderDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.actOrdermakesureTopview = (com.calretix.library.custom.topbar.KLMTopBarView) bindings[7];
        this.btnBuyAgain = (android.widget.TextView) bindings[13];
        this.btnDelete = (android.widget.TextView) bindings[10];
        this.btnFukuan = (android.widget.TextView) bindings[5];
        // The views in slots 0 to 6 were located through tags, so those tags are cleared once
        // mapping is done.
        this.btnFukuan.setTag(null);
        this.btnPinlun = (android.widget.TextView) bindings[12];
        this.btnQuXiao = (android.widget.TextView) bindings[3];
        this.btnQuXiao.setTag(null);
        this.btnSHJD = (android.widget.TextView) bindings[11];
        this.btnShouhuo = (android.widget.TextView) bindings[6];
        this.btnShouhuo.setTag(null);
        this.btnTuiKuan = (android.widget.TextView) bindings[2];
        this.btnTuiKuan.setTag(null);
        this.btnWuliu = (android.widget.TextView) bindings[4];
        this.btnWuliu.setTag(null);
        this.homePageRecycle = (android.support.v7.widget.RecyclerView) bindings[14];
        this.linOperation = (android.widget.LinearLayout) bindings[9];
        this.orderMakersureLine = (android.view.View) bindings[8];
        this.rlOrderOpert = (android.widget.RelativeLayout) bindings[1];
        this.rlOrderOpert.setTag(null);
        this.slOrderDetailStateful = (com.calretix.library.custom.stateful.StatefulLayout) bindings[0];
        this.slOrderDetailStateful.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 5);
        // Each listener carries a source id that picks the branch in _internalCallbackOnClick:
        // mCallback9 is 5, counting down to mCallback5, which is 1.
        mCallback8 = new OnClickListener(this, 4);
        mCallback7 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 1);
        // Runs last so that the first executeBindings attaches the listeners and sets visibility,
        // using views and listeners that are by then all assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x10 rather than ORing it in, because 0x10 already covers everything
        // executeBindings can do. Any pending 0x2 or 0x4 bits are therefore absorbed.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. executeBindings clears them all, and the
     * setters and invalidateAll set them again.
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
     * Routes a generic set by variable id to the typed setter. Ids 19 and 38 match the ids those
     * setters pass to notifyPropertyChanged. An unknown id returns false and changes nothing, and
     * a value of the wrong type fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setMContext((Context) variable);
        }
        else if (19 == variableId) {
            setEvent((iOrderDetailClick) variable);
        }
        else if (38 == variableId) {
            setMDataBean((MOrderDetail) variable);
        }
        else if (44 == variableId) {
            setMyClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings never
     * reads this field.
     */
    public void setMContext(@Nullable Context MContext) {
        this.mMContext = MContext;
    }
    @Nullable
    public Context getMContext() {
        return mMContext;
    }

    /**
     * Sets 0x2 and requests a rebind, but executeBindings acts only on 0x4 and 0x10. A new handler
     * therefore takes effect because each click branch reads mEvent when the tap happens.
     */
    public void setEvent(@Nullable iOrderDetailClick Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public iOrderDetailClick getEvent() {
        return mEvent;
    }

    /**
     * Bit 0x4 falls inside the 0x14 mask, so the next pass recomputes all six visibilities from
     * this bean. Passing null hides all six views.
     */
    public void setMDataBean(@Nullable MOrderDetail MDataBean) {
        this.mMDataBean = MDataBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Nullable
    public MOrderDetail getMDataBean() {
        return mMDataBean;
    }

    /**
     * Only stores the listener: it sets no dirty bit, and no code shown here reads it for the
     * views.
     */
    public void setMyClick(@Nullable android.view.View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
    }
    @Nullable
    public android.view.View.OnClickListener getMyClick() {
        return mMyClick;
    }
    /**
     * Returns false because the constructor registered zero observed fields, so there is never a
     * field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // this pass then leaves its bit for the next pass instead of having it wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are not what the views receive: whenever the visibility block below runs,
        // the 0x14 block has already overwritten them.
        int mDataBeanIsNeedZhiFuDetailViewVISIBLEViewGONE = 0;
        boolean mDataBeanIsNeedTuiKuanDetail = false;
        boolean mDataBeanIsNeedOperationDetail = false;
        boolean mDataBeanIsNeedWuliuDetail = false;
        int mDataBeanIsNeedQuXiaoDetailViewVISIBLEViewGONE = 0;
        boolean mDataBeanIsNeedQuXiaoDetail = false;
        boolean mDataBeanIsNeedZhiFuDetail = false;
        boolean mDataBeanIsNeedMakeSureDetail = false;
        int mDataBeanIsNeedOperationDetailViewVISIBLEViewGONE = 0;
        int mDataBeanIsNeedWuliuDetailViewVISIBLEViewGONE = 0;
        int mDataBeanIsNeedTuiKuanDetailViewVISIBLEViewGONE = 0;
        int mDataBeanIsNeedMakeSureDetailViewVISIBLEViewGONE = 0;
        // Reads the fields once into locals, so every view in this pass sees the same handler and
        // bean even if a setter runs concurrently.
        com.dorberix.zdyp.ui.order.iOrderDetailClick event = mEvent;
        com.dorberix.zdyp.ui.order.model.MOrderDetail mDataBean = mMDataBean;

        if ((dirtyFlags & 0x14L) != 0) {


                // With a null bean the six flags stay false, which later turns every button and
                // rlOrderOpert to View.GONE.
                if (mDataBean != null) {
                    // read mDataBean.isNeedOperationDetail()
                    mDataBeanIsNeedOperationDetail = mDataBean.isNeedOperationDetail();
                    // read mDataBean.isNeedTuiKuanDetail()
                    mDataBeanIsNeedTuiKuanDetail = mDataBean.isNeedTuiKuanDetail();
                    // read mDataBean.isNeedWuliuDetail()
                    mDataBeanIsNeedWuliuDetail = mDataBean.isNeedWuliuDetail();
                    // read mDataBean.isNeedQuXiaoDetail()
                    mDataBeanIsNeedQuXiaoDetail = mDataBean.isNeedQuXiaoDetail();
                    // read mDataBean.isNeedMakeSureDetail()
                    mDataBeanIsNeedMakeSureDetail = mDataBean.isNeedMakeSureDetail();
                    // read mDataBean.isNeedZhiFuDetail()
                    mDataBeanIsNeedZhiFuDetail = mDataBean.isNeedZhiFuDetail();
                }
            // Each flag ORs one branch bit into the local copy of dirtyFlags. For example,
            // isNeedTuiKuanDetail true adds 0x40 and false adds 0x20. These bits are never written
            // back to mDirtyFlags.
            if((dirtyFlags & 0x14L) != 0) {
                if(mDataBeanIsNeedTuiKuanDetail) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(mDataBeanIsNeedOperationDetail) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(mDataBeanIsNeedWuliuDetail) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(mDataBeanIsNeedQuXiaoDetail) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(mDataBeanIsNeedMakeSureDetail) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(mDataBeanIsNeedZhiFuDetail) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read mDataBeanIsNeedOperationDetail ? View.VISIBLE : View.GONE
                mDataBeanIsNeedOperationDetailViewVISIBLEViewGONE = ((mDataBeanIsNeedOperationDetail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read mDataBeanIsNeedTuiKuanDetail ? View.VISIBLE : View.GONE
                mDataBeanIsNeedTuiKuanDetailViewVISIBLEViewGONE = ((mDataBeanIsNeedTuiKuanDetail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read mDataBeanIsNeedWuliuDetail ? View.VISIBLE : View.GONE
                mDataBeanIsNeedWuliuDetailViewVISIBLEViewGONE = ((mDataBeanIsNeedWuliuDetail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read mDataBeanIsNeedQuXiaoDetail ? View.VISIBLE : View.GONE
                mDataBeanIsNeedQuXiaoDetailViewVISIBLEViewGONE = ((mDataBeanIsNeedQuXiaoDetail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read mDataBeanIsNeedMakeSureDetail ? View.VISIBLE : View.GONE
                mDataBeanIsNeedMakeSureDetailViewVISIBLEViewGONE = ((mDataBeanIsNeedMakeSureDetail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read mDataBeanIsNeedZhiFuDetail ? View.VISIBLE : View.GONE
                mDataBeanIsNeedZhiFuDetailViewVISIBLEViewGONE = ((mDataBeanIsNeedZhiFuDetail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Listeners are attached only on a full invalidation, which in practice is the first pass
        // after construction. A later bean change does not reattach them.
        if ((dirtyFlags & 0x10L) != 0) {

                // Button-to-source pairing: btnTuiKuan is 1, btnQuXiao 2, btnWuliu 3, btnFukuan 4
                // and btnShouhuo 5. This pairing decides which branch of _internalCallbackOnClick
                // a tap reaches.
                this.btnFukuan.setOnClickListener(mCallback8);
                this.btnQuXiao.setOnClickListener(mCallback6);
                this.btnShouhuo.setOnClickListener(mCallback9);
                this.btnTuiKuan.setOnClickListener(mCallback5);
                this.btnWuliu.setOnClickListener(mCallback7);
        }
        // Each view follows only its own flag. For example, a bean whose isNeedZhiFuDetail alone
        // is true leaves btnFukuan as the only visible button, while rlOrderOpert shows or hides
        // independently by isNeedOperationDetail.
        if ((dirtyFlags & 0x14L) != 0) {

                this.btnFukuan.setVisibility(mDataBeanIsNeedZhiFuDetailViewVISIBLEViewGONE);
                this.btnQuXiao.setVisibility(mDataBeanIsNeedQuXiaoDetailViewVISIBLEViewGONE);
                this.btnShouhuo.setVisibility(mDataBeanIsNeedMakeSureDetailViewVISIBLEViewGONE);
                this.btnTuiKuan.setVisibility(mDataBeanIsNeedTuiKuanDetailViewVISIBLEViewGONE);
                this.btnWuliu.setVisibility(mDataBeanIsNeedWuliuDetailViewVISIBLEViewGONE);
                this.rlOrderOpert.setVisibility(mDataBeanIsNeedOperationDetailViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every branch reads mEvent and mMDataBean at tap time and does nothing if the handler is
        // null. The branches that pass the order number also do nothing when the bean is null.
        switch(sourceId) {
            case 1: {
                // mDataBean != null
                boolean mDataBeanJavaLangObjectNull = false;
                // event != null
                boolean eventJavaLangObjectNull = false;
                // mDataBean.getOrder_sn()
                String mDataBeanGetOrderSn = null;
                com.dorberix.zdyp.ui.order.model.MOrderDetail mDataBean = mMDataBean;
                com.dorberix.zdyp.ui.order.iOrderDetailClick event = mEvent;


                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    mDataBeanJavaLangObjectNull = (mDataBean) != (null);
                    if (mDataBeanJavaLangObjectNull) {





                        mDataBeanGetOrderSn = mDataBean.getOrder_sn();

                        // Source 1, the btnTuiKuan tap, calls OrderCancel with the order number
                        // and 2.
                        event.OrderCancel(mDataBeanGetOrderSn, 2);
                    }
                }
                break;
            }
            case 2: {
                // mDataBean != null
                boolean mDataBeanJavaLangObjectNull = false;
                // event != null
                boolean eventJavaLangObjectNull = false;
                // mDataBean.getOrder_sn()
                String mDataBeanGetOrderSn = null;
                com.dorberix.zdyp.ui.order.model.MOrderDetail mDataBean = mMDataBean;
                com.dorberix.zdyp.ui.order.iOrderDetailClick event = mEvent;


                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    mDataBeanJavaLangObjectNull = (mDataBean) != (null);
                    if (mDataBeanJavaLangObjectNull) {





                        mDataBeanGetOrderSn = mDataBean.getOrder_sn();

                        // Source 2, the btnQuXiao tap, calls the same OrderCancel but with 1. That
                        // second argument is the only way the handler can tell these two buttons
                        // apart.
                        event.OrderCancel(mDataBeanGetOrderSn, 1);
                    }
                }
                break;
            }
            case 3: {
                // mDataBean != null
                boolean mDataBeanJavaLangObjectNull = false;
                // event != null
                boolean eventJavaLangObjectNull = false;
                // mDataBean.getOrder_sn()
                String mDataBeanGetOrderSn = null;
                com.dorberix.zdyp.ui.order.model.MOrderDetail mDataBean = mMDataBean;
                com.dorberix.zdyp.ui.order.iOrderDetailClick event = mEvent;


                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    mDataBeanJavaLangObjectNull = (mDataBean) != (null);
                    if (mDataBeanJavaLangObjectNull) {





                        mDataBeanGetOrderSn = mDataBean.getOrder_sn();

                        // Source 3, the btnWuliu tap, passes only the order number to
                        // GoToWuLiuClick.
                        event.GoToWuLiuClick(mDataBeanGetOrderSn);
                    }
                }
                break;
            }
            case 4: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                com.dorberix.zdyp.ui.order.iOrderDetailClick event = mEvent;


                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    // Source 4, the btnFukuan tap, needs no bean, so ToPay still fires when
                    // mMDataBean is null.
                    event.ToPay();
                }
                break;
            }
            case 5: {
                // mDataBean != null
                boolean mDataBeanJavaLangObjectNull = false;
                // event != null
                boolean eventJavaLangObjectNull = false;
                // mDataBean.getOrder_sn()
                String mDataBeanGetOrderSn = null;
                com.dorberix.zdyp.ui.order.model.MOrderDetail mDataBean = mMDataBean;
                com.dorberix.zdyp.ui.order.iOrderDetailClick event = mEvent;


                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    mDataBeanJavaLangObjectNull = (mDataBean) != (null);
                    if (mDataBeanJavaLangObjectNull) {





                        mDataBeanGetOrderSn = mDataBean.getOrder_sn();

                        // Source 5, the btnShouhuo tap, passes the order number to ToShouHuo.
                        event.ToShouHuo(mDataBeanGetOrderSn);
                    }
                }
                break;
            }
        }
    }
    /**
     * Same as the four-argument inflate, using the default binding component.
     */
    @NonNull
    public static ActOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Leaves parent and attachment handling to DataBindingUtil.inflate, which builds the binding
     * without going through the tag check in bind.
     */
    @NonNull
    public static ActOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActOrderDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, com.dorberix.zdyp.R.layout.act_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the root's layout_ attributes are not
     * applied until the caller adds the view to a parent. The result then goes through bind and
     * its tag check.
     */
    @NonNull
    public static ActOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.act_order_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActOrderDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActOrderDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the layout's root tag. Any other tag, including null, throws
        // RuntimeException with the tag that was found.
        if (!"layout/act_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActOrderDetailBinding(bindingComponent, view);
    }
}
