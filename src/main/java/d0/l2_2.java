package d0;

/**
 * How a surface configuration is looked up.
 */
public enum l2_2 {
    CAPTURE_SESSION_TABLES
}
