/*
 * Binds the act_bind_mobile layout to a typed object: it exposes nine views as final fields and
 * applies one click listener to three of them. A caller sets the listener through setMyClick or
 * setVariable. That sets a dirty bit, fires a property change and schedules a rebind, and
 * executeBindings then applies the listener to the image-code view, the login view and the
 * verification-code view. mDirtyFlags holds which inputs changed and is shared between setters and
 * executeBindings under a lock on this object.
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
import com.calretix.library.custom.stateful.StatefulLayout;
import com.calretix.library.custom.topbar.KLMTopBarView;

public class ActBindMobileBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that only need lookup by id take slots 4 to 8. Slots 1 to 3 hold the three views
        // that receive the listener, and slot 0 holds the root StatefulLayout.
        sViewsWithIds.put(R.id.login_layout, 4);
        sViewsWithIds.put(R.id.act_regist_topview, 5);
        sViewsWithIds.put(R.id.txtMobile, 6);
        sViewsWithIds.put(R.id.txtImgCode, 7);
        sViewsWithIds.put(R.id.txtGetSMSPIN, 8);
    }
    @NonNull
    public final KLMTopBarView actRegistTopview;
    @NonNull
    public final ImageView btnImgCode;
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final TextView btnVerCode;
    @NonNull
    public final RelativeLayout loginLayout;
    @NonNull
    public final StatefulLayout slBindStateful;
    @NonNull
    public final KLMEditText txtGetSMSPIN;
    @NonNull
    public final KLMEditText txtImgCode;
    @NonNull
    public final KLMEditText txtMobile;
    // variables
    @Nullable
    private View.OnClickListener mMyClick;

    public ActBindMobileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Looks up 9 views in one walk of the tree. The casts below depend on each slot holding
        // the stated view type, otherwise a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.actRegistTopview = (KLMTopBarView) bindings[5];
        this.btnImgCode = (ImageView) bindings[1];
        // The three clickable views and the root were found through layout marker tags; each tag
        // is cleared once the view is stored.
        this.btnImgCode.setTag(null);
        this.btnLogin = (TextView) bindings[3];
        this.btnLogin.setTag(null);
        this.btnVerCode = (TextView) bindings[2];
        this.btnVerCode.setTag(null);
        this.loginLayout = (RelativeLayout) bindings[4];
        this.slBindStateful = (StatefulLayout) bindings[0];
        this.slBindStateful.setTag(null);
        this.txtGetSMSPIN = (KLMEditText) bindings[8];
        this.txtImgCode = (KLMEditText) bindings[7];
        this.txtMobile = (KLMEditText) bindings[6];
        setRootTag(root);
        // Schedules the first pass, which applies the current listener, null at this point, to all
        // three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind all. It is included in the 0x3 mask that executeBindings tests,
            // so a full rebind always reapplies the listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 44 is the same id that setMyClick passes to notifyPropertyChanged. Any other
        // id leaves the binding unchanged and returns false.
        if (44 == variableId) {
            setMyClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
        synchronized (this) {
            // Bit 0x1 records that the listener changed. The field is written before the lock is
            // taken, so executeBindings may already see the new value on a pass that began
            // earlier.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks about id 44, then schedules executeBindings to apply
        // the new listener.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Takes and resets the flags atomically, so a setter racing with this pass leaves its
            // bit set for the next pass.
            mDirtyFlags = 0;
        }
        // The field is read after the flags are cleared. A setter that runs after this read sets
        // bit 0x1 again, so a newer listener is still applied on the following pass.
        android.view.View.OnClickListener myClick = mMyClick;
        // Mask 0x3 covers bit 0x1 (listener changed) and bit 0x2 (rebind all). Example: after the
        // constructor the flags are 0x2, and 0x2 & 0x3 = 0x2, so all three views get the listener.
        // A null listener removes any listener set before.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnImgCode.setOnClickListener(myClick);
            this.btnLogin.setOnClickListener(myClick);
            this.btnVerCode.setOnClickListener(myClick);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): myClick
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ActBindMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActBindMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActBindMobileBinding) DataBindingUtil.inflate(inflater, R.layout.act_bind_mobile, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActBindMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.act_bind_mobile, null, false), bindingComponent);
    }

    @NonNull
    public static ActBindMobileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActBindMobileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout has this marker tag; any other view throws a
        // RuntimeException.
        if (!"layout/act_bind_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActBindMobileBinding(bindingComponent, view);
    }
}
