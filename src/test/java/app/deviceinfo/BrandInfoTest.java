package app.deviceinfo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The brand spelling the video translation screen's market-name lookup switches on. */
@RunWith(RobolectricTestRunner.class)
public class BrandInfoTest {

    @Test
    public void aMakersOtherNamesAndCaseGiveItsOneSpelling() {
        assertEquals("Xiaomi", BrandInfo.find("XIAOMI", "xiaomi"));
        assertEquals("LeEco", BrandInfo.find("letv", "letv"));
        assertEquals("360", BrandInfo.find("unknown", "QIKU"));
        assertEquals("HUAWEI", BrandInfo.find("huawei", ""));
    }

    @Test
    public void anUnknownBrandIsKeptAsGiven() {
        assertEquals("Acme", BrandInfo.find("Acme", "Acme Corp"));
        assertEquals("", BrandInfo.find(null, null));
    }
}
