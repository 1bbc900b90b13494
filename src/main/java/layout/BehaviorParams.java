package layout;

import android.view.ViewGroup;

/**
 * A coordinator child's layout parameters with its behavior.
 */
public class BehaviorParams extends ViewGroup.MarginLayoutParams {
    public Object behavior;

    public BehaviorParams(int width, int height) {
        super(width, height);
    }
}
