/*
 * Builds TextAppearance from the platform's medium text style and checks that its size is read in
 * pixels. It checks that updatePaint copies the size and a typeface onto a TextPaint. Since there
 * is no font to load, updatePaint marks the font resolved and reports the fallback typeface to the
 * callback before returning, with isCached true. A second test applies Typeface.DEFAULT and checks
 * that no fake bold or skew is added.
 */
package app.font2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import app.core2.UserIdProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextAppearanceTest {

    /**
     * Records what the font callback receives: it is passed to updatePaint, which reports through
     * onFontRetrieved or onFontFailed.
     */
    private static final class Recorder extends UserIdProvider {
        Typeface typeface;
        /**
         * Boxed so that null tells a callback that never came apart from one with isCached false.
         */
        Boolean cached;
        int failure;

        @Override
        public void onFontRetrieved(Typeface typeface, boolean isCached) {
            this.typeface = typeface;
            this.cached = isCached;
        }

        @Override
        public void onFontFailed(int errorCode) {
            failure = errorCode;
        }
    }

    @Test
    public void styleSetsThePaintAndAStyleWithoutFontResourceReportsItsFallbackAtOnce() {
        Context context = RuntimeEnvironment.getApplication();
        TextAppearance appearance = new TextAppearance(context, android.R.style.TextAppearance_Medium);
        // 18sp is converted with the display metrics, the same scaling the style's size goes
        // through. The floats are compared with a 0.01 tolerance.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics());
        assertEquals(size, appearance.textSize, 0.01f);

        TextPaint paint = new TextPaint();
        Recorder recorder = new Recorder();
        appearance.updatePaint(context, paint, recorder);
        assertEquals(size, paint.getTextSize(), 0.01f);
        assertNotNull(paint.getTypeface());
        assertFalse(paint.isFakeBoldText());
        assertTrue(appearance.fontResolved);
        // assertSame requires the very typeface object stored on the appearance, not just an equal
        // one.
        assertSame(appearance.resolvedTypeface, recorder.typeface);
        assertEquals(Boolean.TRUE, recorder.cached);
    }

    @Test
    public void stylesMissingFromTheTypefaceAreSynthesized() {
        Context context = RuntimeEnvironment.getApplication();
        TextAppearance appearance = new TextAppearance(context, android.R.style.TextAppearance_Medium);
        TextPaint paint = new TextPaint();
        appearance.applyTypeface(context, paint, Typeface.DEFAULT);
        assertFalse(paint.isFakeBoldText());
        assertEquals(0f, paint.getTextSkewX(), 0f);
    }
}
