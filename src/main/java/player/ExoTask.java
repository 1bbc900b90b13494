package player;

/**
 * A message to a player component, delivered on another thread (DispatchTask kind 27): its
 * target, type and payload; it is marked processed once delivered, even when delivery fails.
 */
public class ExoTask {

    /** The component the message goes to. */
    public interface Target {
        void deliver(int type, Object payload) throws PlayerError;
    }

    public final Target target;
    public final int type;
    public final Object payload;
    public boolean processed;
    public boolean delivered;

    public ExoTask(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    public synchronized void markProcessed(boolean delivered) {
        this.delivered |= delivered;
        this.processed = true;
        notifyAll();
    }
}
