package app.bridge;

import app.call.CallTranslationController;
import app.livedata.VersionedLiveData;

/**
 * Carries translation commands from the host app to the open translation screen: the controller
 * posts each command (1 start, 2 stop, 3 toggle) to liveData, which the screen observes.
 */
public abstract class TranslationBridge {
    public final VersionedLiveData liveData = new VersionedLiveData();
    public final CallTranslationController controller = new CallTranslationController(liveData);
}
