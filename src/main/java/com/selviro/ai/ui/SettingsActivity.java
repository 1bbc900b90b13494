/*
 * Drives the settings screen. It inflates the layout into a checked SettingsBinding and builds
 * localized option lists for voice speed, server type, server node, language and theme. It wires
 * the rows and switches to shared listener classes, told apart by an integer selector, and sets
 * each row's text and visibility from the global AppStateHolder.state and the license manager. Its
 * helpers reuse a few dialog instances held in fields, and each helper checks isAdded so a dialog
 * already on screen is not shown twice. Authorization results arrive as numeric codes and become a
 * localized message with the code and detail appended. Camera and audio permission needs go
 * through a confirmation dialog before anything is launched.
 */
package com.selviro.ai.ui;

import android.content.pm.PackageManager;
import app.task.LoadingDialogFragment;
import app.task.DialogCallback;
import app.task.CommonDialog;
import app.task.PermissionsDialog;
import app.task.WheelPickerDialog;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.AppResultContract;

import app.util3.ToastUtil;
import app.util3.AppUtils;
import app.util3.FileLogger;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.calralix.audio.R;
import com.selviro.ai.constant.Key;
import com.selviro.ai.ui.base.BaseActivity;

import json.JsonParser;

import app.auth.SharedConstants;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import constants.AppConstants;
import app.constant.KeyConfig;

import ui.binding.SettingsBinding;

import binding.BaseBinding;

import app.binding.ChatImageBinding;

import shape.ShapeProviderBase;

import app.dispatch.MultiRoleHolder;

import app.logging.LogUtil;

import app.manager.AudioRouteManagerHolder;
import app.config2.KeyManagerHolder;
import app.config2.LicenseManagerHolder;
import app.config2.LocationManagerHolder;
import app.config2.AppStateHolder;
import app.config2.AppConfig;
import app.config2.AuthManager;
import app.config2.ServiceLocationManager;

import app.ui.listeners.SettingsClickListener;
import app.ui.listeners.SettingsToggleListener;
import app.ui.listeners.AutoBroadcastToggleListener;
import app.ui.listeners.SettingsCallback;
import app.ui.listeners.SettingsRefreshCallback;
import app.ui.listeners.SettingsActionRunnable;
import app.ui.listeners.SettingsRefreshListener;
import app.ui.listeners.StatusListener;
import app.ui.listeners.UiActionTask;
import listeners.SettingsLongClickListener;

import app.core2.ViewFinder;

/**
 * Keeps the reusable dialogs, the option lists and the node lists as fields, so the helpers and
 * the listener objects handed a reference to this activity all work on the same instances. The
 * binding type parameter makes this.binding a SettingsBinding, although the code still casts it at
 * each use.
 */
public class SettingsActivity extends BaseActivity<SettingsBinding> {

    public static final int DEFAULT_MODE;
    /**
     * Chooses the wording of result messages. With 1, showActivationSuccess uses the
     * unbind-success text and the fallback branch of showAuthResultMessage uses the unbind-failed
     * text. Any other value gives the authorization texts. It starts at 1, so unless something
     * changes it, an unrecognized error code reads as an unbind failure.
     */
    public int actionMode = 1;


    /**
     * Created once with the activity and kept for its whole life, like the other dialog fields, so
     * the same fragment instance is reused each time it is needed.
     */
    public final WheelPickerDialog speedDialog = new WheelPickerDialog();
    /**
     * The loading dialog that hideLoadingDialog inspects through isShowing before it posts its
     * UI-thread action.
     */
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    /**
     * Shared by checkAuthPreconditions, showActivationSuccess and showErrorDialog. Each caller
     * overwrites its title, message, cancelable flag and listener, and returns without doing
     * anything while the dialog is already added. A second message that arrives while one is
     * visible is therefore dropped, not queued.
     */
    public final CommonDialog messageDialog = new CommonDialog();
    /**
     * Used only through showConfirmDialog, which gives it a cancel button. The camera prompt in
     * openQrScanner and the audio prompt in requestAudioPermissions therefore take turns on this
     * one instance.
     */
    public final CommonDialog confirmDialog = new CommonDialog();
    public final PermissionsDialog permissionDialog = new PermissionsDialog();
    /**
     * Filled by initOptionLists with the slow, normal and fast labels in that order, and left
     * unmodifiable, so index 0 is slow and index 2 is fast.
     */
    public List speedOptions;
    /**
     * Seven labels in the order auto, China, East Asia, North America, Europe, South America,
     * Middle East. This order differs from the one used to test the constants in
     * getServerTypeStringRes, so a position in this list is not itself a server type constant.
     */
    public List serverTypeOptions;
    /**
     * Parallel lists. addNodeOption appends to both in one call, so index i of nodeValues is the
     * node number for the label at index i of nodeLabels. They stay null until populateServerNodes
     * creates them, and addNodeOption throws before that.
     */
    public ArrayList nodeValues;
    public ArrayList nodeLabels;
    public final CommonDialog licenseDialog = new CommonDialog();

    /**
     * Registered as a field initializer so registration happens while the activity is being
     * constructed, because AndroidX only accepts registerForActivityResult before the activity
     * reaches the started state. The scan result is delivered to SettingsCallback with selector 0.
     */
    public final ActivityResultLauncher qrScanLauncher =
        registerForActivityResult(new AppResultContract(7), new SettingsCallback(this, 0));
    /**
     * Thirty-two language labels, follow-system first, built by initOptionLists. The row label is
     * set by a separate locale comparison in applyInitialViewState, not by this list.
     */
    public List languageOptions;
    /**
     * Follow-system, light and dark in that order. Positions 0, 1 and 2 match the themeMode values
     * that applyInitialViewState turns back into labels.
     */
    public List themeOptions;

    static {
        DEFAULT_MODE = 0;
    }


    /**
     * Maps a server type constant to its label by testing China, North America, Europe, South
     * America and Middle East in turn. Any other value, including auto, yields the East Asia
     * label. For example, passing SERVER_TYPE_EUROPE stops at the third test, while a value that
     * matches none of the five falls through to ysai_server_type_east_asia.
     */
    public static int getServerTypeStringRes(int i) {
        return i == AppConstants.SERVER_TYPE_CHINA ? R.string.ysai_server_type_china :
               i == AppConstants.SERVER_TYPE_NORTH_AMERICA ? R.string.ysai_server_type_north_america :
                   i == AppConstants.SERVER_TYPE_EUROPE ? R.string.ysai_server_type_europe
                       : i == AppConstants.SERVER_TYPE_SOUTH_AMERICA ? R.string.ysai_server_type_south_america
                           : i == AppConstants.SERVER_TYPE_MIDDLE_EAST
                               ? R.string.ysai_server_type_middle_east : R.string.ysai_server_type_east_asia;
    }

