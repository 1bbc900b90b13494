package session;

/** How the AI call sends its microphone audio: COMPRESSED encodes it before sending. */
public enum AudioMode {
    COMPRESSED
}
