package w6;

/**
 * Hands out track ids.
 */
public class d0_2 {
}
