package uj;

/**
 * Where the HTTP log interceptor writes its lines.
 */
public interface a_2 {
    void b(String message);
}
