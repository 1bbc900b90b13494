package app.call;

import androidx.lifecycle.MutableLiveData;

/**
 * Hands a translation command (1 start, 2 stop, 3 toggle) to the screen that observes it.
 */
public final class CallTranslationController {
    public final MutableLiveData commands;

    public CallTranslationController(MutableLiveData commands) {
        this.commands = commands;
    }

    public void controlTranslation(int command) {
        commands.postValue(command);
    }
}
