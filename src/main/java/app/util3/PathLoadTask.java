/*
 * Hands its path and generation to the controller's prepareSource when it runs on the worker
 * thread.
 */
package app.util3;

/** A load of PlayerController.loadSource run on its worker thread. */
public final class PathLoadTask implements Runnable {
    public final PlayerController controller;
    public final String path;
    public final boolean async;
    public final int generation;

    public PathLoadTask(PlayerController controller, String path, boolean async, int generation) {
        this.controller = controller;
        this.path = path;
        this.async = async;
        this.generation = generation;
    }

    @Override
    public final void run() {
        // The generation is the one given when the task was built, not whatever the controller
        // holds at run time.
        controller.prepareSource(generation, path);
    }
}
