/*
 * Holds the views of header_monkey_info and pushes two variables into them: a profile bean whose
 * genius part fills the head image, nickname and intro, and a click listener for the intro row.
 * Each setter stores its value, sets one dirty bit and asks for a rebind. executeBindings later
 * takes and clears the bits under the lock and updates only the views whose bit was set. The
 * constructor maps the tagged views, clears their tags and marks everything dirty, so the first
 * pass fills every view.
 */
package com.dorberix.zdyp.databinding;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.countyhome.model.MMonkeyInfo;
import com.dorberix.zdyp.utils.DatabindingUtils;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.imageview.KLMCircleImageView;

/**
 * Binds header_monkey_info, the profile header of a spokesperson: head image, nickname and the
 * start of the intro from mDataBean.genius. A tap on the intro row calls myClick, which opens the
 * full intro.
 */
public class HeaderMonkeyInfoBinding extends ViewDataBinding {
    /**
     * There are no included layouts and no views found by id, so mapBindings locates every view
     * through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final KLMCircleImageView headerMonkeyInfoHead;
    @NonNull
    public final TextView headerMonkeyInfoIntro;
    @NonNull
    public final RelativeLayout headerMonkeyInfoIntroLayout;
    @NonNull
    public final KLMEduSohoIconTextView headerMonkeyInfoName;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private MMonkeyInfo mMDataBean;
    @Nullable
    private View.OnClickListener mMyClick;

    /**
     * Bit 0x1 marks the bean, 0x2 the listener and 0x4 a full refresh. Starting at -1 sets every
     * bit until invalidateAll in the constructor narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    public HeaderMonkeyInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 5-slot array indexed by the numbers in the layout's binding tags, and the casts
        // below rely on that order: slot 1 is the head image, 2 the name, 3 the intro row, 4 the
        // intro text and 0 the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.headerMonkeyInfoHead = (KLMCircleImageView) bindings[1];
        // Clears the tag mapBindings just read, so it no longer sits on the view.
        this.headerMonkeyInfoHead.setTag(null);
        this.headerMonkeyInfoIntro = (TextView) bindings[4];
        this.headerMonkeyInfoIntro.setTag(null);
        this.headerMonkeyInfoIntroLayout = (RelativeLayout) bindings[3];
        this.headerMonkeyInfoIntroLayout.setTag(null);
        this.headerMonkeyInfoName = (KLMEduSohoIconTextView) bindings[2];
        this.headerMonkeyInfoName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone is enough because both masks in
                // executeBindings (0x5 and 0x6) include it, so the bean views and the listener are
                // all rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, a setter or invalidateAll has run since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the variable ids this layout declares. An unknown id returns false so the
        // caller can tell the value was not applied, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (38 == variableId) {
            setMDataBean((MMonkeyInfo) variable);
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
     * Stores the bean, marks bit 0x1 and schedules a rebind. Several setter calls before the next
     * pass collapse into one executeBindings because the bits accumulate.
     */
    public void setMDataBean(@Nullable MMonkeyInfo MDataBean) {
        this.mMDataBean = MDataBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Nullable
    public MMonkeyInfo getMDataBean() {
        return mMDataBean;
    }
    /**
     * Same pattern with bit 0x2, so changing only the listener leaves the image and texts
     * untouched.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes made inside the bean are not seen until
        // setMDataBean is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step, so a setter that runs during this
            // pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MMonkeyInfo mDataBean = mMDataBean;
        View.OnClickListener myClick = mMyClick;
        MMonkeyInfo.GeniusBean mDataBeanGenius = null;
        java.lang.String mDataBeanGeniusHeadImg = null;
        java.lang.String mDataBeanGeniusNickname = null;
        java.lang.String mDataBeanGeniusIntro = null;

        // 0x5 means bean changed or full refresh. A null bean or a null genius leaves all three
        // strings null, so the views are cleared rather than keeping old values.
        if ((dirtyFlags & 0x5L) != 0) {
                if (mDataBean != null) {
                    // read mDataBean.genius
                    mDataBeanGenius = mDataBean.getGenius();
                }
                if (mDataBeanGenius != null) {
                    // read mDataBean.genius.head_img
                    mDataBeanGeniusHeadImg = mDataBeanGenius.getHead_img();
                    // read mDataBean.genius.nickname
                    mDataBeanGeniusNickname = mDataBeanGenius.getNickname();
                    // read mDataBean.genius.intro
                    mDataBeanGeniusIntro = mDataBeanGenius.getIntro();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            DatabindingUtils.setHeadImage(this.headerMonkeyInfoHead, mDataBeanGeniusHeadImg);
            // A null string goes to TextViewBindingAdapter.setText, which leaves the view with
            // empty text.
            TextViewBindingAdapter.setText(this.headerMonkeyInfoIntro, mDataBeanGeniusIntro);
            TextViewBindingAdapter.setText(this.headerMonkeyInfoName, mDataBeanGeniusNickname);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 means listener changed or full refresh. A null listener removes the click
            // handler from the intro row.
            this.headerMonkeyInfoIntroLayout.setOnClickListener(myClick);
        }
    }
    @NonNull
    public static HeaderMonkeyInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderMonkeyInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderMonkeyInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.header_monkey_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderMonkeyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderMonkeyInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.header_monkey_info, null, false), bindingComponent);
    }
    @NonNull
    public static HeaderMonkeyInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderMonkeyInfoBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry the layout's own tag. Any other view throws, and so does a
        // root already bound once, since the constructor cleared that tag.
        if (!"layout/header_monkey_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderMonkeyInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): mDataBean
        flag 1 (0x2L): myClick
        flag 2 (0x4L): null
    flag mapping end*/
}
