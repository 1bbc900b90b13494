package w4;

/** A GIF drawable: its state holds the frame loader, whose decoder holds the GIF's bytes. */
public class GifImage {
    public final State state;

    public GifImage(Object frameLoader) {
        this.state = new State(frameLoader);
    }

    public static final class State {
        public final Object frameLoader;

        State(Object frameLoader) {
            this.frameLoader = frameLoader;
        }
    }
}
