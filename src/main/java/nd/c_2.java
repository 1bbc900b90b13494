package nd;

/**
 * A permission request's result: a when denied, b when granted.
 */
public interface c_2 {
    void a();

    void b();
}
