/*
 * Binds one county info item: a bean supplies a title, a profile image URL and a type, and each
 * binding pass writes them into the head image, the title text and a second image that is shown
 * only when the type is "video". Setting the bean or invalidating sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits, and when either low bit is
 * set it rewrites all three views. The static inflate and bind methods build an instance around
 * the item_county_info layout.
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
import android.widget.RelativeLayout;

import com.dorberix.zdyp.ui.countyhome.model.MCountyInfo;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.imageview.KLMImageView;

public class ItemCountyInfoBinding extends ViewDataBinding {
    /**
     * Both tables are null, so no layout is included and no view is found by id alone; mapBindings
     * fills all four slots from binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final KLMImageView itemCountyInfoHead;
    @NonNull
    public final KLMEduSohoIconTextView itemCountyInfoTitle;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final KLMImageView mboundView2;
    // variables
    @Nullable
    private MCountyInfo.MediumBean mMDataBean;
    /**
     * Reads the bean fields only when bit 0x1 (new bean) or bit 0x2 (full invalidation) is set,
     * then pushes all three values together.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets fresh bits and gets a pass of its own instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mDataBeanTitle = null;
        java.lang.String mDataBeanProfileUrl = null;
        com.dorberix.zdyp.ui.countyhome.model.MCountyInfo.MediumBean mDataBean = mMDataBean;
        boolean mDataBeanTypeEqualsJavaLangStringVideo = false;
        int mDataBeanTypeEqualsJavaLangStringVideoViewVISIBLEViewGONE = 0;

        java.lang.String mDataBeanType = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean all three strings stay null, and the type test below becomes
                // false.
                if (mDataBean != null) {
                    // read mDataBean.title
                    mDataBeanTitle = mDataBean.getTitle();
                    // read mDataBean.profile_url
                    mDataBeanProfileUrl = mDataBean.getProfile_url();
                    // read mDataBean.type
                    mDataBeanType = mDataBean.getType();
                }


                // read ("video").equals(mDataBean.type)
                mDataBeanTypeEqualsJavaLangStringVideo = (mDataBeanType) != null ? (mDataBeanType).equals("video") : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(mDataBeanTypeEqualsJavaLangStringVideo) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read ("video").equals(mDataBean.type) ? View.VISIBLE : View.GONE
                mDataBeanTypeEqualsJavaLangStringVideoViewVISIBLEViewGONE = ((mDataBeanTypeEqualsJavaLangStringVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.itemCountyInfoHead.setImageUrl(mDataBeanProfileUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemCountyInfoTitle, mDataBeanTitle);
            // Worked cases: a type of "video" gives VISIBLE. "Video", any other value, a null type
            // or a null bean gives GONE, because equals is case-sensitive and a null type is
            // treated as false.
            this.mboundView2.setVisibility(mDataBeanTypeEqualsJavaLangStringVideoViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Takes the four tagged views from slots 0 to 3 and clears each tag once it is captured. It
     * then tags the root with this binding and calls invalidateAll, so the first pass fills every
     * view.
     */
    public ItemCountyInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.itemCountyInfoHead = (KLMImageView) bindings[1];
        this.itemCountyInfoHead.setTag(null);
        this.itemCountyInfoTitle = (KLMEduSohoIconTextView) bindings[3];
        this.itemCountyInfoTitle.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (KLMImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Assigns rather than ORs: the initial all-ones value, or any pending bits, becomes 0x2, which
     * still falls inside the 0x3 mask tested in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag counts as pending, including 0x2 left by invalidateAll before the first
     * pass has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 38 is accepted. Any other id returns false and leaves the bean untouched, and a
     * value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setMDataBean((com.dorberix.zdyp.ui.countyhome.model.MCountyInfo.MediumBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bean reference is stored before the lock is taken. Bit 0x1 makes the next pass reread
     * it, and requestRebind schedules that pass.
     */
    public void setMDataBean(@Nullable com.dorberix.zdyp.ui.countyhome.model.MCountyInfo.MediumBean MDataBean) {
        this.mMDataBean = MDataBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Nullable
    public com.dorberix.zdyp.ui.countyhome.model.MCountyInfo.MediumBean getMDataBean() {
        return mMDataBean;
    }

    /**
     * The constructor registered zero observed fields, so later edits inside the bean are not
     * watched. Only a new setMDataBean call or invalidateAll refreshes the views.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ItemCountyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCountyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCountyInfoBinding)DataBindingUtil.<ItemCountyInfoBinding>inflate(inflater, com.dorberix.zdyp.R.layout.item_county_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCountyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and without attaching, then goes through bind so the layout tag is
     * checked.
     */
    @NonNull
    public static ItemCountyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.item_county_info, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCountyInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals the layout marker. Any other tag, including null,
     * throws a RuntimeException that quotes the tag found.
     */
    @NonNull
    public static ItemCountyInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_county_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCountyInfoBinding(bindingComponent, view);
    }
}
