// A small replacement of q.rorbin:badgeview (q.rorbin.badgeview.Badge), which no registry serves:
// a badge drawn over the corner of a target view. setGravityOffset also takes ints, because the app
// calls it with Int literals from Kotlin, which Kotlin does not widen to float.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /** Moves the badge in from the target's top right corner; dp values when isDpValue. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setGravityOffset(int offsetX, int offsetY, boolean isDpValue);

    /** Draws the badge over targetView, which must have a parent. */
    Badge bindTarget(View targetView);

    Badge setBadgeBackgroundColor(int color);

    /** Shows the badge with this text; an empty text shows a plain dot. */
    Badge setBadgeText(String badgeText);

    /** Hides the badge until a text is set again; animate is accepted but no animation runs. */
    void hide(boolean animate);
}
