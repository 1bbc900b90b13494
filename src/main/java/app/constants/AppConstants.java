package app.constants;

/**
 * The app constants under this package name: the server regions and licence types of
 * app.constant.AppConstants, plus the play types, region names and paths its callers read here.
 */
public class AppConstants extends app.constant.AppConstants {
    /**
     * Conversation play types stored under "ct_play_type" and "mt_play_type". The conversation
     * picker rows (auto, device, phone) store speaker, headset and mixed. The code writes no
     * numbers, so these are plain distinct values; 0 matches ConvTranslationActivity.DEFAULT_PLAY_TYPE.
     */
    public static final int PLAY_TYPE_SPEAKER = 0;
    public static final int PLAY_TYPE_HEADSET = 1;
    public static final int PLAY_TYPE_MIXED = 2;
    public static final int PLAY_TYPE_EARPIECE = 3;

    /**
     * Regions that ServiceLocationManager.getRegionType resolves from the country; AppConfig
     * returns them as server types. Mainland is the default server; other countries without a
     * region of their own use the Southeast Asia (Singapore) server (the code gives no value).
     */
    public static final int REGION_MAINLAND = SERVER_TYPE_DEFAULT;
    public static final int REGION_OVERSEAS = SERVER_TYPE_SOUTHEAST_ASIA;
    public static final int REGION_NORTH_AMERICA = SERVER_TYPE_USA;
    public static final int REGION_EUROPE = SERVER_TYPE_EUROPE;
    public static final int REGION_SOUTH_AMERICA = SERVER_TYPE_SOUTH_AMERICA;
    public static final int REGION_MIDDLE_EAST_AFRICA = SERVER_TYPE_MIDDLE_EAST;

    /**
     * Server kinds that LanguageConstant compares with AppConfig.getServerType(). The code gives
     * no values; they take the first four server types so that each filter applies to one region.
     */
    public static final int SERVER_LOCAL = SERVER_TYPE_DEFAULT;
    public static final int SERVER_CLOUD = SERVER_TYPE_SOUTHEAST_ASIA;
    public static final int SERVER_HYBRID = SERVER_TYPE_USA;
    public static final int SERVER_OFFLINE = SERVER_TYPE_EUROPE;

    /** The licence whose user may switch the server: the selectable-region licence. */
    public static final int SWITCHABLE_MODE = LICENSE_SELECTABLE_REGION;

    /** Device type of a record card (AppConfig's stored type), which opens the record-card home. */
    public static final int recordCardType = RECORD_CARD_MODE;

    /** Folder under the files dir for recordings converted to AAC (the code gives no name). */
    public static final String AAC_DIR = "/aac/";
}
