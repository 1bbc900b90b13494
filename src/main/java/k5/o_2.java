package k5;

import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * An image view's zoom: its matrix (m), the most scale (e); d is the current scale, a applies the
 * matrix to the view.
 */
public class o_2 {
    public final ImageView view;
    public final Matrix m = new Matrix();
    public float e = 3f;

    public o_2(ImageView view) {
        this.view = view;
    }

    public float d() {
        float[] values = new float[9];
        m.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void a() {
        view.setImageMatrix(m);
    }
}
