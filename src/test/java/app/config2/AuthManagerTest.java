package app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Restoring the device's licence as the AI screens ask for it: with no device id it fails at
 * once; with one the refusal is reported with the request's description and nothing is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

    private final AuthManager manager = LicenseManagerHolder.manager;
    private final List<String> failures = new ArrayList<>();
    private boolean succeeded;

    private final AuthCallback callback = new AuthCallback() {
        @Override
        public void onFail(int code, String info) {
            failures.add(code + ":" + info);
        }

        @Override
        public void onSuccess() {
            succeeded = true;
        }
    };

    @After
    public void clearDevice() {
        manager.deviceId = "";
    }

    @Test
    public void restoreAuthenticationRefusesAMissingDeviceIdAndIncompleteParametersLocally() {
        manager.deviceId = "";
        manager.restoreAuthentication(callback);
        assertEquals("1:设备id为空", failures.get(0));

        manager.setDeviceId("AA:BB:CC:DD:EE:01");
        manager.restoreAuthentication(callback);

        assertEquals(2, failures.size());
        assertTrue(failures.get(1).startsWith("1:"));
        assertTrue(failures.get(1).contains("MAC：AA:BB:CC:DD:EE:01"));
        assertFalse(succeeded);
        assertEquals("", manager.license);
    }
}
