package app.constant;

/**
 * What a voice assistant command does: a common action (by task code) or opening an activity.
 */
public enum VoiceActionType {
    COMMON,
    JUMP_ACTIVITY
}
