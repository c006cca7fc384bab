/*
 * Binds the holder_makesure_goods_foot layout and shows an order bean's pay amount, prefixed with
 * ￥, in txtTypeSum. The caller hands in the bean with setMDataBean, which flags the change,
 * notifies listeners and requests a rebind. executeBindings then checks the flags and writes the
 * text. The context, cart click handler and click listener are only stored and drive no view.
 */
package com.dorberix.zdyp.databinding;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.cart.iShopCartClick;
import com.dorberix.zdyp.ui.order.model.DataBean;

public class HolderMakesureGoodsFootBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView txtGoodsNum;
    @NonNull
    public final TextView txtTypeSum;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Pending-change bits: 16 is set by invalidateAll and 4 by setMDataBean, and executeBindings
     * resets the field to 0.
     */
    private long mDirtyFlags;
    @Nullable
    private Context mMContext;
    @Nullable
    private iShopCartClick mEvent;
    @Nullable
    private DataBean mMDataBean;
    @Nullable
    private View.OnClickListener mMyClick;

    static {
        // Only txtGoodsNum is listed here, at slot 2. txtTypeSum reaches slot 1 through its own
        // tag in the layout, which the constructor then clears, and the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtGoodsNum, 2);
    }

    public HolderMakesureGoodsFootBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 3 slots: root, txtTypeSum and txtGoodsNum.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.txtGoodsNum = (TextView) bindings[2];
        this.txtTypeSum = (TextView) bindings[1];
        // txtTypeSum is the one view executeBindings writes to.
        this.txtTypeSum.setTag((Object) null);
        this.setRootTag(root);
        // Replaces the -1 with 16, so the first executeBindings passes the 20 mask and sets the
        // text even before any bean is given.
        this.invalidateAll();
    }

    @Nullable
    public View.OnClickListener getMyClick() {
        return mMyClick;
    }

    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        mMyClick = MyClick;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 is the full-refresh bit, and it lies inside the 20 mask that executeBindings
            // tests.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Routes a value by its numeric id (37 context, 19 event, 38 data bean, 44 click listener).
     * Unknown ids return false, and only id 38 leads to a rebind.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (37 == variableId) {
            this.setMContext((Context) variable);
        } else if (19 == variableId) {
            this.setEvent((iShopCartClick) variable);
        } else if (38 == variableId) {
            this.setMDataBean((DataBean) variable);
        } else if (44 == variableId) {
            this.setMyClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setMContext(@Nullable Context MContext) {
        this.mMContext = MContext;
    }

    @Nullable
    public Context getMContext() {
        return this.mMContext;
    }

    @Nullable
    public iShopCartClick getEvent() {
        return this.mEvent;
    }

    public void setEvent(@Nullable iShopCartClick Event) {
        this.mEvent = Event;
    }

    @Nullable
    public DataBean getMDataBean() {
        return this.mMDataBean;
    }

    /**
     * Unlike the other setters, this one sets bit 4, notifies listeners of property 38 and
     * requests a rebind, so the pay text follows each new bean.
     */
    public void setMDataBean(@Nullable DataBean MDataBean) {
        this.mMDataBean = MDataBean;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change made during this pass sets fresh
            // bits and gets its own rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String javaLangStringMDataBeanGetPayAmount = null;
        DataBean mDataBean = this.mMDataBean;
        String mDataBeanGetPayAmount = null;
        // 20 is 16 | 4, so the text is recomputed after invalidateAll or setMDataBean and skipped
        // when neither bit is set.
        if ((dirtyFlags & 20L) != 0L) {
            // A null bean leaves the amount null, and Java string concatenation then yields ￥null.
            // A bean whose pay amount is "12.50" yields ￥12.50.
            if (mDataBean != null) {
                mDataBeanGetPayAmount = mDataBean.getPay_amount();
            }

            javaLangStringMDataBeanGetPayAmount = "￥" + mDataBeanGetPayAmount;
        }

        if ((dirtyFlags & 20L) != 0L) {
            // Same mask as above, so the text is written only in a pass that recomputed it.
            TextViewBindingAdapter.setText(this.txtTypeSum, javaLangStringMDataBeanGetPayAmount);
        }

    }

    @NonNull
    public static HolderMakesureGoodsFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderMakesureGoodsFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, the library inflates and binds together; attachToRoot decides
        // whether the view joins that parent.
        return (HolderMakesureGoodsFootBinding) DataBindingUtil.inflate(inflater, R.layout.holder_makesure_goods_foot, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HolderMakesureGoodsFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderMakesureGoodsFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the root through bind.
        return bind(inflater.inflate(R.layout.holder_makesure_goods_foot, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static HolderMakesureGoodsFootBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderMakesureGoodsFootBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/holder_makesure_goods_foot_0; any other tag, or none,
        // throws a RuntimeException naming the tag found.
        if (!"layout/holder_makesure_goods_foot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new HolderMakesureGoodsFootBinding(bindingComponent, view);
        }
    }
}
