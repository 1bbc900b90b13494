/*
 * Holds one VoiceClient, created once when the class initializes and shared through a static
 * field.
 */
package app.config2;

import app.voice2.VoiceClient;

public abstract class SharedClientHolder {
    public static final VoiceClient client =  new VoiceClient(1);
}
