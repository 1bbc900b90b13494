/*
 * Tests HevcConfig.selectLicense on licence lists parsed with Gson into LicenseInfo objects and
 * wrapped in a config with code 0. A feature_type 0 entry wins even when a masked negative entry
 * comes first. Without one, only a negative type whose mask qualifies is taken, and otherwise the
 * result is null.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.LicenseInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Which licence of the authorisation server's answer the app applies. */
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class HevcConfigTest {

    private static HevcConfig answer(String licencesJson) {
        List<LicenseInfo> licences = new Gson().fromJson(licencesJson, new TypeToken<List<LicenseInfo>>() { }.getType());
        return new HevcConfig(0, "ok", licences);
    }

    @Test
    public void theFeatureTypeZeroLicenceWinsOverAnEarlierMaskedOne() {
        HevcConfig config = answer("[{\"feature_type\":-1,\"feature_mask\":1,\"license\":\"MASKED\"},"
                + "{\"feature_type\":2,\"license\":\"OTHER\"},{\"feature_type\":0,\"license\":\"MAIN\"}]");
        assertEquals("MAIN", config.selectLicense().getLicense());
    }

    @Test
    public void withoutTypeZeroOnlyANegativeTypeWithALowMaskBitIsTaken() {
        // The mask-4 entry is chosen although the mask-8 entry is listed first, so a negative type
        // alone is not enough.
        assertEquals("LOW", answer("[{\"feature_type\":-1,\"feature_mask\":8,\"license\":\"HIGH\"},"
                + "{\"feature_type\":-2,\"feature_mask\":4,\"license\":\"LOW\"}]").selectLicense().getLicense());
        // A positive type is skipped even with mask 7, and the other entry has mask 8, so nothing
        // qualifies.
        assertNull(answer("[{\"feature_type\":-1,\"feature_mask\":8,\"license\":\"HIGH\"},"
                + "{\"feature_type\":3,\"feature_mask\":7,\"license\":\"POSITIVE\"}]").selectLicense());
    }
}
