package app.dispatch;

/**
 * The report hosts: a and b for China, c and d for overseas; empty until the server sets them.
 */
public final class v6_2 {
    public static String a = "";
    public static String b = "";
    public static String c = "";
    public static String d = "";
}
