package hf;

/**
 * The network operator code of the SIM (e), empty when unknown.
 */
public final class c_2 {
    public static String e = "";
}
