/*
 * Binds one video list item: a cover image, a title, a hot marker and a clickable row, all driven
 * by an MFragmentVideo and a FragmentVideoInterface. Setters store their variable, set a bit in
 * mDirtyFlags and request a rebind. Observable changes inside the item arrive through
 * onFieldChange and set narrower bits. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views whose masks they hit. A click on the row comes back through
 * _internalCallbackOnClick, which reads the current listener and item at that moment.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.ui.video.video.FragmentVideoInterface;
import com.dorberix.zdyp.ui.video.video.model.MFragmentVideo;
import com.calretix.library.imageview.KLMImageView;

public class ItemFragmentVideoBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final KLMImageView itemFragmentVideoIcon;
    @NonNull
    public final TextView itemFragmentVideoName;
    @NonNull
    private final RelativeLayout itemFragmentVideoRoot;
    @NonNull
    private final TextView itemFragmentVideoHot;
    /**
     * Created once in the constructor with source id 1, so every click reaches
     * _internalCallbackOnClick; it is attached to the row only on a full refresh (bit 0x20).
     */
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    @Nullable
    private FragmentVideoInterface mListener;
    @Nullable
    private MFragmentVideo mVideoItem;
    @Nullable
    private View.OnClickListener mMyClick;

    /**
     * The superclass is given one observable slot, which setVideoItem fills through
     * updateRegistration(0, …). mapBindings collects four views by index: 0 is the root row, 1 the
     * image, 2 the hot text and 3 the name.
     */
    public ItemFragmentVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.itemFragmentVideoIcon = (KLMImageView) bindings[1];
        this.itemFragmentVideoIcon.setTag(null);
        this.itemFragmentVideoName = (TextView) bindings[3];
        this.itemFragmentVideoName.setTag(null);
        this.itemFragmentVideoRoot = (RelativeLayout) bindings[0];
        this.itemFragmentVideoRoot.setTag(null);
        this.itemFragmentVideoHot = (TextView) bindings[2];
        this.itemFragmentVideoHot.setTag(null);
        setRootTag(root);
// listeners
        this.clickCallback = new OnClickListener(this, 1);
        // Ends with bit 0x20 set, so the first executeBindings fills every view and attaches the
        // click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops any pending partial bits, which loses nothing
            // because 0x20 is inside every mask executeBindings tests.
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
        boolean variableSet = true;
        // Only these three ids are handled; any other id returns false, meaning the variable does
        // not belong to this layout.
        if (36 == variableId) {
            setListener((FragmentVideoInterface) variable);
        } else if (70 == variableId) {
            setVideoItem((MFragmentVideo) variable);
        } else if (44 == variableId) {
            setMyClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable FragmentVideoInterface listener) {
        this.mListener = listener;
        synchronized (this) {
            // Bit 0x2 is in no mask that executeBindings tests, and nothing is redrawn. A new
            // listener still takes effect because the click callback reads mListener at click
            // time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Nullable
    public FragmentVideoInterface getListener() {
        return mListener;
    }

    public void setVideoItem(@Nullable MFragmentVideo videoItem) {
        // Moves observation slot 0 from the old item to the new one, so the new item's property
        // changes reach onFieldChange. Bit 0x1 then refreshes the image, the name and the hot
        // marker.
        updateRegistration(0, videoItem);
        this.mVideoItem = videoItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Nullable
    public MFragmentVideo getVideoItem() {
        return mVideoItem;
    }

    public void setMyClick(@Nullable View.OnClickListener myClick) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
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
                return onChangeVideoItem((MFragmentVideo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVideoItem(MFragmentVideo videoItem, int fieldId) {
        // Field 0 marks the whole item dirty (bit 0x1). Field 14 sets bit 0x8, which only the
        // cover-URL mask 0x29 contains, and field 11 sets bit 0x10, which only the content mask
        // 0x31 contains. Returning true tells the superclass that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 11) {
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
            // The bits are copied and cleared under the lock, so a setter running during binding
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        FragmentVideoInterface listener = mListener;
        String videoItemContent = null;
        boolean videoItemDoesHot = false;
        String videoItemCoverUrl = null;
        int videoItemDoesHotTextItemFragmentVideoHot = 0;
        MFragmentVideo videoItem = mVideoItem;

        // Example: a change to field 14 leaves dirtyFlags at 0x8. The outer mask 0x39 hits, 0x31
        // and 0x21 give zero, and 0x29 gives 0x8, so only the cover URL is reread and only the
        // image is updated.
        if ((dirtyFlags & 0x39L) != 0) {


            if (((dirtyFlags & 0x31L) != 0)) {

                    // With a null item the defaults stay in place: null text, a null URL, and
                    // doesHot false, which sets the hot marker to GONE.
                    if (videoItem != null) {
                        // read videoItem.content
                        videoItemContent = videoItem.getContent();
                    }
            }
            if (((dirtyFlags & 0x21L) != 0)) {

                    if (videoItem != null) {
                        // read videoItem.doesHot()
                        videoItemDoesHot = videoItem.doesHot();
                    }
                if ((dirtyFlags & 0x21L) != 0) {
                    // These bits go only into the local copy and record which branch of the
                    // visibility choice was taken.
                    if (videoItemDoesHot) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                        // read videoItem.doesHot() ? View.VISIBLE : View.GONE
                        videoItemDoesHotTextItemFragmentVideoHot = videoItemDoesHot ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x29L) != 0)) {

                    if (videoItem != null) {
                        // read videoItem.cover_url
                        videoItemCoverUrl = videoItem.getCover_url();
                    }
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.itemFragmentVideoIcon.setImageUrlCorner(videoItemCoverUrl);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.itemFragmentVideoName, videoItemContent);
        }
        // The callback object never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

            this.itemFragmentVideoRoot.setOnClickListener(clickCallback);
        }
        // Driven by bit 0x1 or 0x20 only, because no field change maps to the hot state.
        if ((dirtyFlags & 0x21L) != 0) {

            this.itemFragmentVideoHot.setVisibility(videoItemDoesHotTextItemFragmentVideoHot);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg) {
        // listener
        FragmentVideoInterface listener = mListener;
        // videoItem
        MFragmentVideo videoItem = mVideoItem;

        // listener != null
        boolean javaLangObjectNullListener = false;
        // videoItem != null
        boolean listenerJavaLangObjectNull = false;

        // The click does nothing unless both the listener and the item are set at that moment.
        // When both are set, it passes the item's id and cover URL to onVideoClick.
        if ((listener) != (null)) {
            javaLangObjectNullListener = true;
        }
        if (javaLangObjectNullListener) {

            listenerJavaLangObjectNull = (videoItem) != (null);
            if (listenerJavaLangObjectNull) {
                // listener.onVideoClick(videoItem.getId(), videoItem.getCover_url())

                String videoItemId = videoItem.getId();
                String videoItemCoverUrl = videoItem.getCover_url();

                listener.onVideoClick(videoItemId, videoItemCoverUrl);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemFragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads that take no component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFragmentVideoBinding)DataBindingUtil.<ItemFragmentVideoBinding>inflate(inflater, com.dorberix.zdyp.R.layout.item_fragment_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent, then binds it through the tag check in bind.
        return bind(inflater.inflate(com.dorberix.zdyp.R.layout.item_fragment_video, null, false), bindingComponent);
    }
    @NonNull
    public static ItemFragmentVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is accepted. Any other view fails with a
        // RuntimeException that shows the tag actually found.
        if (!"layout/item_fragment_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFragmentVideoBinding(bindingComponent, view);
    }
}
