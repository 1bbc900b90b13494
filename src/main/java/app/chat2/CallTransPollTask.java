/*
 * Polls the server once for a call's summary or mind-map task result. Kind 0 polls the summary,
 * and any other kind polls the mind map. Each run reads that task's id and retry count from the
 * shared view model, raises the count and enqueues a result query. Once the count is past 12, the
 * run posts FAILED, cancels its own schedule and clears the stored task id instead.
 */
package app.chat2;

import app.wrapper.MultiTypeWrapper;
import app.network.ApiClient;
import app.task.ActionDispatcher;

public final class CallTransPollTask implements Runnable {

  public final int kind;
  public final CallTransSummaryViewModel viewModel;

  public CallTransPollTask(CallTransSummaryViewModel viewModel, int i) {
    this.kind = i;
    this.viewModel = viewModel;
  }

  @Override
  public final void run() {
    int i = kind;
    CallTransSummaryViewModel viewmodel = viewModel;
    int count;

    switch (i) {
      case 0:
        // summaryTaskId 摘要任务 ID
        String taskId = viewmodel.summaryTaskId;

        // summaryRetries 摘要轮询次数
        count = viewmodel.summaryRetries;
        // startSummaryPolling resets the count to 0, so queries go out at counts 0 through 12 (13
        // in all) and the 14th run gives up.
        if (count > 12) {
          viewmodel.getSummaryState().postValue(TaskStatus.FAILED);
          viewmodel.stopSummaryPolling();
          viewmodel.clearSummaryTask();
        } else {
          viewmodel.summaryRetries = count + 1;
          ApiClient.getInstance().queryTaskResult(taskId).enqueue(new ActionDispatcher(17, viewmodel));
        }
        break;
      default:
        // mindMapTaskId 思维导图任务 ID
        String mindMapTaskId = viewmodel.mindMapTaskId;

        // mindMapRetries 思维导图轮询次数
        count = viewmodel.mindMapRetries;
        if (count > 12) {
          viewmodel.getMindMapState().postValue(TaskStatus.FAILED);
          viewmodel.stopMindMapPolling();
          viewmodel.clearMindMapTask();
        } else {
          viewmodel.mindMapRetries = count + 1;
          ApiClient.getInstance().queryTaskResult(mindMapTaskId).enqueue(new MultiTypeWrapper(20, viewmodel));
        }
        break;
    }
  }
}
