package workschedule;

/** A scheduler's dispatcher, stopping runs through its launcher (DeferredActionRunnable kind 26). */
public class Dispatcher {
    public final Object launcher;

    public Dispatcher(Object launcher) {
        this.launcher = launcher;
    }
}
