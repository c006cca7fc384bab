/*
 * Binds a version-update view to a version-info model, a download flag and two click listeners.
 * Each setter and each observable-field callback ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the lock, recomputes only the expressions
 * whose mask matches, and pushes the results into the views. The version object nested inside the
 * info is registered as a second observable each time it is read, so changes inside it also mark
 * the binding dirty. Instances come from inflate or bind, and both check the layout tag of the
 * root view.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorberix.zdyp.R;

public class ViewVersionUpdateBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // This loading view has no binding expression, so it is found by id and put in slot 6
        // instead of by tag, and the constructor does not clear its tag.
        sViewsWithIds.put(R.id.view_version_loading, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.calretix.library.custom.KLMEduSohoIconTextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    public final com.calretix.library.loadingview.LoadingView viewVersionLoading;
    @NonNull
    public final android.widget.RelativeLayout viewVersionRootview;
    // variables
    @Nullable
    private com.dorberix.zdyp.ui.main.upload.MVersionUpload mVersionInfo;
    @Nullable
    private android.view.View.OnClickListener mCloseClick;
    @Nullable
    private java.lang.Boolean mIsDownload;
    @Nullable
    private android.view.View.OnClickListener mUpdateClick;

    public ViewVersionUpdateBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots: slot 0 holds versionInfo and slot 1 holds
        // versionInfo.version, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // 7 is the number of mapped views, indices 0 to 6, and index 0 is the root RelativeLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clearing the tag removes the binding marker that mapBindings used to find this view, so
        // the tag is free for other use.
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.calretix.library.custom.KLMEduSohoIconTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.viewVersionLoading = (com.calretix.library.loadingview.LoadingView) bindings[6];
        this.viewVersionRootview = (android.widget.RelativeLayout) bindings[0];
        this.viewVersionRootview.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, because no field bits are set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x80 is present in every mask tested in
                // executeBindings (0xe3, 0xa1, 0xc3, 0x88, 0x84, 0x90), so this single bit forces
                // every expression to be recomputed.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings takes and clears the bits; a setter called after that
            // makes it true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (68 == variableId) {
            setVersionInfo((com.dorberix.zdyp.ui.main.upload.MVersionUpload) variable);
        }
        else if (10 == variableId) {
            setCloseClick((android.view.View.OnClickListener) variable);
        }
        else if (28 == variableId) {
            setIsDownload((java.lang.Boolean) variable);
        }
        else if (61 == variableId) {
            setUpdateClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVersionInfo(@Nullable com.dorberix.zdyp.ui.main.upload.MVersionUpload VersionInfo) {
        // Moves the slot-0 listener onto the new object, so later property changes on it arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, VersionInfo);
        this.mVersionInfo = VersionInfo;
        synchronized(this) {
            // Bit 0x1 is in both mask 0xa1 and mask 0xc3, so a new info object recomputes the
            // close icon's visibility and also re-reads the version and its description.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Nullable
    public com.dorberix.zdyp.ui.main.upload.MVersionUpload getVersionInfo() {
        return mVersionInfo;
    }
    public void setCloseClick(@Nullable android.view.View.OnClickListener CloseClick) {
        this.mCloseClick = CloseClick;
        synchronized(this) {
            // Bit 0x4 is only in mask 0x84, so only the close icon's listener is set again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getCloseClick() {
        return mCloseClick;
    }
    public void setIsDownload(@Nullable java.lang.Boolean IsDownload) {
        this.mIsDownload = IsDownload;
        synchronized(this) {
            // Bit 0x8 is in mask 0x88, which toggles the visibility of mboundView1 and
            // mboundView5.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Boolean getIsDownload() {
        return mIsDownload;
    }
    public void setUpdateClick(@Nullable android.view.View.OnClickListener UpdateClick) {
        this.mUpdateClick = UpdateClick;
        synchronized(this) {
            // Bit 0x10 is only in mask 0x90, which sets the listener on mboundView4 again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getUpdateClick() {
        return mUpdateClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the binding dirty and schedules a rebind; any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeVersionInfo((com.dorberix.zdyp.ui.main.upload.MVersionUpload) object, fieldId);
            case 1 :
                return onChangeVersionInfoVersion((com.dorberix.zdyp.ui.main.upload.MVersion) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVersionInfo(com.dorberix.zdyp.ui.main.upload.MVersionUpload VersionInfo, int fieldId) {
        // Field 0 is handled like setting the whole object again. Field 20 maps to 0x20, which is
        // in mask 0xa1 and recomputes force-update visibility. Field 67 maps to 0x2, which is in
        // mask 0xc3 and re-reads the version and its description.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVersionInfoVersion(com.dorberix.zdyp.ui.main.upload.MVersion VersionInfoVersion, int fieldId) {
        // Both field 0 and field 62 lead to mask 0xc3 (0x2 and 0x40), so the description text is
        // read again from the current version.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and zeroes them in one locked step, so a change that arrives during
        // binding sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String versionInfoVersionUpdateDesc = null;
        int versionInfoForceUpdateEqualsJavaLangString1ViewINVISIBLEViewVISIBLE = 0;
        com.dorberix.zdyp.ui.main.upload.MVersionUpload versionInfo = mVersionInfo;
        android.view.View.OnClickListener closeClick = mCloseClick;
        int isDownloadViewVISIBLEViewGONE = 0;
        int isDownloadViewGONEViewVISIBLE = 0;
        com.dorberix.zdyp.ui.main.upload.MVersion versionInfoVersion = null;
        java.lang.Boolean isDownload = mIsDownload;
        java.lang.String versionInfoForceUpdate = null;
        boolean isDownloadBoolean = false;
        boolean versionInfoForceUpdateEqualsJavaLangString1 = false;
        android.view.View.OnClickListener updateClick = mUpdateClick;

        // 0xe3 is 0xa1 combined with 0xc3, so this block covers every expression that reads
        // versionInfo.
        if ((dirtyFlags & 0xe3L) != 0) {


            // A null info or a null force_update gives false, which leaves the close icon VISIBLE.
            // For example, force_update "1" gives INVISIBLE, and "0" gives VISIBLE.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (versionInfo != null) {
                        // read versionInfo.forceUpdate
                        versionInfoForceUpdate = versionInfo.getForce_update();
                    }


                    // read ("1").equals(versionInfo.forceUpdate)
                    versionInfoForceUpdateEqualsJavaLangString1 = (versionInfoForceUpdate) != null ? (versionInfoForceUpdate).equals(("1")) : false;
                if((dirtyFlags & 0xa1L) != 0) {
                    if(versionInfoForceUpdateEqualsJavaLangString1) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read ("1").equals(versionInfo.forceUpdate) ? View.INVISIBLE : View.VISIBLE
                    versionInfoForceUpdateEqualsJavaLangString1ViewINVISIBLEViewVISIBLE = ((versionInfoForceUpdateEqualsJavaLangString1) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xc3L) != 0) {

                    if (versionInfo != null) {
                        // read versionInfo.version
                        versionInfoVersion = versionInfo.getVersion();
                    }
                    // Registers slot 1 again on every pass with the version read now, including
                    // null, so the listener follows the current version and leaves any earlier
                    // one.
                    updateRegistration(1, versionInfoVersion);


                    // With no version, the description stays null and is still passed to setText
                    // below.
                    if (versionInfoVersion != null) {
                        // read versionInfo.version.update_desc
                        versionInfoVersionUpdateDesc = versionInfoVersion.getUpdate_desc();
                    }
            }
        }
        if ((dirtyFlags & 0x88L) != 0) {



                // read DynamicUtil.safeUnbox(isDownload)
                isDownloadBoolean = DynamicUtil.safeUnbox(isDownload);
            if((dirtyFlags & 0x88L) != 0) {
                if(isDownloadBoolean) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read DynamicUtil.safeUnbox(isDownload) ? View.VISIBLE : View.GONE
                isDownloadViewVISIBLEViewGONE = ((isDownloadBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read DynamicUtil.safeUnbox(isDownload) ? View.GONE : View.VISIBLE
                isDownloadViewGONEViewVISIBLE = ((isDownloadBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // The two containers are shown one at a time. When isDownload is true, mboundView1 is
            // GONE and mboundView5 is VISIBLE; when false, the reverse.
            this.mboundView1.setVisibility(isDownloadViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(isDownloadViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // mboundView2 gets both the close listener and the force-update visibility. INVISIBLE
            // keeps its space in the layout, while GONE would not.
            this.mboundView2.setOnClickListener(closeClick);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.mboundView2.setVisibility(versionInfoForceUpdateEqualsJavaLangString1ViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

            // Runs whenever the info, its version, or the description bit changes, and always
            // shows the value read in this pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, versionInfoVersionUpdateDesc);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.mboundView4.setOnClickListener(updateClick);
        }
    }

    @NonNull
    public static ViewVersionUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the four-argument overload below does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewVersionUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding class registered for it,
        // attaching it to root only if attachToRoot is true.
        return DataBindingUtil.<ViewVersionUpdateBinding>inflate(inflater, R.layout.view_version_update, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewVersionUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the new root directly, so the caller must attach the
        // view itself.
        return bind(inflater.inflate(R.layout.view_version_update, null, false), bindingComponent);
    }
    @NonNull
    public static ViewVersionUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewVersionUpdateBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from view_version_update carries this tag, so a view from any other
        // layout is rejected before mapBindings would read a wrong view tree.
        if (!"layout/view_version_update_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewVersionUpdateBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): versionInfo
        flag 1 (0x2L): versionInfo.version
        flag 2 (0x4L): closeClick
        flag 3 (0x8L): isDownload
        flag 4 (0x10L): updateClick
        flag 5 (0x20L): versionInfo.forceUpdate
        flag 6 (0x40L): versionInfo.version.update_desc
        flag 7 (0x80L): null
        flag 8 (0x100L): DynamicUtil.safeUnbox(isDownload) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): DynamicUtil.safeUnbox(isDownload) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): DynamicUtil.safeUnbox(isDownload) ? View.GONE : View.VISIBLE
        flag 11 (0x800L): DynamicUtil.safeUnbox(isDownload) ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): ("1").equals(versionInfo.forceUpdate) ? View.INVISIBLE : View.VISIBLE
        flag 13 (0x2000L): ("1").equals(versionInfo.forceUpdate) ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
