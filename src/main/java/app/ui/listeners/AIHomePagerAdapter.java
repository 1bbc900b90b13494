/*
 * Tells a GridLayoutManager how many spans each position of the AIHomeModeOneActivity grid
 * occupies. The first two positions take three spans and every later one takes one.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selviro.ai.ui.AIHomeModeOneActivity;

public final class AIHomePagerAdapter extends GridLayoutManager.SpanSizeLookup {
    public final AIHomeModeOneActivity activity;
    public AIHomePagerAdapter(AIHomeModeOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        activity.avatarAdapter.getClass();
        activity.placeholderAdapter.getClass();
        // The result depends only on the position. Positions 0 and 1 return 3, and position 2
        // onward returns 1.
        if (position < 2) {
            return 3;
        }
        return 1;
    }
}
