/*
 * ViewGroup that wraps one content child with a header above it and a footer below it, added after
 * inflation or at the first measure. Touches are intercepted only when a drag can start. A
 * downward move past touch slop with the content at its top starts a pull, and an upward move with
 * the content at its bottom starts a push. During a drag, half the finger distance becomes the
 * header or footer offset, and updateViews applies it as translation and sets texts. A release
 * past the header or footer height enters refreshing or loading and calls the listener; anything
 * else resets the offset to zero.
 */
package com.calretix.library.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calretix.library.R;

/**
 * 下拉刷新、上拉加载更多。
 * 内容（XML中的子View）在顶部不能再向上滚动时下拉：拉过头部高度后松开开始刷新（onRefresh）；
 * 在底部不能再向下滚动时上拉：推过底部高度后松开开始加载（onLoadMore）。
 * 监听为null时不能下拉/上拉；刷新/加载结束由调用者 setRefreshing(false)/setLoadMore(false)。
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * onRefreshPullDistance is called on every move of a pull, onRefreshPullEnable only when the
     * header height is crossed, and onRefresh once per successful release.
     */
    public interface OnPullRefreshListener {
        void onRefresh();

        void onRefreshPullDistance(int distance);

        void onRefreshPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onLoadMorePushDistance(int distance);

        void onLoadMorePushEnable(boolean enable);
    }

    /**
     * Finger movement is halved before it becomes an offset, so a 200 px drag shows 100 px of
     * header.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int HEADER_HEIGHT_DP = 50;
    private static final int FOOTER_HEIGHT_DP = 50;

    /**
     * Drag modes for the current gesture: none, a pull from the top or a push from the bottom;
     * startDragIfNeeded sets them, and down, up and cancel reset them.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_PULL = 1;
    private static final int DRAG_PUSH = 2;

    private OnPullRefreshListener mPullListener;
    private OnPushLoadMoreListener mPushListener;

    private boolean mRefreshing = false;
    private boolean mLoadMore = false;
    /**
     * When true, the content moves with the header during a pull; during a push the content always
     * moves.
     */
    private boolean mTargetScrollWithLayout = true;

    private View mHeaderView;
    private TextView mHeaderText;
    private ProgressBar mHeaderProgress;
    private View mFooterView;
    private TextView mFooterText;
    private ProgressBar mFooterProgress;

    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;

    /**
     * 头部露出的距离（下拉）
     */
    private int mPullOffset = 0;
    /**
     * 底部露出的距离（上拉）
     */
    private int mPushOffset = 0;

    /**
     * mDragEnable tells whether the current drag has passed the header or footer height, so that a
     * release would start refreshing or loading. mInitialDownY is the gesture start, shifted by
     * the touch slop once a drag begins.
     */
    private int mDragMode = DRAG_NONE;
    private boolean mDragEnable = false;
    private float mInitialDownY;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds 50 dp to pixels; at density 2.0 this is 100 px, which is both the header's height
        // and the pull offset needed to allow a refresh.
        mHeaderHeight = (int) (HEADER_HEIGHT_DP * density + 0.5f);
        mFooterHeight = (int) (FOOTER_HEIGHT_DP * density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header and footer are added after the XML children, so getTarget finds the content
        // first.
        ensureHeaderAndFooter();
    }

    private void ensureHeaderAndFooter() {
        // Returns early on later calls so the header and footer are added only once, since both
        // onFinishInflate and onMeasure call this.
        if (mHeaderView != null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mHeaderView = inflater.inflate(R.layout.library_refresh_header, this, false);
        mHeaderText = (TextView) mHeaderView.findViewById(R.id.library_refresh_header_text);
        mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.library_refresh_header_progress);
        mFooterView = inflater.inflate(R.layout.library_refresh_footer, this, false);
        mFooterText = (TextView) mFooterView.findViewById(R.id.library_refresh_footer_text);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.library_refresh_footer_progress);
        // 加在内容之后，不随内容移动时也画在内容上面
        addView(mHeaderView);
        addView(mFooterView);
        updateViews();
    }

    /**
     * 内容：第一个不是头部/底部的子View
     */
    private View getTarget() {
        // Returns the first child in index order that is neither header nor footer, or null; only
        // this child is measured and laid out as content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mPullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mPushListener = listener;
    }

    /**
     * 下拉时内容是否跟着移动（false时头部盖在内容上）
     */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        mTargetScrollWithLayout = targetScrollWithLayout;
        updateViews();
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * 显示/结束刷新状态（不回调onRefresh）
     */
    public void setRefreshing(boolean refreshing) {
        // Moves the header straight to its full height with no animation; false drops the offset
        // to 0 even while a drag offset is showing.
        mRefreshing = refreshing;
        mPullOffset = refreshing ? mHeaderHeight : 0;
        updateViews();
    }

    public boolean isLoadMore() {
        return mLoadMore;
    }

    /**
     * 显示/结束加载更多状态（不回调onLoadMore）
     */
    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
        mPushOffset = loadMore ? mFooterHeight : 0;
        updateViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureHeaderAndFooter();
        // super.onMeasure sets this view's own size from the specs, and the children are then
        // measured against the padded size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = getTarget();
        if (target != null) {
            // The content gets exactly the padded area, and a negative size left by large padding
            // is clamped to 0.
            target.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        }
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mFooterView.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getMeasuredWidth() - getPaddingRight();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        View target = getTarget();
        if (target != null) {
            target.layout(left, top, right, bottom);
        }
        // The header sits just above the padded top and the footer just below the padded bottom,
        // outside the padded area until translation moves them in.
        mHeaderView.layout(left, top - mHeaderHeight, right, top);
        mFooterView.layout(left, bottom, right, bottom + mFooterHeight);
        updateViews();
    }

    private void updateViews() {
        if (mHeaderView == null) {
            return;
        }
        View target = getTarget();
        // The header moves down by the pull offset and the footer up by the push offset. For
        // example, a pull offset of 120 with no push gives the content a translation of 120 when
        // it follows the layout; with mTargetScrollWithLayout false, the content stays at 0 and
        // the header covers it.
        mHeaderView.setTranslationY(mPullOffset);
        mFooterView.setTranslationY(-mPushOffset);
        if (target != null) {
            target.setTranslationY(mTargetScrollWithLayout ? mPullOffset - mPushOffset : -mPushOffset);
        }
        mHeaderProgress.setVisibility(mRefreshing ? VISIBLE : GONE);
        if (mRefreshing) {
            setText(mHeaderText, R.string.library_refresh_refreshing);
        } else if (mDragMode == DRAG_PULL && mDragEnable) {
            setText(mHeaderText, R.string.library_refresh_release);
        } else {
            setText(mHeaderText, R.string.library_refresh_pull);
        }
        mFooterProgress.setVisibility(mLoadMore ? VISIBLE : GONE);
        if (mLoadMore) {
            setText(mFooterText, R.string.library_refresh_loading_more);
        } else if (mDragMode == DRAG_PUSH && mDragEnable) {
            setText(mFooterText, R.string.library_refresh_release_load);
        } else {
            setText(mFooterText, R.string.library_refresh_push);
        }
    }

    /** Sets the text only when it changes: updateViews runs in onLayout, and a new text asks for another layout. */
    private static void setText(TextView view, int text) {
        if (!view.getText().toString().equals(view.getResources().getString(text))) {
            view.setText(text);
        }
    }

    private boolean canStartDrag() {
        // No drag starts while the view is disabled, while refreshing or loading, or when neither
        // listener is set.
        return isEnabled() && !mRefreshing && !mLoadMore && (mPullListener != null || mPushListener != null);
    }

    /**
     * 按移动方向决定是否开始下拉或上拉
     */
    private void startDragIfNeeded(float y) {
        if (mDragMode != DRAG_NONE || !canStartDrag()) {
            return;
        }
        View target = getTarget();
        // Example: with a slop of 16 px, a down at y=100 and a move to y=130 give dy=30, which
        // starts a pull; the start becomes 116, so the offset grows from 0 instead of jumping by
        // the slop.
        float dy = y - mInitialDownY;
        // canScrollVertically(-1) being false means the content is at its top; with no content
        // child, a move in either direction may start a drag.
        if (dy > mTouchSlop && mPullListener != null && (target == null || !target.canScrollVertically(-1))) {
            mDragMode = DRAG_PULL;
            mInitialDownY = mInitialDownY + mTouchSlop;
            mDragEnable = false;
        } else if (dy < -mTouchSlop && mPushListener != null && (target == null || !target.canScrollVertically(1))) {
            mDragMode = DRAG_PUSH;
            mInitialDownY = mInitialDownY - mTouchSlop;
            mDragEnable = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When no drag is possible, nothing is intercepted and the child receives every event.
        if (!canStartDrag()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mDragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragMode = DRAG_NONE;
                break;
        }
        // Returning true once a drag mode is set takes the rest of the gesture from the child and
        // sends it to onTouchEvent.
        return mDragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This down arrives only when no child consumed it; claiming it only when a drag
                // is possible lets the following moves reach this method.
                if (!canStartDrag()) {
                    return false;
                }
                mInitialDownY = ev.getY();
                mDragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev.getY());
                if (mDragMode == DRAG_PULL) {
                    // The offset is half the distance from the shifted start and never negative;
                    // for example, a start of 116 with the finger at 356 gives 120 px, which
                    // passes a 100 px header, so enable becomes true.
                    int distance = (int) Math.max(0, (ev.getY() - mInitialDownY) * DRAG_RATE);
                    mPullOffset = distance;
                    if (mPullListener != null) {
                        mPullListener.onRefreshPullDistance(distance);
                    }
                    boolean enable = distance > mHeaderHeight;
                    // The enable callback fires only when the threshold is crossed in either
                    // direction, not on every move.
                    if (enable != mDragEnable) {
                        mDragEnable = enable;
                        if (mPullListener != null) {
                            mPullListener.onRefreshPullEnable(enable);
                        }
                    }
                    updateViews();
                } else if (mDragMode == DRAG_PUSH) {
                    // The push is measured upward in the same way: a start of 484 with the finger
                    // at 244 gives 120 px.
                    int distance = (int) Math.max(0, (mInitialDownY - ev.getY()) * DRAG_RATE);
                    mPushOffset = distance;
                    if (mPushListener != null) {
                        mPushListener.onLoadMorePushDistance(distance);
                    }
                    boolean enable = distance > mFooterHeight;
                    if (enable != mDragEnable) {
                        mDragEnable = enable;
                        if (mPushListener != null) {
                            mPushListener.onLoadMorePushEnable(enable);
                        }
                    }
                    updateViews();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only ACTION_UP counts as a release; a cancel past the threshold still resets the
                // offset without loading.
                finishDrag(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
        }
        // Any other action is claimed only while a drag is in progress.
        return mDragMode != DRAG_NONE;
    }

    private void finishDrag(boolean released) {
        // The mode and enable flag are copied and cleared before the callbacks run, so any
        // updateViews they cause, and the next gesture, see no drag in progress.
        int mode = mDragMode;
        boolean enable = mDragEnable;
        mDragMode = DRAG_NONE;
        mDragEnable = false;
        if (mode == DRAG_PULL) {
            if (released && enable && mPullListener != null) {
                // The refreshing state is set before onRefresh, so a listener that ends at once
                // with setRefreshing(false) is not overridden afterwards.
                setRefreshing(true);
                mPullListener.onRefresh();
            } else {
                mPullOffset = 0;
                updateViews();
            }
        } else if (mode == DRAG_PUSH) {
            if (released && enable && mPushListener != null) {
                setLoadMore(true);
                mPushListener.onLoadMore();
            } else {
                mPushOffset = 0;
                updateViews();
            }
        }
    }
}
