/*
 * Adapts the key settings screen's label lookup to a Function, so code that maps ControlCommand
 * values to text calls getFunctionName.
 */
package app.ui.listener;

import com.calralix.audio.ui.KeySettingsActivity;

import java.util.function.Function;

import earbuds.control.ControlCommand;

/** Gives a key function's label on the key settings screen. */
public final class KeySettingsMapper implements Function<ControlCommand, String> {
    public final KeySettingsActivity activity;

    public KeySettingsMapper(KeySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public String apply(ControlCommand command) {
        return activity.getFunctionName(command);
    }
}
