/*
 * Handles taps on the settings screen by a fixed action number. Three branches fill the single
 * WheelPickerDialog held in speedDialog with speed, language or theme options. Each of them sets a
 * numbered SettingsCallback, picks the starting row from the current value, and shows the dialog.
 * Because the dialog instance is shared, each opening overwrites the previous options and
 * listener. Other branches open pages or external apps, show a confirm dialog for switching
 * servers, request audio permissions with one of two callbacks, or finish the screen.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.config2.AppStateHolder;
import app.task.CommonDialog;
import app.task.WheelPickerDialog;
import app.util3.AppUtils;
import app.util3.FileLogger;
import com.calralix.audio.R;
import com.selviro.ai.ui.AboutActivity;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.SettingsActivity;

import java.util.List;
import java.util.Locale;

/**
 * A plain View.OnClickListener, unlike the other listeners here, so taps are not filtered through
 * DebouncedClickListener.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Row 0 is the fallback in every picker when the current value matches none of the known
        // cases.
        int position = 0;
        SettingsActivity settingsActivity = activity;
        switch (action) {
            case 0:
                WheelPickerDialog wheelPickerDialog = settingsActivity.speedDialog;
                // A dialog that is already added is not shown again, so a second tap while it is
                // open does nothing.
                if (!wheelPickerDialog.isAdded()) {
                    // A null options list leaves the options the shared dialog already holds,
                    // which may come from another picker.
                    List list = settingsActivity.speedOptions;
                    if (list != null) {
                        wheelPickerDialog.options = list;
                    }
                    wheelPickerDialog.listener = new SettingsCallback(settingsActivity, 2);
                    // Speed maps 30 to row 0, 50 to row 1 and 70 to row 2; any other value, such
                    // as 40, opens at row 0.
                    int speed = AppStateHolder.state.ttsVoiceSpeed;
                    if (speed != 30) {
                        if (speed == 50) {
                            position = 1;
                        } else if (speed != 70) {
                            wheelPickerDialog.defaultPosition = 0;
                            wheelPickerDialog.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                            return;
                        } else {
                            position = 2;
                        }
                    }
                    wheelPickerDialog.defaultPosition = position;
                    wheelPickerDialog.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                    return;
                }
                return;
            case 1:
                settingsActivity.getClass();
                // The privacy policy and user agreement pages are opened through AppUtils helpers,
                // with the activity as context.
                AppUtils.openPrivacyPolicy(settingsActivity);
                return;
            case 2:
                settingsActivity.getClass();
                AppUtils.openUserAgreement(settingsActivity);
                return;
            case 3:
                settingsActivity.getClass();
                // The mailto URI carries the support address from app state. If no app handles
                // SENDTO, the error is only logged and nothing is shown to the user.
                Uri fromParts = Uri.fromParts("mailto", AppStateHolder.state.supportEmail, null);
                Intent intent = new Intent("android.intent.action.SENDTO", fromParts);
                try {
                    settingsActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    FileLogger.logError(settingsActivity.tag, "No email client installed.");
                    return;
                }
            case 4:
                settingsActivity.getClass();
                AppUtils.startActivity(settingsActivity, FeedbackActivity.class);
                return;
            case 5:
                String packageName = settingsActivity.getPackageName();
                // The store app is tried first through a market URI; if no activity handles it,
                // the web store page for the same package is opened instead.
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                intent2.addFlags(1208483840);
                try {
                    settingsActivity.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException unused2) {
                    // The fallback uses the same package name and adds no flags.
                    settingsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
            case 6:
                CommonDialog commonDialog = settingsActivity.confirmDialog;
                // The confirm dialog is reused; its title, server-switch message and
                // SettingsCallback2 confirm listener are set each time before it is shown.
                if (!commonDialog.isAdded()) {
                    commonDialog.title = settingsActivity.getString(R.string.ysai_tip);
                    commonDialog.message = settingsActivity.getString(R.string.ysai_server_switch_tip);
                    commonDialog.confirmListener = new SettingsCallback2(settingsActivity);
                    commonDialog.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                    return;
                }
                return;
            case 7:
                WheelPickerDialog wheelPickerDialog2 = settingsActivity.speedDialog;
                // The language and theme pickers open only while the screen is resumed. Otherwise
                // a click does nothing.
                if (!wheelPickerDialog2.isAdded() && settingsActivity.resumed) {
                    List list2 = settingsActivity.languageOptions;
                    if (list2 != null) {
                        wheelPickerDialog2.options = list2;
                    }
                    // The listener number differs per picker: 2 in the speed branch, 1 here, and 3
                    // in the theme branch.
                    wheelPickerDialog2.listener = new SettingsCallback(settingsActivity, 1);
                    // The saved locale picks the starting row. English is 1, Simplified Chinese 2
                    // and Traditional Chinese 3, and each further language has its own row, up to
                    // 31. Only the two Chinese rows also compare the country, so "fr-CA" gives row
                    // 4, while "zh-HK" matches neither Chinese row and falls back to 0.
                    Locale savedLocale = AppUtils.getSavedLocale();
                    if (savedLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                        position = 1;
                    } else if (savedLocale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) && savedLocale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
                        position = 2;
                    } else if (savedLocale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()) && savedLocale.getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
                        position = 3;
                    } else if (savedLocale.getLanguage().equals(Locale.FRENCH.getLanguage())) {
                        position = 4;
                    } else if (savedLocale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
                        position = 5;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("ru").getLanguage())) {
                        position = 6;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("vi").getLanguage())) {
                        position = 7;
                    } else if (savedLocale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
                        position = 8;
                    } else if (savedLocale.getLanguage().equals(Locale.ITALIAN.getLanguage())) {
                        position = 9;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("es").getLanguage())) {
                        position = 10;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("uk").getLanguage())) {
                        position = 11;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("th").getLanguage())) {
                        position = 12;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("ko").getLanguage())) {
                        position = 13;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("id").getLanguage())) {
                        position = 14;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("cs").getLanguage())) {
                        position = 15;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("ar").getLanguage())) {
                        position = 16;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("pl").getLanguage())) {
                        position = 17;
                    } else if (savedLocale.getLanguage().equals("fa")) {
                        position = 18;
                    } else if (savedLocale.getLanguage().equals("tr")) {
                        position = 19;
                    } else if (savedLocale.getLanguage().equals("nl")) {
                        position = 20;
                    } else if (savedLocale.getLanguage().equals("bn")) {
                        position = 21;
                    } else if (savedLocale.getLanguage().equals("el")) {
                        position = 22;
                    } else if (savedLocale.getLanguage().equals("hi")) {
                        position = 23;
                    } else if (savedLocale.getLanguage().equals("ro")) {
                        position = 24;
                    } else if (savedLocale.getLanguage().equals("sv")) {
                        position = 25;
                    } else if (savedLocale.getLanguage().equals("sw")) {
                        position = 26;
                    } else if (savedLocale.getLanguage().equals("ta")) {
                        position = 27;
                    } else if (savedLocale.getLanguage().equals("ms")) {
                        position = 28;
                    } else if (savedLocale.getLanguage().equals("ur")) {
                        position = 29;
                    } else if (savedLocale.getLanguage().equals("bg")) {
                        position = 30;
                    } else if (savedLocale.getLanguage().equals("km")) {
                        position = 31;
                    }
                    // The row is set before show, so the wheel opens on the current locale.
                    wheelPickerDialog2.defaultPosition = position;
                    wheelPickerDialog2.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                    return;
                }
                return;
            case 8:
                WheelPickerDialog wheelPickerDialog3 = settingsActivity.speedDialog;
                if (!wheelPickerDialog3.isAdded() && settingsActivity.resumed) {
                    List list3 = settingsActivity.themeOptions;
                    if (list3 != null) {
                        wheelPickerDialog3.options = list3;
                    }
                    wheelPickerDialog3.listener = new SettingsCallback(settingsActivity, 3);
                    // Theme modes 0, 1 and 2 map to the same row numbers; any other mode opens at
                    // row 0.
                    int themeMode = AppStateHolder.state.themeMode;
                    if (themeMode != 0) {
                        if (themeMode == 1) {
                            position = 1;
                        } else if (themeMode == 2) {
                            position = 2;
                        }
                    }
                    wheelPickerDialog3.defaultPosition = position;
                    wheelPickerDialog3.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                    return;
                }
                return;
            case 9:
                // Both audio-permission actions go through requestAudioPermissions and differ only
                // in the callback: SettingsCallback3 here, SettingsCallback4 for action 10.
                settingsActivity.requestAudioPermissions(new SettingsCallback3(settingsActivity));
                return;
            case 10:
                settingsActivity.requestAudioPermissions(new SettingsCallback4(settingsActivity));
                return;
            case 11:
                settingsActivity.getClass();
                AppUtils.startActivity(settingsActivity, AboutActivity.class);
                return;
            default:
                // Any action above 11 closes the settings screen.
                settingsActivity.finish();
                return;
        }
    }
}
