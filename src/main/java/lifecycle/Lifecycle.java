package lifecycle;

/** A lifecycle step (A) that the hubs implement. */
public interface Lifecycle {
    void A();
}
