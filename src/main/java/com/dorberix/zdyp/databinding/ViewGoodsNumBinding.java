/*
 * Holds the minus button, number field and plus button of view_goods_num and binds four variables
 * to them: a text-change handler, a shared click listener, the current count and the stock. Each
 * setter sets its own dirty bit and requests a rebind. executeBindings unboxes the integers, works
 * out the number text and the two button alphas, and updates only what depends on a changed bit.
 * The handler is wrapped in one reusable listener object kept in a field across passes.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.goodsdetail.GoodsDetailsChoseSKUView;

/**
 * Binds view_goods_num, the quantity stepper of the SKU chooser: a minus button, the number field
 * and a plus button. Both buttons share myClick (dispatched by id), typing goes to
 * event.onTextChanged, and the buttons are dimmed at 1 and at the stock limit.
 */
public class ViewGoodsNumBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView viewGoodsNumJia;
    @NonNull
    public final TextView viewGoodsNumJian;
    @NonNull
    public final EditText viewGoodsNumText;
    // variables
    @Nullable
    private GoodsDetailsChoseSKUView.GoodsSKUChoseEvent mEvent;
    @Nullable
    private View.OnClickListener mMyClick;
    /**
     * Boxed and nullable. DynamicUtil.safeUnbox reads a null count or stock as 0.
     */
    @Nullable
    private Integer mNum;
    @Nullable
    private Integer mStore;
    // values
    // listeners
    private EventOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged mEventOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    /**
     * Bits 0x1 event, 0x2 listener, 0x4 count, 0x8 stock and 0x10 full refresh. Starting at -1
     * sets all of them until invalidateAll narrows the value to 0x10.
     */
    private long mDirtyFlags = -1L;
    public ViewGoodsNumBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 3 are the tagged views: minus, the number field and plus.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3 is plus and slot 1 is minus, so the field order here differs from the slot order.
        this.viewGoodsNumJia = (TextView) bindings[3];
        this.viewGoodsNumJia.setTag(null);
        this.viewGoodsNumJian = (TextView) bindings[1];
        this.viewGoodsNumJian.setTag(null);
        this.viewGoodsNumText = (EditText) bindings[2];
        this.viewGoodsNumText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x10, so a full refresh redraws the text,
                // both alphas, the listener and the watcher.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the four declared variable ids. Unknown ids return false, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (19 == variableId) {
            setEvent((GoodsDetailsChoseSKUView.GoodsSKUChoseEvent) variable);
        }
        else if (44 == variableId) {
            setMyClick((View.OnClickListener) variable);
        }
        else if (47 == variableId) {
            setNum((Integer) variable);
        }
        else if (58 == variableId) {
            setStore((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 only re-attaches the text watcher.
     */
    public void setEvent(@Nullable GoodsDetailsChoseSKUView.GoodsSKUChoseEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public GoodsDetailsChoseSKUView.GoodsSKUChoseEvent getEvent() {
        return mEvent;
    }
    /**
     * Bit 0x2 only touches the two buttons' click listeners.
     */
    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getMyClick() {
        return mMyClick;
    }
    /**
     * Bit 0x4 drives the text and both alphas, since the plus alpha compares the count with the
     * stock.
     */
    public void setNum(@Nullable Integer Num) {
        this.mNum = Num;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public Integer getNum() {
        return mNum;
    }
    /**
     * Bit 0x8 only affects the plus alpha. The minus alpha and the text depend on the count alone.
     */
    public void setStore(@Nullable Integer Store) {
        this.mStore = Store;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public Integer getStore() {
        return mStore;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so only the setters and invalidateAll trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a setter running during this pass
            // gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsDetailsChoseSKUView.GoodsSKUChoseEvent event = mEvent;
        View.OnClickListener myClick = mMyClick;
        Integer num = mNum;
        Integer store = mStore;
        EventOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged eventOnTextChanged = null;
        int numUnboxed = 0;
        int storeUnboxed = 0;
        java.lang.String stringValueOfNum = null;
        boolean numGreaterThanOne = false;
        boolean numLessThanStore = false;
        float jianAlpha = 0f;
        float jiaAlpha = 0f;

        // 0x11 means event changed or full refresh. The wrapper is created once and reused. With a
        // null event nothing is wrapped and eventOnTextChanged stays null.
        if ((dirtyFlags & 0x11L) != 0) {
                if (event != null) {
                    // read event::onTextChanged
                    eventOnTextChanged = (((mEventOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mEventOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new EventOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged()) : mEventOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(event));
                }
        }
        // 0x1c means count, stock or full refresh. num is unboxed here even when only the stock
        // changed, because the plus check needs it.
        if ((dirtyFlags & 0x1cL) != 0) {
                // read android.databinding.DynamicUtil.safeUnbox(num)
                numUnboxed = DynamicUtil.safeUnbox(num);
            // 0x14 means count changed or full refresh. For example, num 1 gives the text "1" and
            // minus alpha 0.4, while num 3 gives alpha 1.0, and a null num reads as 0, giving "0"
            // and 0.4.
            if ((dirtyFlags & 0x14L) != 0) {
                    // read String.valueOf(num)
                    stringValueOfNum = java.lang.String.valueOf(numUnboxed);
                    // read num > 1
                    numGreaterThanOne = numUnboxed > 1;
                    // read num > 1 ? 1.0f : 0.4f
                    jianAlpha = ((numGreaterThanOne) ? (1.0f) : (0.4f));
            }
                // read android.databinding.DynamicUtil.safeUnbox(store)
                storeUnboxed = DynamicUtil.safeUnbox(store);
                // read num < store
                numLessThanStore = numUnboxed < storeUnboxed;
                // read num < store ? 1.0f : 0.4f
                jiaAlpha = ((numLessThanStore) ? (1.0f) : (0.4f));
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {
                // For example, num 5 with store 5 gives plus alpha 0.4 and num 4 gives 1.0. A null
                // store counts as 0, so any count of 0 or more dims plus.
                this.viewGoodsNumJia.setAlpha(jiaAlpha);
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // 0x12 means listener changed or full refresh. Both buttons get the same listener, or
            // both lose it when it is null.
            this.viewGoodsNumJia.setOnClickListener(myClick);
            this.viewGoodsNumJian.setOnClickListener(myClick);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {
                this.viewGoodsNumJian.setAlpha(jianAlpha);
            }
            // Runs before the watcher is set in this pass, so the first pass does not report its
            // count. On later passes, a watcher attached earlier sees a changed count set from
            // code, not only typed ones.
            TextViewBindingAdapter.setText(this.viewGoodsNumText, stringValueOfNum);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Only the on-text-changed slot is filled. The adapter removes any earlier watcher it
            // attached, and a null callback leaves the field with none.
            TextViewBindingAdapter.setTextWatcher(this.viewGoodsNumText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)eventOnTextChanged, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class EventOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged implements TextViewBindingAdapter.OnTextChanged{
        /**
         * The handler this wrapper forwards to. It is replaced on each setValue, so one instance
         * serves every pass.
         */
        private GoodsDetailsChoseSKUView.GoodsSKUChoseEvent value;
        public EventOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged setValue(GoodsDetailsChoseSKUView.GoodsSKUChoseEvent value) {
            this.value = value;
            // Returns null for a null handler, so the caller passes no callback rather than one
            // that would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Passes the text, start, replaced length and new length through unchanged.
            this.value.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    // callback impls
    @NonNull
    public static ViewGoodsNumBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewGoodsNumBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewGoodsNumBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_goods_num, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewGoodsNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewGoodsNumBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.view_goods_num, null, false), bindingComponent);
    }
    @NonNull
    public static ViewGoodsNumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewGoodsNumBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry view_goods_num's tag. Any other view, or a root already bound
        // once, throws.
        if (!"layout/view_goods_num_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGoodsNumBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): myClick
        flag 2 (0x4L): num
        flag 3 (0x8L): store
        flag 4 (0x10L): null
    flag mapping end*/
}
