package shape;

import android.graphics.RectF;

/**
 * A corner size that operators leave as it is: it always gives the wrapped size.
 */
public final class PassThroughCornerSize implements Request2 {
    public final Request2 size;

    public PassThroughCornerSize(Request2 size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return size.getCornerSize(bounds);
    }
}
