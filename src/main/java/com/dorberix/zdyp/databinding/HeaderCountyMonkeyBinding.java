/*
 * Holds the views of header_county_monkey and writes three variables into them: mDataBean fills
 * the head image and name, mSize becomes the count text, and myClick becomes the listener of the
 * whole header. Each setter sets its own dirty bit and requests a rebind. executeBindings rewrites
 * only the views whose masks meet those bits, and invalidateAll's bit 0x8 meets every mask.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.countyhome.model.MMonkeyList;
import com.dorberix.zdyp.utils.DatabindingUtils;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.imageview.KLMCircleImageView;

/**
 * Binds header_county_monkey, the header of the county's spokesperson grid: the bound
 * spokesperson (MMonkeyList.binding) with head image and nickname, and the count of all
 * spokespersons. A tap anywhere on the header calls myClick.
 */
public class HeaderCountyMonkeyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are registered, so all three child views and the root are found through their binding
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView headerCountyMonkeyCount;
    @NonNull
    public final KLMCircleImageView headerCountyMonkeyHead;
    @NonNull
    public final KLMEduSohoIconTextView headerCountyMonkeyName;
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private MMonkeyList.GeniusListBean mMDataBean;
    /**
     * Boxed, so it may be null; the count text then shows 0.
     */
    @Nullable
    private Integer mMSize;
    @Nullable
    private View.OnClickListener mMyClick;

    /**
     * Flag bits are listed at the end of the class; the -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    public HeaderCountyMonkeyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the head, name and count views at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.headerCountyMonkeyCount = (TextView) bindings[3];
        this.headerCountyMonkeyCount.setTag(null);
        this.headerCountyMonkeyHead = (KLMCircleImageView) bindings[1];
        this.headerCountyMonkeyHead.setTag(null);
        this.headerCountyMonkeyName = (KLMEduSohoIconTextView) bindings[2];
        this.headerCountyMonkeyName.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // All four views were found by tag, so each one has its tag cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of 0x9, 0xa and 0xc, so the first pass writes every view, even while
                // all variables are still null.
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false; a value of the wrong type for a known id throws
        // ClassCastException.
        if (38 == variableId) {
            setMDataBean((MMonkeyList.GeniusListBean) variable);
        }
        else if (39 == variableId) {
            setMSize((Integer) variable);
        }
        else if (44 == variableId) {
            setMyClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMDataBean(@Nullable MMonkeyList.GeniusListBean MDataBean) {
        this.mMDataBean = MDataBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        // Only schedules a pass; the views change when executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public MMonkeyList.GeniusListBean getMDataBean() {
        return mMDataBean;
    }
    public void setMSize(@Nullable Integer MSize) {
        this.mMSize = MSize;
        synchronized(this) {
            // Setting mSize alone changes only the count text, since 0x2 falls only in mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Nullable
    public Integer getMSize() {
        return mMSize;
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
        // Nothing observable is watched, so changes inside mDataBean show only after setMDataBean
        // is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a setter running during the pass
            // gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MMonkeyList.GeniusListBean mDataBean = mMDataBean;
        Integer mSize = mMSize;
        View.OnClickListener myClick = mMyClick;
        java.lang.String mDataBeanHeadImg = null;
        java.lang.String mDataBeanNickname = null;
        int mSizeUnboxed = 0;
        java.lang.String countText = null;

        // Mask 0x9 means mDataBean was set or everything was invalidated.
        if ((dirtyFlags & 0x9L) != 0) {
                // A null mDataBean leaves head image and nickname null, and those nulls are still
                // passed to the views.
                if (mDataBean != null) {
                    // read mDataBean.head_img
                    mDataBeanHeadImg = mDataBean.getHead_img();
                    // read mDataBean.nickname
                    mDataBeanNickname = mDataBean.getNickname();
                }
        }
        // Mask 0xa means mSize was set or everything was invalidated; safeUnbox turns a null mSize
        // into 0.
        if ((dirtyFlags & 0xaL) != 0) {
                // read android.databinding.DynamicUtil.safeUnbox(mSize)
                mSizeUnboxed = DynamicUtil.safeUnbox(mSize);
                // read ("共" + mSize) + "位代言人"
                countText = ("共" + mSizeUnboxed) + "位代言人";
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            DatabindingUtils.setHeadImage(this.headerCountyMonkeyHead, mDataBeanHeadImg);
            TextViewBindingAdapter.setText(this.headerCountyMonkeyName, mDataBeanNickname);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: an mSize of 12 gives 共12位代言人, and a null mSize gives 共0位代言人.
            TextViewBindingAdapter.setText(this.headerCountyMonkeyCount, countText);
        }
        // Mask 0xc means myClick was set or everything was invalidated; the listener goes on the
        // root RelativeLayout, and a null myClick removes it.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setOnClickListener(myClick);
        }
    }
    @NonNull
    public static HeaderCountyMonkeyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderCountyMonkeyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderCountyMonkeyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.header_county_monkey, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderCountyMonkeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderCountyMonkeyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.header_county_monkey, null, false), bindingComponent);
    }
    @NonNull
    public static HeaderCountyMonkeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderCountyMonkeyBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Only the root of header_county_monkey carries this tag; any other view throws.
        if (!"layout/header_county_monkey_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderCountyMonkeyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): mDataBean
        flag 1 (0x2L): mSize
        flag 2 (0x4L): myClick
        flag 3 (0x8L): null
    flag mapping end*/
}
