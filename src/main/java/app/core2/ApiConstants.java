package app.core2;

/**
 * Where the app's own servers are. The setting "selviro.server" (a system property, or the
 * environment variable SELVIRO_SERVER) replaces every default base URL with one server, for
 * example "http://127.0.0.1:8080" for the replacement server in stubs/.
 */
public abstract class ApiConstants {
    public static final String SERVER_SETTING = "selviro.server";

    public static final String DEFAULT_PRIMARY_HOST = "ai.server.example";
    public static final String DEFAULT_SECONDARY_HOST = "ai2.server.example";
    public static final String DEFAULT_AI_URL = "https://" + DEFAULT_PRIMARY_HOST + "/";
    public static final String DEFAULT_USAGE_URL = "https://usage.server.example/";
    public static final String DEFAULT_AUTH_URL = "https://auth.server.example/";

    public static String primaryHost = hostOr(DEFAULT_PRIMARY_HOST);
    public static String secondaryHost = hostOr(DEFAULT_SECONDARY_HOST);

    /** The configured server's base URL (ending in "/"), or null when none is set. */
    public static String configuredServer() {
        String url = System.getProperty(SERVER_SETTING);
        if (url == null || url.isEmpty()) {
            url = System.getenv("SELVIRO_SERVER");
        }
        if (url == null || url.isEmpty()) {
            return null;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** The base URL to use for a server whose default is defaultUrl. */
    public static String baseUrl(String defaultUrl) {
        String configured = configuredServer();
        return configured == null ? defaultUrl : configured;
    }

    private static String hostOr(String defaultHost) {
        String configured = configuredServer();
        if (configured == null) {
            return defaultHost;
        }
        String host = configured.substring(configured.indexOf("://") + 3);
        return host.substring(0, host.length() - 1);
    }
}
