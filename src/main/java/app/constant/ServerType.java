package app.constant;

/**
 * The server types (AppConfig.getServerType) whose file transcription uses the iflyrec language
 * lists: the default (mainland) and Southeast Asia regions run on the primary iFlytek hosts, and
 * Europe, the region an overseas licence is forced to, on the secondary one. Every other type
 * gets the default list.
 */
public final class ServerType {
    public static final int PRIMARY = AppConstants.SERVER_TYPE_DEFAULT;
    public static final int PRIMARY_ALT = AppConstants.SERVER_TYPE_SOUTHEAST_ASIA;
    public static final int SECONDARY = AppConstants.SERVER_TYPE_EUROPE;

    private ServerType() {
    }
}
