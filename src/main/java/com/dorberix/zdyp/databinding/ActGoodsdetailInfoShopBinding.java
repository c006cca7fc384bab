/*
 * Binds the shop card layout: it shows the shop avatar, name and goods count from an observable
 * MGoodsShop and attaches one click listener to the card. Setters and shop field changes each set
 * one bit in mDirtyFlags. executeBindings takes and clears those bits under the lock and updates
 * only the views whose bits, or the full-rebind bit 0x20, are set.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsShop;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.imageview.KLMCircleImageView;

public class ActGoodsdetailInfoShopBinding extends ViewDataBinding {
	/**
	 * This layout has no included layouts.
	 */
	@Nullable
	private static final IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Views located by id only, into slots 5 and 6; they get no bound values and no null tag.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.act_gooddetail_info_shop_right, 5);
		sViewsWithIds.put(R.id.act_gooddetail_info_shop_contact, 6);
	}

	@Nullable
	private MGoodsShop mShop;
	@Nullable
	private View.OnClickListener mMyClick;

	// views
	@NonNull
	public final TextView actGooddetailInfoShopContact;
	@NonNull
	public final KLMCircleImageView actGooddetailInfoShopIcon;
	@NonNull
	public final TextView actGooddetailInfoShopNum;
	@NonNull
	public final KLMEduSohoIconTextView actGooddetailInfoShopRight;
	@NonNull
	public final RelativeLayout actGooddetailInfoShopRoot;
	@NonNull
	private final RelativeLayout mboundView0;
	@NonNull
	private final TextView mboundView3;

	/**
	 * Seven slots are mapped; super gets one observable slot, which the shop uses.
	 */
	public ActGoodsdetailInfoShopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
		this.actGooddetailInfoShopContact = (TextView) bindings[6];
		this.actGooddetailInfoShopIcon = (KLMCircleImageView) bindings[2];
		this.actGooddetailInfoShopIcon.setTag(null);
		this.actGooddetailInfoShopNum = (TextView) bindings[4];
		this.actGooddetailInfoShopNum.setTag(null);
		this.actGooddetailInfoShopRight = (KLMEduSohoIconTextView) bindings[5];
		this.actGooddetailInfoShopRoot = (RelativeLayout) bindings[1];
		this.actGooddetailInfoShopRoot.setTag(null);
		this.mboundView0 = (RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView3 = (TextView) bindings[3];
		this.mboundView3.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces all flags with 0x20, which every mask in executeBindings contains, so the
			// next pass refreshes every view. This also overwrites the field's all-ones start
			// value.
			mDirtyFlags = 0x20L;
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
		// Id 51 maps to shop and id 44 to myClick; any other id returns false with no change.
		boolean variableSet = true;
		if (51 == variableId) {
			setShop((MGoodsShop) variable);
		} else if (44 == variableId) {
			setMyClick((View.OnClickListener) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setShop(@Nullable MGoodsShop Shop) {
		// The change listener in slot 0 moves to the new shop, so its field changes reach
		// onChangeShop.
		updateRegistration(0, Shop);
		this.mShop = Shop;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(51);
		super.requestRebind();
	}

	@Nullable
	public MGoodsShop getShop() {
		return mShop;
	}

	public void setMyClick(@Nullable View.OnClickListener MyClick) {
		// The listener is not observed; only a new call here updates the card's click handler.
		this.mMyClick = MyClick;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(44);
		super.requestRebind();
	}

	@Nullable
	public View.OnClickListener getMyClick() {
		return mMyClick;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only slot 0, the shop, is observed; anything else returns false and causes no rebind.
		switch (localFieldId) {
			case 0:
				return onChangeShop((MGoodsShop) object, fieldId);
		}
		return false;
	}

	private boolean onChangeShop(MGoodsShop Shop, int fieldId) {
		// Field id 0 is a whole-object change. Ids 5, 45 and 22 set 0x4, 0x8 and 0x10, which in
		// executeBindings refresh only the avatar, the name and the goods count, respectively.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		} else if (fieldId == 5) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		} else if (fieldId == 45) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		} else if (fieldId == 22) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and cleared under the lock, so a change during this pass sets
			// new bits for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int dorberixEduShopModelMGoodsShopGoodsNum = 0;
		java.lang.String androidStringShopItemApostropheSDorberixEduShopModelMGoodsShopGoodsNum = null;
		java.lang.String dorberixEduShopModelMGoodsShopName = null;
		java.lang.String dorberixEduShopModelMGoodsShopAvatar = null;
		java.lang.String androidStringShopItemApostropheSDorberixEduShopModelMGoodsShopGoodsNumAndroidStringJian = null;
		com.dorberix.zdyp.ui.goodsdetail.model.MGoodsShop Shop = mShop;
		android.view.View.OnClickListener myClick = mMyClick;

		// 0x3d covers every shop-related bit; a pass with only 0x2 (a new listener) skips all shop
		// reads.
		if ((dirtyFlags & 0x3dL) != 0) {

			// Example: with goods_num 12, the text is the shop_count_item string, then 12, then
			// the jian string. When Shop is null, goods_num stays 0 and the text still shows a
			// count of 0.
			if ((dirtyFlags & 0x31L) != 0) {

				if (Shop != null) {
					// read Shop.goods_num
					dorberixEduShopModelMGoodsShopGoodsNum = Shop.getGoods_num();
				}

				// read (@string/shop_count_item) + (goods_num)
				androidStringShopItemApostropheSDorberixEduShopModelMGoodsShopGoodsNum = actGooddetailInfoShopNum
						.getResources().getString(R.string.shop_count_item) + dorberixEduShopModelMGoodsShopGoodsNum;

				// read ((@string/shop_count_item) +
				// (goods_num)) + (@string/jian)
				androidStringShopItemApostropheSDorberixEduShopModelMGoodsShopGoodsNumAndroidStringJian = androidStringShopItemApostropheSDorberixEduShopModelMGoodsShopGoodsNum
						+ actGooddetailInfoShopNum.getResources().getString(R.string.jian);
			}
			if ((dirtyFlags & 0x29L) != 0) {

				if (Shop != null) {
					// read Shop.name
					dorberixEduShopModelMGoodsShopName = Shop.getName();
				}
			}
			if ((dirtyFlags & 0x25L) != 0) {

				if (Shop != null) {
					// read Shop.avatar
					dorberixEduShopModelMGoodsShopAvatar = Shop.getAvatar();
				}
			}
		}
		// Pushes the avatar read above; it is null when Shop is null.
		if ((dirtyFlags & 0x25L) != 0) {

			this.actGooddetailInfoShopIcon.setImageUrl(dorberixEduShopModelMGoodsShopAvatar);
		}
		if ((dirtyFlags & 0x31L) != 0) {

			TextViewBindingAdapter.setText(actGooddetailInfoShopNum,
					androidStringShopItemApostropheSDorberixEduShopModelMGoodsShopGoodsNumAndroidStringJian);
		}
		// 0x2 is myClick; the listener goes on the card root, not on the contact view.
		if ((dirtyFlags & 0x22L) != 0) {

			this.actGooddetailInfoShopRoot.setOnClickListener(myClick);
		}
		if ((dirtyFlags & 0x29L) != 0) {

			// The name is null when Shop is null, and that null is passed to the text view.
			TextViewBindingAdapter.setText(this.mboundView3, dorberixEduShopModelMGoodsShopName);
		}
	}

	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;

	@NonNull
	public static ActGoodsdetailInfoShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActGoodsdetailInfoShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<ActGoodsdetailInfoShopBinding> inflate(inflater, R.layout.act_goodsdetail_info_shop, root,
				attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActGoodsdetailInfoShopBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActGoodsdetailInfoShopBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent, then goes through bind so the root tag is checked.
		return bind(inflater.inflate(R.layout.act_goodsdetail_info_shop, null, false), bindingComponent);
	}

	@NonNull
	public static ActGoodsdetailInfoShopBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActGoodsdetailInfoShopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The view must carry the tag layout/act_goodsdetail_info_shop_0; any other view throws
		// RuntimeException.
		if (!"layout/act_goodsdetail_info_shop_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActGoodsdetailInfoShopBinding(bindingComponent, view);
	}
}
