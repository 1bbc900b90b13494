package app.state;

/** Tells a state owner that its state changed: an owner that is a Runnable runs its update. */
public final class StateNotifier {

    private StateNotifier() {
    }

    public static void dispatch(Object owner) {
        if (owner instanceof Runnable) {
            ((Runnable) owner).run();
        }
    }
}
