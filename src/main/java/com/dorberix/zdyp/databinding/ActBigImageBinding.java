/*
 * Binds the act_big_image layout to a typed object: it finds the root RelativeLayout and four more
 * views by id, exposes them as final fields, and stores an optional click listener. Callers get an
 * instance from an inflate overload, which inflates R.layout.act_big_image, or from bind, which
 * wraps an already inflated view after checking its root tag. The constructor looks up the views
 * once through mapBindings and then asks for a first rebind. executeBindings later clears the
 * pending flags under the same lock that invalidateAll and hasPendingBindings use.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.calretix.library.custom.topbar.KLMTopBarView;

public class ActBigImageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that has no binding expression to its slot in the array that mapBindings
     * returns; here that is slots 1 to 4, with slot 0 left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.act_big_image_topbar, 1);
        sViewsWithIds.put(R.id.act_big_image_viewpager, 2);
        sViewsWithIds.put(R.id.act_big_image_save, 3);
        sViewsWithIds.put(R.id.act_big_image_pos, 4);
    }
    @NonNull
    public final TextView actBigImagePos;
    @NonNull
    public final TextView actBigImageSave;
    @NonNull
    public final KLMTopBarView actBigImageTopbar;
    @NonNull
    public final ViewPager actBigImageViewpager;
    @NonNull
    public final RelativeLayout seeBigIamgeRootLayout;
    // variables
    @Nullable
    private View.OnClickListener mMyClick;

    public ActBigImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns 5 views, placed by the slots in sViewsWithIds, with
        // the root at index 0. The casts below rely on each index holding that view type; a
        // mismatch throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actBigImagePos = (TextView) bindings[4];
        this.actBigImageSave = (TextView) bindings[3];
        this.actBigImageTopbar = (KLMTopBarView) bindings[1];
        this.actBigImageViewpager = (ViewPager) bindings[2];
        this.seeBigIamgeRootLayout = (RelativeLayout) bindings[0];
        // Clears the layout marker tag from the root after lookup. setRootTag then links the root
        // view to this binding object.
        this.seeBigIamgeRootLayout.setTag(null);
        setRootTag(root);
        // Flags everything as pending and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x2, the rebind-all flag. On the call from the
            // constructor this overwrites the field's initial all-ones value.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from invalidateAll until executeBindings has taken and cleared the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 44 is handled; any other id changes nothing and returns false.
        if (44 == variableId) {
            setMyClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        this.mMyClick = MyClick;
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
            // Copies and zeroes the flags in one locked step, so a bit set by another thread lands
            // either before the copy or in the next pass, never in between.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): myClick
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ActBigImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActBigImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActBigImageBinding) DataBindingUtil.inflate(inflater, R.layout.act_big_image, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActBigImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActBigImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then goes through bind so the root tag is
        // still checked.
        return bind(inflater.inflate(R.layout.act_big_image, null, false), bindingComponent);
    }

    @NonNull
    public static ActBigImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActBigImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of a view inflated from this layout carries this marker tag. A view from any
        // other layout, or one with no tag, fails here with a RuntimeException.
        if (!"layout/act_big_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActBigImageBinding(bindingComponent, view);
    }
}
