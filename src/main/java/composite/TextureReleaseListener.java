package composite;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.callback.ValueConsumer;

/** When the consumer is done with an input surface: the texture and surface are released. */
public final class TextureReleaseListener implements ValueConsumer {
    public final DualSurfaceProcessor processor;
    public final SurfaceTexture texture;
    public final Surface surface;

    public TextureReleaseListener(DualSurfaceProcessor processor, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        processor.inputCount--;
    }
}
