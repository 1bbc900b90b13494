/*
 * Fills the whole bounds rectangle with a color taken from the shared state's fill tint, at the
 * state's alpha. The state is also what getConstantState returns.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A drawable filled from its state's fill tint (at the state's alpha) over its bounds. */
public class ShapeDrawable extends Drawable {
    public final ShapeDrawableState state;
    public boolean createdFromState;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeDrawable(ShapeDrawableState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        // With no fill tint, nothing is drawn at all.
        if (state.fillTintList == null) {
            return;
        }
        paint.setStyle(state.paintStyle);
        // Chooses the tint color for the drawable's current state and falls back to the default
        // color when no state matches.
        paint.setColor(state.fillTintList.getColorForState(getState(), state.fillTintList.getDefaultColor()));
        // setColor also sets the paint's alpha from the color, so the state's alpha must be
        // applied after it.
        paint.setAlpha(state.alpha);
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha lives in the state, not the paint, so the next draw applies it.
        state.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reports TRANSLUCENT, whatever the tint or alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }
}
