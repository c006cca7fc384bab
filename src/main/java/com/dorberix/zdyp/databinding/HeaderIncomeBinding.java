/*
 * Binds the header_income layout to three values (an isOpen flag, an MInComeListData bean and a
 * click listener) and writes them into five icon text views. Each setter stores its value, sets a
 * bit in mDirtyFlags and schedules a rebind. executeBindings later takes and clears those bits
 * under the object lock and refreshes only the views whose inputs changed. The isOpen flag picks
 * both the title's right-hand eye drawable and whether the sum shows the profit or a masked
 * string. The constructor marks everything dirty, so the first pass fills every bound view.
 */
package com.dorberix.zdyp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.me.model.MInComeListData;

public class HeaderIncomeBinding extends android.databinding.ViewDataBinding {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views found by id rather than by binding tag, keyed to their slot in the bindings
     * array. Only the month title is listed; the other bound views are located through the binding
     * tags in the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.income_select_month_title, 5);
    }
    // views
    @NonNull
    public final com.calretix.library.custom.KLMEduSohoIconTextView incomeSelectMonthBtn;
    @NonNull
    public final com.calretix.library.custom.KLMEduSohoIconTextView incomeSelectMonthMoney;
    @NonNull
    public final com.calretix.library.custom.KLMEduSohoIconTextView incomeSelectMonthTitle;
    @NonNull
    public final com.calretix.library.custom.KLMEduSohoIconTextView incomeSumMoney;
    @NonNull
    public final com.calretix.library.custom.KLMEduSohoIconTextView incomeTitleText;
    /**
     * Slot 0 of the bindings array, which is the root view passed to the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private Boolean mIsOpen;
    /**
     * Source of showTime, same_month and profit. When it is null, all three bound texts are set to
     * null.
     */
    @Nullable
    private MInComeListData mMDataBean;
    /**
     * Applied to both the month button and the title text, so one listener receives clicks from
     * either view.
     */
    @Nullable
    private View.OnClickListener mMyClick;

    /**
     * mapBindings walks the root and fills six slots, with slot 0 being the root layout. Views
     * that carry bound expressions have their tags cleared with setTag(null); the month title,
     * found by id, is left alone. invalidateAll at the end makes the first executeBindings pass
     * write every bound view.
     */
    public HeaderIncomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.incomeSelectMonthBtn = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[4];
        this.incomeSelectMonthBtn.setTag(null);
        this.incomeSelectMonthMoney = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[3];
        this.incomeSelectMonthMoney.setTag(null);
        this.incomeSelectMonthTitle = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[5];
        this.incomeSumMoney = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[2];
        this.incomeSumMoney.setTag(null);
        this.incomeTitleText = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[1];
        this.incomeTitleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing into them. 0x8 on its own is enough, because every
     * mask tested in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from construction, or after any setter, until executeBindings clears the flags.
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
     * Routes a variable by its generated id to the typed setter. An unknown id changes nothing and
     * returns false; a value of the wrong type for a known id fails with ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setIsOpen((Boolean) variable);
        }
        else if (38 == variableId) {
            setMDataBean((MInComeListData) variable);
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
     * Bit 0x1 refreshes the sum text and the title drawable on the next pass.
     * notifyPropertyChanged informs listeners on this binding, and requestRebind schedules
     * executeBindings instead of running it now.
     */
    public void setIsOpen(@Nullable Boolean IsOpen) {
        this.mIsOpen = IsOpen;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Nullable
    public Boolean getIsOpen() {
        return mIsOpen;
    }
    /**
     * Bit 0x2 refreshes both month texts and also the sum, because the sum may show this bean's
     * profit.
     */
    public void setMDataBean(@Nullable MInComeListData mDataBean) {
        this.mMDataBean = mDataBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Nullable
    public MInComeListData getMDataBean() {
        return mMDataBean;
    }
    /**
     * Bit 0x4 only re-applies the listener to the two clickable views; passing null removes their
     * click listener.
     */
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

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Reads the pending bits and the current variables, derives each value only when a mask that
     * uses it is dirty, then writes the views under the same masks. Example: after setIsOpen(true)
     * alone the bits are 0x1. Masks 0xb and 0x9 match, so the hidden_eye drawable is loaded,
     * profit is never read and the sum becomes "****". The month texts and the listeners are left
     * as they were.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a setter called during this pass leaves its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable textViewDrawableRightIconTextDrawableRightDrawableRightDrawableRightIncomeTitleTextAndroidDrawableHiddenEyeIncomeTitleTextAndroidDrawableOpenEyes = null;
        java.lang.String mDataBeanShowTime = null;
        java.lang.Boolean isOpen = mIsOpen;
        java.lang.String textViewAndroidTextIncomeSumMoneyIsOpenProfitIsOpenStar = null;
        com.dorberix.zdyp.ui.me.model.MInComeListData mDataBean = mMDataBean;
        java.lang.String mDataBeanProfit = null;
        android.view.View.OnClickListener myClick = mMyClick;
        boolean androidDatabindingSafeUnboxIsOpen = false;
        java.lang.String mDataBeanSame_month = null;

        // 0xb covers isOpen, the bean and a full rebind. The sum depends on both variables, so the
        // flag is unboxed when either one changed; a null Boolean unboxes to false.
        if ((dirtyFlags & 0xbL) != 0) {
                androidDatabindingSafeUnboxIsOpen = android.databinding.DynamicUtil.safeUnbox(isOpen);
                // These bits only record which branch isOpen took in the local copy; they are
                // never stored back into mDirtyFlags.
                if((dirtyFlags & 0x9L) != 0) {
                        if(androidDatabindingSafeUnboxIsOpen) {
                                    dirtyFlags |= 0x20L;
                        }
                        else {
                                    dirtyFlags |= 0x10L;
                        }
                }
                // Bit 0x40 gates the profit read below. When isOpen is true it stays clear and
                // profit is not fetched.
                if((dirtyFlags & 0xbL) != 0) {
                        if(androidDatabindingSafeUnboxIsOpen) {
                                    dirtyFlags |= 0x80L;
                        }
                        else {
                                    // profit is only read while the amount is visible
                                    dirtyFlags |= 0x40L;
                        }
                }
                // Only a change to isOpen, or a full rebind, reloads the drawable; a new bean on
                // its own keeps the current one.
                if((dirtyFlags & 0x9L) != 0) {
                        // read isOpen ? @drawable/hidden_eye : @drawable/open_eyes
                        if(androidDatabindingSafeUnboxIsOpen) {
                                textViewDrawableRightIconTextDrawableRightDrawableRightDrawableRightIncomeTitleTextAndroidDrawableHiddenEyeIncomeTitleTextAndroidDrawableOpenEyes = getDrawableFromResource(this.incomeTitleText, R.drawable.hidden_eye);
                        }
                        else {
                                textViewDrawableRightIconTextDrawableRightDrawableRightDrawableRightIncomeTitleTextAndroidDrawableHiddenEyeIncomeTitleTextAndroidDrawableOpenEyes = getDrawableFromResource(this.incomeTitleText, R.drawable.open_eyes);
                        }
                }
        }
        // Bean fields are read only when the bean is non-null. Otherwise both month strings stay
        // null and the views receive null text.
        if ((dirtyFlags & 0xaL) != 0 && mDataBean != null) {
                // read mDataBean.showTime
                mDataBeanShowTime = mDataBean.getShowTime();
                // read mDataBean.same_month
                mDataBeanSame_month = mDataBean.getSame_month();
        }
        // Example: with isOpen false and a new bean, the bits are 0x2 plus the local 0x40, so
        // profit is read here and then shown in the sum.
        if ((dirtyFlags & 0x40L) != 0 && mDataBean != null) {
                // read mDataBean.profit
                mDataBeanProfit = mDataBean.getProfit();
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // read isOpen ? "****" : mDataBean.profit
                textViewAndroidTextIncomeSumMoneyIsOpenProfitIsOpenStar = androidDatabindingSafeUnboxIsOpen ? "****" : mDataBeanProfit;
        }
        // The month texts follow the bean alone; toggling isOpen never rewrites them.
        if ((dirtyFlags & 0xaL) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.incomeSelectMonthBtn, mDataBeanShowTime);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.incomeSelectMonthMoney, mDataBeanSame_month);
        }
        // 0xc means a listener change or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {
                this.incomeSelectMonthBtn.setOnClickListener(myClick);
                this.incomeTitleText.setOnClickListener(myClick);
        }
        // Rewritten whenever isOpen or the bean changed, even if the resulting text is identical.
        if ((dirtyFlags & 0xbL) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.incomeSumMoney, textViewAndroidTextIncomeSumMoneyIsOpenProfitIsOpenStar);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.incomeTitleText, textViewDrawableRightIconTextDrawableRightDrawableRightDrawableRightIncomeTitleTextAndroidDrawableHiddenEyeIncomeTitleTextAndroidDrawableOpenEyes);
        }
    }
    // dirty flag: 0x1 isOpen, 0x2 mDataBean, 0x4 myClick, 0x8 rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the default binding component. root and attachToRoot have their usual LayoutInflater
     * meaning.
     */
    @NonNull
    public static HeaderIncomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the fixed header_income layout and creates the binding; the cast
     * narrows its result to this class.
     */
    @NonNull
    public static HeaderIncomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HeaderIncomeBinding)android.databinding.DataBindingUtil.<HeaderIncomeBinding>inflate(inflater, R.layout.header_income, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderIncomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and sends the result through bind, so the tag check applies on this
     * path too.
     */
    @NonNull
    public static HeaderIncomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.header_income, null, false), bindingComponent);
    }
    @NonNull
    public static HeaderIncomeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals the header_income layout marker. A missing or different
     * tag throws RuntimeException, with the tag in the message, before any binding is built.
     */
    @NonNull
    public static HeaderIncomeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/header_income_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderIncomeBinding(bindingComponent, view);
    }
}
