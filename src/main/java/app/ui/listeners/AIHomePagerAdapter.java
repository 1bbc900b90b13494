package app.ui.listeners;

import com.selviro.ai.ui.AIHomeModeOneActivity;

public final class AIHomePagerAdapter extends androidx.appcompat.app.y_2 {
    public final AIHomeModeOneActivity activity;
    public AIHomePagerAdapter(AIHomeModeOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int j(int position) {
        activity.avatarAdapter.getClass();
        activity.placeholderAdapter.getClass();
        if (position < 2) {
            return 3;
        }
        return 1;
    }
}
