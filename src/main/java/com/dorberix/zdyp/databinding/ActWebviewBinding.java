/*
 * Gives typed access to the three views of act_webview and to the root. The layout has no
 * variables and no bound expressions, so the dirty-flag cycle runs once only to clear its single
 * flag. The caller drives the top bar, the progress bar and the WebView directly.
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
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorberix.zdyp.R;
import com.calretix.library.custom.topbar.KLMTopBarView;

/**
 * Binds act_webview: a top bar, a page-load progress bar and the WebView. The layout has no
 * variables; every view is found by id.
 */
public class ActWebviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // All three views are located by id into slots 1 to 3; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_webview_topbar, 1);
        sViewsWithIds.put(R.id.act_webview_progress, 2);
        sViewsWithIds.put(R.id.act_webview_webview, 3);
    }
    // views
    @NonNull
    public final ProgressBar actWebviewProgress;
    @NonNull
    public final KLMTopBarView actWebviewTopbar;
    @NonNull
    public final WebView actWebviewWebview;
    @NonNull
    private final LinearLayout mboundView0;
    // variables

    private long mDirtyFlags = -1L;
    public ActWebviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views registered by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.actWebviewProgress = (ProgressBar) bindings[2];
        this.actWebviewTopbar = (KLMTopBarView) bindings[1];
        this.actWebviewWebview = (WebView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the three id-found views keep whatever tag they had.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it exists so that one binding pass is scheduled.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // True only until the first pass clears the flag, since nothing but invalidateAll sets it
        // again.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pass copies and clears the flag under the lock and writes nothing into the views.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable  ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActWebviewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_webview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no parent layout params, then checks its tag
        // in bind.
        return bind(inflater.inflate(R.layout.act_webview, null, false), bindingComponent);
    }
    @NonNull
    public static ActWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActWebviewBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not layout/act_webview_0 is rejected with a RuntimeException.
        if (!"layout/act_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActWebviewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
