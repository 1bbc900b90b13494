/*
 * Tests AppUtils' app-locale helpers under a plain Application. Setting a language and region
 * stores it and reports whether anything changed. wrapLocaleContext then gives either a context
 * carrying that locale or the given context itself.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.dispatch.CallTransMsgBinding;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLanguageTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppUtils.appContext = context;
        // Both are set before each test so every helper call runs against this application's
        // context.
        CallTransMsgBinding.init(context);
    }

    @Test
    public void chosenLanguageIsStoredAndScreensOpenInIt() {
        assertTrue(AppUtils.setAppLocale(context, "fr", "FR"));

        assertEquals(new Locale("fr", "FR"), AppUtils.getSavedLocale());
        Context wrapped = AppUtils.wrapLocaleContext(context);
        assertEquals(new Locale("fr", "FR"), wrapped.getResources().getConfiguration().getLocales().get(0));
        assertFalse(AppUtils.isLocaleEmpty(wrapped));
    }

    @Test
    public void choosingTheCurrentLanguageAgainChangesNothing() {
        AppUtils.setAppLocale(context, "zh", "CN");
        // A second identical call reports no change, and the wrapped context still counts as
        // locale-empty for zh-CN.
        assertFalse(AppUtils.setAppLocale(context, "zh", "CN"));
        assertTrue(AppUtils.isLocaleEmpty(AppUtils.wrapLocaleContext(context)));
    }

    @Test
    public void emptyChoiceFollowsTheDeviceAgain() {
        AppUtils.setAppLocale(context, "de", "DE");
        // Empty language and region count as a change away from de-DE. Afterwards the app locale's
        // language is empty and wrapLocaleContext hands back the very same context object.
        assertTrue(AppUtils.setAppLocale(context, "", ""));

        assertEquals("", AppUtils.getAppLocale().getLanguage());
        assertSame(context, AppUtils.wrapLocaleContext(context));
    }

    @Test
    public void languageHandedOverByTheEarbudsSideIsKept() {
        // A Locale handed in directly comes back equal from getAppLocale.
        AppUtils.setLocale(Locale.forLanguageTag("ja-JP"));
        assertEquals(Locale.forLanguageTag("ja-JP"), AppUtils.getAppLocale());
    }
}
