/*
 * Routes clicks from dialogs, list adapters, a banner and a floating window to screen-specific
 * actions, choosing the branch by an integer kind fixed at construction. Each branch casts host
 * and payload to the types that kind expects, usually reads a listener or target stored on the
 * host, and then dismisses a dialog, updates selection state, starts an activity, schedules or
 * cancels work, or begins a Bluetooth connection. The three fields are final and set once, so one
 * instance always performs the same action. Callers must pair kind with matching host and payload
 * types, or the casts throw ClassCastException when the view is clicked. Most branches stop
 * quietly when the listener or target they look up is null.
 */
package app.task;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.calralix.audio.R;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.data.response.EncyclopediaData;
import com.calralix.audio.data.response.MusicData;
import com.calralix.audio.data.response.ProductInfo;
import com.calralix.audio.data.response.QuestionData;
import com.calralix.audio.ui.DeviceAddActivity;
import com.calralix.audio.ui.HomeActivity;
import com.calralix.audio.ui.PersonalInfoActivity;
import com.calralix.audio.ui.ProductBaikeActivity;
import com.calralix.audio.ui.ProductQuestionActivity;
import com.calralix.audio.ui.WebActivity;
import com.calralix.audio.ui.WhiteNoiseActivity;
import com.calralix.audio.ui.WhiteNoiseControlActivity;
import com.calralix.audio.viewmodel.WhiteNoiseViewModel;
import com.youth.banner.adapter.BannerAdapter;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.data.CountryCodeAndPhoneCode;
import com.selviro.ai.data.DeviceListItem;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.data.TemplateItem;
import com.selviro.ai.service.CallTransFloatWindowService;
import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.CallTransInfoListActivity;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.ImageBrowseActivity;
import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.SimulInterpListActivity;
import com.selviro.ai.ui.SimulInterpShowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import playback.ActivePlayerStatus;
import app.ui.listeners.CompositeCallback;
import app.ui.listeners.MultiCallback;
import app.ui.listeners.MultiCallback2;
import app.ui.listeners.MultiCallback3;

import app.core2.ActivityNavigator;
import app.core2.LocaleHelper;
import app.core2.Logger;
import app.core2.MacUtil;
import app.core2.WhiteNoisePlayer;
import util.StringUtils;
import app.util3.ToastUtil;
import app.util3.AppUtils;
import app.util3.ShareUtils;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.bluetooth.device.ProfileHolder;
import app.device.AddDeviceResultCallback;
import app.device.DeviceObserver;
import app.device.DeviceListFragment;
import app.device.FragmentHolder;
import app.device.MineFragment;
import app.device3.DeviceScanModelImpl;
import app.dialog.ClickTask;
import app.dialog.EditDialogFragment;
import app.dialog.LoadingDialog;
import app.dialog.OptionPickerDialogFragment;
import app.dialog.TimePickerDialogFragment;
import app.viewmodel.DeviceSyncViewModel;
import app.viewmodel.ToggleViewModel;
import app.viewmodel.UserViewModel;
import app.ai.adapter.MultiTypeAdapter;
import app.ai.adapter.MultiTypeChatAdapter;
import app.ai.adapter.MultiTypeRecordAdapter;
import app.dispatch.EditViews;
import app.dispatch.MultiRoleHolder;
import events.ItemClickCallback;
import app.voice.LanguageItem;
import app.voice2.ActivityActionCallbackWrapper;
import app.ui.listener.AddDeviceTarget;
import app.ui.listener.EditRequest;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import app.devicelist.binding.ActivityWhiteNoiseBinding;
import ui.binding.ActivityCallTransListBinding;
import ui.binding.RecordListBinding;
import chat.ChatFragment;
import callbacks.ClickableCallback;
import share.ShareResultHandler;
import optionpicker.ChatImageBinding;
import app.lifecycle.ActivityTracker;
import app.product.DeviceConfig;
import timepicker.ItemSuggestionBinding;

