/*
 * Binds the act_regist layout's views to a single click-listener variable. The constructor maps
 * the inflated view tree once through mapBindings and keeps fifteen views by their slot index.
 * Every static inflate and bind factory ends in that constructor, after bind has checked the root
 * tag. setMyClick, called directly or through setVariable with id 44, sets dirty bit 0x1 and
 * requests a rebind. Later, executeBindings snapshots and clears mDirtyFlags under the lock and
 * attaches the listener to btnImgCode, btnVerCode, btnLogin and txtWeiXin.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.calretix.library.custom.KLMEditText;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.custom.stateful.StatefulLayout;
import com.calretix.library.custom.topbar.KLMTopBarView;

public class ActRegistBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 5 through 14 of the bindings array. Slots 0 to 4 are not listed
        // here; they hold the root and the four views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_layout, 5);
        sViewsWithIds.put(R.id.act_regist_topview, 6);
        sViewsWithIds.put(R.id.txtMobile, 7);
        sViewsWithIds.put(R.id.txtImgCode, 8);
        sViewsWithIds.put(R.id.txtGetSMSPIN, 9);
        sViewsWithIds.put(R.id.txtPassWord, 10);
        sViewsWithIds.put(R.id.rlOtherTop, 11);
        sViewsWithIds.put(R.id.txtkaituanTop, 12);
        sViewsWithIds.put(R.id.btnXuLeft, 13);
        sViewsWithIds.put(R.id.btnXuRight, 14);
    }
    // views
    @NonNull
    public final KLMTopBarView actRegistTopview;
    @NonNull
    public final ImageView btnImgCode;
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final TextView btnVerCode;
    @NonNull
    public final View btnXuLeft;
    @NonNull
    public final View btnXuRight;
    @NonNull
    public final RelativeLayout loginLayout;
    @NonNull
    public final RelativeLayout rlOtherTop;
    @NonNull
    public final StatefulLayout slRegistStateful;
    @NonNull
    public final KLMEditText txtGetSMSPIN;
    @NonNull
    public final KLMEditText txtImgCode;
    @NonNull
    public final KLMEditText txtMobile;
    @NonNull
    public final KLMEditText txtPassWord;
    @NonNull
    public final KLMEduSohoIconTextView txtWeiXin;
    @NonNull
    public final TextView txtkaituanTop;
    // variables
    @Nullable
    private View.OnClickListener mMyClick;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;
    public ActRegistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 15 is the array size, one slot for each index from 0 to 14; the casts below rely on
        // each slot holding the named view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.actRegistTopview = (KLMTopBarView) bindings[6];
        this.btnImgCode = (ImageView) bindings[1];
        // Views located through their binding tag get that tag cleared once mapped. The root gets
        // its tag from setRootTag instead.
        this.btnImgCode.setTag(null);
        this.btnLogin = (TextView) bindings[3];
        this.btnLogin.setTag(null);
        this.btnVerCode = (TextView) bindings[2];
        this.btnVerCode.setTag(null);
        this.btnXuLeft = (View) bindings[13];
        this.btnXuRight = (View) bindings[14];
        this.loginLayout = (RelativeLayout) bindings[5];
        this.rlOtherTop = (RelativeLayout) bindings[11];
        this.slRegistStateful = (StatefulLayout) bindings[0];
        this.slRegistStateful.setTag(null);
        this.txtGetSMSPIN = (KLMEditText) bindings[9];
        this.txtImgCode = (KLMEditText) bindings[8];
        this.txtMobile = (KLMEditText) bindings[7];
        this.txtPassWord = (KLMEditText) bindings[10];
        this.txtWeiXin = (KLMEduSohoIconTextView) bindings[4];
        this.txtWeiXin.setTag(null);
        this.txtkaituanTop = (TextView) bindings[12];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass applies the listener, even
        // while it is still null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. Because executeBindings tests mask 0x3, this
                // bit alone is enough to rewrite all four listeners.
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
        // 44 is the id of myClick. Any other id returns false so the caller can tell this layout
        // has no such variable. A non-listener object with id 44 fails the cast with
        // ClassCastException.
        if (44 == variableId) {
            setMyClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
        synchronized(this) {
            // Takes the same lock that executeBindings uses to read and clear the flags, so a set
            // bit is never lost between the read and the clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        // Only schedules the pass; the views receive the new listener when executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getMyClick() {
        return mMyClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-then-clear: a setter that runs during this pass sets a fresh bit and causes
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener myClick = mMyClick;
        // For example, after only setMyClick the flags are 0x1, and 0x1 & 0x3 = 0x1 is nonzero, so
        // the listener is assigned. A null listener removes any listener from the four views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnImgCode.setOnClickListener(myClick);
            this.btnLogin.setOnClickListener(myClick);
            this.btnVerCode.setOnClickListener(myClick);
            this.txtWeiXin.setOnClickListener(myClick);
        }
    }
    @NonNull
    public static ActRegistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActRegistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates by layout id and lets DataBindingUtil create the binding for that layout,
        // attaching to root only when attachToRoot is true.
        return (ActRegistBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_regist, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActRegistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActRegistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the resulting root view.
        return bind(inflater.inflate(R.layout.act_regist, null, false), bindingComponent);
    }
    @NonNull
    public static ActRegistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActRegistBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // The tag "layout/act_regist_0" marks the root of this layout. Any other tag, null
        // included, throws a RuntimeException instead of binding the wrong view tree.
        if (!"layout/act_regist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActRegistBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): myClick
        flag 1 (0x2L): null
    flag mapping end*/
}
