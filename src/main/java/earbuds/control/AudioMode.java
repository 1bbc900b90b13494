/*
 * Pairs each audio mode with an integer code; the codes start at 1, not 0.
 */
package earbuds.control;

public enum AudioMode {
     NORMAL(1), GAME(2);

    public final int code;

    AudioMode(int code) {
        this.code = code;
    }
}
