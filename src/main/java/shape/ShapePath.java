package shape;

import android.graphics.Path;

/**
 * The outline of one corner or edge: begin sets its start point and angles, lineTo extends it.
 * The end point is where the last segment stops.
 */
public final class ShapePath {
    public final Path path = new Path();
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float startAngle;
    public float sweepAngle;

    public void begin(float x, float y, float startAngle, float sweepAngle) {
        path.reset();
        path.moveTo(x, y);
        this.startX = x;
        this.startY = y;
        this.endX = x;
        this.endY = y;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
        this.endX = x;
        this.endY = y;
    }
}
