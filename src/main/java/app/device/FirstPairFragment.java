package app.device;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import app.dialog.MessageDialogFragment;

/**
 * The first-pairing page. Its add button (DispatchClickListener kind 10) checks Bluetooth,
 * location and the scan permissions, prompting through tipDialog, before the add screen opens
 * through activityLauncher.
 */
public class FirstPairFragment extends Fragment {
    public final String tag = "FirstPairFragment";
    public final MessageDialogFragment tipDialog = new MessageDialogFragment();
    public ActivityResultLauncher<Intent> activityLauncher;
}
