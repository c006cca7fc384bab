/*
 * Binds the self-center fragment layout's views to three inputs: a login flag, a self-center data
 * model and one shared click listener. Each setter stores its value, sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings later copies and clears those bits under the object lock,
 * derives texts, visibility and the avatar from the model, and writes only the views whose inputs
 * changed. The static inflate and bind factories create instances; the constructor maps 38 views
 * from the layout and schedules a full first bind through invalidateAll.
 */
package com.dorberix.zdyp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorberix.zdyp.R;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.custom.stateful.StatefulLayout;
import com.calretix.library.imageview.KLMCircleImageView;

/**
 * View fields are final and assigned once in the constructor from the mapped binding array, so
 * each keeps referring to the same view object for the life of the binding.
 */
public class FragmentSelfCenterBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because this binding handles no included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expression to their slots 18 through 37 in the
        // mapped array; slots 0 to 17 are views located through binding tags in the layout
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout, 18);
        sViewsWithIds.put(R.id.relativeLayout2, 19);
        sViewsWithIds.put(R.id.self_center_fans, 20);
        sViewsWithIds.put(R.id.self_center_income, 21);
        sViewsWithIds.put(R.id.self_center_gift, 22);
        sViewsWithIds.put(R.id.self_center_all_orders_title, 23);
        sViewsWithIds.put(R.id.self_center_all_orders, 24);
        sViewsWithIds.put(R.id.self_center_all_orders_more, 25);
        sViewsWithIds.put(R.id.self_center_waitpay_icon, 26);
        sViewsWithIds.put(R.id.self_center_waitpay_name, 27);
        sViewsWithIds.put(R.id.self_center_waitship_icon, 28);
        sViewsWithIds.put(R.id.self_center_waitship_name, 29);
        sViewsWithIds.put(R.id.self_center_waitconfirm_icon, 30);
        sViewsWithIds.put(R.id.self_center_waitconfirm_name, 31);
        sViewsWithIds.put(R.id.self_center_address_title, 32);
        sViewsWithIds.put(R.id.self_center_address_more, 33);
        sViewsWithIds.put(R.id.self_center_help_title, 34);
        sViewsWithIds.put(R.id.self_center_help_more, 35);
        sViewsWithIds.put(R.id.self_center_setting_title, 36);
        sViewsWithIds.put(R.id.self_center_setting_more, 37);
    }
    // views
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final RelativeLayout selfCenterAddressLayout;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterAddressMore;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterAddressTitle;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterAllOrders;
    @NonNull
    public final RelativeLayout selfCenterAllOrdersLayout;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterAllOrdersMore;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterAllOrdersTitle;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterFans;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterFansCount;
    @NonNull
    public final RelativeLayout selfCenterFansLayout;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterGift;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterGiftCount;
    @NonNull
    public final RelativeLayout selfCenterGiftLayout;
    @NonNull
    public final KLMCircleImageView selfCenterHead;
    @NonNull
    public final RelativeLayout selfCenterHelpLayout;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterHelpMore;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterHelpTitle;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterIncome;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterIncomeCount;
    @NonNull
    public final RelativeLayout selfCenterIncomeLayout;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterMsgIcon;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterName;
    @NonNull
    public final RelativeLayout selfCenterPersonInfoLayout;
    @NonNull
    public final RelativeLayout selfCenterSettingLayout;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterSettingMore;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterSettingTitle;
    @NonNull
    public final StatefulLayout selfCenterStateful;
    @NonNull
    public final ImageView selfCenterWaitconfirmIcon;
    @NonNull
    public final RelativeLayout selfCenterWaitconfirmLayout;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterWaitconfirmName;
    @NonNull
    public final ImageView selfCenterWaitpayIcon;
    @NonNull
    public final RelativeLayout selfCenterWaitpayLayout;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterWaitpayName;
    @NonNull
    public final ImageView selfCenterWaitshipIcon;
    @NonNull
    public final RelativeLayout selfCenterWaitshipLayout;
    @NonNull
    public final KLMEduSohoIconTextView selfCenterWaitshipName;
    // variables
    @Nullable
    private Boolean mIsLogin;
    @Nullable
    private com.dorberix.zdyp.ui.me.model.MSelfCenterData mSelfCenter;
    @Nullable
    private android.view.View.OnClickListener mMyClick;
    /**
     * Bit 0x1 marks isLogin, 0x2 selfCenter, 0x4 myClick and 0x8 a full invalidate; higher bits
     * are only ever set on the local copy inside executeBindings. The initial -1 marks everything
     * dirty until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentSelfCenterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 38-slot array indexed the same way as the casts below, so each index must match
        // the slot assigned in sViewsWithIds or by the layout's binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[18];
        this.relativeLayout2 = (android.widget.RelativeLayout) bindings[19];
        this.selfCenterAddressLayout = (android.widget.RelativeLayout) bindings[15];
        // Clears the tag that was used to locate this view during mapping; views found only by id,
        // such as relativeLayout, have no tag cleared here.
        this.selfCenterAddressLayout.setTag(null);
        this.selfCenterAddressMore = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[33];
        this.selfCenterAddressTitle = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[32];
        this.selfCenterAllOrders = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[24];
        this.selfCenterAllOrdersLayout = (android.widget.RelativeLayout) bindings[11];
        this.selfCenterAllOrdersLayout.setTag(null);
        this.selfCenterAllOrdersMore = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[25];
        this.selfCenterAllOrdersTitle = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[23];
        this.selfCenterFans = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[20];
        this.selfCenterFansCount = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[6];
        this.selfCenterFansCount.setTag(null);
        this.selfCenterFansLayout = (android.widget.RelativeLayout) bindings[5];
        this.selfCenterFansLayout.setTag(null);
        this.selfCenterGift = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[22];
        this.selfCenterGiftCount = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[10];
        this.selfCenterGiftCount.setTag(null);
        this.selfCenterGiftLayout = (android.widget.RelativeLayout) bindings[9];
        this.selfCenterGiftLayout.setTag(null);
        this.selfCenterHead = (com.calretix.library.imageview.KLMCircleImageView) bindings[3];
        this.selfCenterHead.setTag(null);
        this.selfCenterHelpLayout = (android.widget.RelativeLayout) bindings[16];
        this.selfCenterHelpLayout.setTag(null);
        this.selfCenterHelpMore = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[35];
        this.selfCenterHelpTitle = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[34];
        this.selfCenterIncome = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[21];
        this.selfCenterIncomeCount = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[8];
        this.selfCenterIncomeCount.setTag(null);
        this.selfCenterIncomeLayout = (android.widget.RelativeLayout) bindings[7];
        this.selfCenterIncomeLayout.setTag(null);
        this.selfCenterMsgIcon = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[2];
        this.selfCenterMsgIcon.setTag(null);
        this.selfCenterName = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[4];
        this.selfCenterName.setTag(null);
        this.selfCenterPersonInfoLayout = (android.widget.RelativeLayout) bindings[1];
        this.selfCenterPersonInfoLayout.setTag(null);
        this.selfCenterSettingLayout = (android.widget.RelativeLayout) bindings[17];
        this.selfCenterSettingLayout.setTag(null);
        this.selfCenterSettingMore = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[37];
        this.selfCenterSettingTitle = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[36];
        this.selfCenterStateful = (com.calretix.library.custom.stateful.StatefulLayout) bindings[0];
        this.selfCenterStateful.setTag(null);
        this.selfCenterWaitconfirmIcon = (android.widget.ImageView) bindings[30];
        this.selfCenterWaitconfirmLayout = (android.widget.RelativeLayout) bindings[14];
        this.selfCenterWaitconfirmLayout.setTag(null);
        this.selfCenterWaitconfirmName = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[31];
        this.selfCenterWaitpayIcon = (android.widget.ImageView) bindings[26];
        this.selfCenterWaitpayLayout = (android.widget.RelativeLayout) bindings[12];
        this.selfCenterWaitpayLayout.setTag(null);
        this.selfCenterWaitpayName = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[27];
        this.selfCenterWaitshipIcon = (android.widget.ImageView) bindings[28];
        this.selfCenterWaitshipLayout = (android.widget.RelativeLayout) bindings[13];
        this.selfCenterWaitshipLayout.setTag(null);
        this.selfCenterWaitshipName = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[29];
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first bind so every bound view gets its initial values even if no setter
        // is ever called.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs; 0x8 is part of every mask executeBindings tests (0xb, 0xa, 0xc), so
     * the next pass rewrites all bound views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll until the next executeBindings zeroes the flags; the
     * read happens under the same lock the setters use.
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
     * The accepted ids are the same ones each setter passes to notifyPropertyChanged. Any other id
     * returns false and changes nothing; an object of the wrong type for a matched id fails at the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setIsLogin((Boolean) variable);
        }
        else if (50 == variableId) {
            setSelfCenter((com.dorberix.zdyp.ui.me.model.MSelfCenterData) variable);
        }
        else if (44 == variableId) {
            setMyClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and treated as false when bound. The field is written before the flag is
     * set under the lock, the same order all three setters follow.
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
     * Bit 0x2 drives the counts, visibility, avatar and gift text, and also the name when logged
     * in.
     */
    public void setSelfCenter(@Nullable com.dorberix.zdyp.ui.me.model.MSelfCenterData SelfCenter) {
        this.mSelfCenter = SelfCenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public com.dorberix.zdyp.ui.me.model.MSelfCenterData getSelfCenter() {
        return mSelfCenter;
    }
    /**
     * Bit 0x4 gates only the twelve listener assignments in executeBindings.
     */
    public void setMyClick(@Nullable android.view.View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getMyClick() {
        return mMyClick;
    }

    /**
     * The constructor registers no observable fields (count 0), so changes made inside the model
     * objects are not observed; setSelfCenter must be called again to refresh the views.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and cleared in one locked step, so a setter that runs during binding
     * sets its bit for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local so one pass works from a single consistent
        // snapshot.
        java.lang.Boolean isLogin = mIsLogin;
        boolean isLoginUnboxed = false;
        com.dorberix.zdyp.ui.me.model.MSelfCenterData.UserBean.NengrenBean selfCenterUserNengren = null;
        int selfCenterUserIdentity = 0;
        boolean selfCenterUserNotNull = false;
        com.dorberix.zdyp.ui.me.model.MSelfCenterData.UserBean selfCenterUser = null;
        int selfCenterUserIdentityVisibility = 0;
        java.lang.String selfCenterUserNengrenProfit = null;
        java.lang.String selfCenterUserNengrenUsersCount = null;
        java.lang.String profitText = null;
        java.lang.String usersCountText = null;
        boolean profitTextNull = false;
        boolean usersCountTextNull = false;
        java.lang.String selfCenterUserHeadImg = null;
        java.lang.String selfCenterUserNickname = null;
        java.lang.String selfCenterUserRewardMoney = null;
        java.lang.String rewardMoneyText = null;
        java.lang.String fansCountText = null;
        java.lang.String incomeCountText = null;
        java.lang.String giftCountText = null;
        java.lang.String nameText = null;
        com.dorberix.zdyp.ui.me.model.MSelfCenterData selfCenter = mSelfCenter;
        android.view.View.OnClickListener myClick = mMyClick;

        // safeUnbox turns a null Boolean into false. Example: setIsLogin(null) gives
        // isLoginUnboxed false, adds 0x400, and the name later shows the fixed prompt.
        if ((dirtyFlags & 0xbL) != 0) {
            isLoginUnboxed = android.databinding.DynamicUtil.safeUnbox(isLogin);
            // Adds 0x800 when logged in and 0x400 otherwise; 0x800 later decides whether the
            // nickname is read.
            if ((dirtyFlags & 0xbL) != 0) {
                if (isLoginUnboxed) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // Runs only for a model change or full invalidate. Every step of the user and nengren
        // chain is null-guarded, so a missing link leaves the defaults: null strings and identity
        // 0.
        if ((dirtyFlags & 0xaL) != 0) {

                if (selfCenter != null) {
                    // read selfCenter.user
                    selfCenterUser = selfCenter.getUser();
                }

            // Adds 0x80 when the user exists and 0x40 otherwise; 0x80 later gates reading
            // reward_money.
            selfCenterUserNotNull = (selfCenterUser) != (null);
            if ((dirtyFlags & 0xaL) != 0) {
                if (selfCenterUserNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                if (selfCenterUser != null) {
                    // read selfCenter.user.nengren
                    selfCenterUserNengren = selfCenterUser.getNengren();
                    // read selfCenter.user.user_identity
                    selfCenterUserIdentity = selfCenterUser.getUser_identity();
                    // read selfCenter.user.head_img
                    selfCenterUserHeadImg = selfCenterUser.getHead_img();
                }

                if (selfCenterUserNengren != null) {
                    // read selfCenter.user.nengren.profit
                    selfCenterUserNengrenProfit = selfCenterUserNengren.getProfit();
                    // read selfCenter.user.nengren.users_count
                    selfCenterUserNengrenUsersCount = selfCenterUserNengren.getUsers_count();
                }

            // With no user, identity stays 0, so the fans and income rows become GONE; identity 1
            // gives VISIBLE and adds 0x2000, any other value adds 0x1000.
            boolean selfCenterUserIdentityIs1 = selfCenterUserIdentity == 1;
            if ((dirtyFlags & 0xaL) != 0) {
                if (selfCenterUserIdentityIs1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            profitText = java.lang.String.valueOf(selfCenterUserNengrenProfit);
            usersCountText = java.lang.String.valueOf(selfCenterUserNengrenUsersCount);
            // fans and income are only shown for user_identity == 1
            selfCenterUserIdentityVisibility = ((selfCenterUserIdentityIs1) ? (View.VISIBLE) : (View.GONE));
            // These null checks pick, in the block after, between the converted text and the
            // literal "0".
            profitTextNull = (profitText) == (null);
            usersCountTextNull = (usersCountText) == (null);
            if ((dirtyFlags & 0xaL) != 0) {
                if (profitTextNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (usersCountTextNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // The fans count shows users_count and the income count shows profit, each replaced by "0"
        // when its null check held.
        if ((dirtyFlags & 0xaL) != 0) {

                usersCountText = ((usersCountTextNull) ? (java.lang.String.valueOf(0)) : (usersCountText));
                fansCountText = usersCountText;
                incomeCountText = ((profitTextNull) ? (java.lang.String.valueOf(0)) : (profitText));
        }
        // 0x880 means logged in (nickname needed) or user present (reward money needed). The user
        // is read again because a pass triggered only by isLogin skipped the earlier block that
        // first read it.
        if ((dirtyFlags & 0x880L) != 0) {

                if (selfCenter != null) {
                    // read selfCenter.user
                    selfCenterUser = selfCenter.getUser();
                }
            if ((dirtyFlags & 0x800L) != 0) {

                    if (selfCenterUser != null) {
                        // read selfCenter.user.nickname
                        selfCenterUserNickname = selfCenterUser.getNickname();
                    }
            }
            // Bit 0x80 is only set inside the model block, so reward money is read only on passes
            // caused by a model change or full invalidate.
            if ((dirtyFlags & 0x80L) != 0) {

                    if (selfCenterUser != null) {
                        // read selfCenter.user.reward_money
                        selfCenterUserRewardMoney = selfCenterUser.getReward_money();
                    }

                rewardMoneyText = java.lang.String.valueOf(selfCenterUserRewardMoney);
            }
        }

        // With a user present the gift count shows the reward money text; with a null model or
        // null user it shows "0".
        if ((dirtyFlags & 0xaL) != 0) {

                giftCountText = ((selfCenterUserNotNull) ? (rewardMoneyText) : (java.lang.String.valueOf(0)));
        }
        // Logged in shows the nickname, which stays null if the model, user or nickname is
        // missing; not logged in shows a fixed prompt literal whatever the model holds. Changes to
        // login, model or a full invalidate trigger this.
        if ((dirtyFlags & 0xbL) != 0) {

                nameText = ((isLoginUnboxed) ? (selfCenterUserNickname) : ("登录/注册"));
        }

        // Runs on a listener change or full invalidate. One listener receives clicks from all
        // twelve views, so the View passed to onClick is its only way to tell them apart.
        if ((dirtyFlags & 0xcL) != 0) {

            this.selfCenterAddressLayout.setOnClickListener(myClick);
            this.selfCenterAllOrdersLayout.setOnClickListener(myClick);
            this.selfCenterFansLayout.setOnClickListener(myClick);
            this.selfCenterGiftLayout.setOnClickListener(myClick);
            this.selfCenterHelpLayout.setOnClickListener(myClick);
            this.selfCenterIncomeLayout.setOnClickListener(myClick);
            this.selfCenterMsgIcon.setOnClickListener(myClick);
            this.selfCenterPersonInfoLayout.setOnClickListener(myClick);
            this.selfCenterSettingLayout.setOnClickListener(myClick);
            this.selfCenterWaitconfirmLayout.setOnClickListener(myClick);
            this.selfCenterWaitpayLayout.setOnClickListener(myClick);
            this.selfCenterWaitshipLayout.setOnClickListener(myClick);
        }
        // Model-driven writes. The avatar goes through DatabindingUtils.setHeadImage with the
        // head_img string, which is null when the model or user is missing.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.selfCenterFansCount, fansCountText);
            this.selfCenterFansLayout.setVisibility(selfCenterUserIdentityVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.selfCenterGiftCount, giftCountText);
            com.dorberix.zdyp.utils.DatabindingUtils.setHeadImage(this.selfCenterHead, selfCenterUserHeadImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.selfCenterIncomeCount, incomeCountText);
            this.selfCenterIncomeLayout.setVisibility(selfCenterUserIdentityVisibility);
        }
        // Covers login-only changes too, since the name depends on both isLogin and the model.
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.selfCenterName, nameText);
        }
    }
    /**
     * Uses the default binding component; the overloads below take an explicit one.
     */
    @NonNull
    public static FragmentSelfCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSelfCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach flag, which then
        // builds this binding from the layout.
        return (FragmentSelfCenterBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_self_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSelfCenterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSelfCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the layout root's layout params are not
        // resolved against any parent.
        return bind(inflater.inflate(R.layout.fragment_self_center, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSelfCenterBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any view whose tag is not this layout's root tag is rejected with a RuntimeException instead
     * of being mapped with mismatched slots.
     */
    @NonNull
    public static FragmentSelfCenterBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_self_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSelfCenterBinding(bindingComponent, view);
    }
}
