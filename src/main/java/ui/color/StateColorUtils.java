/*
 * Static helpers for ColorStateList values. One builds a new list whose state colours have their
 * alpha doubled, one tests a state array for certain values, and one checks a background list. The
 * methods keep no state; they read only the constant state arrays declared at the end.
 */
package ui.color;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.graphics.ColorUtils;

public abstract class StateColorUtils {
    public static final String TAG = StateColorUtils.class.getSimpleName();

    public static ColorStateList createStateColorList(ColorStateList colorStateList) {
        // Each of the three entries takes its colour from the input under one of the listed state
        // sets, with alpha doubled by getColorForStates. A null input yields colour 0 for every
        // entry.
        return new ColorStateList(new int[][]{new int[]{16842913}, new int[]{16842908}, new int[]{0}}, new int[]{getColorForStates(colorStateList, new int[]{16842913, 16842919}), getColorForStates(colorStateList, stateFocused), getColorForStates(colorStateList, statePressed)});
    }

    /**
     * Returns true only when the array holds 16842910 and at least one of the other three listed
     * values; an empty array gives false.
     */
    public static boolean isInteractiveState(int[] iArr) {
        boolean z = false;
        boolean z2 = false;
        for (int i : iArr) {
            if (i == 16842910) {
                z = true;
            } else if (i == 16842908 || i == 16842919 || i == 16843623) {
                z2 = true;
            }
        }
        return z && z2;
    }

    public static int getColorForStates(ColorStateList colorStateList, int[] iArr) {
        int defaultColor = colorStateList != null ? colorStateList.getColorForState(iArr, colorStateList.getDefaultColor()) : 0;
        // Alpha is doubled and capped at 255: 64 becomes 128, and 200 becomes 255 instead of 400.
        return ColorUtils.setAlphaComponent(defaultColor, Math.min(Color.alpha(defaultColor) * 2, 255));
    }

    public static ColorStateList validateBackgroundColor(ColorStateList colorStateList) {
        if (colorStateList == null) {
            // A null list becomes a single-colour list of 0, so callers never receive null.
            return ColorStateList.valueOf(0);
        }
        // The warning applies only up to API 27, and only when the default colour has zero alpha
        // while the stateEnabledPressed colour does not. The list is returned unchanged either
        // way.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(stateEnabledPressed, 0)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
        return colorStateList;
    }

    public static final int[] stateSelectedPressed = {16842913, 16842919};
    public static final int[] stateSelected = {16842913};
    public static final int[] statePressed = {16842919};
    public static final int[] stateFocused = {16842908};
    public static final int[] stateEnabledPressed = {16842910, 16842919};
}
