/*
 * Binds the act_forget_password layout and exposes its ten views as public final fields: a
 * StatefulLayout root, a top bar, a RelativeLayout, four KLMEditText fields, an image button and
 * two text buttons. One click listener, set through setMyClick or through setVariable with id 44,
 * is applied to btnImgCode, btnLogin and btnVerCode on the next executeBindings. Changes are
 * tracked in mDirtyFlags under a lock on the instance. Bit 0x1 marks a new listener and bit 0x2 a
 * full invalidation, and executeBindings consumes both at once.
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

public class ActForgetPasswordBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Ids 4 to 9 cover the views reached by id; slots 0 to 3 hold the root and the three
		// buttons, whose tags are cleared in the constructor after mapping.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.login_layout, 4);
		sViewsWithIds.put(R.id.act_regist_topview, 5);
		sViewsWithIds.put(R.id.txtMobile, 6);
		sViewsWithIds.put(R.id.txtImgCode, 7);
		sViewsWithIds.put(R.id.txtGetSMSPIN, 8);
		sViewsWithIds.put(R.id.txtPassWord, 9);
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
	public final RelativeLayout loginLayout;
	@NonNull
	public final StatefulLayout slForgetStateful;
	@NonNull
	public final KLMEditText txtGetSMSPIN;
	@NonNull
	public final KLMEditText txtImgCode;
	@NonNull
	public final KLMEditText txtMobile;
	@NonNull
	public final KLMEditText txtPassWord;
	// variables
	@Nullable
	private View.OnClickListener mMyClick;

	/**
	 * All bits start set, so a new instance reports pending work until the first executeBindings
	 * clears the word.
	 */
	private long mDirtyFlags = -1L;

	public ActForgetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Ten slots, one per exposed view: 0 to 3 for the root and buttons, 4 to 9 as listed in
		// sViewsWithIds.
		final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
		this.actRegistTopview = (KLMTopBarView) bindings[5];
		this.btnImgCode = (ImageView) bindings[1];
		this.btnImgCode.setTag(null);
		this.btnLogin = (TextView) bindings[3];
		this.btnLogin.setTag(null);
		this.btnVerCode = (TextView) bindings[2];
		this.btnVerCode.setTag(null);
		this.loginLayout = (RelativeLayout) bindings[4];
		this.slForgetStateful = (StatefulLayout) bindings[0];
		this.slForgetStateful.setTag(null);
		this.txtGetSMSPIN = (KLMEditText) bindings[8];
		this.txtImgCode = (KLMEditText) bindings[7];
		this.txtMobile = (KLMEditText) bindings[6];
		this.txtPassWord = (KLMEditText) bindings[9];
		setRootTag(root);
		// Leaves mDirtyFlags at 0x2 and schedules a rebind, so the first executeBindings passes
		// the 0x3 mask and hands the buttons the current listener, which is null if none was set
		// yet.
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
		// Id 44 is also the property id that setMyClick notifies; other ids return false, and a
		// value that is not a listener fails the cast.
		if (44 == variableId) {
			setMyClick((View.OnClickListener) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setMyClick(@Nullable View.OnClickListener MyClick) {
		this.mMyClick = MyClick;
		synchronized(this) {
			// Bit 0x1 marks the listener as changed; it is ORed in so that a pending 0x2 from
			// invalidateAll is kept.
			mDirtyFlags |= 0x1L;
		}
		// Observers of property 44 are notified before the rebind is scheduled.
		notifyPropertyChanged(44);
		super.requestRebind();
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
			// The snapshot and reset happen under the lock, so a setMyClick that runs after this
			// point sets 0x1 in the cleared word and causes another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Read after the lock is released, so the listener from the most recent setMyClick is the
		// one applied.
		final View.OnClickListener myClick = mMyClick;

		// Mask 0x3 covers both bits. For example, construction (0x2) followed by setMyClick (0x3)
		// makes one pass set the listener on all three buttons and leaves the word at 0; when the
		// word is 0, no button is touched.
		if ((dirtyFlags & 0x3L) != 0) {
			this.btnImgCode.setOnClickListener(myClick);
			this.btnLogin.setOnClickListener(myClick);
			this.btnVerCode.setOnClickListener(myClick);
		}
	}

	@NonNull
	public static ActForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
	                                               boolean attachToRoot) {
		// Uses the default component, so a DataBindingComponent set through DataBindingUtil
		// applies here.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
	                                               boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return (ActForgetPasswordBinding) DataBindingUtil.<ActForgetPasswordBinding> inflate(inflater,
				R.layout.act_forget_password, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
	                                               @Nullable DataBindingComponent bindingComponent) {
		// Inflates without a parent and goes through bind, so a view without this layout's tag
		// throws.
		return bind(inflater.inflate(R.layout.act_forget_password, null, false), bindingComponent);
	}

	@NonNull
	public static ActForgetPasswordBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActForgetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Only a root tagged for this layout is accepted; anything else raises a RuntimeException
		// that shows the tag found.
		if (!"layout/act_forget_password_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActForgetPasswordBinding(bindingComponent, view);
	}
}
