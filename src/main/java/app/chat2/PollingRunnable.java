package app.chat2;

import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.SummaryTaskData;

import app.config2.RepositoryHolder;
import app.core.TaggedHolder;
import app.network.ApiClient;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;

/**
 * One poll tick of the card record summary screen, as RecordSummaryPollTask is the record
 * summary's: kind 0 asks for the summary task, any other kind for the mind-map task (answered by
 * TaggedHolder kind 16). After more than 12 polls the task is marked FAILED. The summary task's
 * answer comes back here: code 0 with a template summary ends it as SUCCESS, code 9 as FAILED,
 * anything else waits for the next poll.
 */
public final class PollingRunnable implements Runnable, HttpCallback {
    public final RecordViewModel2 viewModel;
    public final int kind;

    public PollingRunnable(RecordViewModel2 viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void run() {
        RecordViewModel2 vm = viewModel;
        if (kind == 0) {
            if (vm.summaryPollCount > 12) {
                vm.getSummaryStatus().postValue(TaskStatus.FAILED);
                vm.stopSummaryPolling();
                vm.cancelSummaryTask();
            } else {
                // Counted before the request, so a slow answer cannot stretch the limit.
                vm.summaryPollCount++;
                ApiClient.getInstance().queryTaskResult(vm.summaryTaskId).enqueue(this);
            }
        } else if (vm.mindMapPollCount > 12) {
            vm.getMindMapStatus().postValue(TaskStatus.FAILED);
            vm.stopMindMapPolling();
            vm.cancelMindMapTask();
        } else {
            vm.mindMapPollCount++;
            ApiClient.getInstance().queryTaskResult(vm.mindMapTaskId).enqueue(new TaggedHolder(16, vm));
        }
    }

    @Override
    public void onResponse(Call call, HttpResponse response) {
        RecordViewModel2 vm = viewModel;
        if (!response.raw.isSuccessful() || !(response.body instanceof IflySummaryResponse)) {
            FileLogger.logError("CardRecordSummaryViewModel", "queryTaskResult response error");
            return;
        }
        IflySummaryResponse body = (IflySummaryResponse) response.body;
        String data = (String) body.getData();
        if (AppUtils.isBlank(data)) {
            FileLogger.logError("CardRecordSummaryViewModel", "queryTaskResult data error");
            return;
        }
        SummaryTaskData task = GsonHolder.gson.b(data, SummaryTaskData.class);
        if (task == null || task.getTaskResult() == null || task.getTaskInfo() == null) {
            return;
        }
        if (body.getCode() == 0) {
            String summary = task.getTaskResult().getTemplateSummary();
            if (!AppUtils.isBlank(summary)) {
                vm.mindMapEnabled = true;
                vm.getTranscriptList().postValue(summary);
                RepositoryHolder.repository.setData(vm.recordId, summary);
                vm.cancelSummaryTask();
                vm.getSummaryStatus().postValue(TaskStatus.SUCCESS);
                vm.stopSummaryPolling();
            }
        } else if (body.getCode() == 9) {
            vm.getSummaryStatus().postValue(TaskStatus.FAILED);
            vm.cancelSummaryTask();
            vm.stopSummaryPolling();
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        FileLogger.logError("CardRecordSummaryViewModel", "queryTaskResult onFailure " + throwable);
    }
}
