/*
 * Passes the integer straight to TtsModelImpl3 and adds nothing else.
 */
package app.speech2;

public final class DefaultConfig extends TtsModelImpl3 {

    public DefaultConfig(int i) {
        super(i);
    }
}
