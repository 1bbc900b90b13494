package com.calralix.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.bluetooth.device.DeviceManager;
import app.dispatch.CallTransMsgBinding;

/** More settings, opened over the home screen: the automatic earbuds popup switch. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingActivityTest {

    @After
    public void forgetPopupSetting() {
        ((SharedPreferences) CallTransMsgBinding.getInstance().preferences).edit().remove("auto_popup_state").commit();
    }

    @Test
    public void autoPopupTurnedOffIsKeptAndStopsTheHomeScan() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity.startBackgroundScan();
        assertTrue(HomeActivity.rcspViewModel.handler.hasCallbacks(HomeActivity.rcspViewModel.timeoutTask));

        ActivityController<MoreSettingActivity> controller = Robolectric.buildActivity(MoreSettingActivity.class).setup();
        MoreSettingActivity settings = controller.get();
        assertTrue(settings.binding.autoPopSwitch.isChecked());
        // No product info for the current earbuds: no firmware upgrade row.
        assertEquals(View.GONE, settings.binding.lyUpgrade.getVisibility());

        settings.binding.autoPopSwitch.setPressed(true);
        settings.binding.autoPopSwitch.performClick();
        assertFalse(DeviceManager.isAutoPopupEnabled());
        controller.pause().stop().destroy();
        assertFalse(HomeActivity.rcspViewModel.handler.hasCallbacks(HomeActivity.rcspViewModel.timeoutTask));

        MoreSettingActivity again = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        assertFalse(again.binding.autoPopSwitch.isChecked());
    }
}
