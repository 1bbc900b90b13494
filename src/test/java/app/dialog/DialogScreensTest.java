/*
 * Opens earbuds-app screens under Robolectric, taps their views to bring up dialog fragments, and
 * answers each dialog through its own views. The tests then check what reached the simulated
 * earbuds, the saved locale, a shared list, or the next activity started. Shared state is reset by
 * newStart both before and after each test, and the saved language and area keys are removed after
 * each test. The main looper is idled after every tap so that posted work runs; idleFor also
 * advances the clock where the code waits on delays.
 */
package app.dialog;

import static testing.TestEnvironment.newStart;
import static testing.TestEnvironment.earbudsAdvertise;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.App;
import com.calralix.audio.R;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.ui.KeySettingsActivity;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.SharedPreferences;
import android.view.Menu;
import com.calralix.audio.ui.HomeActivity;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import java.util.Locale;
import android.bluetooth.BluetoothDevice;
import java.util.Set;
import android.content.Intent;
import android.provider.MediaStore;
import com.calralix.audio.ui.PersonalInfoActivity;
import app.bluetooth.device.DeviceManager;
import app.core2.LocaleHelper;
import app.dispatch.CallTransMsgBinding;
import app.bluetooth.device.DeviceManagerHolder;
import earbuds.control.ControlCommand;

/** The earbuds screens' dialogs, shown by their screens and answered with their own views. */
@RunWith(RobolectricTestRunner.class)
public class DialogScreensTest {
    /**
     * Address of the simulated earbuds used by the key-settings and scan tests.
     */
    private static final String MAC = "4C:5A:7E:10:20:30";

    /**
     * The one method carries both annotations, so each test starts and ends from a fresh
     * environment.
     */
    @Before
    @After
    public void startAfresh() {
        newStart();
    }

    @After
    public void forgetLanguage() {
        ((SharedPreferences) CallTransMsgBinding.getInstance().preferences).edit().remove("language").remove("area").commit();
    }

    private static void idle() {
        // Runs only the tasks already due; unlike idleFor, the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A function picked in the key settings' list is set on the connected earbuds' left tap. */
    @Test
    public void functionPickedForAKeyReachesTheEarbuds() {
        ((App) RuntimeEnvironment.getApplication()).initServices();
        // The earbuds are saved, made current and connected before the key settings open, so the
        // screen reads a connected device.
        DeviceInfo info = new DeviceInfo();
        info.setMac(MAC);
        info.setProductId(1);
        DeviceManager.addDevice(info);
        DeviceManagerHolder.instance.setCurrentMac(MAC);
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        idle();
        KeySettingsActivity activity = Robolectric.buildActivity(KeySettingsActivity.class).setup().get();
        idle();

        activity.findViewById(R.id.ll_left).performClick();
        idle();
        Dialog dialog = activity.functionDialog.getDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        List<ControlCommand> commands = activity.deviceConfig.getFunctionList();
        // This pick always differs from the current left function: if the current one is at index
        // 0, item 1 is picked; otherwise, including when it is missing (index -1), item 0 is
        // picked.
        int pick = commands.indexOf(activity.uiInfo.getLeftOneClickFunction()) == 0 ? 1 : 0;
        // The list is measured and laid out by hand so its view holders exist before one is looked
        // up by position.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(pick).itemView.performClick();
        // The clock moves 300 ms so work posted with a delay after the pick can run; the idle
        // below then runs whatever that posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idle();

        // The dialog is dismissed, and the chosen command is stored and shown under its name in
        // the left row.
        assertFalse(activity.functionDialog.isAdded());
        assertEquals(commands.get(pick), activity.uiInfo.getLeftOneClickFunction());
        assertEquals(activity.getFunctionName(commands.get(pick)),
                ((TextView) activity.findViewById(R.id.tv_left2)).getText().toString());
    }

    /** English picked in the Mine tab's language wheel is saved and the home screen opens anew. */
    @Test
    public void languagePickedOnTheMineTabIsSavedAndHomeReopens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Menu menu = home.binding.bottomNavigationView.getMenu();
        // Menu item 4 is the fifth tab, whose fragment the test reads as fifthTabFragment.
        home.binding.bottomNavigationView.setSelectedItemId(menu.getItem(4).getItemId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        home.fifthTabFragment.requireView().findViewById(R.id.ly_language_set).performClick();
        idle();
        Dialog dialog = home.fifthTabFragment.menuState.getDialog();
        OptionWheelLayout wheel = dialog.findViewById(R.id.wheel_option);
        // The wheel is turned to the position of the English label in the fragment's own category
        // list.
        wheel.getWheelView().setValue(home.fifthTabFragment.categories.indexOf(home.getString(R.string.wk_language_english)));
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();

        assertEquals(Locale.ENGLISH.getLanguage(), LocaleHelper.getSavedLocale().getLanguage());
        // Saving the language starts HomeActivity again.
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Earbuds found by home's background scan pop up in the device dialog; connect links them. */
    @Test
    public void earbudsFoundOnHomePopUpAndConnectLinksThem() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice earbuds = adapter.getRemoteDevice(MAC);
        // The earbuds are registered as bonded before home starts, so they are there when home
        // begins its background scan.
        shadowOf(adapter).setBondedDevices(Set.of(earbuds));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Two seconds of clock let home's start-up and scan work run before the earbuds advertise.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        earbudsAdvertise(adapter);
        idle();

        Dialog dialog = HomeActivity.deviceInfoDialog.getDialog();
        // The dialog holds the advertised address, and it is shown through the static dialog
        // instance on HomeActivity.
        assertEquals(MAC, HomeActivity.deviceInfoDialog.deviceInfo.getMac());
        dialog.findViewById(R.id.tv_connect).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(HomeActivity.deviceInfoDialog.isAdded());
        assertEquals(MAC, RCSPController.getInstance().getUsingDevice().getAddress());
        // Offered earbuds are held back from popping up again for a minute only.
        assertTrue(HomeActivity.deviceList.contains(MAC));
        // 61 seconds passes the one-minute hold-back, after which the address is gone from the
        // list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(HomeActivity.deviceList.contains(MAC));
    }

    /** The avatar's photo dialog: the album opens the photo picker, the camera first asks for its permission. */
    @Test
    public void avatarPhotoDialogOpensThePickerOrAsksForTheCamera() {
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        activity.findViewById(R.id.ly_head_pro).performClick();
        idle();
        activity.selectorDialog.getDialog().findViewById(R.id.tv_choose_photo).performClick();
        idle();
        // The album choice starts an activity for a result, with ACTION_PICK_IMAGES as its action.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());

        activity.findViewById(R.id.ly_head_pro).performClick();
        idle();
        activity.selectorDialog.getDialog().findViewById(R.id.tv_photo).performClick();
        idle();
        // The camera choice closes the photo dialog and shows the tip dialog with the
        // camera-permission prompt.
        assertFalse(activity.selectorDialog.isAdded());
        assertEquals(activity.getString(R.string.wk_camera_permission_prompt),
                ((TextView) activity.tipDialog.getDialog().findViewById(R.id.tv_msg)).getText().toString());
    }
}
