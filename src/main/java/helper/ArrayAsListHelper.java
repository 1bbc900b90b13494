package helper;

/** A screen helper that can start its list over (resetChat). */
public interface ArrayAsListHelper {
    void resetChat();
}
