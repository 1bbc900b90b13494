package r0;

import android.view.TextureView;

import java.util.concurrent.atomic.AtomicReference;

import androidx.camera.view.PreviewView;

/**
 * The TextureView way of showing a preview: whether its surface was released (i) and the
 * listener for the next frame update (k).
 */
public class q_2 extends i_2 {
    public final PreviewView parent;
    public final j_2 transformation;
    public TextureView view;
    public boolean i;
    public AtomicReference k;

    public q_2(PreviewView parent, j_2 transformation) {
        this.parent = parent;
        this.transformation = transformation;
    }
}
