/*
 * Gives each command a fixed hex code that does not follow declaration order, so match on code
 * rather than ordinal.
 */
package earbuds.control;

public enum ControlCommand {
     NONE(0x00),
    PREVIOUS_SONG(0x03),
    NEXT_SONG(0x04),
    PLAY_OR_PAUSE(0x05),
    CALLBACK(0x08),
    INCREASE_VOLUME(0x09),
    DECREASE_VOLUME(0x0A),
    VOICE_ASSISTANT(0x02),
    WORK_MODE(0x0C),
    ANC_SWITCH(0xFF);

    /**
     * Holds the values() array once, so code can scan it without a fresh copy.
     */
    public static final  ControlCommand[] allValues = ControlCommand.values();
    public final int code;

    ControlCommand(int code) {
        this.code = code;
    }
}
