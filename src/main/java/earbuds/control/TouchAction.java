/*
 * Numbers the actions a touch can trigger with codes 0 to 9, which are separate from the
 * ControlCommand codes. fromCode turns an integer back into an action, and toCommand then picks
 * the matching ControlCommand. For example, code 7 gives PLAY_OR_PAUSE, whose command code is
 * 0x05.
 */
package earbuds.control;

public enum TouchAction {
     NONE(0),

    CALLBACK(1),
    VOICE_ASSISTANT(2),

    PREVIOUS_SONG(3),
    NEXT_SONG(4),
    INCREASE_VOLUME(5),
    DECREASE_VOLUME(6),
    PLAY_OR_PAUSE(7),

    GAME_MODE(8),
    ANC_SWITCH(9),
    ;

    public static final  TouchAction[] allValues = TouchAction.values();

    public final int code;

    TouchAction(int code) {
        this.code = code;
    }

    /**
     * Maps each action to the command of the same name, except GAME_MODE, which becomes WORK_MODE.
     * A null action throws NullPointerException at the switch.
     */
    public static ControlCommand toCommand(TouchAction action) {
        switch (action) {
            case NONE:
                return ControlCommand.NONE;
            case CALLBACK:
                return ControlCommand.CALLBACK;
            case VOICE_ASSISTANT:
                return ControlCommand.VOICE_ASSISTANT;
            case PREVIOUS_SONG:
                return ControlCommand.PREVIOUS_SONG;
            case NEXT_SONG:
                return ControlCommand.NEXT_SONG;
            case INCREASE_VOLUME:
                return ControlCommand.INCREASE_VOLUME;
            case DECREASE_VOLUME:
                return ControlCommand.DECREASE_VOLUME;
            case PLAY_OR_PAUSE:
                return ControlCommand.PLAY_OR_PAUSE;
            case GAME_MODE:
                return ControlCommand.WORK_MODE;
            case ANC_SWITCH:
                return ControlCommand.ANC_SWITCH;
            default:
                return ControlCommand.NONE;
        }
    }

    /**
     * Scans allValues in order, so an unknown code such as 42 returns NONE rather than failing.
     */
    public static TouchAction fromCode(int code) {
        for (TouchAction action : allValues) {
            if (action.code == code) return action;
        }
        return NONE;
    }
}
