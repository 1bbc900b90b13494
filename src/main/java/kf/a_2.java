package kf;

/**
 * A handler of one value of the server's imprint (the reply header).
 */
public interface a_2 {
    void a(String key, String value);
}
