/*
 * Checks VoiceLocales' voice-name lookup by language tag and its filtered fallback-region list,
 * both used statically.
 */
package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceLocalesTest {

    @Test
    public void aliasesAndRegionsWithoutOwnVoiceFallBack() {
        // The alias cn and the script tags zh-Hans and zh-Hant resolve to the region entries zh-CN
        // and zh-TW.
        assertEquals(VoiceLocales.voiceNames.get("zh-CN"), VoiceLocales.getVoiceName("cn"));
        assertEquals(VoiceLocales.voiceNames.get("zh-CN"), VoiceLocales.getVoiceName("zh-Hans"));
        assertEquals(VoiceLocales.voiceNames.get("zh-TW"), VoiceLocales.getVoiceName("zh-Hant"));
        // it-CH has no entry of its own, so the lookup falls back to the plain "it" entry.
        assertEquals(VoiceLocales.voiceNames.get("it"), VoiceLocales.getVoiceName("it-CH"));
        assertNull(VoiceLocales.getVoiceName(""));
        assertNull(VoiceLocales.getVoiceName(null));
    }

    @Test
    public void fallbackRegionsKeepOnlyLanguagesOfTheFallbackList() {
        // The list is raw, so each element is cast to LanguageItem to read its tag.
        ArrayList regions = VoiceLocales.filterFallbackLocales();
        boolean hasZhCn = false;
        for (Object o : regions) {
            String tag = ((LanguageItem) o).tag.toTag();
            assertFalse(tag, tag.startsWith("wuu") || tag.startsWith("jv"));
            hasZhCn |= "zh-CN".equals(tag);
        }
        // An empty list fails here too, since zh-CN must survive the filter.
        assertTrue(hasZhCn);
    }
}
