package app.constant;

/**
 * Server regions (the server type that AppConfig resolves and the cloud hosts are chosen by),
 * licence types that decide them, and the device type of a record card.
 */
public class AppConstants {
    public static final int SERVER_TYPE_DEFAULT = 1;
    public static final int SERVER_TYPE_SOUTHEAST_ASIA = 2;
    public static final int SERVER_TYPE_USA = 3;
    public static final int SERVER_TYPE_EUROPE = 4;
    public static final int SERVER_TYPE_SOUTH_AMERICA = 5;
    public static final int SERVER_TYPE_MIDDLE_EAST = 6;

    /** The same regions by their cloud host names: Singapore, Los Angeles, EU, Brazil, Middle East. */
    public static final int SG = SERVER_TYPE_SOUTHEAST_ASIA;
    public static final int LA = SERVER_TYPE_USA;
    public static final int EU = SERVER_TYPE_EUROPE;
    public static final int BR = SERVER_TYPE_SOUTH_AMERICA;
    public static final int ME = SERVER_TYPE_MIDDLE_EAST;

    /** Licence for overseas use only (Europe); a licence of type 0 stays on the default region. */
    public static final int LICENSE_OVERSEAS = 1;
    /** Cloud licence whose user chooses the region. */
    public static final int LICENSE_SELECTABLE_REGION = 2;

    /** Device type (FeatureAi.setDeviceType) of a record card, whose home is the record-card home. */
    public static final int RECORD_CARD_MODE = 2;
}
