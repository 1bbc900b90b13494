/*
 * Holds the single TtsManager, created when this class first loads.
 */
package app.config2;

public abstract class TtsManagerHolder {
    public static final TtsManager ttsManager = new TtsManager();
}
