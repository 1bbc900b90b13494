/*
 * Two Robolectric tests over the app's layouts, both using a LayoutInflater themed with AppTheme.
 * The first walks BINDINGS, calls each class's static inflate by reflection, and collects the
 * failures so that it can assert once, which lets one run report every broken layout. The second
 * inflates four account layouts directly, measures and lays each out at a fixed 360 x 760 size,
 * and checks the listed controls by resource id.
 */
package ui.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.calralix.audio.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout inflates through its binding class: a layout that lacks a view its binding looks
 * up, or holds it under another view class, fails here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingsTest {

    /**
     * Each entry must implement ViewBinding and offer a public static inflate that takes either a
     * LayoutInflater alone or a LayoutInflater and a ViewGroup, since the test casts the result
     * and looks up only those two signatures. Adding a binding class here brings its layout under
     * the first test.
     */
    private static final Class<?>[] BINDINGS = {
            app.binding.ChatBinding.class,
            app.databinding.ActivityHomeAiBinding.class,
            app.devicelist.binding.ActivityProductListBinding.class,
            app.databinding.ActivityHomeAiModeOneBinding.class,
            app.devicelist.binding.ActivityModifyMailBinding.class,
            app.devicelist.binding.ActivityModifyPasswordBinding.class,
            app.devicelist.binding.ActivityModifyPhoneBinding.class,
            app.devicelist.binding.ActivityWhiteNoiseBinding.class,
            app.devicelist.binding.ContentBinding.class,
            app.devicelist.binding.DeviceBinding.class,
            app.devicelist.binding.FragmentMineBinding.class,
            app.devicelist.binding.HomeBinding.class,
            app.devicelist.binding.KeySettingsBinding.class,
            app.devicelist.binding.MoreSettingBinding.class,
            app.devicelist.binding.OtaBinding.class,
            app.devicelist.binding.PersonalInfoBinding.class,
            app.devicelist.binding.PrivacyBinding.class,
            app.devicelist.binding.RetrieveBinding.class,
            app.devicelist.binding.VipBinding.class,
            app.devicelist.binding.WebActivityBinding.class,
            binding.CallTranslationBinding.class,
            binding.ChatBinding.class,
            bindings.AboutBinding.class,
            bindings.AuthDeviceListBinding.class,
            databinding.ActivitySimulInterpBinding.class,
            databinding.ActivitySimulInterpListBinding.class,
            databinding.ActivitySimulInterpShowBinding.class,
            databinding.AiActivityCallTransSummaryBinding.class,
            databinding.AiActivityRecordSummaryBinding.class,
            databinding.ContactBinding.class,
            databinding.DeviceAddBinding.class,
            databinding.DeviceRenameBinding.class,
            databinding.EqSettingsBinding.class,
            databinding.ImageBrowseBinding.class,
            databinding.LogFileBinding.class,
            databinding.MachineTranslationBinding.class,
            databinding.UserInfoBinding.class,
            databinding.VoiceTranslationBinding.class,
            layouts.FreeTalkBinding.class,
            ui.binding.AIChatBinding.class,
            ui.binding.AIChatCallBinding.class,
            ui.binding.AIDrawBinding.class,
            ui.binding.AIImageUnderstandingBinding.class,
            ui.binding.ActivityBindPhoneBinding.class,
            ui.binding.ActivityCallTransListBinding.class,
            ui.binding.ActivityHomeBinding.class,
            ui.binding.ActivityRecordCardBinding.class,
            ui.binding.AuthPayBinding.class,
            ui.binding.CardRecordBinding2.class,
            ui.binding.CardRecordSummaryBinding.class,
            ui.binding.ConvBinding.class,
            ui.binding.ConvFtfTranslationBinding.class,
            ui.binding.EditEmailBinding.class,
            ui.binding.EditPasswordBinding.class,
            ui.binding.EditPhoneBinding.class,
            ui.binding.FeedbackBinding.class,
            ui.binding.MultimodalAiChatBinding.class,
            ui.binding.QhPsBinding.class,
            ui.binding.RecordActivityBinding.class,
            ui.binding.RecordListBinding.class,
            ui.binding.RetrieveBinding.class,
            ui.binding.SettingsBinding.class,
            ui.binding.VideoTranslationBinding.class
    };

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        // AppTheme wraps the application so that layouts referring to theme attributes have
        // something to resolve against during inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Holds one line per binding whose inflate threw, so all broken layouts show up in a
        // single run.
        List<String> failures = new ArrayList<>();
        for (Class<?> binding : BINDINGS) {
            // Only InvocationTargetException, an exception raised inside inflate itself, is
            // collected. A class with neither inflate signature, a ClassCastException or an
            // assertion error ends the test at once.
            try {
                ViewBinding bound;
                try {
                    // invoke gets null as the target because inflate is static. The one-argument
                    // form is tried first, and only its absence leads to the two-argument form.
                    bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class)
                            .invoke(null, inflater);
                } catch (NoSuchMethodException e) {
                    // Row bindings inflate against their list; null stands in for it.
                    bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class,
                            ViewGroup.class).invoke(null, inflater, null);
                }
                View root = bound.getRoot();
                // A null root fails here directly, with the class name as the message, rather than
                // joining the failure list.
                assertNotNull(binding.getName(), root);
            } catch (InvocationTargetException e) {
                // getCause unwraps the exception that inflate threw, since the reflective wrapper
                // alone would not say what went wrong in the layout.
                failures.add(binding.getName() + ": " + e.getCause());
            }
        }
        // The joined message puts each failed binding on its own line, and an empty list passes.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** On a 360 x 760 dp phone the AI account screens' fields and main button have height and lie on the screen. */
    @Test
    @Config(qualifiers = "w360dp-h760dp-mdpi")
    public void aiAccountFieldsAndButtonsCanBeReachedOnAPhone() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Each row holds a layout id at index 0, followed by the ids of the controls to check in
        // it. The edit-password row reuses the retrieve button id, so that layout must contain a
        // view with that id.
        int[][] screens = {
                {R.layout.ai_activity_login, R.id.tv_user_id, R.id.tv_password, R.id.tv_login},
                {R.layout.ai_activity_register, R.id.tv_user_id, R.id.tv_password, R.id.tv_register},
                {R.layout.ai_activity_retrieve_password, R.id.tv_user_id, R.id.tv_password, R.id.tv_retrieve_password},
                {R.layout.ai_activity_edit_password, R.id.tv_user_id, R.id.tv_password, R.id.tv_retrieve_password}};
        for (int[] screen : screens) {
            // With no parent, the root's own layout_ attributes are not applied, so the explicit
            // measure below alone decides its size.
            View root = inflater.inflate(screen[0], null, false);
            // EXACTLY forces the root to 360 by 760 whatever its XML says. Under the mdpi
            // qualifier one dp is one pixel, so these pixel sizes match the 360 x 760 dp
            // configuration.
            root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(760, View.MeasureSpec.EXACTLY));
            // Without layout, no view has a position or size, so getHeight would stay 0 and every
            // control would fail the height check.
            root.layout(0, 0, 360, 760);
            for (int i = 1; i < screen.length; i++) {
                // Every listed id must exist in the layout: a missing id gives null here, and the
                // next call then throws instead of asserting.
                View control = root.findViewById(screen[i]);
                int[] at = new int[2];
                // The root sits at 0,0 and is not attached to a window, so at holds the control's
                // x and y within the root. Only the y in at[1] is checked.
                control.getLocationInWindow(at);
                // Builds messages such as ai_activity_login/tv_login from the resource entry
                // names.
                String name = root.getResources().getResourceEntryName(screen[0]) + "/"
                        + root.getResources().getResourceEntryName(screen[i]);
                // Zero height covers a control that is gone or squeezed out by its siblings.
                assertTrue(name + " has no height", control.getHeight() > 0);
                // A button at y 700 that is 48 tall ends at 748 and passes. At y 720 it ends at
                // 768, past the 760 bottom, and fails.
                assertTrue(name + " lies below the screen", at[1] + control.getHeight() <= 760);
            }
        }
    }
}
