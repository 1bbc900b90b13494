package ids;

import java.util.UUID;

/** Session ids: DEFAULT names the one session a handler runs when none is given. */
public final class SessionIds {
    public static final UUID DEFAULT = new UUID(0L, 0L);

    private SessionIds() {
    }
}
