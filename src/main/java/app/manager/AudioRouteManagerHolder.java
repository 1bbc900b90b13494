package app.manager;

import app.config2.AudioRouteManager;

/**
 * The one audio route manager (earpiece, speaker, Bluetooth SCO) that FeatureAi.init registers and
 * the chat and translation screens switch.
 */
public abstract class AudioRouteManagerHolder {
    public static final AudioRouteManager manager = new AudioRouteManager();
}
