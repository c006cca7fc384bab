/*
 * Fills one video row in a list from an MMonkeyInfo.VideoBean.DataBean: a cover image, the content
 * text, the show date and the like count. The constructor maps views into fields and requests a
 * full refresh. setMDataBean stores the bean and schedules a rebind. executeBindings reads and
 * clears the dirty flags under a lock, then pushes the four bean values into their views. The
 * static inflate and bind methods create instances and check the root tag first.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.countyhome.model.MMonkeyInfo;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.imageview.KLMImageView;

/**
 * 猴赛雷Video
 */
public class ItemMonkeyVideoBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Assigns the four views that are used only by id to slots 5 through 8. Slots 0 to 4 are the
     * root and the four views that receive bean values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.monkey_info_video_item, 5);
        sViewsWithIds.put(R.id.monkey_info_video_item_top_line, 6);
        sViewsWithIds.put(R.id.monkey_info_video_item_bottom_line, 7);
        sViewsWithIds.put(R.id.monkey_info_empty, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout monkeyInfoEmpty;
    @NonNull
    public final KLMImageView monkeyInfoVideoImageAvr;
    @NonNull
    public final LinearLayout monkeyInfoVideoItem;
    @NonNull
    public final View monkeyInfoVideoItemBottomLine;
    @NonNull
    public final View monkeyInfoVideoItemTopLine;
    @NonNull
    public final KLMEduSohoIconTextView monkeyInfoVideoName;
    @NonNull
    public final KLMEduSohoIconTextView monkeyInfoVideoTime;
    @NonNull
    public final TextView txtZanNum;
    // variables
    @Nullable
    private MMonkeyInfo.VideoBean.DataBean mMDataBean;

    /**
     * Bit 0x1 marks a new bean and bit 0x2 marks a full refresh, and both are guarded by this. The
     * starting value of -1 is overwritten with 0x2 by the invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public ItemMonkeyVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 9 slots, matching view indices 0 through 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the binding tags from the root and from the four views that receive values,
        // leaving their tags free.
        this.mboundView0.setTag(null);
        this.monkeyInfoEmpty = (LinearLayout) bindings[8];
        this.monkeyInfoVideoImageAvr = (KLMImageView) bindings[1];
        this.monkeyInfoVideoImageAvr.setTag(null);
        this.monkeyInfoVideoItem = (LinearLayout) bindings[5];
        this.monkeyInfoVideoItemBottomLine = (View) bindings[7];
        this.monkeyInfoVideoItemTopLine = (View) bindings[6];
        this.monkeyInfoVideoName = (KLMEduSohoIconTextView) bindings[2];
        this.monkeyInfoVideoName.setTag(null);
        this.monkeyInfoVideoTime = (KLMEduSohoIconTextView) bindings[3];
        this.monkeyInfoVideoTime.setTag(null);
        this.txtZanNum = (TextView) bindings[4];
        this.txtZanNum.setTag(null);
        // Ties the root to this binding and queues the first bind, so the views are filled even
        // before a bean is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops a pending 0x1. The 0x3 test in executeBindings still rebinds every
            // view.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 38 is accepted. Any other id returns false, and a value of another type
        // fails at the cast.
        if (38 == variableId) {
            setMDataBean((MMonkeyInfo.VideoBean.DataBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The bean is stored before the flag is set, so the next executeBindings reads it. The
     * property change for id 38 is sent before the rebind request.
     */
    public void setMDataBean(@Nullable MMonkeyInfo.VideoBean.DataBean MDataBean) {
        this.mMDataBean = MDataBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Nullable
    public MMonkeyInfo.VideoBean.DataBean getMDataBean() {
        return mMDataBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, and no fields are observed. Changing the bean's own values does
        // not refresh the row unless setMDataBean is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset together. Changes made while binding runs leave a
        // new bit and cause another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mDataBeanContent = null;
        java.lang.String mDataBeanCover_url = null;
        java.lang.String mDataBeanLikes_count = null;
        com.dorberix.zdyp.ui.countyhome.model.MMonkeyInfo.VideoBean.DataBean mDataBean = mMDataBean;
        java.lang.String mDataBeanShow_date = null;

        // Either bit passes the mask. For example, 0x1 & 0x3 = 1 and 0x2 & 0x3 = 2, so both run
        // the reads below.
        if ((dirtyFlags & 0x3L) != 0) {


            // With no bean, all four values stay null and are passed on to the views as null.
            if (mDataBean != null) {
                // read mDataBean.content
                mDataBeanContent = mDataBean.getContent();
                // read mDataBean.cover_url
                mDataBeanCover_url = mDataBean.getCover_url();
                // read mDataBean.likes_count
                mDataBeanLikes_count = mDataBean.getLikes_count();
                // read mDataBean.show_date
                mDataBeanShow_date = mDataBean.getShow_date();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The cover URL goes to the image view (slot 1). The content, date and likes go to the
            // text views in slots 2, 3 and 4.
            this.monkeyInfoVideoImageAvr.setImageUrl(mDataBeanCover_url);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.monkeyInfoVideoName, mDataBeanContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.monkeyInfoVideoTime, mDataBeanShow_date);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtZanNum, mDataBeanLikes_count);
        }
    }

    /**
     * Falls back to the default DataBindingComponent. The overloads with a parent use
     * DataBindingUtil, so the parent's layout params and attachToRoot apply.
     */
    public static ItemMonkeyVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMonkeyVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMonkeyVideoBinding) DataBindingUtil.<ItemMonkeyVideoBinding>inflate(inflater, com.dorberix.zdyp.R.layout.item_monkey_video, root, attachToRoot, bindingComponent);
    }

    public static ItemMonkeyVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMonkeyVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and checks the root through bind.
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.item_monkey_video, null, false), bindingComponent);
    }

    public static ItemMonkeyVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMonkeyVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects, with a RuntimeException that shows the found tag, any root whose tag does not
        // name this layout.
        if (!"layout/item_monkey_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMonkeyVideoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): mDataBean
        flag 1 (0x2L): null, null.
    flag mapping end*/
}
