/*
 * Holds the views of act_person_info and writes two variables into them: selfCenter drives the
 * avatar and three texts, and myClick becomes the click listener of five row layouts. Setters
 * store the value, set a dirty bit and request a rebind. executeBindings later reads and clears
 * the bits and touches only the views whose bits were set. The top bar and the weixin binding icon
 * and texts are only exposed as fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.me.model.MSelfCenterData;
import com.dorberix.zdyp.utils.DatabindingUtils;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.custom.topbar.KLMTopBarView;
import com.calretix.library.imageview.KLMCircleImageView;

/**
 * Binds act_person_info to an MSelfCenterData: avatar, nickname, WeChat account and mobile of
 * selfCenter.user. The five rows share myClick, which the screen dispatches by view id. The WeChat
 * binding row is filled by the screen itself through its ids.
 */
public class ActPersonInfoBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings has no include slots to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without a binding tag are found by id and placed in the slots given here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_person_info_topbar, 10);
        sViewsWithIds.put(R.id.user_info_binding_weixin_icon, 11);
        sViewsWithIds.put(R.id.user_info_binding_weixin, 12);
        sViewsWithIds.put(R.id.user_info_binding_weixin_right, 13);
    }
    // views
    @NonNull
    public final KLMTopBarView actPersonInfoTopbar;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final KLMCircleImageView userInfoAvatar;
    @NonNull
    public final RelativeLayout userInfoAvatarLayout;
    @NonNull
    public final KLMEduSohoIconTextView userInfoBindingWeixin;
    @NonNull
    public final ImageView userInfoBindingWeixinIcon;
    @NonNull
    public final KLMEduSohoIconTextView userInfoBindingWeixinRight;
    @NonNull
    public final RelativeLayout userInfoBingdingWeixinLayout;
    @NonNull
    public final TextView userInfoNickName;
    @NonNull
    public final RelativeLayout userInfoNickNameLayout;
    @NonNull
    public final TextView userInfoPhone;
    @NonNull
    public final RelativeLayout userInfoPhoneLayout;
    @NonNull
    public final TextView userInfoWeixin;
    @NonNull
    public final RelativeLayout userInfoWeixinLayout;
    // variables
    @Nullable
    private MSelfCenterData mSelfCenter;
    @Nullable
    private View.OnClickListener mMyClick;

    /**
     * Bit meanings are listed in the flag mapping at the end of the class; the -1 start value is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * Reached through bind or DataBindingUtil.inflate; it maps the views into 14 slots and
     * schedules the first full bind.
     */
    public ActPersonInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 9 are the tagged rows and texts; 10 to 13 are found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.actPersonInfoTopbar = (KLMTopBarView) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // setTag(null) clears the tag of each view found by tag; the id-found views in slots 10 to
        // 13 are left untouched.
        this.mboundView0.setTag(null);
        this.userInfoAvatar = (KLMCircleImageView) bindings[2];
        this.userInfoAvatar.setTag(null);
        this.userInfoAvatarLayout = (RelativeLayout) bindings[1];
        this.userInfoAvatarLayout.setTag(null);
        this.userInfoBindingWeixin = (KLMEduSohoIconTextView) bindings[12];
        this.userInfoBindingWeixinIcon = (ImageView) bindings[11];
        this.userInfoBindingWeixinRight = (KLMEduSohoIconTextView) bindings[13];
        this.userInfoBingdingWeixinLayout = (RelativeLayout) bindings[9];
        this.userInfoBingdingWeixinLayout.setTag(null);
        this.userInfoNickName = (TextView) bindings[4];
        this.userInfoNickName.setTag(null);
        this.userInfoNickNameLayout = (RelativeLayout) bindings[3];
        this.userInfoNickNameLayout.setTag(null);
        this.userInfoPhone = (TextView) bindings[8];
        this.userInfoPhone.setTag(null);
        this.userInfoPhoneLayout = (RelativeLayout) bindings[7];
        this.userInfoPhoneLayout.setTag(null);
        this.userInfoWeixin = (TextView) bindings[6];
        this.userInfoWeixin.setTag(null);
        this.userInfoWeixinLayout = (RelativeLayout) bindings[5];
        this.userInfoWeixinLayout.setTag(null);
        // Lets this binding be found from the root view afterwards.
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views from the still-null variables.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: bit 0x4 alone falls in both masks of executeBindings (0x5 and
                // 0x6), so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type for a known id throws ClassCastException from the cast.
        if (50 == variableId) {
            setSelfCenter((MSelfCenterData) variable);
        }
        else if (44 == variableId) {
            setMyClick((View.OnClickListener) variable);
        }
        else {
            // An unknown id is reported as not set rather than thrown.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelfCenter(@Nullable MSelfCenterData SelfCenter) {
        this.mSelfCenter = SelfCenter;
        synchronized(this) {
            // The bit is ORed in under the lock, so flags set by other setters before the next
            // pass are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        // Only schedules a pass; the views change when executeBindings runs, not in this call.
        super.requestRebind();
    }
    @Nullable
    public MSelfCenterData getSelfCenter() {
        return mSelfCenter;
    }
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
        // No observable fields are tracked, so changes inside the MSelfCenterData object never
        // trigger a rebind; setSelfCenter has to be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step; a setter that runs during binding
            // sets its bit afresh and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MSelfCenterData selfCenter = mSelfCenter;
        View.OnClickListener myClick = mMyClick;
        MSelfCenterData.UserBean selfCenterUser = null;
        java.lang.String selfCenterUserHeadImg = null;
        java.lang.String selfCenterUserNickname = null;
        java.lang.String selfCenterUserWechatAccount = null;
        java.lang.String selfCenterUserMobile = null;

        // Mask 0x5 means selfCenter was set or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
                if (selfCenter != null) {
                    // read selfCenter.user
                    selfCenterUser = selfCenter.getUser();
                }
                // A null selfCenter or a null user leaves all four values null, and those nulls
                // are still passed to the views below.
                if (selfCenterUser != null) {
                    // read selfCenter.user.head_img
                    selfCenterUserHeadImg = selfCenterUser.getHead_img();
                    // read selfCenter.user.nickname
                    selfCenterUserNickname = selfCenterUser.getNickname();
                    // read selfCenter.user.wechat_account
                    selfCenterUserWechatAccount = selfCenterUser.getWechat_account();
                    // read selfCenter.user.mobile
                    selfCenterUserMobile = selfCenterUser.getMobile();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after setMyClick alone the flags are 0x2, and 0x2 & 0x5 is 0, so this block
            // is skipped and only the listeners change.
            DatabindingUtils.setHeadImage(this.userInfoAvatar, selfCenterUserHeadImg);
            TextViewBindingAdapter.setText(this.userInfoNickName, selfCenterUserNickname);
            TextViewBindingAdapter.setText(this.userInfoPhone, selfCenterUserMobile);
            TextViewBindingAdapter.setText(this.userInfoWeixin, selfCenterUserWechatAccount);
        }
        // Mask 0x6 means myClick was set or everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            // All five rows share the one listener; a null myClick removes it from each.
            this.userInfoAvatarLayout.setOnClickListener(myClick);
            this.userInfoBingdingWeixinLayout.setOnClickListener(myClick);
            this.userInfoNickNameLayout.setOnClickListener(myClick);
            this.userInfoPhoneLayout.setOnClickListener(myClick);
            this.userInfoWeixinLayout.setOnClickListener(myClick);
        }
    }
    @NonNull
    public static ActPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot) {
        // Each inflate and bind overload without a component falls back to DataBindingUtil's
        // default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActPersonInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_person_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root gets no parent layout params.
        return bind(inflater.inflate(R.layout.act_person_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActPersonInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPersonInfoBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Only a root view from act_person_info carries this tag; any other view throws.
        if (!"layout/act_person_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActPersonInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): selfCenter
        flag 1 (0x2L): myClick
        flag 2 (0x4L): null
    flag mapping end*/
}
