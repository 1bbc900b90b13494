package tab;

import com.google.android.material.tabs.TabLayout;
import com.calralix.audio.ui.KeySettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import earbuds.control.GestureKind;

/**
 * The key settings screen's gesture tabs: a selected tab makes its gesture the current one and
 * shows both earbuds' functions for it. The tabs left are the supported gestures in tab order.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    private static final List<GestureKind> TAB_ORDER = Arrays.asList(GestureKind.CLICK, GestureKind.DOUBLE_CLICK,
            GestureKind.TRIPLE_HIT, GestureKind.LONG_PRESS, GestureKind.FOUR_HITS);

    public final KeySettingsActivity activity;
    public final int kind;

    public TabSelectListener(KeySettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (activity.deviceConfig == null) {
            return;
        }
        List<GestureKind> shown = new ArrayList<>();
        for (GestureKind gesture : TAB_ORDER) {
            if (activity.deviceConfig.getSupportedGestures().contains(gesture)) {
                shown.add(gesture);
            }
        }
        int position = tab.getPosition();
        if (position < 0 || position >= shown.size()) {
            return;
        }
        activity.currentAction = shown.get(position);
        if (activity.uiInfo != null) {
            activity.updateActionLabels(activity.currentAction, activity.uiInfo);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
