/*
 * Binds the login layout. The constructor locates fourteen views once and exposes them as public
 * final fields, such as the mobile and password inputs. One click listener, set under variable id
 * 44, is shared by five views: the forget-password, login and register texts, and the txtCancel
 * and txtWeiXin icon texts. setMyClick and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock and reassigns the listener to
 * all five views when either bit is set. Instances come from the static inflate or bind methods,
 * which require the root's layout tag.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorberix.zdyp.R;

public class ActLoginBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.login_layout, 6);
        sViewsWithIds.put(R.id.txtLoginTitle, 7);
        sViewsWithIds.put(R.id.txtMobile, 8);
        sViewsWithIds.put(R.id.txtPassWord, 9);
        sViewsWithIds.put(R.id.rlOtherTop, 10);
        sViewsWithIds.put(R.id.txtkaituanTop, 11);
        sViewsWithIds.put(R.id.btnXuLeft, 12);
        sViewsWithIds.put(R.id.btnXuRight, 13);
    }
    // views
    @NonNull
    public final android.widget.TextView btnForgetPassword;
    @NonNull
    public final android.widget.TextView btnLogin;
    @NonNull
    public final android.widget.TextView btnRegist;
    @NonNull
    public final android.view.View btnXuLeft;
    @NonNull
    public final android.view.View btnXuRight;
    @NonNull
    public final android.widget.RelativeLayout loginLayout;
    @NonNull
    public final android.widget.RelativeLayout rlOtherTop;
    @NonNull
    public final com.calretix.library.custom.stateful.StatefulLayout slLoginStateful;
    @NonNull
    public final com.calretix.library.custom.KLMEduSohoIconTextView txtCancel;
    @NonNull
    public final android.widget.TextView txtLoginTitle;
    @NonNull
    public final com.calretix.library.custom.KLMEditText txtMobile;
    @NonNull
    public final com.calretix.library.custom.KLMEditText txtPassWord;
    @NonNull
    public final com.calretix.library.custom.KLMEduSohoIconTextView txtWeiXin;
    @NonNull
    public final android.widget.TextView txtkaituanTop;
    // variables
    @Nullable
    private android.view.View.OnClickListener mMyClick;

    /**
     * Bit 0x1 means the listener changed and bit 0x2 means a full invalidation; -1 keeps the
     * binding pending until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;
    public ActLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots, 0 to 13; each field casts its slot, so a change of view type in the
        // layout fails here with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnForgetPassword = (android.widget.TextView) bindings[3];
        // Tags are cleared only on the tag-located views (slots 0-5), which are the root and the
        // views that executeBindings writes to.
        this.btnForgetPassword.setTag(null);
        this.btnLogin = (android.widget.TextView) bindings[2];
        this.btnLogin.setTag(null);
        this.btnRegist = (android.widget.TextView) bindings[4];
        this.btnRegist.setTag(null);
        // btnXuLeft and btnXuRight are held as plain View, so only View methods are available on
        // them without a cast.
        this.btnXuLeft = (android.view.View) bindings[12];
        this.btnXuRight = (android.view.View) bindings[13];
        this.loginLayout = (android.widget.RelativeLayout) bindings[6];
        this.rlOtherTop = (android.widget.RelativeLayout) bindings[10];
        this.slLoginStateful = (com.calretix.library.custom.stateful.StatefulLayout) bindings[0];
        this.slLoginStateful.setTag(null);
        this.txtCancel = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[1];
        this.txtCancel.setTag(null);
        this.txtLoginTitle = (android.widget.TextView) bindings[7];
        // The two input fields are found by id and get no listener here; reading their text is
        // left to callers.
        this.txtMobile = (com.calretix.library.custom.KLMEditText) bindings[8];
        this.txtPassWord = (com.calretix.library.custom.KLMEditText) bindings[9];
        this.txtWeiXin = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[5];
        this.txtWeiXin.setTag(null);
        this.txtkaituanTop = (android.widget.TextView) bindings[11];
        setRootTag(root);
        // Schedules the first pass, which sets the listener (null at this point) on the five
        // clickable views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed; 0x2 falls inside the 0x3 mask tested
                // by executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only id 44 is handled; any other id returns false. A value that isn't a
        // View.OnClickListener throws ClassCastException.
        if (44 == variableId) {
            setMyClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMyClick(@Nullable android.view.View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
        synchronized(this) {
            // Bit 0x1 is set under the same lock that executeBindings uses to clear the flags, so
            // the change is seen by the current pass or the next one.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 44 before scheduling the rebind that applies the
        // listener.
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getMyClick() {
        return mMyClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets the flags in one locked step; a setMyClick arriving
            // later sets 0x1 again and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener myClick = mMyClick;

        // Flags of 0x2 after construction give 0x2 & 0x3 = 2, and flags of 0x1 after setMyClick
        // give 1. Either result is nonzero, so all five listeners are set; flags of 0 skip the
        // block.
        if ((dirtyFlags & 0x3L) != 0) {

                // All five views share one listener, so the listener must tell the clicked view
                // apart itself, for instance by id; passing null removes the handler from all
                // five.
                this.btnForgetPassword.setOnClickListener(myClick);
                this.btnLogin.setOnClickListener(myClick);
                this.btnRegist.setOnClickListener(myClick);
                this.txtCancel.setOnClickListener(myClick);
                this.txtWeiXin.setOnClickListener(myClick);
        }
    }

    @NonNull
    public static ActLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActLoginBinding>inflate(inflater, R.layout.act_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then validated through bind.
        return bind(inflater.inflate(R.layout.act_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the act_login root tag; any other tag, or no tag, throws RuntimeException.
        if (!"layout/act_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): MyClick
        flag 1 (0x2L): null
    flag mapping end*/
}
