/*
 * Inflates data-bound device rows through androidx.databinding.g.j with an inflater themed by
 * AppTheme. Each test puts a device item on the binding, sets bit 1L in its dirtyFlags and runs a
 * rebind, then reads the name and address text views. One test runs the rebind through a
 * TaskRunnable while the row is detached, then attaches it to an activity and idles the main
 * looper. Another does the same with the AI module's own DeviceInfo and DeviceListItem types and
 * its DeviceItemBinding.
 */
package app.devicelist.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.calralix.audio.R;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.data.DeviceListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.task.TaskRunnable;
import ui.binding.DeviceItemBinding;

/** The data-bound device rows inflate through the app's mappers and show the device they are given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceRowBindingTest {

    private static LayoutInflater inflater() {
        // The application context is wrapped in AppTheme, so the rows inflate with the app's theme
        // attributes.
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void scannedEarbudsRowShowsNameAndAddressAfterARebind() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ItemEarphoneBindingImpl row = (ItemEarphoneBindingImpl) androidx.databinding.g.j(R.layout.item_device_scanned, inflater(), parent);
        // The inflated view must carry, under R.id.dataBinding, the very binding object that the
        // inflate call returned.
        assertSame(row, row.c.getTag(R.id.dataBinding));
        DeviceInfo info = new DeviceInfo();
        info.setMac("11:22:33:44:55:66");
        info.setDeviceName("Buds");
        row.device = new DeviceListItem(info);
        // The device is assigned straight to the field and bit 1L is set by hand before l() is
        // called, so the assertions check what that call puts in the text views.
        row.dirtyFlags |= 1L;
        row.l();
        assertEquals("Buds", row.nameText.getText().toString());
        assertEquals("11:22:33:44:55:66", row.macText.getText().toString());
    }

    @Test
    public void scannedRowRebindWhileDetachedBindsOnceAttached() {
        // A real started activity gives the row a window to be attached to later with
        // setContentView.
        Activity activity = Robolectric.setupActivity(Activity.class);
        ItemEarphoneBindingImpl row = (ItemEarphoneBindingImpl) androidx.databinding.g.j(R.layout.item_device_scanned, inflater(), new FrameLayout(activity));
        DeviceInfo info = new DeviceInfo();
        info.setDeviceName("Buds");
        row.device = new DeviceListItem(info);
        row.dirtyFlags |= 1L;
        // The rebind runs here while the row has no window; the name is only checked after the row
        // is attached and the looper idled.
        new TaskRunnable(5, row).run();
        activity.setContentView(row.c);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Buds", row.nameText.getText().toString());
    }

    @Test
    public void aiDeviceRowComesFromTheAiModulesMapper() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The same inflate call with the AI module's layout returns that module's
        // DeviceItemBinding type.
        DeviceItemBinding row = (DeviceItemBinding) androidx.databinding.g.j(R.layout.ai_item_device, inflater(), parent);
        com.selviro.ai.data.DeviceInfo info = new com.selviro.ai.data.DeviceInfo();
        info.setMac("AA:BB");
        info.setDeviceName("Pen");
        row.item = new com.selviro.ai.data.DeviceListItem(info);
        row.dirtyFlags |= 1L;
        row.l();
        assertEquals("Pen", row.nameText.getText().toString());
        assertEquals("AA:BB", row.macText.getText().toString());
    }
}
