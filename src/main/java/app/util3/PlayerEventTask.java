/*
 * Runs a load on the main thread, passing the path and generation it was built with into the
 * controller's prepareSource.
 */
package app.util3;

/** A load of PlayerController.loadSource run on the main thread (kind 0). */
public final class PlayerEventTask implements Runnable {
    public final PlayerController controller;
    public final String path;
    public final int generation;
    public final int kind;

    public PlayerEventTask(PlayerController controller, String path, int generation, int kind) {
        this.controller = controller;
        this.path = path;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only kind 0 does anything; with any other kind, run does nothing.
        if (kind == 0) {
            controller.prepareSource(generation, path);
        }
    }
}
