package j4;

/** The options an encoder is given (Glide's Options); the code reads none of them. */
public final class DeviceFragment {
}
