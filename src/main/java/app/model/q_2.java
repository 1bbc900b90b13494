package app.model;

/**
 * A callback of the surface processor's output linking: kind picks the role, owner is the
 * processor node, target the output edge; failure marks the edge closed.
 */
public class q_2 {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final boolean flag;

    public q_2(int kind, Object owner, Object target, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.flag = flag;
    }

    public void onFailure(Throwable error) {
        if (target instanceof app.task3.AsrSession) {
            ((app.task3.AsrSession) target).closed = true;
        }
    }
}
