/*
 * Holds typed references to the three views of the act_county_big_image layout: a top bar, a
 * ViewPager and the RelativeLayout root, exposed as public final fields. The bind methods check
 * the root view's layout tag and then run the constructor, which pulls the views out of the tree
 * through the id table. A single dirty-flag word, guarded by synchronizing on the instance,
 * records whether a rebind is pending. The click listener slot is stored and read back.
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

import com.dorberix.zdyp.R;
import com.calretix.library.custom.topbar.KLMTopBarView;

public class ActCountyBigImageBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Maps each id-carrying view to its slot in the array that mapBindings returns; slot 0 is
		// taken by the root, which is read from index 0 rather than by id.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.act_big__county_image_topbar, 1);
		sViewsWithIds.put(R.id.act_big_image_viewpager, 2);
	}

	// views
	@NonNull
	public final KLMTopBarView actBigCountyImageTopbar;
	@NonNull
	public final ViewPager actBigImageViewpager;
	@NonNull
	public final RelativeLayout seeBigIamgeRootLayout;
	// variables
	@Nullable
	private View.OnClickListener mMyClick;

	/**
	 * Starts with every bit set, so a fresh instance reports pending bindings; the constructor's
	 * invalidateAll then narrows it to 0x2.
	 */
	private long mDirtyFlags = -1L;

	public ActCountyBigImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Three slots: root at 0, top bar at 1 and pager at 2, matching the indices put into
		// sViewsWithIds.
		final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.actBigCountyImageTopbar = (KLMTopBarView) bindings[1];
		this.actBigImageViewpager = (ViewPager) bindings[2];
		this.seeBigIamgeRootLayout = (RelativeLayout) bindings[0];
		// The root's tag is cleared once it is mapped, and setRootTag then associates this binding
		// with the root view.
		this.seeBigIamgeRootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only bit 0x2 is set here; executeBindings reads and clears the word without testing
			// any bit.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero value counts as pending, including the initial -1.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only variable id 44 is accepted; a value that is not a View.OnClickListener makes the
		// cast throw ClassCastException, and any other id returns false with nothing stored.
		if (44 == variableId) {
			setMyClick((View.OnClickListener) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setMyClick(@Nullable View.OnClickListener MyClick) {
		// Only stores the listener; unlike the ActForgetPasswordBinding setter, it sets no dirty
		// bit and requests no rebind.
		this.mMyClick = MyClick;
	}

	@Nullable
	public View.OnClickListener getMyClick() {
		return mMyClick;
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
			// Copying and zeroing happen together under the lock, so a later invalidateAll lands
			// in a fresh word.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static ActCountyBigImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
	                                               boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActCountyBigImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
	                                               boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return (ActCountyBigImageBinding) DataBindingUtil.<ActCountyBigImageBinding> inflate(inflater,
				R.layout.act_county_big_image, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActCountyBigImageBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActCountyBigImageBinding inflate(@NonNull LayoutInflater inflater,
	                                               @Nullable DataBindingComponent bindingComponent) {
		// Inflates without a parent or attachment, then goes through bind so the layout tag is
		// checked.
		return bind(inflater.inflate(R.layout.act_county_big_image, null, false), bindingComponent);
	}

	@NonNull
	public static ActCountyBigImageBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActCountyBigImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A view inflated from another layout carries a different tag and is rejected with a
		// RuntimeException that names the tag it found.
		if (!"layout/act_county_big_image_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActCountyBigImageBinding(bindingComponent, view);
	}
}
