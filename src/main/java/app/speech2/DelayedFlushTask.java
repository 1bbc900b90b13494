/*
 * A Runnable that, when run, polls the owner's RaasrFileModel for the orderId that the model holds
 * at that moment, not when the task was built.
 */
package app.speech2;

public final class DelayedFlushTask implements Runnable {
    public final RaasrResultListener owner;
    public DelayedFlushTask(RaasrResultListener owner) { this.owner = owner; }
    @Override
    public void run() {
        RaasrFileModel model = owner.model;
        RaasrFileModel.pollResult(model, model.orderId);
    }
}
