package constants;

/**
 * The app constants under this package name: those of app.constants.AppConstants (and through it
 * app.constant.AppConstants), plus the names its callers read here.
 */
public class AppConstants extends app.constants.AppConstants {
    /**
     * Play types under other names. The conversation picker rows speaker, earphone and both store
     * speaker, headset and mixed; Bluetooth is the headset output.
     */
    public static final int PLAY_TYPE_EARPHONE = PLAY_TYPE_HEADSET;
    public static final int PLAY_TYPE_BOTH = PLAY_TYPE_MIXED;
    public static final int PLAY_TYPE_BT = PLAY_TYPE_HEADSET;
    /** The default play type: the headset (Bluetooth), as the conversation menu's default row. */
    public static final int DEFAULT_PLAY_TYPE = PLAY_TYPE_HEADSET;
    /** "vt_play_type" toggles between the default (Bluetooth) and the speaker. */
    public static final int PLAY_TYPE_DEFAULT = DEFAULT_PLAY_TYPE;
    public static final int PLAY_TYPE_ALT = PLAY_TYPE_SPEAKER;

    /**
     * Server types whose language lists differ (compared with AppConfig.getServerType()). The
     * code gives no values: the iflyrec pair and its fallback take the default, Southeast Asia and
     * Europe regions; SR, MS, DO and ULOCIN are the local, offline, cloud and hybrid kinds.
     */
    public static final int SERVER_TYPE_G = SERVER_TYPE_DEFAULT;
    public static final int SERVER_TYPE_C = SERVER_TYPE_SOUTHEAST_ASIA;
    public static final int SERVER_TYPE_E = SERVER_TYPE_EUROPE;
    public static final int ENGINE_PRIMARY = SERVER_TYPE_G;
    public static final int ENGINE_SECONDARY = SERVER_TYPE_C;
    public static final int ENGINE_FALLBACK = SERVER_TYPE_E;
    public static final int SERVER_TYPE_SR = SERVER_LOCAL;
    public static final int SERVER_TYPE_MS = SERVER_OFFLINE;
    public static final int SERVER_TYPE_DO = SERVER_CLOUD;
    public static final int SERVER_TYPE_ULOCIN = SERVER_HYBRID;

    /** The licence type whose user may switch the server. */
    public static final int LICENSE_PRO = SWITCHABLE_MODE;

    /**
     * App modes (AppConfig.mode). The code gives no values; these are plain distinct ones.
     */
    public static final int DEVICE_MODE = 1;
    public static final int MODE_EU = 2;
    public static final int MODE_SPEEX = 3;

    /**
     * Device types (AppConfig.errorCount, where the record card is RECORD_CARD_MODE). The code
     * gives no values; these are plain distinct ones.
     */
    public static final int FREE_TALK_ENGINE = 3;
    public static final int MODE_LOCAL = 4;

    /** Folder under the files dir for AAC recordings, the same as AAC_DIR. */
    public static final String recordDir = AAC_DIR;
    /** Folder under the files dir that picked audio files are copied into (the code gives no name). */
    public static final String audioDirSuffix = "/audio/";
    /** Default value name (the code gives no value). */
    public static final String DEFAULT = "default";

    /**
     * The conversation picker's rows (auto, device, phone) under their option names: speaker,
     * headset and, for the phone row, split (A on the headset, B on the speaker).
     */
    public static final int PLAY_TYPE_AUTO = PLAY_TYPE_SPEAKER;
    public static final int PLAY_TYPE_DEVICE = PLAY_TYPE_HEADSET;
    public static final int PLAY_TYPE_PHONE = PLAY_TYPE_MIXED;
    public static final int PLAY_TYPE_SPLIT = PLAY_TYPE_MIXED;
    /** "ai_chat_play_type" toggles between Bluetooth (the default) and the speaker. */
    public static final int CHAT_PLAY_TYPE_DEFAULT = PLAY_TYPE_BT;
    public static final int CHAT_PLAY_TYPE_OTHER = PLAY_TYPE_SPEAKER;

    /** The settings screen's server choices, by their labels; "other" is East Asia. */
    public static final int CHINA = SERVER_TYPE_DEFAULT;
    public static final int EAST_ASIA = SERVER_TYPE_SOUTHEAST_ASIA;
    public static final int NORTH_AUSTRALIA = SERVER_TYPE_USA;
    public static final int EUROPE_AFRICA = SERVER_TYPE_EUROPE;
    public static final int SOUTH_AMERICA = SERVER_TYPE_SOUTH_AMERICA;
    public static final int MIDDLE_EAST = SERVER_TYPE_MIDDLE_EAST;
    public static final int SERVER_TYPE_CHINA = SERVER_TYPE_DEFAULT;
    public static final int SERVER_TYPE_NORTH_AMERICA = SERVER_TYPE_USA;
    /** Preference key AppConfig writes the chosen server type under. */
    public static final String SERVER_TYPE_KEY = "server_type";
    /** The cloud licence whose user chooses the region. */
    public static final int LICENSE_TYPE_CLOUD = LICENSE_SELECTABLE_REGION;
    /** Account type of a record card, which opens the record-card home. */
    public static final int RECORD_CARD_TYPE = RECORD_CARD_MODE;
    /** Folder under the files dir for AAC recordings, the same as AAC_DIR. */
    public static final String separator = AAC_DIR;
}
