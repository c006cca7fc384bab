/*
 * Binds a layout that shows an order's total amount with a confirm button. The constructor fills
 * the view fields from the mapBindings array and forces a first pass. The data-bean and
 * click-listener setters each set a dirty bit and request a rebind, while the context setter only
 * stores its value. executeBindings copies and clears the flags under the lock. It then attaches
 * the listener to btnConfirm and writes the total, prefixed with "￥ ", into itemShouldPaySum, each
 * only when its bits are dirty.
 */
package com.dorberix.zdyp.databinding;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.order.model.MOrderMakeSure;
import com.calretix.library.custom.stateful.StatefulLayout;
import com.calretix.library.custom.topbar.KLMTopBarView;

public class ActOrderMakesureBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 7 are found by view id. Slots 0 to 2 (the root, itemShouldPaySum and btnConfirm)
     * are the views the constructor clears tags on.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.act_ordermakesure_topview, 3);
        sViewsWithIds.put(R.id.rlOrderOpert, 4);
        sViewsWithIds.put(R.id.order_makersure_line, 5);
        sViewsWithIds.put(R.id.txtSholudPay, 6);
        sViewsWithIds.put(R.id.home_page_recycle, 7);
    }

    @NonNull
    public final RecyclerView homePageRecycle;
    @NonNull
    public final View orderMakersureLine;
    @NonNull
    public final KLMTopBarView actOrdermakesureTopview;
    @NonNull
    public final RelativeLayout rlOrderOpert;
    @NonNull
    public final TextView txtSholudPay;
    @NonNull
    public final TextView itemShouldPaySum;
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final StatefulLayout slOrdermakesureStateful;
    @Nullable
    private Context mMContext;
    @Nullable
    private MOrderMakeSure mMDataBean;
    @Nullable
    private View.OnClickListener mMyClick;
    private long mDirtyFlags = -1L;

    public ActOrderMakesureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots cover indices 0 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.actOrdermakesureTopview = (KLMTopBarView) bindings[3];
        this.btnConfirm = (TextView) bindings[2];
        this.btnConfirm.setTag(null);
        this.homePageRecycle = (RecyclerView) bindings[7];
        this.itemShouldPaySum = (TextView) bindings[1];
        this.itemShouldPaySum.setTag(null);
        this.orderMakersureLine = (View) bindings[5];
        this.rlOrderOpert = (RelativeLayout) bindings[4];
        this.slOrdermakesureStateful = (StatefulLayout) bindings[0];
        this.slOrdermakesureStateful.setTag(null);
        this.txtSholudPay = (TextView) bindings[6];
        setRootTag(root);
        // Sets flag 3, so the first pass fills the total text and the listener even before any
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 37, 38 and 44 pick the setter. Any other id returns false, and a value of the wrong
        // type fails the cast.
        if (37 == variableId) {
            setMContext((Context) variable);
        }
        else if (38 == variableId) {
            setMDataBean((MOrderMakeSure) variable);
        }
        else if (44 == variableId) {
            setMyClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the context only; executeBindings never reads it.
     */
    public void setMContext(@Nullable Context MContext) {
        this.mMContext = MContext;
    }
    @Nullable
    public Context getMContext() {
        return mMContext;
    }

    public void setMDataBean(@Nullable MOrderMakeSure MDataBean) {
        this.mMDataBean = MDataBean;
        synchronized(this) {
            // Flag 1 marks the total text stale; notifyPropertyChanged(38) follows before the
            // rebind is scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Nullable
    public MOrderMakeSure getMDataBean() {
        return mMDataBean;
    }

    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getMyClick() {
        return mMyClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock keeps a change made by a setter during this pass from being
            // lost; the setter's bit marks the next pass instead.
            mDirtyFlags = 0;
        }
        java.lang.String mDataBeanOrdersTotalAmount = null;
        // These field copies give this pass one consistent snapshot even if a setter replaces the
        // fields meanwhile.
        com.dorberix.zdyp.ui.order.model.MOrderMakeSure mDataBean = mMDataBean;
        android.view.View.OnClickListener myClick = mMyClick;
        java.lang.String javaLangStringMDataBeanOrdersTotalAmount = null;
        com.dorberix.zdyp.ui.order.model.MOrderMakeSure.OrdersBean mDataBeanOrders = null;

        // 0xa covers flags 1 and 3, set by setMDataBean or invalidateAll.
        if ((dirtyFlags & 0xaL) != 0) {

                // Each read is guarded, so a null bean, or a bean whose orders are null, leaves
                // the amount null instead of throwing.
                if (mDataBean != null) {
                    // read mDataBean.orders
                    mDataBeanOrders = mDataBean.getOrders();
                }
                if (mDataBeanOrders != null) {
                    // read mDataBean.orders.total_amount
                    mDataBeanOrdersTotalAmount = mDataBeanOrders.getTotal_amount();
                }


                // read ("￥ ") + (mDataBean.orders.total_amount)
                javaLangStringMDataBeanOrdersTotalAmount = ("￥ ") + (mDataBeanOrdersTotalAmount);
        }
        // 0xc covers flags 2 and 3. setMyClick alone leaves 0x4, which updates the listener but
        // not the text, since 0x4 & 0xa = 0.
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnConfirm.setOnClickListener(myClick);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Repeats the 0xa test so the text is written only when it was computed above.
            TextViewBindingAdapter.setText(this.itemShouldPaySum, javaLangStringMDataBeanOrdersTotalAmount);
        }
    }
    @NonNull
    public static ActOrderMakesureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActOrderMakesureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActOrderMakesureBinding)DataBindingUtil.<ActOrderMakesureBinding>inflate(inflater, com.dorberix.zdyp.R.layout.act_order_makesure, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActOrderMakesureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActOrderMakesureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes through bind, so the tag check applies.
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.act_order_makesure, null, false), bindingComponent);
    }
    @NonNull
    public static ActOrderMakesureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActOrderMakesureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of act_order_makesure carries this tag; any other view throws before a
        // binding is built.
        if (!"layout/act_order_makesure_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActOrderMakesureBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): mContext
        flag 1 (0x2L): mDataBean
        flag 2 (0x4L): myClick
        flag 3 (0x8L): null
    flag mapping end*/
}
