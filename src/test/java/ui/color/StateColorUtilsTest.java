/*
 * Robolectric tests that pin StateColorUtils: getColorForStates must double a colour's alpha up to
 * opaque, and isInteractiveState must need both the enabled and the pressed state.
 */
package ui.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateColorUtilsTest {

    @Test
    public void stateColourDoublesTheAlphaUpToOpaque() {
        int red = Color.argb(64, 255, 0, 0);
        // With an empty state set, the single-colour list gives its one colour, and its alpha of
        // 64 doubles to 128 while red stays 255.
        assertEquals(Color.argb(128, 255, 0, 0), StateColorUtils.getColorForStates(ColorStateList.valueOf(red), new int[0]));
        int blue = Color.argb(200, 0, 0, 255);
        // Doubling 200 gives 400, which is capped at 255, fully opaque.
        assertEquals(Color.argb(255, 0, 0, 255), StateColorUtils.getColorForStates(ColorStateList.valueOf(blue), new int[0]));
        // A null list gives 0, which is transparent black.
        assertEquals(0, StateColorUtils.getColorForStates(null, new int[0]));
    }

    @Test
    public void onlyAnEnabledAndTouchedStateIsInteractive() {
        assertTrue(StateColorUtils.isInteractiveState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}));
        // Enabled without pressed is not interactive, and neither is pressed without enabled, as
        // the next line shows.
        assertFalse(StateColorUtils.isInteractiveState(new int[]{android.R.attr.state_enabled}));
        assertFalse(StateColorUtils.isInteractiveState(new int[]{android.R.attr.state_pressed}));
    }
}
