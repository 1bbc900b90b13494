package analytics.protocol;

/**
 * The fields of the server's answer.
 */
public enum ResponseField {
    RESP_CODE, MSG, IMPRINT
}
