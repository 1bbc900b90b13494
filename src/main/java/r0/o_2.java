/*
 * Keeps the PreviewView it belongs to and its transformation, both fixed at construction; view is
 * null until something assigns it.
 */
package r0;

import android.view.SurfaceView;

import androidx.camera.view.PreviewView;

/**
 * The SurfaceView way of showing a preview.
 */
public class o_2 extends i_2 {
    public final PreviewView parent;
    public final j_2 transformation;
    public SurfaceView view;

    public o_2(PreviewView parent, j_2 transformation) {
        this.parent = parent;
        this.transformation = transformation;
    }
}
