package tracker;

/**
 * A constraint tracker: the last state it read (readState). Charging, battery and storage trackers
 * hold a Boolean (true when the condition is met); the network tracker holds NETWORK_* flags.
 */
public class ListenerHost {
    public static final int NETWORK_CONNECTED = 1;
    public static final int NETWORK_VALIDATED = 2;
    public static final int NETWORK_METERED = 4;
    public static final int NETWORK_ROAMING = 8;
    public Object state;

    public ListenerHost(Object state) {
        this.state = state;
    }

    public Object readState() {
        return state;
    }
}
