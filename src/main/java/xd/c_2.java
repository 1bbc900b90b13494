package xd;

/** A playback stage: a is its name (IDLE, PLAYING, PAUSE, ERROR, ...). */
public final class c_2 {
    public final String a;

    public c_2(String stage) {
        this.a = stage;
    }
}
