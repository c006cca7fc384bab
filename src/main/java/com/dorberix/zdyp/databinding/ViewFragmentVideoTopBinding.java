/*
 * Binds a layout whose root is a StatefulLayout with two KLMImageView children, found by view id
 * rather than by tag. It holds a single click-listener variable and sets no dirty bit when that
 * changes. Its executeBindings only clears the dirty mask, so the views are created and exposed
 * but no values are written into them. Static inflate and bind methods build the binding after
 * checking the root's layout tag.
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

import com.dorberix.zdyp.R;
import com.calretix.library.custom.stateful.StatefulLayout;
import com.calretix.library.imageview.KLMImageView;

public class ViewFragmentVideoTopBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Maps each image view's resource id to its slot in the bindings array, so mapBindings
		// places viewFragmentVideoChose at 1 and viewFragmentVideoTake at 2.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.view_fragment_video_chose, 1);
		sViewsWithIds.put(R.id.view_fragment_video_take, 2);
	}

	@NonNull
	public final StatefulLayout sflViewVideoStateful;
	@NonNull
	public final KLMImageView viewFragmentVideoChose;
	@NonNull
	public final KLMImageView viewFragmentVideoTake;
	@Nullable
	private View.OnClickListener mMyClick;
	/**
	 * Dirty mask: starts with every bit set, and invalidateAll uses 0x2 as the full-rebind bit.
	 */
	private long mDirtyFlags = -1L;

	public ViewFragmentVideoTopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.sflViewVideoStateful = (StatefulLayout) bindings[0];
		// Only the root's tag is cleared; the two image views were located by id, so their tags
		// are left as they are.
		this.sflViewVideoStateful.setTag(null);
		this.viewFragmentVideoChose = (KLMImageView) bindings[1];
		this.viewFragmentVideoTake = (KLMImageView) bindings[2];
		setRootTag(root);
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
		// The only handled id; any other id returns false, and a value that is not a listener
		// throws ClassCastException on the cast.
		if (44 == variableId) {
			setMyClick((View.OnClickListener) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setMyClick(@Nullable View.OnClickListener myClick) {
		// Stores the listener without setting a dirty bit or requesting a rebind.
		this.mMyClick = myClick;
	}

	@Nullable
	public View.OnClickListener getMyClick() {
		return mMyClick;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With no cases, no field change is ever reported.
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Taking and zeroing the mask is the whole bind; afterwards hasPendingBindings returns
			// false until invalidateAll runs again.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static ViewFragmentVideoTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ViewFragmentVideoTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
			@Nullable DataBindingComponent bindingComponent) {
		return (ViewFragmentVideoTopBinding) DataBindingUtil.<ViewFragmentVideoTopBinding> inflate(inflater, R.layout.view_fragment_video_top, root,
				attachToRoot, bindingComponent);
	}

	@NonNull
	public static ViewFragmentVideoTopBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ViewFragmentVideoTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.view_fragment_video_top, null, false), bindingComponent);
	}

	@NonNull
	public static ViewFragmentVideoTopBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ViewFragmentVideoTopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A view that was not inflated from this layout lacks this tag, and binding it throws
		// RuntimeException.
		if (!"layout/view_fragment_video_top_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ViewFragmentVideoTopBinding(bindingComponent, view);
	}
}
