/*
 * Makes the RaasrModelImpl reached through RaasrCallbacks poll for its result, using the taskId
 * read when the task runs.
 */
package app.speech2;

public final class ModelFlushTask implements Runnable {

    public final RaasrCallbacks model;

    public ModelFlushTask(RaasrCallbacks model) {
        this.model = model;
    }

    @Override
    public final void run() {
        RaasrModelImpl raasrModel = this.model.model;
        RaasrModelImpl.pollResult(raasrModel, raasrModel.taskId);
    }
}
