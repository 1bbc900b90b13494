package jobs;

/** A piece of work for target, chosen by kind, with its argument (kind 27: a capture request's transform info). */
public final class JobDispatcher {
    public final Object target;
    public final int kind;
    public final Object argument;

    public JobDispatcher(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }
}
