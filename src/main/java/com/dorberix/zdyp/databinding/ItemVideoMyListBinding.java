/*
 * Binds a video entry and a click handler to a list-item row. The item supplies the cover image,
 * content text, date and like count, and two click targets pass the item's id to the handler. The
 * item is observed: a change to one of its four shown properties sets one dirty bit, and
 * executeBindings then updates only the matching view. Replacing the item or calling invalidateAll
 * refreshes all four. The handler is not observed; it is read only when a click arrives, through
 * _internalCallbackOnClick. The two click listeners are built once in the constructor and attached
 * to the views only on a full rebind.
 */
package com.dorberix.zdyp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.video.my.VideoMyListInterface;
import com.dorberix.zdyp.ui.video.my.bean.MVideoMyItem;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.imageview.KLMImageView;

public class ItemVideoMyListBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final com.calretix.library.imageview.KLMImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final com.calretix.library.custom.KLMEduSohoIconTextView mboundView5;
    // variables
    @Nullable
    private VideoMyListInterface mListener;
    @Nullable
    private MVideoMyItem mVideoMyItem;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;

    /**
     * Bits: 0x1 item replaced, 0x2 listener replaced, 0x4 cover URL, 0x8 content, 0x10 date, 0x20
     * like count, 0x40 rebind everything. The initial -1 is replaced by 0x40 in the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemVideoMyListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, which setVideoMyItem uses at index 0.
        super(bindingComponent, root, 1);
        // With sViewsWithIds null, only the six bound views at indices 0 to 5 are mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (KLMImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (KLMEduSohoIconTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        mCallback12 = new OnClickListener(this, 2);
        // Must run after the callbacks exist, because the first pass (bit 0x40) attaches them to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing is enough, because 0x40 alone is part of every mask
            // checked in executeBindings and makes every branch run.
            mDirtyFlags = 0x40L;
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
        // 36 selects the click handler and 71 the video item. Other ids return false without
        // changing anything.
        if (36 == variableId) {
            setListener((VideoMyListInterface) variable);
        } else if (71 == variableId) {
            setVideoMyItem((MVideoMyItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable VideoMyListInterface listener) {
        this.mListener = listener;
        synchronized (this) {
            // No branch in executeBindings tests 0x2 (0x7d leaves it out), so a new listener
            // triggers a pass that touches no view. Clicks still reach the new listener because
            // the callback reads mListener when it fires.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Nullable
    public VideoMyListInterface getListener() {
        return mListener;
    }

    public void setVideoMyItem(@Nullable MVideoMyItem videoMyItem) {
        // Moves the observer at slot 0 from the previous item to this one. Property changes on the
        // old item then stop reaching onFieldChange, and passing null just drops the observer.
        updateRegistration(0, videoMyItem);
        this.mVideoMyItem = videoMyItem;
        synchronized (this) {
            // Bit 0x1 is in every view mask, so a new item refreshes all four shown values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Nullable
    public MVideoMyItem getVideoMyItem() {
        return mVideoMyItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the video item; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeVideoMyItem((MVideoMyItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVideoMyItem(MVideoMyItem videoMyItem, int fieldId) {
        // Field id 0 is the whole-object change and is treated like replacing the item. 14, 11, 54
        // and 55 set the cover, content, date and like-count bits. Returning true asks the base
        // class for a rebind; an unknown id returns false and nothing is rebound.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock, so bits set during the view updates cause another pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoMyItemShowLikesCountJavaLangString = null;
        com.dorberix.zdyp.ui.video.my.VideoMyListInterface listener = mListener;
        java.lang.String videoMyItemCover_url = null;
        java.lang.String videoMyItemShowDate = null;
        java.lang.String videoMyItemContent = null;
        com.dorberix.zdyp.ui.video.my.bean.MVideoMyItem videoMyItem = mVideoMyItem;

        // 0x7d is every bit except 0x2, so a listener-only change skips all property reads.
        if ((dirtyFlags & 0x7dL) != 0) {


            if ((dirtyFlags & 0x49L) != 0) {
                if (videoMyItem != null) {
                    // read videoMyItem.content
                    videoMyItemContent = videoMyItem.getContent();
                }
            }
            // Example: the item reports field 14 and onChangeVideoMyItem sets 0x4. 0x4 & 0x45 is
            // nonzero, but it is zero against 0x49, 0x51 and 0x61. So only the cover URL is read,
            // and only the image view is updated.
            if ((dirtyFlags & 0x45L) != 0) {
                if (videoMyItem != null) {
                    // read videoMyItem.cover_url
                    videoMyItemCover_url = videoMyItem.getCover_url();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (videoMyItem != null) {
                    // read videoMyItem.show_date
                    videoMyItemShowDate = videoMyItem.getShow_date();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (videoMyItem != null) {
                    // read videoMyItem.show_likes_count
                    videoMyItemShowLikesCountJavaLangString = videoMyItem.getShow_likes_count();
                }
            }
        }
        // Only a full rebind attaches the click listeners. They are final and read the current
        // item and handler when clicked, so later setter calls need no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView0.setOnClickListener(mCallback11);
            this.mboundView4.setOnClickListener(mCallback12);
        }
        // With a null item, each of the following setters receives null.
        if ((dirtyFlags & 0x45L) != 0) {

            this.mboundView1.setImageUrlCorner(videoMyItemCover_url);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, videoMyItemContent);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, videoMyItemShowDate);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, videoMyItemShowLikesCountJavaLangString);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Routes a click by source id: 1 calls onVideoClick and 2 calls onLikeView, each with the
        // current item's id. Nothing happens unless both the handler and the item are set, and an
        // unknown source id does nothing.
        boolean listenerNotNull = false;
        boolean videoMyItemNotNull = false;
        java.lang.String videoMyItemId = null;
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // videoMyItem
                com.dorberix.zdyp.ui.video.my.bean.MVideoMyItem videoMyItem = mVideoMyItem;
                // listener
                com.dorberix.zdyp.ui.video.my.VideoMyListInterface listener = mListener;
                // listener != null
                listenerNotNull = listener != null;
                if (listenerNotNull) {

                    // videoMyItem != null
                    videoMyItemNotNull = videoMyItem != null;
                    if (videoMyItemNotNull) {

                        videoMyItemId = videoMyItem.getId();
                        listener.onVideoClick(videoMyItemId);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                com.dorberix.zdyp.ui.video.my.VideoMyListInterface listener = mListener;
                // videoMyItem
                com.dorberix.zdyp.ui.video.my.bean.MVideoMyItem videoMyItem = mVideoMyItem;
                // listener != null
                listenerNotNull = listener != null;
                if (listenerNotNull) {

                    // videoMyItem != null
                    videoMyItemNotNull = videoMyItem != null;
                    if (videoMyItemNotNull) {

                        videoMyItemId = videoMyItem.getId();
                        listener.onLikeView(videoMyItemId);
                    }
                }
                break;
            }
        }
    }

    @NonNull
    public static ItemVideoMyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoMyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemVideoMyListBinding>inflate(inflater, R.layout.item_video_my_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVideoMyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoMyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.item_video_my_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemVideoMyListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoMyListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, throwing a RuntimeException that
        // includes the tag it found.
        if (!"layout/item_video_my_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVideoMyListBinding(bindingComponent, view);
    }
}
