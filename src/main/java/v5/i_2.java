package v5;

import java.util.List;

/**
 * A batch of log requests sent to the transport backend.
 */
public class i_2 {
    public final List logRequests;

    public i_2(List logRequests) {
        this.logRequests = logRequests;
    }
}
