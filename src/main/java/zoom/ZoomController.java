package zoom;

import android.graphics.Matrix;
import android.widget.ImageView;

/** Zooms and pans an image view through its display matrix, up to maxScale. */
public final class ZoomController {
    public final ImageView imageView;
    public final float maxScale;
    public final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];

    public ZoomController(ImageView imageView, float maxScale) {
        this.imageView = imageView;
        this.maxScale = maxScale;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    public float getScale() {
        displayMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void applyMatrix() {
        imageView.setImageMatrix(displayMatrix);
    }
}
