// A small replacement of q.rorbin:badgeview (q.rorbin.badgeview.QBadgeView), which no registry
// serves: bindTarget puts the target and this view in a container in the target's place, and this
// view draws a round badge (a dot, or the text in white) at the container's top right corner.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

public class QBadgeView extends View implements Badge {

    private String mBadgeText;
    private int mBadgeBackgroundColor = 0xFFE84E40;
    private float mGravityOffsetX;
    private float mGravityOffsetY;
    private final float mDensity;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public QBadgeView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mGravityOffsetX = dp(1);
        mGravityOffsetY = dp(1);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(dp(11));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setVisibility(GONE);
    }

    private float dp(float value) {
        return value * mDensity;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mGravityOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mGravityOffsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(int offsetX, int offsetY, boolean isDpValue) {
        return setGravityOffset((float) offsetX, (float) offsetY, isDpValue);
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (targetView == null) {
            throw new IllegalStateException("targetView can not be null");
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewParent targetParent = targetView.getParent();
        if (!(targetParent instanceof ViewGroup)) {
            throw new IllegalStateException("targetView must have a parent");
        }
        if (targetParent instanceof BadgeContainer) {
            ((BadgeContainer) targetParent).addView(this);
        } else {
            ViewGroup targetContainer = (ViewGroup) targetParent;
            int index = targetContainer.indexOfChild(targetView);
            ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
            targetContainer.removeView(targetView);
            BadgeContainer badgeContainer = new BadgeContainer(getContext());
            // Keeps the RelativeLayout rules of the siblings that name the target working.
            if (targetContainer instanceof RelativeLayout) {
                badgeContainer.setId(targetView.getId());
            }
            targetContainer.addView(badgeContainer, index, targetParams);
            badgeContainer.addView(targetView);
            badgeContainer.addView(this);
        }
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBadgeBackgroundColor = color;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        mBadgeText = badgeText;
        setVisibility(badgeText == null ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setBadgeText(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeText == null) {
            return;
        }
        mBackgroundPaint.setColor(mBadgeBackgroundColor);
        // This stub always anchors the badge at the top right corner. The library's QBadgeView
        // also has setBadgeGravity, which places the badge at other corners or the centre, with
        // top end as its default.
        float right = getWidth() - mGravityOffsetX;
        float top = mGravityOffsetY;
        if (mBadgeText.isEmpty()) {
            float radius = dp(4);
            canvas.drawCircle(right - radius, top + radius, radius, mBackgroundPaint);
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height = textHeight + dp(2);
        float width = Math.max(height, mTextPaint.measureText(mBadgeText) + dp(8));
        mRect.set(right - width, top, right, top + height);
        canvas.drawRoundRect(mRect, height / 2, height / 2, mBackgroundPaint);
        float baseline = mRect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(mBadgeText, mRect.centerX(), baseline, mTextPaint);
    }

    /** Holds the target and its badge, sized as the target. */
    private static class BadgeContainer extends ViewGroup {

        BadgeContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View targetView = null;
            View badgeView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof QBadgeView) {
                    badgeView = child;
                } else {
                    targetView = child;
                }
            }
            if (targetView == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            targetView.measure(widthMeasureSpec, heightMeasureSpec);
            int w = targetView.getMeasuredWidth();
            int h = targetView.getMeasuredHeight();
            if (badgeView != null) {
                badgeView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(w, h);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }
}
