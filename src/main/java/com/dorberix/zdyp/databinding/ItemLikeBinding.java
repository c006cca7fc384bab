/*
 * Binds one row of the liked-items list from a single nullable bean, set through setMDataBean or
 * setVariable. executeBindings reads the bean's date and two nested objects: the operating user,
 * for name and avatar, and the operated video, for its cover. It pushes those values into two text
 * views and two image views. Setting the bean marks bit 0x1 dirty and requests a rebind, and the
 * static inflate and bind helpers create the binding from the item_like layout or from an inflated
 * view.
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
import android.widget.RelativeLayout;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.mylike.model.Mlike;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.imageview.KLMCircleImageView;
import com.calretix.library.imageview.KLMImageView;

public class ItemLikeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The divider line has an id but no expression, so it gets index 5, after the bound slots
        // 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fans_item_line, 5);
    }

    // views
    @NonNull
    public final View fansItemLine;
    @NonNull
    public final KLMCircleImageView ivPerHead;
    @NonNull
    public final KLMImageView ivShiPing;
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private Mlike.DataBean mMDataBean;
    // views
    @NonNull
    public final KLMEduSohoIconTextView txtName;
    @NonNull
    public final KLMEduSohoIconTextView txtTime;
    /**
     * Bit 0x1 marks the bean as changed and 0x2 a full rebind; invalidateAll in the constructor
     * replaces the start value -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemLikeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, 1 and 2 are the head and cover images, 3 and 4 are the name
        // and time texts, and 5 is the divider.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fansItemLine = (View) bindings[5];
        this.ivPerHead = (KLMCircleImageView) bindings[1];
        this.ivPerHead.setTag(null);
        this.ivShiPing = (KLMImageView) bindings[2];
        this.ivShiPing.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtName = (KLMEduSohoIconTextView) bindings[3];
        this.txtName.setTag(null);
        this.txtTime = (KLMEduSohoIconTextView) bindings[4];
        this.txtTime.setTag(null);
        setRootTag(root);
        // Makes the first pass fill all four views even if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only this one id is accepted; others return false, and a value that is not an
        // Mlike.DataBean fails the cast.
        if (38 == variableId) {
            setMDataBean((Mlike.DataBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMDataBean(@Nullable Mlike.DataBean MDataBean) {
        this.mMDataBean = MDataBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Nullable
    public Mlike.DataBean getMDataBean() {
        return mMDataBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a setter that runs during binding
            // trigger a new pass instead of being dropped.
            mDirtyFlags = 0;
        }
        com.dorberix.zdyp.ui.mylike.model.Mlike.DataBean.OperateUserBean mDataBeanOperateUser = null;
        com.dorberix.zdyp.ui.mylike.model.Mlike.DataBean.OperateVideoBean mDataBeanOperateVideo = null;
        java.lang.String mDataBeanOperateUserNickname = null;
        java.lang.String mDataBeanOperateUserHeadImg = null;
        java.lang.String mDataBeanOperateVideoCoverUrl = null;
        com.dorberix.zdyp.ui.mylike.model.Mlike.DataBean mDataBean = mMDataBean;
        java.lang.String mDataBeanShowDate = null;

        // A single mask, 0x3, covers both bits, so a bean change and a full rebind refresh the
        // same four views.
        if ((dirtyFlags & 0x3L) != 0) {


            if (mDataBean != null) {
                // read mDataBean.operate_user
                mDataBeanOperateUser = mDataBean.getOperate_user();
                // read mDataBean.operate_video
                mDataBeanOperateVideo = mDataBean.getOperate_video();
                // read mDataBean.show_date
                mDataBeanShowDate = mDataBean.getShow_date();
            }


            // Checked apart from the bean: if operate_user is null, the bean still yields its date
            // and video cover while nickname and head image stay null.
            if (mDataBeanOperateUser != null) {
                // read mDataBean.operate_user.nickname
                mDataBeanOperateUserNickname = mDataBeanOperateUser.getNickname();
                // read mDataBean.operate_user.head_img
                mDataBeanOperateUserHeadImg = mDataBeanOperateUser.getHead_img();
            }


            // Likewise, a null operate_video leaves only the cover URL null.
            if (mDataBeanOperateVideo != null) {
                // read mDataBean.operate_video.cover_url
                mDataBeanOperateVideoCoverUrl = mDataBeanOperateVideo.getCover_url();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both image views receive the URL strings as read, including null when a step of the
            // chain was missing.
            this.ivPerHead.setImageUrl(mDataBeanOperateUserHeadImg);
            this.ivShiPing.setImageUrl(mDataBeanOperateVideoCoverUrl);
            TextViewBindingAdapter.setText(this.txtName, mDataBeanOperateUserNickname);
            TextViewBindingAdapter.setText(this.txtTime, mDataBeanShowDate);
        }
    }

    @NonNull
    public static ItemLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemLikeBinding>inflate(inflater, R.layout.item_like, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_like, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLikeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLikeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this tag and makes bind throw a
        // RuntimeException.
        if (!"layout/item_like_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLikeBinding(bindingComponent, view);
    }
}
