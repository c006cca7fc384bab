/*
 * Binds the act_setting layout to four variables: a login flag, a version string, a notification
 * flag and a click listener. Each setter sets its own dirty bit (0x1, 0x2, 0x4, 0x8) and requests
 * a rebind. executeBindings snapshots and clears those bits, then updates only the views whose
 * inputs changed. isLogin sets the visibility of mboundView2, mboundView5 and the change-password
 * and logout rows. isNotification sets the switch's checked state, inverted. version becomes the
 * text of versonTextView, and the listener goes to the two rows. The full-invalidation bit 0x10 is
 * part of every mask, so the first pass sets everything.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.dorberix.zdyp.R;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.custom.topbar.KLMTopBarView;
import com.calretix.library.imageview.KLMCircleImageView;

public class ActSettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 7 through 13. Slots 0 to 6 are the views reached by binding tag,
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_setting_topbar, 7);
        sViewsWithIds.put(R.id.user_info_setting_layout, 8);
        sViewsWithIds.put(R.id.setting_icon_head, 9);
        sViewsWithIds.put(R.id.setting_change_password_title, 10);
        sViewsWithIds.put(R.id.setting_change_password_more, 11);
        sViewsWithIds.put(R.id.setting_im_notice_layout, 12);
        sViewsWithIds.put(R.id.setting_im_notice_title, 13);
    }
    // views
    @NonNull
    public final KLMTopBarView actSettingTopbar;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView2;
    @NonNull
    private final View mboundView5;
    @NonNull
    public final RelativeLayout settingChangePasswordLayout;
    @NonNull
    public final KLMEduSohoIconTextView settingChangePasswordMore;
    @NonNull
    public final KLMEduSohoIconTextView settingChangePasswordTitle;
    @NonNull
    public final KLMCircleImageView settingIconHead;
    @NonNull
    public final RelativeLayout settingImNoticeLayout;
    @NonNull
    public final Switch settingImNoticeSwitch;
    @NonNull
    public final KLMEduSohoIconTextView settingImNoticeTitle;
    @NonNull
    public final RelativeLayout settingLogoutLayout;
    @NonNull
    public final RelativeLayout userInfoSettingLayout;
    @NonNull
    public final KLMEduSohoIconTextView versonTextView;
    // variables
    @Nullable
    private Boolean mIsLogin;
    @Nullable
    private Boolean mIsNotification;
    @Nullable
    private View.OnClickListener mMyClick;
    @Nullable
    private String mVersion;

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;
    public ActSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 slots, indices 0 through 13; each cast below depends on the view type at its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.actSettingTopbar = (KLMTopBarView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.settingChangePasswordLayout = (RelativeLayout) bindings[3];
        this.settingChangePasswordLayout.setTag(null);
        this.settingChangePasswordMore = (KLMEduSohoIconTextView) bindings[11];
        this.settingChangePasswordTitle = (KLMEduSohoIconTextView) bindings[10];
        this.settingIconHead = (KLMCircleImageView) bindings[9];
        this.settingImNoticeLayout = (RelativeLayout) bindings[12];
        this.settingImNoticeSwitch = (Switch) bindings[4];
        this.settingImNoticeSwitch.setTag(null);
        this.settingImNoticeTitle = (KLMEduSohoIconTextView) bindings[13];
        this.settingLogoutLayout = (RelativeLayout) bindings[6];
        this.settingLogoutLayout.setTag(null);
        this.userInfoSettingLayout = (RelativeLayout) bindings[8];
        this.versonTextView = (KLMEduSohoIconTextView) bindings[1];
        this.versonTextView.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only bit 0x10 set. That bit matches every mask in
        // executeBindings, so all bound views are written once.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids 30, 67, 31 and 44 select isLogin, version, isNotification and myClick. An unknown id
        // returns false, and a value of the wrong type fails its cast.
        if (30 == variableId) {
            setIsLogin((Boolean) variable);
        }
        else if (67 == variableId) {
            setVersion((String) variable);
        }
        else if (31 == variableId) {
            setIsNotification((Boolean) variable);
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
     * Stores the flag and sets bit 0x1. The visibility change waits for the next executeBindings
     * pass.
     */
    public void setIsLogin(@Nullable Boolean IsLogin) {
        this.mIsLogin = IsLogin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Nullable
    public Boolean getIsLogin() {
        return mIsLogin;
    }
    /**
     * Sets bit 0x2, which only the versonTextView update tests.
     */
    public void setVersion(@Nullable String Version) {
        this.mVersion = Version;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Nullable
    public String getVersion() {
        return mVersion;
    }
    /**
     * Sets bit 0x4, which drives only the switch's checked state.
     */
    public void setIsNotification(@Nullable Boolean IsNotification) {
        this.mIsNotification = IsNotification;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Nullable
    public Boolean getIsNotification() {
        return mIsNotification;
    }
    /**
     * Sets bit 0x8, which drives only the two row listeners.
     */
    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        // Reads and clears under the lock, so setter calls during this pass set new bits and
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field values are read after the flags are cleared, so each one is the latest value
        // stored before this point.
        Boolean isLogin = mIsLogin;
        String version = mVersion;
        int isLoginViewVISIBLEViewGONE = 0;
        Boolean isNotification = mIsNotification;
        View.OnClickListener myClick = mMyClick;
        boolean androidDatabindingDynamicUtilSafeUnboxIsLogin = false;
        boolean androidDatabindingDynamicUtilSafeUnboxIsNotification = false;
        boolean androidDatabindingDynamicUtilSafeUnboxIsNotificationSettingImNoticeSwitchAndroidDatabindingDynamicUtilSafeUnboxIsNotificationBooleanFalseBooleanTrue = false;

        // Mask 0x11 fires when isLogin changed or on full invalidation.
        if ((dirtyFlags & 0x11L) != 0) {

            // safeUnbox turns null into false, so a null isLogin hides the rows just as false
            // does.
            androidDatabindingDynamicUtilSafeUnboxIsLogin = DynamicUtil.safeUnbox(isLogin);
            if((dirtyFlags & 0x11L) != 0) {
                if(androidDatabindingDynamicUtilSafeUnboxIsLogin) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // For example, isLogin true gives View.VISIBLE, while false or null gives View.GONE
            // and the four views take no layout space.
            isLoginViewVISIBLEViewGONE = ((androidDatabindingDynamicUtilSafeUnboxIsLogin) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x14 fires when isNotification changed or on full invalidation.
        if ((dirtyFlags & 0x14L) != 0) {

            // A null isNotification unboxes to false, so it leaves the switch checked.
            androidDatabindingDynamicUtilSafeUnboxIsNotification = DynamicUtil.safeUnbox(isNotification);
            if((dirtyFlags & 0x14L) != 0) {
                if(androidDatabindingDynamicUtilSafeUnboxIsNotification) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // the switch is checked when isNotification is false
            if(!androidDatabindingDynamicUtilSafeUnboxIsNotification) {
                androidDatabindingDynamicUtilSafeUnboxIsNotificationSettingImNoticeSwitchAndroidDatabindingDynamicUtilSafeUnboxIsNotificationBooleanFalseBooleanTrue = true;
            }
            else {
                androidDatabindingDynamicUtilSafeUnboxIsNotificationSettingImNoticeSwitchAndroidDatabindingDynamicUtilSafeUnboxIsNotificationBooleanFalseBooleanTrue = false;
            }
        }

        // The same visibility value goes to all four views, so they always show or hide together.
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView2.setVisibility(isLoginViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(isLoginViewVISIBLEViewGONE);
            this.settingChangePasswordLayout.setVisibility(isLoginViewVISIBLEViewGONE);
            this.settingLogoutLayout.setVisibility(isLoginViewVISIBLEViewGONE);
        }
        // Mask 0x18 covers a listener change or full invalidation. The same listener serves both
        // rows, so it has to tell them apart by the clicked view.
        if ((dirtyFlags & 0x18L) != 0) {

            this.settingChangePasswordLayout.setOnClickListener(myClick);
            this.settingLogoutLayout.setOnClickListener(myClick);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Applies the inverted value computed above. For example, isNotification true unchecks
            // the switch.
            CompoundButtonBindingAdapter.setChecked(this.settingImNoticeSwitch, androidDatabindingDynamicUtilSafeUnboxIsNotificationSettingImNoticeSwitchAndroidDatabindingDynamicUtilSafeUnboxIsNotificationBooleanFalseBooleanTrue);
        }
        // Mask 0x12 covers a version change or full invalidation.
        if ((dirtyFlags & 0x12L) != 0) {

            // Writes the version through the binding adapter rather than calling setText directly.
            TextViewBindingAdapter.setText(this.versonTextView, version);
        }
    }
    @NonNull
    public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Creates the binding for the act_setting layout id, attaching to root only when
        // attachToRoot is true.
        return (ActSettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the root tag and binds it.
        return bind(inflater.inflate(R.layout.act_setting, null, false), bindingComponent);
    }
    @NonNull
    public static ActSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActSettingBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/act_setting_0" is accepted. Any other tag, null included,
        // throws a RuntimeException.
        if (!"layout/act_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActSettingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): isLogin
        flag 1 (0x2L): version
        flag 2 (0x4L): isNotification
        flag 3 (0x8L): myClick
        flag 4 (0x10L): null
    flag mapping end*/
}
