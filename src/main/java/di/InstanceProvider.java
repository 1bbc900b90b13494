package di;

/**
 * Builds or hands out one instance when asked.
 */
public interface InstanceProvider {
    Object get();
}
