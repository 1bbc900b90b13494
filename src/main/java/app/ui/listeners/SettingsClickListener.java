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
 * Click handler for settings rows, chosen by action. All picker rows share one pickerDialog, so
 * isAdded() keeps it from being shown twice.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int i) {
        this.action = i;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i;
        int i3 = 0;
        SettingsActivity settingsActivity = activity;
        switch (action) {
            case 0:
                WheelPickerDialog wheelPickerDialog = settingsActivity.speedDialog;
                if (!wheelPickerDialog.isAdded()) {
                    List list = settingsActivity.speedOptions;
                    // Options are replaced only when a list exists. Otherwise the dialog keeps
                    // whatever options were set last, possibly from another row.
                    if (list != null) {
                        wheelPickerDialog.options = list;
                    }
                    wheelPickerDialog.listener = new SettingsCallback(settingsActivity, 2);
                    // Speech rate maps to a picker index: 30 gives 0, 50 gives 1 and 70 gives 2.
                    // Any other rate selects index 0.
                    int i4 = AppStateHolder.state.ttsVoiceSpeed;
                    if (i4 != 30) {
                        if (i4 == 50) {
                            i3 = 1;
                        } else if (i4 != 70) {
                            i = 0;
                            wheelPickerDialog.defaultPosition = i;
                            wheelPickerDialog.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                            return;
                        } else {
                            i3 = 2;
                        }
                    }
                    i = i3;
                    wheelPickerDialog.defaultPosition = i;
                    wheelPickerDialog.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                    return;
                }
                return;
            case 1:
                int i5 = SettingsActivity.DEFAULT_MODE;
                settingsActivity.getClass();
                AppUtils.openPrivacyPolicy(settingsActivity);
                return;
            case 2:
                int i6 = SettingsActivity.DEFAULT_MODE;
                settingsActivity.getClass();
                AppUtils.openUserAgreement(settingsActivity);
                return;
            case 3:
                int i7 = SettingsActivity.DEFAULT_MODE;
                settingsActivity.getClass();
                // The feedback address is opened as a mailto SENDTO. With no mail app installed,
                // ActivityNotFoundException is caught and only logged.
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
                int i8 = SettingsActivity.DEFAULT_MODE;
                settingsActivity.getClass();
                AppUtils.startActivity(settingsActivity, FeedbackActivity.class);
                return;
            case 5:
                int i9 = SettingsActivity.DEFAULT_MODE;
                String packageName = settingsActivity.getPackageName();
                // This tries the store app's page for this package first. If nothing handles
                // market:, it falls back to the web page.
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                intent2.addFlags(1208483840);
                try {
                    settingsActivity.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException unused2) {
                    settingsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
            case 6:
                CommonDialog commonDialog = settingsActivity.confirmDialog;
                if (!commonDialog.isAdded()) {
                    commonDialog.title = settingsActivity.getString(R.string.ysai_tip);
                    commonDialog.message = settingsActivity.getString(R.string.ysai_server_switch_tip);
                    // The switch happens only through SettingsCallback2 when the user confirms.
                    // Dismissing the dialog changes nothing.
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
                    wheelPickerDialog2.listener = new SettingsCallback(settingsActivity, 1);
                    Locale savedLocale = AppUtils.getSavedLocale();
                    // The saved locale maps to a picker index whose order must match
                    // languageOptions. English is 1, zh-CN is 2 and km is 31; any locale not
                    // listed is 0.
                    if (savedLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                        i3 = 1;
                    } else if (savedLocale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) && savedLocale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
                        i3 = 2;
                    } else if (savedLocale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()) && savedLocale.getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
                        i3 = 3;
                    } else if (savedLocale.getLanguage().equals(Locale.FRENCH.getLanguage())) {
                        i3 = 4;
                    } else if (savedLocale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
                        i3 = 5;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("ru").getLanguage())) {
                        i3 = 6;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("vi").getLanguage())) {
                        i3 = 7;
                    } else if (savedLocale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
                        i3 = 8;
                    } else if (savedLocale.getLanguage().equals(Locale.ITALIAN.getLanguage())) {
                        i3 = 9;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("es").getLanguage())) {
                        i3 = 10;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("uk").getLanguage())) {
                        i3 = 11;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("th").getLanguage())) {
                        i3 = 12;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("ko").getLanguage())) {
                        i3 = 13;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("id").getLanguage())) {
                        i3 = 14;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("cs").getLanguage())) {
                        i3 = 15;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("ar").getLanguage())) {
                        i3 = 16;
                    } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("pl").getLanguage())) {
                        i3 = 17;
                    } else if (savedLocale.getLanguage().equals("fa")) {
                        i3 = 18;
                    } else if (savedLocale.getLanguage().equals("tr")) {
                        i3 = 19;
                    } else if (savedLocale.getLanguage().equals("nl")) {
                        i3 = 20;
                    } else if (savedLocale.getLanguage().equals("bn")) {
                        i3 = 21;
                    } else if (savedLocale.getLanguage().equals("el")) {
                        i3 = 22;
                    } else if (savedLocale.getLanguage().equals("hi")) {
                        i3 = 23;
                    } else if (savedLocale.getLanguage().equals("ro")) {
                        i3 = 24;
                    } else if (savedLocale.getLanguage().equals("sv")) {
                        i3 = 25;
                    } else if (savedLocale.getLanguage().equals("sw")) {
                        i3 = 26;
                    } else if (savedLocale.getLanguage().equals("ta")) {
                        i3 = 27;
                    } else if (savedLocale.getLanguage().equals("ms")) {
                        i3 = 28;
                    } else if (savedLocale.getLanguage().equals("ur")) {
                        i3 = 29;
                    } else if (savedLocale.getLanguage().equals("bg")) {
                        i3 = 30;
                    } else if (savedLocale.getLanguage().equals("km")) {
                        i3 = 31;
                    }
                    wheelPickerDialog2.defaultPosition = i3;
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
                    // themeMode values 0, 1 and 2 map to the same index, and any other value
                    // selects 0.
                    int i11 = AppStateHolder.state.themeMode;
                    if (i11 != 0) {
                        if (i11 == 1) {
                            i3 = 1;
                        } else if (i11 == 2) {
                            i3 = 2;
                        }
                    }
                    wheelPickerDialog3.defaultPosition = i3;
                    wheelPickerDialog3.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                    return;
                }
                return;
            case 9:
                int i12 = SettingsActivity.DEFAULT_MODE;
                // Both rows ask for audio permissions first. Only the callback that runs
                // afterwards differs.
                settingsActivity.requestAudioPermissions(new SettingsCallback3(settingsActivity));
                return;
            case 10:
                int i13 = SettingsActivity.DEFAULT_MODE;
                settingsActivity.requestAudioPermissions(new SettingsCallback4(settingsActivity));
                return;
            case 11:
                int i14 = SettingsActivity.DEFAULT_MODE;
                settingsActivity.getClass();
                AppUtils.startActivity(settingsActivity, AboutActivity.class);
                return;
            default:
                int i15 = SettingsActivity.DEFAULT_MODE;
                settingsActivity.finish();
                return;
        }
    }
}
