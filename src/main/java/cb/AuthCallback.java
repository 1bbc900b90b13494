package cb;

/** The dependency DeviceModelImpl's factory looks up by its class. */
public interface AuthCallback {
}
