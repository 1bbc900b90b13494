package app.core2;

/**
 * Hosts of the app's AI servers, as ApiConstants resolves them from the server setting: the AI
 * host (chat, speech sockets) and the translation host.
 */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static String aiHost() {
        return ApiConstants.primaryHost;
    }

    public static String translationHost() {
        return ApiConstants.secondaryHost;
    }

    /** The AI host, which the speech sockets (/v2/ist, /v2/tts) are opened on. */
    public static String getHost() {
        return aiHost();
    }

    public static String getServerHost() {
        return aiHost();
    }
}
