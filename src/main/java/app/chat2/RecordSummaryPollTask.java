/*
 * Polls the server once for a record's summary or mind-map task, with the same rules as the
 * call-transcript poll task. Kind 0 polls the summary, and any other kind polls the mind map. Each
 * run raises the poll count stored on RecordDetailViewModel and enqueues a result query, or it
 * posts FAILED, stops polling and clears the stored task id once the count passes 12.
 */
package app.chat2;

import app.common.CallbackDispatcher;
import app.core.TaggedHolder;
import app.network.ApiClient;

public final class RecordSummaryPollTask implements Runnable {

  public final int kind;
  public final RecordDetailViewModel viewModel;

  public RecordSummaryPollTask(RecordDetailViewModel viewModel, int i) {
    this.kind = i;
    this.viewModel = viewModel;
  }

  @Override
  public final void run() {
    int i = kind;
    RecordDetailViewModel viewmodel = viewModel;

    switch (i) {
      case 0:
        String taskId = viewmodel.summaryTaskId;
        int count = viewmodel.summaryPollCount;
        // Counts 0 through 12 each send one query, and the run that finds 13 gives up.
        if (count > 12) {
          viewmodel.getSummaryState().postValue(TaskState2.FAILED);
          viewmodel.stopSummaryPolling();
          viewmodel.clearSummaryTask();
        } else {
          viewmodel.summaryPollCount = count + 1;
          ApiClient.getInstance().queryTaskResult(taskId).enqueue(new CallbackDispatcher(18, viewmodel));
        }
        break;
      default:
        String mindMapTaskId = viewmodel.mindMapTaskId;
        int count2 = viewmodel.mindMapPollCount;
        if (count2 > 12) {
          viewmodel.getMindMapState().postValue(TaskState2.FAILED);
          viewmodel.stopMindMapPolling();
          viewmodel.clearMindMapTask();
        } else {
          viewmodel.mindMapPollCount = count2 + 1;
          ApiClient.getInstance().queryTaskResult(mindMapTaskId).enqueue(new TaggedHolder(17, viewmodel));
        }
        break;
    }
  }
}
