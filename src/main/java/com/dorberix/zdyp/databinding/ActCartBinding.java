/*
 * Binds the act_cart layout to a typed object holding three inputs: a total price, a shared click
 * listener and a baoyou amount. Each setter stores its value, sets its own dirty bit, fires a
 * property change and schedules a rebind. executeBindings then takes the dirty bits and recomputes
 * only the outputs that depend on changed inputs. The price becomes text behind a ¥ prefix. The
 * baoyou amount picks one of two texts for txtBaoYou. The listener is attached to three views.
 * Bits 0x1, 0x2 and 0x4 stand for the inputs, and 0x8 means rebind all. Bits 0x10 and 0x20 only
 * mark, within one pass, which baoyou text was chosen.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.calretix.library.custom.stateful.StatefulLayout;
import com.calretix.library.custom.topbar.KLMTopBarView;
import com.calretix.library.refresh.SuperSwipeRefreshLayout;
import com.calretix.library.utils.BaseComFunc;

public class ActCartBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 6 to 13 are views found only by id. Slots 1 to 5 are the views that receive bound
        // values or the listener, and slot 0 is the root.
        sViewsWithIds.put(R.id.titleBar, 6);
        sViewsWithIds.put(R.id.sfShopCart, 7);
        sViewsWithIds.put(R.id.rlContent, 8);
        sViewsWithIds.put(R.id.linCheckout, 9);
        sViewsWithIds.put(R.id.ivSelectAll, 10);
        sViewsWithIds.put(R.id.linEmpty, 11);
        sViewsWithIds.put(R.id.sslCart, 12);
        sViewsWithIds.put(R.id.rvCart, 13);
    }
    @NonNull
    public final RelativeLayout actCartRootview;
    @NonNull
    public final TextView btnCheckOut;
    @NonNull
    public final ImageView ivSelectAll;
    @NonNull
    public final RelativeLayout linCheckout;
    @NonNull
    public final LinearLayout linEmpty;
    @NonNull
    private final TextView txtTotalPrice;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RelativeLayout rlSelectAll;
    @NonNull
    public final RecyclerView rvCart;
    @NonNull
    public final StatefulLayout sfShopCart;
    @NonNull
    public final SuperSwipeRefreshLayout sslCart;
    @NonNull
    public final KLMTopBarView titleBar;
    @NonNull
    public final TextView txtBaoYou;
    @NonNull
    public final ImageView txtGotop;
    // variables
    @Nullable
    private Double mTotalPrice;
    @Nullable
    private View.OnClickListener mOnMyClick;
    /**
     * Compared with zero to choose the txtBaoYou text; null counts as zero.
     */
    @Nullable
    private Double mBaoyou;

    public ActCartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Looks up 14 views in one tree walk. Each cast below must match the view type in that
        // slot, or a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.actCartRootview = (RelativeLayout) bindings[0];
        this.actCartRootview.setTag(null);
        this.btnCheckOut = (TextView) bindings[4];
        this.btnCheckOut.setTag(null);
        this.ivSelectAll = (ImageView) bindings[10];
        this.linCheckout = (RelativeLayout) bindings[9];
        this.linEmpty = (LinearLayout) bindings[11];
        this.txtTotalPrice = (TextView) bindings[2];
        this.txtTotalPrice.setTag(null);
        this.rlContent = (RelativeLayout) bindings[8];
        this.rlSelectAll = (RelativeLayout) bindings[1];
        this.rlSelectAll.setTag(null);
        this.rvCart = (RecyclerView) bindings[13];
        this.sfShopCart = (StatefulLayout) bindings[7];
        this.sslCart = (SuperSwipeRefreshLayout) bindings[12];
        this.titleBar = (KLMTopBarView) bindings[6];
        this.txtBaoYou = (TextView) bindings[3];
        this.txtBaoYou.setTag(null);
        this.txtGotop = (ImageView) bindings[5];
        this.txtGotop.setTag(null);
        setRootTag(root);
        // Sets the rebind-all bit and schedules a pass, so the price text, the baoyou text and the
        // listener are all applied once from their initial null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is part of all three masks used in executeBindings (0x9, 0xa, 0xc), so a
            // full rebind recomputes every output.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 59, 48 and 6 select the three inputs. A value of the wrong type throws
        // ClassCastException on the cast, and an unknown id returns false.
        if (59 == variableId) {
            setTotalPrice((Double) variable);
        } else if (48 == variableId) {
            setOnMyClick((View.OnClickListener) variable);
        } else if (6 == variableId) {
            setBaoyou((Double) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTotalPrice(@Nullable Double TotalPrice) {
        this.mTotalPrice = TotalPrice;
        synchronized (this) {
            // Bit 0x1 makes the next pass rebuild the price text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Nullable
    public Double getTotalPrice() {
        return mTotalPrice;
    }

    public void setOnMyClick(@Nullable View.OnClickListener OnMyClick) {
        this.mOnMyClick = OnMyClick;
        synchronized (this) {
            // Bit 0x2 makes the next pass reattach the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnMyClick() {
        return mOnMyClick;
    }

    public void setBaoyou(@Nullable Double Baoyou) {
        this.mBaoyou = Baoyou;
        synchronized (this) {
            // Bit 0x4 makes the next pass recompute the baoyou comparison and its text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public Double getBaoyou() {
        return mBaoyou;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock; setters that run after this leave their
            // bits set for the next pass.
            mDirtyFlags = 0;
        }
            java.lang.Double baoyou = mBaoyou;
            java.lang.Double totalPrice = mTotalPrice;
            java.lang.String stringValue = null;
            android.view.View.OnClickListener onMyClick = mOnMyClick;
            boolean baoyouBoolean = false;
            java.lang.String totalPriceText = null;
            java.lang.String baoyouText = null;

            // Runs when the price changed (0x1) or on rebind all (0x8). totalPrice + "" turns the
            // Double into text, e.g. 3.5 gives "3.5" and null gives "null". That text is handed to
            // BaseComFunc.get2DoubleOnly, and the result follows the prefix.
            if ((dirtyFlags & 0x9L) != 0) {
                    // read ("¥  " + BaseComFunc.get2DoubleOnly(totalPrice + ""))
                    java.lang.String totalPriceFormatted = BaseComFunc.get2DoubleOnly(totalPrice + "");
                    totalPriceText = "\u00a5  " + totalPriceFormatted;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                    // read baoyou > 0
                    baoyouBoolean = DynamicUtil.safeUnbox(baoyou) > 0.0;
                // Records the branch in the local copy of the flags only, 0x20 for a positive
                // amount and 0x10 otherwise; mDirtyFlags is never touched here.
                if((dirtyFlags & 0xcL) != 0) {
                    if(baoyouBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
            // Only builds the message when the amount is positive. Example: baoyou 12.5 becomes
            // "12.5", goes through get2DoubleOnly, and is wrapped with the fixed prefix and
            // suffix.
            if ((dirtyFlags & 0x20L) != 0) {
                    // read BaseComFunc.get2DoubleOnly(baoyou + "")
                    baoyouText = BaseComFunc.get2DoubleOnly(baoyou + "");

                    // read ("再买 ¥" + BaseComFunc.get2DoubleOnly(baoyou + ""))
                    baoyouText = ("再买 ¥" + baoyouText);

                    // read (("再买 ¥" + BaseComFunc.get2DoubleOnly(baoyou + "")) + "可包邮")
                    baoyouText = (baoyouText + "可包邮");
            }
            if ((dirtyFlags & 0xcL) != 0) {
                    // read (baoyou > 0) ? ... : "已包邮"
                    stringValue = baoyouBoolean ? baoyouText : "已包邮";
            }
        // Mask 0xa means the listener changed (0x2) or a full rebind (0x8). One listener receives
        // clicks from the checkout view, the select-all view and the go-top view.
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnCheckOut.setOnClickListener(onMyClick);
            this.rlSelectAll.setOnClickListener(onMyClick);
            this.txtGotop.setOnClickListener(onMyClick);
        }
        // Uses the same mask as the computation above, so the view is only written in a pass where
        // totalPriceText was built.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.txtTotalPrice, totalPriceText);
        }
        // Matches the 0xc mask under which stringValue was set. Without that check the view would
        // receive the null initial value.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.txtBaoYou, stringValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): totalPrice
        flag 1 (0x2L): onMyClick
        flag 2 (0x4L): baoyou
        flag 3 (0x8L): null
        flag 4 (0x10L): !(baoyou > 0)
        flag 5 (0x20L): baoyou > 0
    flag mapping end*/

    @NonNull
    public static ActCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActCartBinding) DataBindingUtil.inflate(inflater, R.layout.act_cart, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActCartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent; bind then checks the root tag before the binding is
        // built.
        return bind(inflater.inflate(R.layout.act_cart, null, false), bindingComponent);
    }

    @NonNull
    public static ActCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActCartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of a view inflated from act_cart carries this marker tag; any other view throws
        // a RuntimeException instead of being bound.
        if (!"layout/act_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActCartBinding(bindingComponent, view);
    }
}
