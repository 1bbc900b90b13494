package listeners;

import java.util.HashSet;
import java.util.Set;

/**
 * A registered listener: the event codes it was sent, whether it has events pending, and whether
 * it was released (then it gets nothing more).
 */
public class ListenerHolder {
    public final Object listener;
    public final Set<Integer> flags = new HashSet<>();
    public boolean pending;
    public boolean released;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
