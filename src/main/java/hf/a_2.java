package hf;

/**
 * The hosts reports are posted to (a).
 */
public final class a_2 {
    public static String[] a = new String[0];
}
