package app.task;

import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.newStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import androidx.appcompat.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.ui.SettingsActivity;

import androidx.appcompat.app.AppCompatDelegate;

import com.bumptech.glide.manager.r_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import com.calralix.audio.data.DeviceInfo;
import com.selviro.ai.ui.AIHomeActivity;





import app.bluetooth.device.DeviceManager;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.ServiceHolder;
import app.core2.LocaleHelper;
import app.dispatch.CallTransMsgBinding;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ui.binding.SettingsBinding;

/** The AI screens' dialogs, shown by their screens and answered with their own views. */
@RunWith(RobolectricTestRunner.class)
public class TaskDialogScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void startAfresh() {
        newStart();
    }

    @After
    public void forgetLanguageAndDevices() {
        ServiceHolder.defaultClient.updateDevice(null);
        ((SharedPreferences) CallTransMsgBinding.getInstance().preferences).edit().remove("language").remove("area").commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * A country searched and tapped in the code list hands its phone code on. Its screens (the AI
     * account's register, login, phone and password screens) load the native key library when they
     * start, which the JVM lacks, so the dialog is shown here over a plain activity.
     */
    @Test
    public void countrySearchedAndPickedHandsItsPhoneCodeOn() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountryCodeDialog codes = new CountryCodeDialog();
        List<String> picked = new ArrayList<>();
        codes.listener = picked::add;
        codes.show(activity.getSupportFragmentManager(), "code");
        idle();
        Dialog dialog = codes.getDialog();
        ((SearchView) dialog.findViewById(R.id.sv_search)).setQuery("Kingdom", false);
        RecyclerView list = dialog.findViewById(R.id.rv_code);
        // The list's differ works on its own thread, then hands the filtered rows to the main thread.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        clickRow(list, 0);

        assertFalse(codes.isAdded());
        assertEquals(List.of("44"), picked);
    }

    /** Arabic picked on the AI settings' language wheel is saved, named in the row and preselected on reopening. */
    @Test
    public void languagePickedInAiSettingsIsSavedAndPreselected() {
        FeatureAi.getInstance().init(app);
        FeatureAi.getInstance().startAiSetting();
        Intent intent = shadowOf(app).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        settings.findViewById(R.id.ll_language_select).performClick();
        idle();
        pick(settings, R.string.ysai_language_select_arabic);

        assertFalse(settings.speedDialog.isAdded());
        assertEquals("ar", LocaleHelper.getSavedLocale().getLanguage());
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertEquals(again.getString(R.string.ysai_language_select_arabic),
                ((SettingsBinding) again.binding).tvLanguage.getText().toString());
        again.findViewById(R.id.ll_language_select).performClick();
        idle();
        assertEquals(again.getString(R.string.ysai_language_select_arabic),
                ((OptionWheelLayout) again.speedDialog.getDialog().findViewById(R.id.wheel_option)).getWheelView().getCurrentItem());
    }

    /** Turns the settings' wheel (opened by a row) to the option and confirms it. */
    private static void pick(SettingsActivity settings, int option) {
        OptionWheelLayout wheel = settings.speedDialog.getDialog().findViewById(R.id.wheel_option);
        wheel.getWheelView().setValue(settings.speedDialog.options.indexOf(settings.getString(option)));
        settings.speedDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        idle();
    }

    /** AppCompat recreates each screen it counts as open when the theme changes, earlier tests' too: it forgets them. */
    private static void forgetOpenScreens() throws ReflectiveOperationException {
        Field open = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        open.setAccessible(true);
        ((Collection<?>) open.get(null)).clear();
    }

    /** Speech speed, auto broadcast, server type and theme set in AI settings are shown again after the next start. */
    @Test
    public void speedBroadcastServerTypeAndThemeSetInAiSettingsAreReadBackOnTheNextStart() throws Exception {
        forgetOpenScreens();
        FeatureAi.getInstance().init(app);
        FeatureAi.getInstance().startAiSetting();
        Intent intent = shadowOf(app).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        SettingsBinding rows = (SettingsBinding) settings.binding;
        idle();
        try {
            rows.llVoiceSpeed.performClick();
            idle();
            pick(settings, R.string.ysai_fast);
            rows.swAutomaticBroadcast.setPressed(true);
            rows.swAutomaticBroadcast.performClick();
            rows.llServerType.performClick();
            idle();
            settings.confirmDialog.getDialog().findViewById(R.id.tv_ok).performClick();
            idle();
            pick(settings, R.string.ysai_server_type_europe);
            rows.llThemeSelect.performClick();
            idle();
            pick(settings, R.string.ysai_theme_mode_dark);

            // The app starts again (the settings in memory gone) and reads them back.
            AppConfig state = AppStateHolder.state;
            state.ttsVoiceSpeed = 50;
            state.isActive = true;
            state.themeMode = 0;
            state.serverType = 0;
            FeatureAi.getInstance().init(app);
            SettingsBinding again = (SettingsBinding) Robolectric.buildActivity(SettingsActivity.class, intent).setup().get().binding;
            assertEquals(settings.getString(R.string.ysai_fast), again.tvTtsSpeed.getText().toString());
            assertFalse(again.swAutomaticBroadcast.isChecked());
            assertEquals(settings.getString(R.string.ysai_server_type_europe), again.tvServerType.getText().toString());
            assertEquals(settings.getString(R.string.ysai_theme_mode_dark), again.tvTheme.getText().toString());
        } finally {
            ((SharedPreferences) r_2.o().c).edit().remove("tts_voice_speed").remove("auto_broadcast")
                    .remove("server_type").remove("theme_mode").commit();
            forgetOpenScreens();
            FeatureAi.getInstance().init(app);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    private static void saveEarbuds(String mac, String name) {
        DeviceInfo info = new DeviceInfo();
        info.setMac(mac);
        info.setDeviceName(name);
        info.setProductId(1);
        DeviceManager.addDevice(info);
    }

    /** The AI home's device row lists the saved earbuds; the one tapped becomes the AI module's device. */
    @Test
    public void earbudsPickedOnTheAiHomeBecomeItsDevice() {
        saveEarbuds("4C:5A:7E:10:20:40", "Left pair");
        saveEarbuds("4C:5A:7E:10:20:41", "Right pair");
        FeatureAi.getInstance().init(app);
        FeatureAi.getInstance().setDeviceId("4C:5A:7E:10:20:40");
        FeatureAi.getInstance().startAIHome(false);
        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();

        home.findViewById(R.id.ll_device).performClick();
        idle();
        RecyclerView list = home.dialogTracker.getDialog().findViewById(R.id.rv_content);
        assertEquals(2, list.getAdapter().getItemCount());
        int pick = DeviceManager.getDeviceList().indexOf(DeviceManager.getDeviceInfo("4C:5A:7E:10:20:41"));
        clickRow(list, pick);

        assertFalse(home.dialogTracker.isAdded());
        assertEquals("4C:5A:7E:10:20:41", ServiceHolder.defaultClient.device.getMac());
    }
}
