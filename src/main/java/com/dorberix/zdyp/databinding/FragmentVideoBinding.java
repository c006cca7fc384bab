/*
 * Binds the views of the fragment_video layout to three variables: a show-country flag, a country
 * id and a click listener. The constructor maps twelve views from the inflated tree, then calls
 * invalidateAll to schedule a first pass. Each setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings later reads and clears those bits under the object's lock and
 * updates only the views whose inputs changed. The static inflate and bind overloads create
 * instances, and bind rejects a root that lacks this layout's tag.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.custom.stateful.StatefulLayout;
import com.calretix.library.custom.topbar.KLMTopBarView;
import com.calretix.library.refresh.SuperSwipeRefreshLayout;

public class FragmentVideoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 7–11 of the bindings array, for views found by id rather than by
     * binding tag; the static block at the end fills it.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final KLMEduSohoIconTextView actVideoGotop;
    @NonNull
    public final LinearLayout fragmentVideoRootView;
    @NonNull
    private final View mboundView5;
    @NonNull
    public final StatefulLayout sflFraVideoStateful;
    @NonNull
    public final RecyclerView tbvFraVideoRecycler;
    @NonNull
    public final SuperSwipeRefreshLayout tbvFraVideoRefreshLayout;
    @NonNull
    public final KLMEduSohoIconTextView tbvFraVideoTitleJiantou;
    @NonNull
    public final RelativeLayout tbvFraVideoTitleLayout;
    @NonNull
    public final TextView tbvFraVideoTitleMore;
    @NonNull
    public final KLMEduSohoIconTextView tbvFraVideoTitleMoreIcon;
    @NonNull
    public final TextView tbvFraVideoTitleName;
    @NonNull
    public final KLMTopBarView tbvFraVideoTopbar;
    /**
     * Bitmask of pending changes, guarded by synchronized(this): bits 1, 2 and 4 are set per
     * variable and bit 8 by invalidateAll, and zero means there is nothing to bind.
     */
    private long mDirtyFlags;
    @Nullable
    private Boolean mShowCountry;
    @Nullable
    private Long mCountryID;
    @Nullable
    private View.OnClickListener mMyClick;

    public FragmentVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // mapBindings walks the tree and fills a 12-slot array: slots 0–6 hold views that the
        // binding code writes to, and slots 7–11 come from sViewsWithIds. The casts below throw
        // ClassCastException if the layout's view types differ.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actVideoGotop = (KLMEduSohoIconTextView) bindings[6];
        // Tags are cleared only on the bound views in slots 0–6; the views found by id keep their
        // tags.
        this.actVideoGotop.setTag((Object) null);
        this.fragmentVideoRootView = (LinearLayout) bindings[0];
        this.fragmentVideoRootView.setTag((Object) null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.sflFraVideoStateful = (StatefulLayout) bindings[9];
        this.tbvFraVideoRecycler = (RecyclerView) bindings[11];
        this.tbvFraVideoRefreshLayout = (SuperSwipeRefreshLayout) bindings[10];
        this.tbvFraVideoTitleJiantou = (KLMEduSohoIconTextView) bindings[2];
        this.tbvFraVideoTitleJiantou.setTag((Object) null);
        this.tbvFraVideoTitleLayout = (RelativeLayout) bindings[8];
        this.tbvFraVideoTitleMore = (TextView) bindings[3];
        this.tbvFraVideoTitleMore.setTag((Object) null);
        this.tbvFraVideoTitleMoreIcon = (KLMEduSohoIconTextView) bindings[4];
        this.tbvFraVideoTitleMoreIcon.setTag((Object) null);
        this.tbvFraVideoTitleName = (TextView) bindings[1];
        this.tbvFraVideoTitleName.setTag((Object) null);
        this.tbvFraVideoTopbar = (KLMTopBarView) bindings[7];
        this.setRootTag(root);
        // Overwrites the -1 set above with 8, which every mask in executeBindings (9, 10, 12)
        // matches, so the first pass runs all branches even before any variable is set.
        this.invalidateAll();
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVideoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the tag and wraps the view
        // through bind.
        return bind(inflater.inflate(R.layout.fragment_video, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a different tag fails this equals check, so any view other than this
        // layout's root throws instead of being bound.
        if (!"layout/fragment_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentVideoBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, because bit 8 alone already selects
            // every update block.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false so the caller can tell the variable is not part of this layout;
        // a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (52 == variableId) {
            this.setShowCountry((Boolean) variable);
        } else if (12 == variableId) {
            this.setCountryID((Long) variable);
        } else if (44 == variableId) {
            this.setMyClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setShowCountry(@Nullable Boolean ShowCountry) {
        // The value is stored before bit 1 is set under the lock, so a pass that sees the bit also
        // reads the new value; requestRebind defers the view updates to executeBindings.
        this.mShowCountry = ShowCountry;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Nullable
    public Boolean getShowCountry() {
        return this.mShowCountry;
    }

    public void setCountryID(@Nullable Long CountryID) {
        // Bit 2 marks the id; a null id later unboxes to 0, not -1, so it counts as set.
        this.mCountryID = CountryID;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public Long getCountryID() {
        return this.mCountryID;
    }

    public void setMyClick(@Nullable View.OnClickListener MyClick) {
        // Bit 4 marks the listener; passing null removes the click listener from all five views on
        // the next pass.
        this.mMyClick = MyClick;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getMyClick() {
        return this.mMyClick;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0), so there is never a field
        // change to handle.
        return false;
    }

    // Bits 1, 2 and 4 mark showCountry, countryID and myClick as changed; bit 8 forces a full rebind.
    protected void executeBindings() {
        long dirtyFlags;
        String tbvFraVideoTitleJiantouJavaLangStringIconJiantouShang = null;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a setter that runs during this pass
            // sets its bit again and triggers another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        Boolean showCountry = this.mShowCountry;
        Long countryID = this.mCountryID;
        View.OnClickListener myClick = this.mMyClick;
        int titleMoreVisibility = 0;
        boolean showCountryValue = false;
        int tbvFraVideoTitleJiantouCountryLayout1 = 0;
        boolean countryIDUnset = false;
        // Mask 9 is bit 1 plus bit 8, and a null showCountry unboxes to false. For example, true
        // gives visibility 0 (VISIBLE) and the icon_jiantou_shang string, while false gives 8
        // (GONE) and icon_jiantou_xia.
        if ((9L & dirtyFlags) != 0L) {
            showCountryValue = DynamicUtil.safeUnbox(showCountry);
            if ((9L & dirtyFlags) != 0L) {
                if (showCountryValue) {
                    dirtyFlags |= 128L | 512L;
                } else {
                    dirtyFlags |= 64L | 256L;
                }
            }

            tbvFraVideoTitleJiantouCountryLayout1 = showCountryValue ? 0 : 8;
            tbvFraVideoTitleJiantouJavaLangStringIconJiantouShang = showCountryValue ? this.tbvFraVideoTitleJiantou.getResources().getString(R.string.icon_jiantou_shang) : this.tbvFraVideoTitleJiantou.getResources().getString(R.string.icon_jiantou_xia);
        }

        if ((10L & dirtyFlags) != 0L) {
            // Only an id of -1 hides the "more" text and its icon (8, GONE); any other id,
            // including null, which unboxes to 0, leaves them visible (0).
            countryIDUnset = DynamicUtil.safeUnbox(countryID) == -1L;
            if ((10L & dirtyFlags) != 0L) {
                if (countryIDUnset) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            titleMoreVisibility = countryIDUnset ? 8 : 0;
        }

        // Mask 12 is bit 4 plus bit 8. One listener goes on the go-top icon and all four title-row
        // views, so it is shared by all five.
        if ((12L & dirtyFlags) != 0L) {
            this.actVideoGotop.setOnClickListener(myClick);
            this.tbvFraVideoTitleJiantou.setOnClickListener(myClick);
            this.tbvFraVideoTitleMore.setOnClickListener(myClick);
            this.tbvFraVideoTitleMoreIcon.setOnClickListener(myClick);
            this.tbvFraVideoTitleName.setOnClickListener(myClick);
        }

        // View writes come after every value is computed. For example, after setCountryID alone
        // the flags are 2, so only the mask-10 blocks run and the views under masks 9 and 12 stay
        // untouched.
        if ((9L & dirtyFlags) != 0L) {
            // mboundView5 has no public field, so its visibility is driven only through
            // showCountry.
            this.mboundView5.setVisibility(tbvFraVideoTitleJiantouCountryLayout1);
            TextViewBindingAdapter.setText(this.tbvFraVideoTitleJiantou, tbvFraVideoTitleJiantouJavaLangStringIconJiantouShang);
        }

        if ((10L & dirtyFlags) != 0L) {
            this.tbvFraVideoTitleMore.setVisibility(titleMoreVisibility);
            this.tbvFraVideoTitleMoreIcon.setVisibility(titleMoreVisibility);
        }

    }

    static {
        // These ids must stay in step with slots 7–11 in the constructor's casts, since
        // mapBindings places each view at the slot given here.
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tbv_fra_video_topbar, 7);
        viewsWithIds.put(R.id.tbv_fra_video_title_layout, 8);
        viewsWithIds.put(R.id.sfl_fra_video_stateful, 9);
        viewsWithIds.put(R.id.tbv_fra_video_refresh_layout, 10);
        viewsWithIds.put(R.id.tbv_fra_video_recycler, 11);
        sViewsWithIds = viewsWithIds;
    }
}
