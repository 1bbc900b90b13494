package factory;

/**
 * Makes an instance (create).
 */
public interface InstanceSupplier {
    Object create();
}