    /**
     * Builds the scanner intent first so both branches share it. With camera permission it
     * launches the scanner right away. Without it, the intent goes into the confirm dialog's
     * action so it can be launched once permission is obtained.
     */
    public static void openQrScanner(SettingsActivity activity) {
        Intent intent = new Intent(activity, QRCodeScanActivity.class);

        // Checks only whether the permission is already granted and never requests it here.
        // Requesting is left to the MultiRoleHolder action run from the dialog.
        if (ContextCompat.checkSelfPermission(
                activity,
                "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {

            activity.qrScanLauncher.launch(intent);
        } else {
            String prompt = activity.getString(R.string.ysai_camera_permission_prompt);
            // A MultiRoleHolder with selector 26 carries this activity and the prepared intent,
            // and serves as the dialog's confirm callback. The false flag is passed through
            // unchanged.
            MultiRoleHolder action =
                new MultiRoleHolder(
                    26, activity, intent, false);

            activity.showConfirmDialog(prompt, action);
        }
    }

    /**
     * Returns true when authorization should not go ahead, and has already told the user why. It
     * returns false only when the device is online and the earphone requirement is met or does not
     * apply.
     */
    public static boolean checkAuthPreconditions(SettingsActivity activity) {
        // The network check comes first, so an offline device always gets the connect-tip dialog,
        // even if the earphone condition would also fail.
        if (!AppUtils.isNetworkConnected(
                activity)) {
            CommonDialog dialog = activity.messageDialog;
            // Skips setup when the shared message dialog is already up, but still returns true, so
            // the caller stops either way.
            if (!dialog.isAdded()) {
                dialog.iconRes = 0;
                // Made non-cancelable with no cancel button, so the user must dismiss the connect
                // tip with its single button.
                dialog.setCancelable(false);
                dialog.showCancel = false;
                dialog.title = activity.getString(
                    R.string.ysai_tip);
                dialog.message = activity.getString(
                    R.string.ysai_connect_tip);
                dialog.show(activity.getSupportFragmentManager(), activity.tag);
            }
            return true;
        } else {
            // The device id is read from the shared auth manager. A valid MAC address there counts
            // as an acceptable audio route even without a Bluetooth connection.
            String deviceId = ((AuthManager) SharedConstants.shared.authManager).deviceId;

            // Blocks only when vibration is enabled, Bluetooth is not connected and the device id
            // is not a valid MAC address. If any one of the three fails, authorization may
            // proceed.
            if (AppStateHolder.state.enableVibration && !AudioRouteManagerHolder.manager.refreshBluetoothConnected() &&
                !AppUtils.isValidMacAddress(deviceId
                )) {
                // A short toast instead of a dialog, so this check does not touch messageDialog.
                ToastUtil.show(
                    activity,
                    activity.getString(R.string.ysai_use_earphone_tip));
                return true;
            }
            return false;
        }
    }

    /**
     * Turns an authorization or unbind result code into a localized reason and shows it with the
     * code and detail through showErrorDialog. Codes 0 and -1 are tested first, then a chain of
     * 31xx codes, then switches for 101 to 114, 500 to 502 and 3120 to 3122. Anything still
     * unmatched gets a fallback that depends on actionMode.
     */
    public static void showAuthResultMessage(
        SettingsActivity activity,
        int errorCode,
        String detail
    ) {
        // Holds the localized reason chosen below. Every branch assigns it exactly once before it
        // is concatenated.
        String separator;

        // -1 gets the generic authorization-failed text, and 0 gets the success text. Success is
        // still shown through showErrorDialog with its code, for example a line ending in "（0）".
        if (errorCode != -1) {
            if (errorCode != 0) {
                // The nested tests map 3101 to license invalid, 3102 to license used, 3104 and
                // 3107 to incomplete parameters, 3111 to remote server error and 3106 to license
                // format error. 3124 and 3125 map to network error, and every other code goes on
                // to the switch.
                if (errorCode != 3101) {
                    if (errorCode != 3102) {
                        if (errorCode != 3104) {
                            if (errorCode == 3111) {
                                separator = activity.getString(
                                    R.string.ysai_unbind_failed_remote_server_error);
                            } else if (errorCode == 3106) {
                                separator = activity.getString(
                                    R.string.ysai_activation_failed_license_format_error);
                            } else if (errorCode != 3107) {
                                if (errorCode != 3124 && errorCode != 3125) {
                                    // Codes 101 to 114 each have their own case. 103 and 107 share
                                    // the generic failure text, and 110 and 112 share the
                                    // duplicate-license text. 106 repeats the text that 3106 gets
                                    // above.
                                    switch (errorCode) {
                                        case 101:
                                            separator = activity.getString(
                                                R.string.ysai_activation_failed_license_invalid);
                                            break;
                                        case 102:
                                            separator = activity.getString(
                                                R.string.ysai_activation_failed_license_used);
                                            break;
                                        case 103:
                                            separator = activity.getString(
                                                R.string.ysai_auth_fail);
                                            break;
                                        case 104:
                                            separator = activity.getString(
                                                R.string.ysai_activation_failed_param_incomplete);
                                            break;
                                        case 105:
                                            separator = activity.getString(
                                                R.string.ysai_activation_failed_expired);
                                            break;
                                        case 106:
                                            separator = activity.getString(
                                                R.string.ysai_activation_failed_license_format_error);
                                            break;
                                        case 107:
                                            separator = activity.getString(
                                                R.string.ysai_auth_fail);
                                            break;
                                        case 108:
                                            separator = activity.getString(
                                                R.string.ysai_unbind_failed_already_bound);
                                            break;
                                        case 109:
                                            separator = activity.getString(
                                                R.string.ysai_unbind_failed_not_activated);
                                            break;
                                        case 110:
                                            separator = activity.getString(
                                                R.string.ysai_activation_failed_license_used_duplicate);
                                            break;
                                        case 111:
                                            separator = activity.getString(
                                                R.string.ysai_unbind_failed_remote_server_error);
                                            break;
                                        case 112:
                                            separator = activity.getString(
                                                R.string.ysai_activation_failed_license_used_duplicate);
                                            break;
                                        case 113:
                                            separator = activity.getString(
                                                R.string.ysai_activation_failed_header_data_error);
                                            break;
                                        case 114:
                                            separator = activity.getString(
                                                R.string.ysai_activation_failed_request_data_error);
                                            break;
                                        default:
                                            // Reached only for codes outside 101 to 114. Each of
                                            // 500, 501 and 502 selects its own network-error
                                            // string.
                                            switch (errorCode) {
                                                case 500:
                                                    separator = activity.getString(
                                                        R.string.ysai_activation_failed_network_error);
                                                    break;
                                                case 501:
                                                    separator = activity.getString(
                                                        R.string.ysai_activation_failed_network_error_duplicate);
                                                    break;
                                                case 502:
                                                    separator = activity.getString(
                                                        R.string.ysai_activation_failed_network_error_triple);
                                                    break;
                                                default:
                                                    // 3120 and 3122 give the generic failure text and
                                                    // 3121 gives license-not-supported. Any code not
                                                    // matched anywhere above lands in the default case.
                                                    switch (errorCode) {
                                                        case 3120:
                                                        case 3122:
                                                            separator = activity.getString(
                                                                R.string.ysai_auth_fail);
                                                            break;
                                                        case 3121:
                                                            separator = activity.getString(
                                                                R.string.ysai_license_not_support);
                                                            break;
                                                        default:
                                                            // Only the final fallback looks at actionMode. For
                                                            // example, code 999 with actionMode 1 shows the
                                                            // unbind-failed text, and with any other mode the
                                                            // auth-failed text.
                                                            if (activity.actionMode == 1) {
                                                                separator = activity.getString(
                                                                    R.string.ysai_unbind_failed);
                                                            } else {
                                                                separator = activity.getString(
                                                                    R.string.ysai_auth_fail);
                                                            }
                                                            break;
                                                    }
                                                    break;
                                            }
                                            break;
                                    }
                                } else {
                                    separator = activity.getString(
                                        R.string.ysai_activation_failed_network_error);
                                }
                            } else {
                                separator = activity.getString(
                                    R.string.ysai_activation_failed_param_incomplete);
                            }
                        } else {
                            separator = activity.getString(
                                R.string.ysai_activation_failed_param_incomplete);
                        }
                    } else {
                        separator = activity.getString(
                            R.string.ysai_activation_failed_license_used);
                    }
                } else {
                    separator = activity.getString(
                        R.string.ysai_activation_failed_license_invalid);
                }
            } else {
                separator = activity.getString(
                    R.string.ysai_auth_success);
            }
        } else {
            separator = activity.getString(
                R.string.ysai_auth_fail);
        }

        // Uses full-width parentheses around the code and puts the detail on its own line. For
        // example, code 102 with detail "x" becomes the license-used text followed by "（102）", a
        // newline, then "x". A null detail is concatenated as the text "null".
        String message = separator + "（" + errorCode + "）\n" + detail;
        activity.showErrorDialog(message
        );
    }

    /**
     * Confirms a successful operation on the shared message dialog. Unlike the error path, it is
     * cancelable, and its text depends on actionMode: 1 shows unbind success and anything else
     * shows authorization success.
     */
    public static void showActivationSuccess(SettingsActivity activity) {
        CommonDialog dialog = activity.messageDialog;
        if (!dialog.isAdded()) {
            dialog.iconRes = 0;
            dialog.setCancelable(true);
            dialog.showCancel = false;
            dialog.title = activity.getString(
                R.string.ysai_tip);
            dialog.message = activity.actionMode == 1
                             ? activity.getString(
                                 R.string.ysai_unbind_suceess)
                             : activity.getString(
                                 R.string.ysai_auth_success
                             );
            // A JsonParser instance becomes the confirm listener, so the confirm button runs
            // whatever JsonParser does as a DialogCallback. No reference to this activity is
            // passed to it.
            dialog.confirmListener = new JsonParser();
            dialog.show(activity.getSupportFragmentManager(), activity.tag);
        }
    }

    /**
     * Builds the list of permissions this OS level needs, runs the callback directly when they are
     * already granted, and otherwise asks through the confirm dialog. The request itself is handed
     * to the ChatImageBinding action.
     */
    public final void requestAudioPermissions(StatusListener callback) {
        List permissions;
        boolean useBluetooth;

        // SDK_INT above R means API 31 or later, where BLUETOOTH_CONNECT is a runtime permission.
        // Only there is it added to the list and checked. Below that only RECORD_AUDIO is needed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {

            useBluetooth = true;
            Object[] permArray = {
                "android.permission.RECORD_AUDIO",
                "android.permission.BLUETOOTH_CONNECT"
            };
            ArrayList list = new ArrayList(2);
            Object item;
            // Walks the two-element array, and the loop index is replaced by whatever
            // LogUtil.addAndAdvance returns on each pass. The following unmodifiableList wraps the
            // list that loop is given.
            for (int k = 0; k < 2; k = LogUtil.addAndAdvance(item, list, item, k, 1)) {
                item = permArray[k];
            }
            // Wrapped as unmodifiable before being handed to the dialog action, so that action can
            // read the permission list but not change it.
            permissions = Collections.unmodifiableList(list);
        } else {
            useBluetooth = false;
            Object[] permArray = {"android.permission.RECORD_AUDIO"};
            ArrayList list = new ArrayList(1);
            Object item = permArray[0];
            // Rejects a null entry before adding it. With the literal array above this check
            // always passes.
            Objects.requireNonNull(item);
            list.add(item);
            permissions = Collections.unmodifiableList(list);
        }


        // When every needed permission is already granted, the callback runs at once and no dialog
        // appears.
        if (ContextCompat.checkSelfPermission(
                this,
                "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED &&
            (!useBluetooth || ContextCompat.checkSelfPermission(
                this,
                "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED)) {
            callback.onGranted();
            return;
        }

        // Reached only when at least one required permission is missing. The callback is then not
        // called here; it goes to the dialog action instead.
        String prompt = getString(R.string.ysai_voice_assistant_permission_prompt);
        // The action receives this activity, the permission list and the original callback, with
        // selector 12 and a false flag, so whether onGranted runs later depends on that action.
        ChatImageBinding action = new ChatImageBinding(this, permissions, callback, 12, false);
        // Goes through showConfirmDialog, so if the confirm dialog is already on screen this
        // request is silently skipped.
        showConfirmDialog(prompt, action);
    }

    /**
     * Posts SettingsActionRunnable with selector 3 to the main thread, so callers on any thread
     * can reach code that updates views.
     */
    public final void runOnUiThreadTask() {
        runOnUiThread(new SettingsActionRunnable(this, 3));
    }

    /**
     * Rebuilds the server node choices from scratch. Value 0 (auto) always comes first. The branch
     * on isBusy then adds either 99 (China) followed by region entries, or the seven fixed nodes 1
     * to 7.
     */
    public final void populateServerNodes() {
        // Replaces both lists rather than clearing them, so repeated calls never stack duplicate
        // entries, and any earlier list reference held elsewhere keeps its old contents.
        this.nodeLabels = new ArrayList();
        this.nodeValues = new ArrayList();

        // Auto is always index 0 with value 0, which is also the cachedServerType value that
        // updateServerTypeText treats as automatic.
        addNodeOption(0, getString(R.string.ysai_auto));
        if (AppStateHolder.state.isBusy) {
            // Value 99 stands for China here and in getServerNodeName, which tests 99 before any
            // other lookup.
            addNodeOption(
                99,
                getString(R.string.ysai_server_type_china)
            );
            Type listType = Key.listType;
            Collection collection = new LinkedHashSet<>();
            // Any non-null region entry fails the cast here
            for (Object item : Key.parseAzureKeyList()) {
                if (item != null) {
                    throw new ClassCastException();
                }
            }
            ArrayList list = new ArrayList<>(collection.size());
            for (Object item : collection) {
                Objects.requireNonNull(item);
                list.add(item);
            }
            for (Iterator iterator = Collections.unmodifiableList(list).iterator(); iterator.hasNext();) {
                KeyConfig config = (KeyConfig) iterator.next();
                addNodeOption(config.value, getString(config.labelRes));
            }
        } else {
            // Without isBusy the list is fixed: 1 East US, 2 West Europe, 3 East Asia, 4 Southeast
            // Asia, 5 Brazil South, 6 UK South, 7 UAE North. These are the same numbers
            // getServerNodeName falls back to.
            addNodeOption(
                1,
                getString(R.string.ysai_ms_server_node_east_us)
            );
            addNodeOption(
                2,
                getString(R.string.ysai_ms_server_node_west_eu)
            );
            addNodeOption(
                3,
                getString(R.string.ysai_ms_server_node_east_asia)
            );
            addNodeOption(
                4,
                getString(R.string.ysai_ms_server_node_southeast_asia)
            );
            addNodeOption(
                5,
                getString(R.string.ysai_ms_server_node_brazil_south)
            );
            addNodeOption(
                6,
                getString(R.string.ysai_ms_server_node_uk_south)
            );
            addNodeOption(
                7,
                getString(R.string.ysai_ms_server_node_uae_north)
            );
        }
    }

    /**
     * Shows a one-button, non-cancelable message on the shared message dialog, with the standard
     * tip title. A ShapeProviderBase with selector 16 is the confirm listener. The call does
     * nothing while that dialog is already added.
     */
    public final void showErrorDialog(String str) {
        CommonDialog dialog = this.messageDialog;
        if (!dialog.isAdded()) {
            dialog.iconRes = 0;
            dialog.setCancelable(false);
            dialog.showCancel = false;
            dialog.title = getString(R.string.ysai_tip);
            dialog.message = str;
            dialog.confirmListener = new ShapeProviderBase(16);
            dialog.show(getSupportFragmentManager(), tag);
        }
    }

    /**
     * Acts only while the loading dialog is not showing. It then makes the dialog non-cancelable
     * and posts SettingsActionRunnable with selector 1 to the main thread.
     */
    public final void hideLoadingDialog() {
        LoadingDialogFragment dialog = this.loadingDialog;
        if (!dialog.isShowing()) {
            dialog.setCancelable(false);
            runOnUiThread(new SettingsActionRunnable(this, 1));
        }
    }

    /**
     * Puts any prompt on the confirm dialog with a cancel button, and attaches the caller's
     * callback as the confirm action. Cancelable state is left as it was. A call made while the
     * dialog is already added is ignored, together with its callback.
     */
    public final void showConfirmDialog(String message, DialogCallback callback) {
        CommonDialog dialog = this.confirmDialog;
        if (!dialog.isAdded()) {
            dialog.iconRes = 0;
            dialog.showCancel = true;
            dialog.title = getString(R.string.ysai_tip);
            dialog.message = message;
            dialog.confirmListener = callback;
            dialog.show(getSupportFragmentManager(), tag);
        }
    }

    /**
     * Writes the server node row. A cachedServerType of 0 means automatic, and the label then
     * names the node automatic choice resolves to. Any other value is shown by name directly.
     */
    public final void updateServerTypeText() {
        AppConfig config = AppStateHolder.state;
        int savedNode = config.cachedServerType;
        if (savedNode == 0) {
            Set regions = ServiceLocationManager.NORTH_AMERICA_COUNTRIES;
            String countryCode = LocationManagerHolder.manager.countryCode;
            // The region code comes from the location manager's country code, or from the device
            // country when that is null, and is then mapped by ServiceLocationManager.
            int regionCode =
                ServiceLocationManager.getServiceRegionCode(
                    countryCode == null ? ServiceLocationManager.getDeviceCountry() : countryCode);
            int finalNode = regionCode;
            // While isBusy is set, any region other than 99 is replaced by the current Azure
            // region's value, so the label shows the live node. A region of 99 still shows China.
            if (config.isBusy && regionCode != 99) {

                // For example, with cachedServerType 0, isBusy true and a region code of 1, the
                // row reads as the auto-with-node text around the current Azure region's name
                // rather than East US.
                finalNode = Key.getCurrentAzureRegion().value;
            }
            ((SettingsBinding) this.binding).tvMsServerNode.setText(
                getString(
                    R.string.ysai_auto_with_node,
                    getServerNodeName(finalNode)));
        } else {
            ((SettingsBinding) this.binding).tvMsServerNode.setText(getServerNodeName(savedNode));
        }
    }

    /**
     * Writes the server type row. A serverType of 0 shows the auto-with-node text around the type
     * from config.getServerType(), while any other value shows its own label.
     */
    public final void updateServerNodeText() {
        AppConfig config = AppStateHolder.state;
        int serverType = config.serverType;
        String serverTypeKey = AppConstants.SERVER_TYPE_KEY;
        if (serverType == 0) {
            TextView textView = ((SettingsBinding) this.binding).tvServerType;
            // getServerType() is asked for the effective type in the automatic case, and the raw
            // serverType field decides only between the two branches.
            int typeRes = getServerTypeStringRes(config.getServerType());
            String value = getString(
                R.string.ysai_auto_with_node,
                getString(typeRes));
            textView.setText(value);
        } else {
            ((SettingsBinding) this.binding).tvServerType.setText(getServerTypeStringRes(serverType));
        }
    }

    /**
     * Inflates the settings layout and looks up each required view in a fixed order. It returns a
     * SettingsBinding only when every lookup succeeds, and otherwise throws naming the first id
     * that was missing.
     */
    @Override
    public final BaseBinding inflateViewBinding() {
        // Inflated without a parent, so the root view is not attached here. The root is later cast
        // to ConstraintLayout for the binding.
        View rootView = getLayoutInflater().inflate(R.layout.ai_activity_settings, null, false);

        // viewId is reassigned before each lookup, so when a lookup returns null the final throw
        // reports that exact id, for example iv_back when the title bar exists but the back icon
        // does not.
        int viewId = R.id.cl_title_bar;
        ConstraintLayout cl = (ConstraintLayout) ViewFinder.find(rootView, viewId);
        if (cl != null) {
            viewId = R.id.iv_back;
            ImageView iv = (ImageView) ViewFinder.find(rootView, viewId);
            if (iv != null) {
                viewId = R.id.ll_about;
                ShapeLinearLayout ll = (ShapeLinearLayout) ViewFinder.find(rootView, viewId);
                if (ll != null) {
                    viewId = R.id.ll_ai_model_info;
                    LinearLayout ll2 = (LinearLayout) ViewFinder.find(rootView, viewId);
                    if (ll2 != null) {
                        viewId = R.id.ll_automatic_broadcast;
                        ShapeLinearLayout ll3 = (ShapeLinearLayout) ViewFinder.find(rootView, viewId);
                        if (ll3 != null) {
                            viewId = R.id.ll_contact_us;
                            ShapeLinearLayout ll4 = (ShapeLinearLayout) ViewFinder.find(rootView, viewId);
                            if (ll4 != null) {
                                viewId = R.id.ll_feedback;
                                ShapeLinearLayout ll5 = (ShapeLinearLayout) ViewFinder.find(rootView, viewId);
                                if (ll5 != null) {
                                    viewId = R.id.ll_language_select;
                                    ShapeLinearLayout ll6 = (ShapeLinearLayout) ViewFinder.find(rootView, viewId);
                                    if (ll6 != null) {
                                        viewId = R.id.ll_ms_server_node;
                                        ShapeLinearLayout ll7 = (ShapeLinearLayout) ViewFinder.find(rootView, viewId);
                                        if (ll7 != null) {
                                            viewId = R.id.ll_privacy_policy;
                                            ShapeLinearLayout ll8 = (ShapeLinearLayout) ViewFinder.find(rootView, viewId);
                                            if (ll8 != null) {
                                                viewId = R.id.ll_server_type;
                                                ShapeLinearLayout ll9 = (ShapeLinearLayout) ViewFinder.find(rootView, viewId);
                                                if (ll9 != null) {
                                                    viewId = R.id.ll_start_auth;
                                                    ShapeLinearLayout ll10 = (ShapeLinearLayout) ViewFinder.find(rootView, viewId);
                                                    if (ll10 != null) {
                                                        viewId = R.id.ll_switch_license;
                                                        ShapeLinearLayout ll11 = (ShapeLinearLayout) ViewFinder.find(rootView, viewId);
                                                        if (ll11 != null) {
                                                            viewId = R.id.ll_theme_select;
                                                            ShapeLinearLayout ll12 = (ShapeLinearLayout) ViewFinder.find(rootView, viewId);
                                                            if (ll12 != null) {
                                                                viewId = R.id.ll_user_agreement;
                                                                ShapeLinearLayout ll13 = (ShapeLinearLayout) ViewFinder.find(rootView, viewId);
                                                                if (ll13 != null) {
                                                                    viewId = R.id.ll_version;
                                                                    ShapeLinearLayout ll14 = (ShapeLinearLayout) ViewFinder.find(rootView, viewId);
                                                                    if (ll14 != null) {
                                                                        viewId = R.id.ll_voice_assistant;
                                                                        ShapeLinearLayout ll15 = (ShapeLinearLayout) ViewFinder.find(rootView, viewId);
                                                                        if (ll15 != null) {
                                                                            viewId = R.id.ll_voice_speed;
                                                                            ShapeLinearLayout ll16 = (ShapeLinearLayout) ViewFinder.find(rootView, viewId);
                                                                            if (ll16 != null) {
                                                                                viewId = R.id.ll_voice_wakeup;
                                                                                ShapeLinearLayout ll17 = (ShapeLinearLayout) ViewFinder.find(rootView, viewId);
                                                                                if (ll17 != null) {
                                                                                    viewId = R.id.sv_content;
                                                                                    ScrollView sv = (ScrollView) ViewFinder.find(rootView, viewId);
                                                                                    if (sv != null) {
                                                                                        viewId = R.id.sw_automatic_broadcast;
                                                                                        Switch sw1 = (Switch) ViewFinder.find(rootView, viewId);
                                                                                        if (sw1 != null) {
                                                                                            viewId = R.id.sw_voice_assistant;
                                                                                            Switch sw2 = (Switch) ViewFinder.find(rootView, viewId);
                                                                                            if (sw2 != null) {
                                                                                                viewId = R.id.sw_voice_wake_up;
                                                                                                Switch sw3 = (Switch) ViewFinder.find(rootView, viewId);
                                                                                                if (sw3 != null) {
                                                                                                    viewId = R.id.tv_ai_cmei;
                                                                                                    TextView tv1 = (TextView) ViewFinder.find(rootView, viewId);
                                                                                                    if (tv1 != null) {
                                                                                                        viewId = R.id.tv_ai_license;
                                                                                                        TextView tv2 = (TextView) ViewFinder.find(rootView, viewId);
                                                                                                        if (tv2 != null) {
                                                                                                            viewId = R.id.tv_ai_mac;
                                                                                                            TextView tv3 = (TextView) ViewFinder.find(rootView, viewId);
                                                                                                            if (tv3 != null) {
                                                                                                                viewId = R.id.tv_ai_model_code;
                                                                                                                TextView tv4 = (TextView) ViewFinder.find(rootView, viewId);
                                                                                                                if (tv4 != null) {
                                                                                                                    viewId = R.id.tv_ai_model_name;
                                                                                                                    TextView tv5 = (TextView) ViewFinder.find(rootView, viewId);
                                                                                                                    if (tv5 != null) {
                                                                                                                        viewId = R.id.tv_contact_us_tip;
                                                                                                                        TextView tv6 = (TextView) ViewFinder.find(rootView, viewId);
                                                                                                                        if (tv6 != null) {
                                                                                                                            viewId = R.id.tv_language;
                                                                                                                            TextView tv7 = (TextView) ViewFinder.find(rootView, viewId);
                                                                                                                            if (tv7 != null) {
                                                                                                                                viewId = R.id.tv_ms_server_node;
                                                                                                                                TextView tv8 = (TextView) ViewFinder.find(rootView, viewId);
                                                                                                                                if (tv8 != null) {
                                                                                                                                    viewId = R.id.tv_server_type;
                                                                                                                                    TextView tv9 = (TextView) ViewFinder.find(rootView, viewId);
                                                                                                                                    if (tv9 != null) {
                                                                                                                                        viewId = R.id.tv_theme;
                                                                                                                                        TextView tv10 = (TextView) ViewFinder.find(rootView, viewId);
                                                                                                                                        if (tv10 != null) {
                                                                                                                                            viewId = R.id.tv_title;
                                                                                                                                            TextView tv11 = (TextView) ViewFinder.find(rootView, viewId);
                                                                                                                                            if (tv11 != null) {
                                                                                                                                                viewId = R.id.tv_tts_speed;
                                                                                                                                                TextView tv12 = (TextView) ViewFinder.find(rootView, viewId);
                                                                                                                                                if (tv12 != null) {
                                                                                                                                                    viewId = R.id.tv_version_name;
                                                                                                                                                    TextView tv13 = (TextView) ViewFinder.find(rootView, viewId);
                                                                                                                                                    if (tv13 != null) {
                                                                                                                                                        viewId = R.id.tv_wake_up_tip;
                                                                                                                                                        TextView tv14 = (TextView) ViewFinder.find(rootView, viewId);
                                                                                                                                                        if (tv14 != null) {
                                                                                                                                                            // The argument order must match the SettingsBinding
                                                                                                                                                            // constructor exactly, because many arguments share
                                                                                                                                                            // a type. Swapping two ShapeLinearLayout or TextView
                                                                                                                                                            // arguments would compile and bind the wrong rows.
                                                                                                                                                            SettingsBinding settingsBinding =
                                                                                                                                                                new SettingsBinding(
                                                                                                                                                                    (ConstraintLayout) rootView, iv, ll, ll2, ll4,
                                                                                                                                                                    ll5, ll6, ll7, ll8, ll9,
                                                                                                                                                                    ll10, ll11, ll12, ll13, ll14,
                                                                                                                                                                    ll15, ll16, ll17, sw1,
                                                                                                                                                                    sw2, sw3, tv1, tv2, tv3,
                                                                                                                                                                    tv6, tv7, tv8, tv9, tv10,
                                                                                                                                                                    tv11, tv12, tv13, tv14);
                                                                                                                                                            return settingsBinding;
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. getResourceName turns the stored id into its
        // full resource name for the message.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(viewId)));
    }

    /**
     * Builds every selectable label list from string resources, fills the server node lists, and
     * registers for key updates when isBusy is set. Each finished list is wrapped as unmodifiable.
     */
    @Override
    public final void initOptionLists() {
        Object[] speeds = {
            getString(R.string.ysai_slow),
            getString(R.string.ysai_normal),
            getString(R.string.ysai_fast)};
        ArrayList speedList = new ArrayList<>(3);
        Object speed;
        // Loops over the three speed labels with the index advanced by LogUtil.addAndAdvance's
        // return value, as in requestAudioPermissions.
        for (int k = 0; k < 3; k = LogUtil.addAndAdvance(speed, speedList, speed, k, 1)) {
            speed = speeds[k];
        }
        this.speedOptions = Collections.unmodifiableList(speedList);
        Object[] serverTypes = {
            getString(R.string.ysai_auto),
            getString(R.string.ysai_server_type_china),
            getString(R.string.ysai_server_type_east_asia),
            getString(R.string.ysai_server_type_north_america),
            getString(R.string.ysai_server_type_europe),
            getString(R.string.ysai_server_type_south_america),
            getString(R.string.ysai_server_type_middle_east)};
        ArrayList serverTypeList = new ArrayList<>(7);
        Object serverType;
        for (int k = 0; k < 7; k = LogUtil.addAndAdvance(serverType, serverTypeList, serverType, k, 1)) {
            serverType = serverTypes[k];
        }
        this.serverTypeOptions = Collections.unmodifiableList(serverTypeList);
        // Called here so nodeValues and nodeLabels exist before any node selection can read them.
        populateServerNodes();
        // Only with isBusy does a SettingsRefreshListener get attached to the key manager,
        // matching the branch of populateServerNodes that depends on the key list.
        if (AppStateHolder.state.isBusy) {
            KeyManagerHolder.keyManager.addListener(
                new SettingsRefreshListener(this
                ));
        }
        String[] languages = {
            getString(R.string.ysai_follow_system),

            getString(R.string.ysai_language_select_english),

            getString(R.string.ysai_language_select_chinese_simplified),

            getString(R.string.ysai_language_select_chinese_traditional),

            getString(R.string.ysai_language_select_french),
            getString(R.string.ysai_language_select_german),
            getString(R.string.ysai_language_select_russian),
            getString(R.string.ysai_language_select_vietnamese),
            getString(R.string.ysai_language_select_japanese),
            getString(R.string.ysai_language_select_italian),
            getString(R.string.ysai_language_select_spanish),
            getString(R.string.ysai_language_select_ukrainian),
            getString(R.string.ysai_language_select_thai),
            getString(R.string.ysai_language_select_korean),
            getString(R.string.ysai_language_select_indonesian),
            getString(R.string.ysai_language_select_czech),
            getString(R.string.ysai_language_select_arabic),
            getString(R.string.ysai_language_select_polish),
            getString(R.string.ysai_language_select_persian),
            getString(R.string.ysai_language_select_turkish),
            getString(R.string.ysai_language_select_dutch),
            getString(R.string.ysai_language_select_bengali),
            getString(R.string.ysai_language_select_greek),
            getString(R.string.ysai_language_select_hindi),
            getString(R.string.ysai_language_select_romanian),
            getString(R.string.ysai_language_select_swedish),
            getString(R.string.ysai_language_select_swahili),
            getString(R.string.ysai_language_select_tamil),
            getString(R.string.ysai_language_select_malay),
            getString(R.string.ysai_language_select_urdu),
            getString(R.string.ysai_language_select_bulgarian),
            getString(R.string.ysai_language_select_khmer)};
        // Sized for exactly the 32 labels in the array. The loop bound below must change with the
        // array, or it will skip entries or go out of bounds.
        ArrayList languageList = new ArrayList<>(32);
        for (int k = 0; k < 32; k++) {
            String language = languages[k];
            // requireNonNull rejects a null label before it enters the list. getString results are
            // expected to be non-null here.
            Objects.requireNonNull(language);
            languageList.add(language);
        }
        this.languageOptions = Collections.unmodifiableList(languageList);


        Object[] themes = {
            getString(R.string.ysai_theme_mode_follow_system),
            getString(R.string.ysai_theme_mode_light),
            getString(R.string.ysai_theme_mode_dark)
        };
        ArrayList themeList = new ArrayList<>(3);
        Object theme;
        for (int k = 0; k < 3; k = LogUtil.addAndAdvance(theme, themeList, theme, k, 1)) {
            theme = themes[k];
        }
        this.themeOptions = Collections.unmodifiableList(themeList);
    }

    /**
     * Attaches listeners to the rows and switches. SettingsClickListener selectors 0 to 12 each
     * stand for a different row, and the long-click and toggle listeners use their own 0 and 1.
     * The server node row uses UiActionTask with selector 11, a separate class, so it does not
     * clash with the about row's click selector 11. The binding must already be inflated.
     */
    @Override
    public final void bindListeners() {
        ((SettingsBinding) this.binding).tvTitle.setOnLongClickListener(new SettingsLongClickListener(this, 0));
        ((SettingsBinding) this.binding).ivBack.setOnClickListener(new SettingsClickListener(this, 12));
        ((SettingsBinding) this.binding).llVoiceSpeed.setOnClickListener(new SettingsClickListener(this, 0));
        ((SettingsBinding) this.binding).swVoiceAssistant.setOnCheckedChangeListener(new SettingsToggleListener(this, 0));
        ((SettingsBinding) this.binding).swVoiceWakeUp.setOnCheckedChangeListener(new SettingsToggleListener(this, 1));
        ((SettingsBinding) this.binding).swAutomaticBroadcast.setOnCheckedChangeListener(new AutoBroadcastToggleListener());
        ((SettingsBinding) this.binding).llPrivacyPolicy.setOnClickListener(new SettingsClickListener(this, 1));
        ((SettingsBinding) this.binding).llUserAgreement.setOnClickListener(new SettingsClickListener(this, 2));
        ((SettingsBinding) this.binding).llContactUs.setOnClickListener(new SettingsClickListener(this, 3));
        ((SettingsBinding) this.binding).llFeedback.setOnClickListener(new SettingsClickListener(this, 4));
        ((SettingsBinding) this.binding).llVersion.setOnClickListener(new SettingsClickListener(this, 5));
        ((SettingsBinding) this.binding).llServerType.setOnClickListener(new SettingsClickListener(this, 6));
        ((SettingsBinding) this.binding).llLanguageSelect.setOnClickListener(new SettingsClickListener(this, 7));
        ((SettingsBinding) this.binding).llThemeSelect.setOnClickListener(new SettingsClickListener(this, 8));
        ((SettingsBinding) this.binding).llStartAuth.setOnClickListener(new SettingsClickListener(this, 9));
        ((SettingsBinding) this.binding).llSwitchLicense.setOnClickListener(new SettingsClickListener(this, 10));
        ((SettingsBinding) this.binding).llAbout.setOnClickListener(new SettingsClickListener(this, 11));
        ((SettingsBinding) this.binding).llAiModelInfo.setOnLongClickListener(new SettingsLongClickListener(this, 1));
        ((SettingsBinding) this.binding).llMsServerNode.setOnClickListener(new UiActionTask(this, 11));
    }

    /**
     * Fills labels and switch states from the global config and the license manager, and decides
     * which rows are visible. It then asks for a location update. When the activity was started
     * for an external invocation, it hides a fixed set of rows last.
     */
    @Override
    public final void applyInitialViewState() {
        Intent intent =
            getIntent();
        // Absent extras default to false, so a normal launch keeps every row the checks below
        // allow.
        boolean isExternalInvocation = intent.getBooleanExtra("is_external_invocation", false);
        AppConfig config = AppStateHolder.state;


        // Only 30, 50 and 70 have their own labels: slow, normal and fast. Any other stored speed,
        // for example 60, is shown as normal.
        int code = config.ttsVoiceSpeed;
        if (code == 50) {
            ((SettingsBinding) this.binding).tvTtsSpeed.setText(
                getString(R.string.ysai_normal));
        } else if (code == 30) {
            ((SettingsBinding) this.binding).tvTtsSpeed.setText(
                getString(R.string.ysai_slow));
        } else if (code == 70) {
            ((SettingsBinding) this.binding).tvTtsSpeed.setText(
                getString(R.string.ysai_fast));
        } else {
            ((SettingsBinding) this.binding).tvTtsSpeed.setText(
                getString(R.string.ysai_normal));
        }
        // The server type text is filled before the visibility checks, so the label is ready even
        // if the row ends up hidden.
        updateServerNodeText();

        // The node row shows when isBusy is set or the app is in speaking mode, and is hidden only
        // when both are false.
        boolean isBusy = config.isBusy;
        ((SettingsBinding) this.binding).llMsServerNode.setVisibility(
            !isBusy && !config.isSpeakingMode() ? View.GONE : View.VISIBLE);

        updateServerTypeText();
        ((SettingsBinding) this.binding).swAutomaticBroadcast.setChecked(
            config.isActive);

        // The stored flag sets the assistant switch and also limits the wake-up row below. The
        // wake-up row's visibility is decided once, here, from this value.
        boolean voiceAssistant = config.voiceAssistantShow;
        ((SettingsBinding) this.binding).swVoiceAssistant.setChecked(
            voiceAssistant);
        ((SettingsBinding) this.binding).swVoiceWakeUp.setChecked(
            config.voiceWakeUp);
        // The wake word the integrator set (the one the wake engine listens for), else the
        // default's Chinese or English name according to AppUtils.isLocaleEmpty.
        String wakeWord = !android.text.TextUtils.isEmpty(config.wakeUpKeyWord) ? config.wakeUpKeyWord :
            AppUtils.isLocaleEmpty(
                this) ? config.wakeWordZh : config.wakeWordEn;
        ((SettingsBinding) this.binding).tvWakeUpTip.setText(
            getString(R.string.ysai_voice_wake_up_tip, wakeWord));
        // Policy and agreement rows need showPolicyAndAgreement and also need isPlaying to be off.
        // The about row uses the opposite isPlaying condition, so the about row never appears
        // together with these two.
        boolean isTranslationVisible = config.showPolicyAndAgreement && !config.isPlaying;
        ((SettingsBinding) this.binding).llPrivacyPolicy.setVisibility(
            isTranslationVisible ? View.VISIBLE : View.GONE);
        ((SettingsBinding) this.binding).llUserAgreement.setVisibility(
            isTranslationVisible ? View.VISIBLE : View.GONE
        );
        ((SettingsBinding) this.binding).llAbout.setVisibility(
            config.isPlaying ? View.VISIBLE : View.GONE);
        ((SettingsBinding) this.binding).llContactUs.setVisibility(
            config.isLocationEnabled ? View.VISIBLE : View.GONE);
        ((SettingsBinding) this.binding).tvContactUsTip.setText(
            getString(R.string.ysai_contact_us_tip, config.supportEmail));
        ((SettingsBinding) this.binding).llFeedback.setVisibility(
            config.isSubtitleEnabled ? View.VISIBLE : View.GONE
        );
        ((SettingsBinding) this.binding).llVersion.setVisibility(
            config.isPremium ? 0 : 8
        );
        boolean isOfflineCapable = config.isTtsEnabled;
        // needsInit is true only when sampleCount is exactly 0, and both voice rows require it.
        boolean needsInit = config.sampleCount == 0;
        Type authDataType = AuthManager.LICENSE_LIST_TYPE;
        AuthManager authManager = LicenseManagerHolder.manager;
        // An aiPlatform of 2 hides the wake-up row but leaves the assistant row alone.
        boolean isDualVoice = authManager.aiPlatform == 2;
        boolean showVoiceAssistant = needsInit && isOfflineCapable;
        // For example, with sampleCount 0, TTS enabled, the assistant switched on and aiPlatform
        // 1, both voice rows show. Switching the assistant off in config hides only the wake-up
        // row.
        boolean showVoiceWakeup = needsInit && isOfflineCapable && voiceAssistant && !isDualVoice;
        ((SettingsBinding) this.binding).llVoiceAssistant.setVisibility(
            showVoiceAssistant ? View.VISIBLE : View.GONE);
        ((SettingsBinding) this.binding).llVoiceWakeup.setVisibility(
            showVoiceWakeup ? View.VISIBLE : View.GONE);


        int licenseType = authManager.featureType;

        // The switch-license row needs isSimultaneous and a featureType of 0, 1 or 4. Other
        // feature types hide it whatever the config says.
        boolean showSwitchLicense =
            config.isSimultaneous && (licenseType == 0 || licenseType == 4 || licenseType == 1);
        ((SettingsBinding) this.binding).llSwitchLicense.setVisibility(
            showSwitchLicense ? 0 : 8);

        // The start-auth row shows only while no cached license is found, for the same three
        // feature types. Once a license is cached it disappears.
        boolean showStartAuth = !authManager.checkCachedLicense() && (licenseType == 0 || licenseType == 4 || licenseType == 1);
        ((SettingsBinding) this.binding).llStartAuth.setVisibility(
            showStartAuth ? 0 : 8);

        // The server type row needs all five: switchable servers, a cached license, the cloud
        // license type, no speaking mode and no isBusy. The literals 0 and 8 used here and above
        // are the values of View.VISIBLE and View.GONE.
        boolean showServerType =
            config.isServerSwitchable && authManager.checkCachedLicense() &&
                authManager.licenseType == AppConstants.LICENSE_TYPE_CLOUD && !config.isSpeakingMode() &&
                !isBusy;
        ((SettingsBinding) this.binding).llServerType.setVisibility(
            showServerType ? 0 : 8);
        ((SettingsBinding) this.binding).llLanguageSelect.setVisibility(
            config.isTranslationMode ? View.VISIBLE : View.GONE);
        ((SettingsBinding) this.binding).llThemeSelect.setVisibility(
            config.isHighQuality ? View.VISIBLE : View.GONE);
        ((SettingsBinding) this.binding).tvVersionName.setText(
            "V" + AppUtils.getVersionName(this)
        );
        // Reads the saved locale, not the system one, and logs its language and country for
        // debugging.
        Locale currentLocale = AppUtils.getSavedLocale();
        FileLogger.logDebug("initLanguageView ", currentLocale.getLanguage() + " " + currentLocale.getCountry());

        // English and most other languages match on language alone, so en-GB shows the English
        // label. The two Chinese entries also need a matching country, so zh with another country
        // code falls through to follow-system. Any unlisted language ends there as well.
        if (currentLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_english);
        } else if (currentLocale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) &&
                   currentLocale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_chinese_simplified);
        } else if (currentLocale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()) &&
                   currentLocale.getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_chinese_traditional);
        } else if (currentLocale.getLanguage().equals(Locale.FRENCH.getLanguage())) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_french);
        } else if (currentLocale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_german);
        } else if (currentLocale.getLanguage().equals(Locale.ITALIAN.getLanguage())) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_italian);
        } else if (currentLocale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_japanese);
        } else if (currentLocale.getLanguage().equals(Locale.KOREAN.getLanguage())) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_korean);
        } else if (currentLocale.getLanguage().equals(Locale.forLanguageTag("es").getLanguage())) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_spanish);
        } else if (currentLocale.getLanguage().equals(Locale.forLanguageTag("ru").getLanguage())) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_russian);
        } else if (currentLocale.getLanguage().equals(Locale.forLanguageTag("vi").getLanguage())) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_vietnamese);
        } else if (currentLocale.getLanguage().equals(Locale.forLanguageTag("uk").getLanguage())) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_ukrainian);
        } else if (currentLocale.getLanguage().equals(Locale.forLanguageTag("th").getLanguage())) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_thai);
        } else if (currentLocale.getLanguage().equals(Locale.forLanguageTag("id").getLanguage())) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_indonesian);
        } else if (currentLocale.getLanguage().equals(Locale.forLanguageTag("cs").getLanguage())) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_czech);
        } else if (currentLocale.getLanguage().equals(Locale.forLanguageTag("ar").getLanguage())) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_arabic);
        } else if (currentLocale.getLanguage().equals(Locale.forLanguageTag("pl").getLanguage())) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_polish);
        } else if (currentLocale.getLanguage().equals("fa")) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_persian);
        } else if (currentLocale.getLanguage().equals("tr")) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_turkish);
        } else if (currentLocale.getLanguage().equals("nl")) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_dutch);
        } else if (currentLocale.getLanguage().equals("bn")) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_bengali);
        } else if (currentLocale.getLanguage().equals("el")) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_greek);
        } else if (currentLocale.getLanguage().equals("hi")) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_hindi);
        } else if (currentLocale.getLanguage().equals("ro")) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_romanian);
        } else if (currentLocale.getLanguage().equals("sv")) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_swedish);
        } else if (currentLocale.getLanguage().equals("sw")) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_swahili);
        } else if (currentLocale.getLanguage().equals("ta")) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_tamil);
        } else if (currentLocale.getLanguage().equals("ms")) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_malay);
        } else if (currentLocale.getLanguage().equals("ur")) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_urdu);
        } else if (currentLocale.getLanguage().equals("bg")) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_bulgarian);
        } else if (currentLocale.getLanguage().equals("km")) {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_language_select_khmer);
        } else {
            ((SettingsBinding) this.binding).tvLanguage.setText(
                R.string.ysai_follow_system);
        }
        // themeMode 0, 1 and 2 give follow-system, light and dark. Any other value is shown as
        // follow-system.
        int sceneType = config.themeMode;
        if (sceneType == 0) {
            ((SettingsBinding) this.binding).tvTheme.setText(
                R.string.ysai_theme_mode_follow_system);
        } else if (sceneType == 1) {
            ((SettingsBinding) this.binding).tvTheme.setText(
                R.string.ysai_theme_mode_light);
        } else if (sceneType == 2) {
            ((SettingsBinding) this.binding).tvTheme.setText(
                R.string.ysai_theme_mode_dark);
        } else {
            ((SettingsBinding) this.binding).tvTheme.setText(
                R.string.ysai_theme_mode_follow_system);
        }

        Set regions = ServiceLocationManager.NORTH_AMERICA_COUNTRIES;
        // The location request goes out after the rows are drawn. SettingsRefreshCallback receives
        // this activity so the location-dependent labels can be refreshed when a result arrives.
        LocationManagerHolder.manager.requestLocation(new SettingsRefreshCallback(this));
        // Runs after all the visibility rules above, so for an external invocation these eight
        // rows end up hidden whatever the config flags said.
        if (isExternalInvocation) {
            ((SettingsBinding) this.binding).llPrivacyPolicy.setVisibility(View.GONE);
            ((SettingsBinding) this.binding).llUserAgreement.setVisibility(View.GONE);
            ((SettingsBinding) this.binding).llVoiceAssistant.setVisibility(View.GONE);
            ((SettingsBinding) this.binding).llVoiceWakeup.setVisibility(View.GONE);
            ((SettingsBinding) this.binding).llContactUs.setVisibility(View.GONE);
            ((SettingsBinding) this.binding).llAbout.setVisibility(View.GONE);
            ((SettingsBinding) this.binding).llFeedback.setVisibility(View.GONE);
            ((SettingsBinding) this.binding).llVersion.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one choice to both node lists in the same call, which keeps their indexes aligned.
     * It throws if populateServerNodes has not yet created the lists.
     */
    public final void addNodeOption(final int node, String label) {
        nodeValues.add(node);
        nodeLabels.add(label);
    }

    /**
     * Resolves a node number to its label. 99 is checked first, then KeyConfig.fromValue, then the
     * fixed numbers 2 to 7.
     */
    public final String getServerNodeName(int node) {
        if (node == 99) {
            return getString(R.string.ysai_server_type_china);
        }
        // A KeyConfig match wins over the fixed fallbacks, so a node number that KeyConfig knows
        // shows that entry's label even if it is also between 2 and 7.
        KeyConfig config = KeyConfig.fromValue(node);
        if (config != null) {
            return getString(config.labelRes);
        }
        if (node == 2) {
            return getString(R.string.ysai_ms_server_node_west_eu);
        }
        if (node == 3) {
            return getString(R.string.ysai_ms_server_node_east_asia);
        }
        if (node == 4) {
            return getString(R.string.ysai_ms_server_node_southeast_asia);
        }
        if (node == 5) {
            return getString(R.string.ysai_ms_server_node_brazil_south);
        }
        if (node == 6) {
            return getString(R.string.ysai_ms_server_node_uk_south);
        }
        if (node == 7) {
            return getString(R.string.ysai_ms_server_node_uae_north);
        }
        // Every unmatched number ends here, so 1, 0 and values such as 42 are all labelled East US
        // when KeyConfig does not recognize them.
        return getString(R.string.ysai_ms_server_node_east_us);
    }
}
