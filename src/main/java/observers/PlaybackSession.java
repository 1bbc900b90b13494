package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.calralix.audio.R;
import com.calralix.audio.ui.MoreSettingActivity;

import app.devicelist.binding.MoreSettingBinding;

/**
 * The more-settings screen's upgradable firmware (kind 1; current is the earbuds' version): a
 * version other than the current one marks the upgrade row and names it, else the row says the
 * firmware is the latest.
 */
public final class PlaybackSession implements Observer {
    public final MoreSettingActivity activity;
    public final String current;
    public final int kind;

    public PlaybackSession(MoreSettingActivity activity, String current, int kind) {
        this.activity = activity;
        this.current = current;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        String latest = (String) value;
        boolean newer = latest != null && !latest.isEmpty() && !latest.equals(current);
        MoreSettingBinding binding = (MoreSettingBinding) activity.binding;
        binding.imgPoint.setVisibility(newer ? View.VISIBLE : View.GONE);
        binding.tvUpgradeTip.setText(newer ? activity.getString(R.string.wk_upgrade_available, latest)
                : activity.getString(R.string.wk_latest_version));
    }
}