/**
 * Shared click listener; {@code kind} selects which handler runs for the given host and payload.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 22 have their own cases, and any other value falls to
     * the music-track branch at the end.
     */
    public final int kind;
    /**
     * Object the click acts on, such as a dialog fragment, list adapter, banner adapter or
     * service; its concrete type must match kind.
     */
    public final Object host;
    /**
     * Per-click data, such as a list item, view holder, binding or layout params, cast in onClick
     * to the type that kind expects.
     */
    public final Object payload;

    /**
     * Stores the three values unchanged and checks nothing, so a mismatch between kind and the
     * host or payload types only surfaces as a ClassCastException on the first click.
     */
    public ClickDispatcher(Object host, int kind, Object payload) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // The fields are copied into locals so each case can declare its own variable named host,
        // shadowing the field, while hostValue and payloadValue still reach the original objects.
        int kindValue = kind;
        Object payloadValue = payload;
        Object hostValue = host;
        switch (kindValue) {
            // Confirms an edit-text dialog: marks it dismissed, dismisses it, then passes the
            // EditText's current text to the callback if one is set; holder.state must be an
            // EditText or the cast throws.
            case 0:{
                EditTextDialogFragment host = (EditTextDialogFragment) hostValue;
                MultiRoleHolder holder = (MultiRoleHolder) payloadValue;
                // The flag is written before dismiss(), so it is already true by the time the
                // dismissal runs.
                host.dismissed = true;
                host.dismiss();
                EditDialogListener listener = host.callback;
                if (listener != null) listener.onTextConfirmed(((EditText) holder.state).getText().toString());
                return;
            }
            // Wheel option dialog: after dismissing, reports both the wheel's current index and
            // its current item, which must be a String for the cast to succeed.
            case 1: {
                WheelPickerDialog host = (WheelPickerDialog) hostValue;
                OptionWheelLayout state = ((ChatImageBinding) payloadValue).layout;
                host.dismiss();
                ResultCallback listener = host.listener;
                if (listener != null) listener.onResult(state.getWheelView().getCurrentPosition(), (String) state.getWheelView().getCurrentItem());
                return;
            }
            // Nickname confirmation for the personal info screen: the dialog closes first, then
            // the entered text is checked and, if accepted, sent to the user repository.
            case 2: {
                EditDialogFragment fragment = (EditDialogFragment) hostValue;
                EditViews views = (EditViews) payloadValue;
                fragment.dismiss();
                EditRequest host = fragment.callback;
                if (host != null) {
                    String text = ((EditText) views.editText).getText().toString();
                    PersonalInfoActivity activity = host.activity;
                    // An empty entry only shows a failure tip built from the empty-modification
                    // string and sends nothing; the else-if then adds StringUtils' own emptiness
                    // test before any request is built.
                    if (text.isEmpty()) {
                        PersonalInfoActivity activity2 = host.activity;
                        String string2 = activity2.getString(R.string.wk_modification_empty);
                        int i = PersonalInfoActivity.DEFAULT_VALUE;
                        activity2.showTip(false, string2, null);
                    } else if (!StringUtils.isEmpty(text)) {
                        UserViewModel viewModel = activity.viewModel;
                        {
                            MultiCallback3 host2 = new MultiCallback3(12, host);
                            // Nicknames longer than 20 characters are rejected locally: a
                            // 21-character name skips the request and goes straight to onFailure
                            // on the callback, while a 20-character one is passed to
                            // updateNickname with AiMessageBinding handling the result.
                            if (!StringUtils.isEmpty(text) && text.length() <= 20) {
                                viewModel.repository.updateNickname(text).enqueue(new app.dispatch.AiMessageBinding(host2, 7, text));
                            } else {
                                host2.onFailure();
                            }
                        }
                    }
                }
                return;
            }
            // Language picker on the mine screen: the chosen wheel label is compared with the
            // localized Chinese, English and follow-system strings, and a successful locale change
            // restarts the UI from the home screen.
            case 3: {
                OptionPickerDialogFragment host = (OptionPickerDialogFragment) hostValue;
                OptionWheelLayout state2 = (OptionWheelLayout) ((ChatImageBinding) payloadValue).layout;
                host.dismiss();
                ClickableCallback clickableCallback = host.callback;
                if (clickableCallback != null) {
                    state2.getWheelView().getCurrentPosition();
                    String str = (String) state2.getWheelView().getCurrentItem();
                    MineFragment listener = (MineFragment) clickableCallback.target;
                    boolean localeSet = false;
                    // Labels are compared with strings resolved in the current language, the same
                    // strings the wheel displays, so a match depends on the picker being filled
                    // from these resources.
                    if (str.equals(listener.getString(R.string.wk_language_chinese))) {
                        localeSet = LocaleHelper.setLocale(listener.requireContext(), Locale.CHINESE.getLanguage(), Locale.CHINESE.getCountry());
                    }
                    if (str.equals(listener.getString(R.string.wk_language_english))) {
                        localeSet = LocaleHelper.setLocale(listener.requireContext(), Locale.ENGLISH.getLanguage(), Locale.ENGLISH.getCountry());
                    }
                    // Following the system clears the saved language
                    if (str.equals(listener.getString(R.string.wk_follow_system)) ? LocaleHelper.setLocale(listener.requireContext(), "", "") : localeSet) {
                        Locale locale = LocaleHelper.getSavedLocale();
                        // An empty saved language, as after choosing follow-system, falls back to
                        // the default locale, and that resolved locale is what AppUtils persists.
                        if (TextUtils.isEmpty(locale.getLanguage())) {
                            locale = LocaleHelper.getDefaultLocale();
                        }
                        AppUtils.saveLocale(locale);
                        // Restart the UI from the home screen so the new language applies everywhere
                        ActivityTracker todoInstance = ProfileHolder.instance;
                        // Every activity recorded by the tracker is finished with transitions
                        // turned off through overridePendingTransition(0, 0), so the language
                        // switch shows no closing animation before HomeActivity starts.
                        for (Activity memberActivity : (ArrayList<Activity>) todoInstance.activities) {
                            memberActivity.finish();
                            memberActivity.overridePendingTransition(0, 0);
                        }
                        Context context = listener.getContext();
                        Intent intent = new Intent(context, (Class<?>) HomeActivity.class);
                        if (context == null) {
                            intent.addFlags(268435456);
                        }
                        context.startActivity(intent);
                    }
                }
                return;
            }
            // Sleep timer for white noise: turns the wheel's hours and minutes into seconds,
            // ignoring the selected seconds, then either schedules a stop or clears the timer.
            case 4: {
                TimePickerDialogFragment host = (TimePickerDialogFragment) hostValue;
                ItemSuggestionBinding binding = (ItemSuggestionBinding) payloadValue;
                host.dismiss();
                MultiCallback2 multiCallback2 = host.timeCallback;
                if (multiCallback2 != null) {
                    TimeWheelLayout state3 = (TimeWheelLayout) binding.timeWheel;
                    int selectedHour = state3.getSelectedHour();
                    int selectedMinute = state3.getSelectedMinute();
                    state3.getSelectedSecond();
                    WhiteNoiseControlActivity activity = (WhiteNoiseControlActivity) multiCallback2.target;
                    // Example: 1 h 30 min gives j = 30 + 1 * 60 = 90 minutes, duration = 90 * 60 =
                    // 5400 seconds, and the worker delay below becomes 5,400,000 ms.
                    long j = selectedMinute + (selectedHour * 60);
                    long duration = j * 60;
                    // Only a positive duration starts a countdown; 0 h 0 min takes the else
                    // branch, which resets polling to 0 and cancels all work enqueued with
                    // WorkManager for the app context, not just the stop worker.
                    if (duration > 0) {
                        // Schedule a one-time worker that stops the music after the chosen duration
                        activity.timerViewModel.startPolling(duration);
                        ((ActivityWhiteNoiseBinding) activity.binding).clStoptime.setVisibility(View.VISIBLE);
                        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(WhiteNoiseViewModel.StopMusicWorker.class);
                        long delayMillis = TimeUnit.SECONDS.toMillis(duration);
                        // This keeps the current time plus the delay from overflowing a long; the
                        // exception is only thrown when the delay comes within the current time of
                        // Long.MAX_VALUE.
                        if (Long.MAX_VALUE - System.currentTimeMillis() > delayMillis) {
                            OneTimeWorkRequest workRequest = builder.setInitialDelay(delayMillis, TimeUnit.MILLISECONDS).build();
                            WorkManager instance = WorkManager.getInstance(AppUtils.appContext);
                            // Unique work under one name with REPLACE means choosing a new time
                            // cancels the pending stop and starts the countdown again, so at most
                            // one stop under this name is pending.
                            instance.enqueueUniqueWork("WhiteNoiseViewModel", ExistingWorkPolicy.REPLACE, workRequest);
                        } else {
                            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
                        }
                    } else {
                        activity.timerViewModel.startPolling(0L);
                        WorkManager.getInstance(AppUtils.appContext).cancelAllWork();
                    }
                }
                return;
            }
            // The click is handed to the banner adapter's item listener (ClickTask case 1) with the
            // item and position the adapter bound to the holder's row.
            case 5: {
                View itemView = ((RecyclerView.ViewHolder) payloadValue).itemView;
                // Tag keys are the banner library's data and position ids; the position tag must
                // be an Integer, and a missing tag is passed on to ClickTask as null.
                new ClickTask((BannerAdapter) hostValue, itemView.getTag(com.youth.banner.R.id.banner_data_key), (Integer) itemView.getTag(com.youth.banner.R.id.banner_pos_key), 1).onClick(itemView);
                return;
            }
            case 6: {
                // Floating call-translation window: zeroes x and y in the given layout params and
                // applies them to the floating view, moving it back to offset 0,0 in the window
                // manager.
                CallTransFloatWindowService service = (CallTransFloatWindowService) hostValue;
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) payloadValue;
                CallTransFloatWindowService service2 = CallTransFloatWindowService.instance;
                params.x = 0;
                params.y = 0;
                service.windowManager.updateViewLayout(service.floatView, params);
                return;
            }
            // Audio record row: in edit mode the row's selection is toggled and the selection bar
            // refreshed; otherwise the record's summary screen opens.
            case 7: {
                MultiTypeRecordAdapter host = (MultiTypeRecordAdapter) hostValue;
                AudioRecordListItem recordListItem = (AudioRecordListItem) payloadValue;
                MultiCallback2 multiCallback2_2 = (MultiCallback2) host.payload;
                if (multiCallback2_2 != null) {
                    RecordListActivity activity = (RecordListActivity) multiCallback2_2.target;
                    if (host.editMode) {
                        for (AudioRecordListItem audioRecordListItem : (List<AudioRecordListItem>) activity.items) {
                            // Matching is by id rather than by reference and stops at the first
                            // match, so only one item is toggled even if ids repeat.
                            if (audioRecordListItem.getId() == recordListItem.getId()) {
                                audioRecordListItem.setSel(!audioRecordListItem.isSel());
                                break;
                            }
                        }
                        activity.adapter.submitList(activity.items);
                        // notifyDataSetChanged follows submitList so every row rebinds and shows
                        // its updated selection flag.
                        activity.adapter.notifyDataSetChanged();
                        int rd = activity.getSelectedCount();
                        // With nothing selected the title shows the plain selection text and
                        // delete is disabled; otherwise the count is formatted into the tips
                        // string, e.g. 2 selected fills it with "2", and delete is enabled.
                        if (rd == 0) {
                            ((RecordListBinding) activity.binding).selectTitle.setText(activity.getString(R.string.ysai_lyzj_sel_title));
                            ((RecordListBinding) activity.binding).deleteButton.setEnabled(false);
                        } else {
                            ((RecordListBinding) activity.binding).selectTitle.setText(activity.getString(R.string.ysai_lyzj_sel_title_tips, rd + ""));
                            ((RecordListBinding) activity.binding).deleteButton.setEnabled(true);
                        }
                        // When every item is selected, e.g. 5 of 5, the button takes the sel_nor
                        // text; any smaller count, including 0 of 0 being equal and thus sel_nor,
                        // otherwise shows sel_all.
                        if (rd == activity.items.size()) {
                            ((RecordListBinding) activity.binding).selectAllButton.setText(R.string.ysai_lyzj_sel_nor);
                        } else {
                            ((RecordListBinding) activity.binding).selectAllButton.setText(R.string.ysai_lyzj_sel_all);
                        }
                    } else {
                        long id = recordListItem.getId();
                        int i3 = RecordListActivity.defaultMode;
                        // Only the record id is passed, as a long extra under "id".
                        Intent intent2 = new Intent(activity, (Class<?>) RecordSummaryActivity.class);
                        intent2.putExtra("id", id);
                        activity.startActivity(intent2);
                    }
                }
                return;
            }
            // Authorized device row: permanently activated devices only get a toast, others open
            // the payment screen carrying the device name, MAC, bid and pid.
            case 8: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) hostValue;
                AuthDeviceInfoListItem itemData = (AuthDeviceInfoListItem) payloadValue;
                ItemClickCallback host = (ItemClickCallback) adapter.payload;
                if (host != null) {
                    AuthDeviceListActivity activity = (AuthDeviceListActivity) host.target;
                    int i2 = AuthDeviceListActivity.defaultMode;
                    if (itemData.isPermanent()) {
                        ToastUtil.show(activity, activity.getString(R.string.ysai_device_permanent_activation));
                    } else {
                        Intent intent1 = new Intent(activity, (Class<?>) AuthPayActivity.class);
                        intent1.putExtra("device_name", itemData.getName());
                        intent1.putExtra("device_mac", itemData.getMac());
                        intent1.putExtra("device_bid", itemData.getBid());
                        intent1.putExtra("device_pid", itemData.getPid());
                        activity.startActivity(intent1);
                    }
                }
                return;
            }
            // Same edit-mode toggle and summary navigation as the record list branch, applied to
            // call translation items, their list adapter and CallTransSummaryActivity.
            case 9: {
                MultiTypeRecordAdapter adapter2 = (MultiTypeRecordAdapter) hostValue;
                CallTransInfoListItem infoListItem = (CallTransInfoListItem) payloadValue;
                ActivityActionCallbackWrapper actionCallbackWrapper = (ActivityActionCallbackWrapper) adapter2.payload;
                if (actionCallbackWrapper != null) {
                    CallTransInfoListActivity activity = (CallTransInfoListActivity) actionCallbackWrapper.target;
                    if (adapter2.editMode) {
                        for (CallTransInfoListItem transInfoListItem : (List<CallTransInfoListItem>) activity.items) {
                            // Ids are compared with ==, matching the record branch; the first item
                            // with the clicked id is toggled and the loop stops.
                            if (transInfoListItem.getId() == infoListItem.getId()) {
                                transInfoListItem.setSel(!transInfoListItem.isSel());
                                break;
                            }
                        }
                        activity.listAdapter.submitList(activity.items);
                        activity.listAdapter.notifyDataSetChanged();
                        int wd = activity.getSelectedCount();
                        if (wd == 0) {
                            ((ActivityCallTransListBinding) activity.binding).selectTitle.setText(activity.getString(R.string.ysai_lyzj_sel_title));
                            ((ActivityCallTransListBinding) activity.binding).deleteButton.setEnabled(false);
                        } else {
                            ((ActivityCallTransListBinding) activity.binding).selectTitle.setText(activity.getString(R.string.ysai_lyzj_sel_title_tips, wd + ""));
                            ((ActivityCallTransListBinding) activity.binding).deleteButton.setEnabled(true);
                        }
                        // All items selected switches the button to the sel_nor text; any other
                        // count shows sel_all.
                        if (wd == activity.items.size()) {
                            ((ActivityCallTransListBinding) activity.binding).selectAllButton.setText(R.string.ysai_lyzj_sel_nor);
                        } else {
                            ((ActivityCallTransListBinding) activity.binding).selectAllButton.setText(R.string.ysai_lyzj_sel_all);
                        }
                    } else {
                        long id2 = infoListItem.getId();
                        int i6 = CallTransInfoListActivity.DEFAULT_VALUE;
                        Intent intent3 = new Intent(activity, (Class<?>) CallTransSummaryActivity.class);
                        intent3.putExtra("id", id2);
                        activity.startActivity(intent3);
                    }
                }
                return;
            }
            // Country code row: dismisses the dialog first, then returns only the phone code of
            // the picked entry to the listener if one is set.
            case 10: {
                MultiTypeRecordAdapter host = (MultiTypeRecordAdapter) hostValue;
                CountryCodeAndPhoneCode listItem = (CountryCodeAndPhoneCode) payloadValue;
                ClickableCallback clickableCallback2 = (ClickableCallback) host.payload;
                if (clickableCallback2 != null) {
                    CountryCodeDialog countryCodeDialog = (CountryCodeDialog) clickableCallback2.target;
                    countryCodeDialog.dismiss();
                    OnTextSelectListener onTextSelectListener = countryCodeDialog.listener;
                    if (onTextSelectListener != null) {
                        onTextSelectListener.onTextSelected(listItem.getPhoneCode());
                    }
                }
                return;
            }
            // Device picker row: dismisses the dialog, then passes the whole clicked
            // DeviceListItem to the listener if one is set.
            case 11: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) hostValue;
                DeviceListItem sharePeopleListItem = (DeviceListItem) payloadValue;
                ClickableCallback clickableCallback3 = (ClickableCallback) adapter.payload;
                if (clickableCallback3 != null) {
                    DeviceSelectDialog deviceSelectDialog = (DeviceSelectDialog) clickableCallback3.target;
                    deviceSelectDialog.dismiss();
                    OnDeviceSelectListener onDeviceSelectListener = deviceSelectDialog.listener;
                    if (onDeviceSelectListener != null) {
                        onDeviceSelectListener.onDeviceSelected(sharePeopleListItem);
                    }
                }
                return;
            }
            // The adapter's payload is itself the listener here, so the picked language is
            // forwarded with no target lookup and no dismissal.
            case 12: {
                MultiTypeAdapter host = (MultiTypeAdapter) hostValue;
                LanguageItem languageItem = (LanguageItem) payloadValue;
                OnItemSelectListener itemSelectListener = (OnItemSelectListener) host.payload;
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(languageItem);
                }
                return;
            }
            // Single-choice language sheet: stores the clicked item, then recomputes selected on
            // every item by comparing codes, which clears the previous choice and marks each item
            // sharing the clicked code.
            case 13: {
                MultiTypeAdapter host = (MultiTypeAdapter) hostValue;
                LanguageItem listItem2 = (LanguageItem) payloadValue;
                ClickableCallback listener2 = (ClickableCallback) host.payload;
                if (listener2 != null) {
                    LanguageSelectSheet listener3 = (LanguageSelectSheet) listener2.target;
                    listener3.selectedItem = listItem2;
                    for (LanguageItem languageItem2 : (ArrayList<LanguageItem>) listener3.items) {
                        languageItem2.selected = languageItem2.code.equals(listItem2.code);
                    }
                    // A full refresh is used because the loop may have changed the flag on any
                    // row.
                    listener3.adapter.notifyDataSetChanged();
                }
                return;
            }
            // Log file row: shares the file by absolute path, asynchronously, as text/plain, with
            // a ShareResultHandler receiving the outcome.
            case 14: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) hostValue;
                File file = (File) payloadValue;
                ActivityActionCallbackWrapper callbackWrapper = (ActivityActionCallbackWrapper) adapter.payload;
                if (callbackWrapper != null) {
                    LogFileActivity activity = (LogFileActivity) callbackWrapper.target;
                    String path = file.getAbsolutePath();
                    ShareResultHandler audioData = new ShareResultHandler(16);
                    {
                        ShareUtils.shareFileAsync(activity, audioData, path, "text/plain", "");
                    }
                }
                return;
            }
            // Chat row: only items of type 1 whose file path is non-empty and points to an
            // existing file open the image browser; every other click does nothing.
            case 15: {
                MultiTypeAdapter host = (MultiTypeAdapter) hostValue;
                AIChatListItem itemData2 = (AIChatListItem) payloadValue;
                ClickableCallback host2 = (ClickableCallback) host.payload;
                if (host2 != null) {
                    ChatFragment fragment2 = (ChatFragment) host2.target;
                    if (itemData2.getType() == 1) {
                        String filePath = itemData2.getFilePath();
                        if (!TextUtils.isEmpty(filePath)) {
                            File file2 = new File(filePath);
                            // isAdded is checked because requireContext throws
                            // IllegalStateException on a fragment that is not attached.
                            if (file2.exists() && fragment2.isAdded()) {
                                Intent intent4 = new Intent(fragment2.requireContext(), (Class<?>) ImageBrowseActivity.class);
                                // Uri.fromFile builds a file-scheme Uri, passed as the parcelable
                                // extra "uri".
                                intent4.putExtra("uri", Uri.fromFile(file2));
                                fragment2.startActivity(intent4);
                            }
                        }
                    }
                }
                return;
            }
            // Simultaneous interpretation row: opens the show screen with the item's id under
            // "id".
            case 16: {
                MultiTypeAdapter host = (MultiTypeAdapter) hostValue;
                SimulInterpInfoListItem infoListRowItem = (SimulInterpInfoListItem) payloadValue;
                CompositeCallback listener4 = (CompositeCallback) host.payload;
                if (listener4 != null) {
                    SimulInterpListActivity activity = (SimulInterpListActivity) listener4.target;
                    int i7 = SimulInterpListActivity.DEFAULT_MODE;
                    Intent intent5 = new Intent(activity, (Class<?>) SimulInterpShowActivity.class);
                    intent5.putExtra("id", infoListRowItem.getId());
                    activity.startActivity(intent5);
                }
                return;
            }
            // Template dialog: single choice by template id, like the language sheet; every
            // template's flag is recomputed so only those with the clicked id stay selected, and
            // the list is fully refreshed.
            case 17: {
                MultiTypeAdapter host = (MultiTypeAdapter) hostValue;
                TemplateItem templateItem = (TemplateItem) payloadValue;
                ClickableCallback host3 = (ClickableCallback) host.payload;
                if (host3 != null) {
                    TemplateSelectDialog dialog = (TemplateSelectDialog) host3.target;
                    dialog.selectedTemplate = templateItem;
                    for (TemplateItem explainListItem : (ArrayList<TemplateItem>) dialog.templates) {
                        explainListItem.setSelect(explainListItem.getTemplateId() == templateItem.getTemplateId());
                    }
                    dialog.adapter.notifyDataSetChanged();
                }
                return;
            }
            // Device row in the device list fragment: checks Bluetooth, then either opens a device
            // already in use or connects to it while a loading dialog shows.
            case 18:
                MultiTypeChatAdapter host5 = (MultiTypeChatAdapter) hostValue;
                com.calralix.audio.data.DeviceListItem saveWordListItem = (com.calralix.audio.data.DeviceListItem) payloadValue;
                AddDeviceResultCallback addDeviceResultCallback = (AddDeviceResultCallback) host5.target;
                if (addDeviceResultCallback != null) {
                    DeviceListFragment fragment = addDeviceResultCallback.fragment;
                    LoadingDialog scanDeviceDialog = fragment.permissionRequester;
                    String mac = saveWordListItem.getMac();
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // A missing adapter, meaning the device has no Bluetooth, is treated the same
                    // as Bluetooth being off and shows the Bluetooth dialog.
                    boolean isBluetoothDisable = bluetoothAdapter == null ? true : !bluetoothAdapter.isEnabled();
                    if (isBluetoothDisable) {
                        fragment.showBluetoothDialog();
                    } else if (!DeviceManager.isDeviceUsing(mac)) {
                        // isAdded prevents showing the same dialog fragment a second time, which
                        // would throw because it is already added.
                        if (!scanDeviceDialog.isAdded()) {
                            scanDeviceDialog.show(fragment.getChildFragmentManager(), fragment.tag2);
                        }
                        ToggleViewModel deviceSettingViewModel = fragment.deviceViewModel;
                        // The holder with the fragment and MAC is stored on prefsHelper before
                        // either connect call starts.
                        MultiRoleHolder todoHolder = new MultiRoleHolder(4, fragment, mac, false);
                        EditViews viewUtil = deviceSettingViewModel.prefsHelper;
                        viewUtil.holder = todoHolder;
                        // No product info for the MAC means no connection is attempted: the
                        // loading dialog is dismissed and a connect-failed toast shown.
                        DeviceConfig config = DeviceManager.getProductInfo(mac);
                        if (config != null) {
                            BluetoothDevice device = MacUtil.getDevice(mac);
                            // Type 2 devices connect over SPP, the rest through RCSP
                            if (config.getType() == 2) {
                                viewUtil.pendingMac = mac;
                                DeviceManagerHolder.instance.connectSpp(device);
                            } else {
                                RCSPController controller = RCSPController.getInstance();
                                BluetoothDevice bleDevice = controller.getUsingDevice();
                                // A different device already in use over RCSP is disconnected
                                // before the new one connects; the same device is left connected.
                                if (bleDevice != null && !bleDevice.getAddress().equals(mac)) {
                                    controller.disconnectDevice(bleDevice);
                                }
                                viewUtil.pendingMac = mac;
                                DeviceInfo info = DeviceManager.getDeviceInfo(mac);
                                Logger.debug("DeviceListModelImpl\u8bbe\u5907\u5217\u8868VM", "mac = " + mac);
                                Logger.debug("DeviceListModelImpl\u8bbe\u5907\u5217\u8868VM", "bleMac = " + info.getBleMac());
                                controller.connectDevice(MacUtil.getDevice(mac));
                            }
                        } else {
                            scanDeviceDialog.dismiss();
                            ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.wk_device_connect_fail));
                        }
                    } else {
                        // A device already in use skips connecting entirely and is opened through
                        // jumpToDevice.
                        fragment.jumpToDevice(mac);
                    }
                }
                return;
            // Add-device screen: connects to a scanned device, caching the result callback by MAC
            // in the scan model, while a loading dialog shows.
            case 19: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) hostValue;
                com.calralix.audio.data.DeviceListItem itemData3 = (com.calralix.audio.data.DeviceListItem) payloadValue;
                CompositeCallback callback = (CompositeCallback) adapter.payload;
                if (callback != null) {
                    DeviceAddActivity activity = (DeviceAddActivity) callback.target;
                    LoadingDialog loadingDialog = activity.scanner;
                    if (!loadingDialog.isAdded()) {
                        loadingDialog.show(activity.getSupportFragmentManager(), activity.className);
                    }
                    String mac = itemData3.getMac();
                    DeviceSyncViewModel viewModel = activity.viewModel;
                    AddDeviceTarget connectCallback = new AddDeviceTarget(activity, mac);
                    DeviceScanModelImpl scanHandler = viewModel.syncHelper;
                    HashMap cache = scanHandler.cache;
                    // An invalid MAC fails at once with a toast; the dialog is dismissed only if
                    // the activity is not destroyed, since dismissing on a destroyed activity's
                    // fragment manager can fail.
                    if (!MacUtil.isValidMac(mac)) {
                        int i8 = DeviceAddActivity.ZERO;
                        if (!activity.isDestroyed()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.show(activity, activity.getString(R.string.wk_device_connect_fail));
                    } else {
                        // The device must be in the current scan results and map to a known
                        // product id; if either lookup is null, nothing further happens in this
                        // click.
                        DeviceInfo infoModel = (DeviceInfo) scanHandler.scannedDevices.get(mac);
                        if (infoModel != null) {
                            DeviceConfig todoInstance = DeviceConfig.forProductId(infoModel.getProductId());
                            if (todoInstance != null) {
                                scanHandler.deviceManager.stopScan();
                                if (todoInstance.getType() == 2) {
                                    // The callback is cached under the MAC before the connect
                                    // call, so it is already present when the connection result is
                                    // reported.
                                    cache.put(mac, connectCallback);
                                    DeviceManagerHolder.instance.connectSpp(MacUtil.getDevice(mac));
                                } else {
                                    RCSPController controller2 = RCSPController.getInstance();
                                    BluetoothDevice bleDevice2 = controller2.getUsingDevice();
                                    if (bleDevice2 != null && !bleDevice2.getAddress().equals(mac)) {
                                        controller2.disconnectDevice(bleDevice2);
                                    }
                                    cache.put(mac, connectCallback);
                                    // Unlike the SPP path, the RCSP path also records the MAC as
                                    // current on the device manager holder before connecting.
                                    DeviceManagerHolder.instance.setCurrentMac(mac);
                                    RCSPController.getInstance().connectDevice(MacUtil.getDevice(mac));
                                }
                            }
                        }
                    }
                }
                return;
            }
            // Encyclopedia row: opens the product's question list, passing the name under
            // "key_name" and the pid under "key_pid".
            case 20:{
                MultiTypeAdapter adapter2 = (MultiTypeAdapter) hostValue;
                EncyclopediaData baikeRowData = (EncyclopediaData) payloadValue;
                CompositeCallback callback2 = (CompositeCallback) adapter2.payload;
                if (callback2 != null) {
                    ProductBaikeActivity activity = (ProductBaikeActivity) callback2.target;
                    int i9 = ProductBaikeActivity.DEFAULT_VALUE;
                    String name = baikeRowData.getName();
                    String pid = baikeRowData.getPid();
                    Intent intent6 = new Intent(activity, (Class<?>) ProductQuestionActivity.class);
                    intent6.putExtra("key_name", name);
                    intent6.putExtra("key_pid", pid);
                    activity.startActivity(intent6);
                }
                return;
            }
            // Buy link: a non-empty URL opens in whatever app handles ACTION_VIEW for it; if none
            // exists, ActivityNotFoundException is caught and only logged, so the click has no
            // visible effect.
            case 21: {
                MultiTypeAdapter host = (MultiTypeAdapter) hostValue;
                ProductInfo modeItemData = (ProductInfo) payloadValue;
                FragmentHolder holder = (FragmentHolder) host.payload;
                if (holder != null) {
                    Context context = holder.fragment.requireContext();
                    String url = modeItemData.getBuyUrl();
                    if (!StringUtils.isEmpty(url)) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Logger.error("AppUtil", "jumpWebBrowser Exception");
                        }
                    }
                }
                return;
            }
            // Question row: both paths open WebActivity with the question as "title", differing
            // only in whether content or a link is passed.
            case 22:{
                MultiTypeAdapter adapter3 = (MultiTypeAdapter) hostValue;
                QuestionData questionAnswerItemData = (QuestionData) payloadValue;
                CompositeCallback clicker = (CompositeCallback) adapter3.payload;
                if (clicker != null) {
                    ProductQuestionActivity activity = (ProductQuestionActivity) clicker.target;
                    int i10 = ProductQuestionActivity.DEFAULT_VALUE;
                    // Answers without a link are shown as inline HTML
                    if (TextUtils.isEmpty(questionAnswerItemData.getUrl())) {
                        String question = questionAnswerItemData.getQuestion();
                        String htmlContent = questionAnswerItemData.getContent();
                        Intent intent7 = new Intent(activity, (Class<?>) WebActivity.class);
                        intent7.putExtra("title", question);
                        intent7.putExtra("html", htmlContent);
                        activity.startActivity(intent7);
                    } else {
                        String question2 = questionAnswerItemData.getQuestion();
                        String url2 = questionAnswerItemData.getUrl();
                        Intent intent8 = new Intent(activity, (Class<?>) WebActivity.class);
                        intent8.putExtra("title", question2);
                        intent8.putExtra("url", url2);
                        activity.startActivity(intent8);
                    }
                }
                return;
            }
            // Kinds not listed above, including negatives and values over 22, arrive here; host
            // must be a MultiTypeAdapter whose payload is a MultiCallback targeting
            // WhiteNoiseActivity.
            default: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) hostValue;
                MusicData itemModel = (MusicData) payloadValue;
                MultiCallback multiCallback = (MultiCallback) adapter.payload;
                if (multiCallback != null) {
                    WhiteNoiseActivity host4 = (WhiteNoiseActivity) multiCallback.target;
                    // The track is set on the view model before navigating to the control screen.
                    host4.viewModel.setCurrentMusic(itemModel);
                    // A track picked while another plays takes over, so the control screen plays what it shows.
                    ActivePlayerStatus player = WhiteNoisePlayer.controller().player.player;
                    if (player.exoPlayer != null && player.exoPlayer.isPlaying() && !itemModel.getId().equals(player.mediaId)) {
                        // Example: while track A plays, tapping B starts B; tapping A again, or
                        // tapping any track while paused or before a player exists, leaves
                        // playback unchanged.
                        player.play(DeviceObserver.songOf(itemModel));
                    }
                    Logger.debug("adaptersong:", "NowMusicData：" + itemModel.getName());
                    ActivityNavigator.navigate(host4, WhiteNoiseControlActivity.class);
                }
            }
        }
    }
}
