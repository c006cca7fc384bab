/*
 * Binds a list-item layout whose LinearLayout root holds a title TextView and a TagFlowLayout,
 * filling the title from an attribute object's name and giving an adapter to the tag layout. Some
 * setters set bits in a shared dirty mask under the instance lock and request a rebind.
 * executeBindings later takes and clears that mask and updates only the views whose bits are set.
 * Static bind and inflate methods create the binding after checking the root view's layout tag.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.goodsdetail.GoodsDetailsChoseSKUAdapter;
import com.dorberix.zdyp.ui.goodsdetail.model.GoodsDetailsChoseItem;
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem;
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItemAttrs;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ItemViewGoodsSkuBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	@Nullable
	private List<GoodsDetailsChoseItem> mChoseItem;
	@NonNull
	public final TagFlowLayout itemViewGoodsSkuTagflow;
	@NonNull
	public final TextView itemViewGoodsSkuTitle;
	@Nullable
	private GoodsDetailsChoseSKUAdapter mAdapter;
	@Nullable
	private MGoodsItem mGoods;
	/**
	 * Bit mask of pending changes: 0x2 item attributes, 0x8 adapter, 0x1 set by onChangeGoods,
	 * 0x20 full rebind; it starts with every bit set and the constructor's invalidateAll narrows
	 * it to 0x20.
	 */
	private long mDirtyFlags = -1L;
	@Nullable
	private MGoodsItemAttrs mItemAttrs;
	@Nullable
	private View.OnClickListener mMyClick;
	@NonNull
	private final LinearLayout mboundView0;

	public ItemViewGoodsSkuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 1);
		// Collects three views by position, matching the casts below: 0 is the root LinearLayout,
		// 1 the title, 2 the tag layout.
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.itemViewGoodsSkuTagflow = (TagFlowLayout) bindings[2];
		this.itemViewGoodsSkuTagflow.setTag(null);
		this.itemViewGoodsSkuTitle = (TextView) bindings[1];
		this.itemViewGoodsSkuTitle.setTag(null);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Schedules the first bind with the full-rebind bit, so the title and adapter are pushed
		// even if no setter is ever called.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any remaining bit means a setter or invalidateAll ran since the last
			// executeBindings, which resets the mask to zero.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (34 == variableId) {
			setItemAttrs((MGoodsItemAttrs) variable);
		} else if (21 == variableId) {
			setGoods((MGoodsItem) variable);
		} else if (9 == variableId) {
			setChoseItem((List<GoodsDetailsChoseItem>) variable);
		} else if (2 == variableId) {
			setAdapter((GoodsDetailsChoseSKUAdapter) variable);
		} else if (44 == variableId) {
			setMyClick((View.OnClickListener) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setItemAttrs(@Nullable MGoodsItemAttrs itemAttrs) {
		this.mItemAttrs = itemAttrs;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		// Reports the same id that setVariable uses, then queues a rebind that will redraw the
		// title.
		notifyPropertyChanged(34);
		super.requestRebind();
	}

	@Nullable
	public MGoodsItemAttrs getItemAttrs() {
		return mItemAttrs;
	}

	/**
	 * Only stores the value, without setting a dirty bit or requesting a rebind.
	 */
	public void setGoods(@Nullable MGoodsItem goods) {
		this.mGoods = goods;
	}

	@Nullable
	public MGoodsItem getGoods() {
		return mGoods;
	}

	public void setChoseItem(@Nullable List<GoodsDetailsChoseItem> choseItem) {
		this.mChoseItem = choseItem;

	}

	@Nullable
	public List<GoodsDetailsChoseItem> getChoseItem() {
		return mChoseItem;
	}

	public void setAdapter(@Nullable GoodsDetailsChoseSKUAdapter adapter) {
		this.mAdapter = adapter;
		synchronized (this) {
			// The 0x8 bit makes executeBindings pass this adapter, null included, to the tag
			// layout.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Nullable
	public GoodsDetailsChoseSKUAdapter getAdapter() {
		return mAdapter;
	}

	public void setMyClick(@Nullable View.OnClickListener myClick) {
		this.mMyClick = myClick;
	}

	@Nullable
	public View.OnClickListener getMyClick() {
		return mMyClick;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeGoods((MGoodsItem) object, fieldId);
		}
		return false;
	}

	/**
	 * Reacts only to field id 0 by setting bit 0x1 and reporting a change; any other field id
	 * returns false.
	 */
	private boolean onChangeGoods(MGoodsItem Goods, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copying and zeroing the mask under the lock lets setters running during the bind set
			// fresh bits for the next pass rather than losing them.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItemAttrs itemAttrs = mItemAttrs;
		java.lang.String itemAttrsName = null;
		com.dorberix.zdyp.ui.goodsdetail.GoodsDetailsChoseSKUAdapter adapter = mAdapter;

		// 0x2: itemAttrs changed, 0x20: full rebind
		if ((dirtyFlags & 0x22L) != 0) {
			// With a null itemAttrs the name stays null, and that null is what the title receives.
			if (itemAttrs != null) {
				// read itemAttrs.name
				itemAttrsName = itemAttrs.getName();
			}
		}
		// 0x8: adapter changed, 0x20: full rebind
		if ((dirtyFlags & 0x28L) != 0) {

			// After only setItemAttrs the mask is 0x2: 0x2 & 0x28 is 0, so the adapter is left
			// alone, while 0x2 & 0x22 is nonzero, so the title updates.
			this.itemViewGoodsSkuTagflow.setAdapter(adapter);
		}
		if ((dirtyFlags & 0x22L) != 0) {

			TextViewBindingAdapter.setText(this.itemViewGoodsSkuTitle, itemAttrsName);
		}
	}

	@NonNull
	public static ItemViewGoodsSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemViewGoodsSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
			@Nullable DataBindingComponent bindingComponent) {
		return (ItemViewGoodsSkuBinding) DataBindingUtil.<ItemViewGoodsSkuBinding> inflate(inflater, R.layout.item_view_goods_sku, root, attachToRoot,
				bindingComponent);
	}

	@NonNull
	public static ItemViewGoodsSkuBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemViewGoodsSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates without attaching to a parent, then goes through bind, so the root tag check
		// applies here too.
		return bind(inflater.inflate(R.layout.item_view_goods_sku, null, false), bindingComponent);
	}

	@NonNull
	public static ItemViewGoodsSkuBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemViewGoodsSkuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The root must carry this layout's tag; a view from another layout, or one with no tag,
		// makes this throw RuntimeException.
		if (!"layout/item_view_goods_sku_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemViewGoodsSkuBinding(bindingComponent, view);
	}
}
