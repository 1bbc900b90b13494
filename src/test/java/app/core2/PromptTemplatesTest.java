/*
 * Pins how PromptTemplates.templateFor maps summary template ids: listed ids give differing
 * prompts, while shared and unknown ids fall back.
 */
package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromptTemplatesTest {

    @Test
    public void eachSummaryTemplateIdGivesItsOwnPrompt() {
        // The 1000 prompt is the baseline the others are compared with.
        String generic = PromptTemplates.templateFor(1000);
        assertNotEquals(generic, PromptTemplates.templateFor(1010));
        assertNotEquals(PromptTemplates.templateFor(1010), PromptTemplates.templateFor(1020));
        assertNotEquals(generic, PromptTemplates.templateFor(1120));
    }

    @Test
    public void sharedAndUnmappedIdsFallBackAsTheSwitchSays() {
        // assertSame: 1090 and 1100 give the very same string object, while 1110 and -1 only have
        // to equal the 1000 template.
        assertSame(PromptTemplates.templateFor(1090), PromptTemplates.templateFor(1100));
        assertEquals(PromptTemplates.templateFor(1000), PromptTemplates.templateFor(1110));
        assertEquals(PromptTemplates.templateFor(1000), PromptTemplates.templateFor(-1));
    }
}
