package app.task;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.OrderInfo;
import com.selviro.ai.data.response.SummaryTaskData;

import app.assistant.AiAuthHelper;
import app.chat2.CallTransSummaryViewModel;
import app.chat2.OrderPollTimer;
import app.chat2.TaskStatus;
import app.chat2.UpdateResultListener;
import app.config2.AuthCallback;
import app.config2.FeatureRepository;
import app.config2.RecordFieldWriter;
import app.config2.RepositoryHolder;
import app.config2.ResultKey;
import com.bumptech.glide.manager.r_2;
import app.ui.listeners.AuthResultRunnable;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import app.util3.MainHandlerHolder;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;

/**
 * One callback that screens and view models hand out with themselves as target; kind picks the
 * branch and fixes what target is cast to: 11 the first-pair screen's "open Bluetooth" confirm
 * (a Fragment), 16 the pay order poll (an OrderPollTimer), 17 the call summary poll (a
 * CallTransSummaryViewModel), 20 the AI account's deletion (the user info screen's result listener), 27 a scanned licence code's activation (the AI auth helper's
 * CallbackDispatcher, its helper in secondary).
 */
public final class ActionDispatcher implements DialogCallback, HttpCallback, AuthCallback, app.device2.PermissionCallback {
    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 11: asks the system to switch Bluetooth on. */
    @Override
    public void onConfirm() {
        if (kind == 11) {
            ((Fragment) target).startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }

    @Override
    public void onCancel() {
    }

    /** Kind 16: an order with a pay date is paid, so polling stops and the success path runs. */
    public void onResult(OrderInfo orderInfo) {
        OrderPollTimer timer = (OrderPollTimer) target;
        if (AppUtils.isBlank(orderInfo.getPayDate())) {
            return;
        }
        timer.cancel();
        timer.viewModel.isCancelled = true;
        MainHandlerHolder.mainHandler.postDelayed(new AuthResultRunnable(timer.callback, 1), 500L);
    }

    /** Kind 27: the device is activated; the helper's waiting caller goes on. */
    @Override
    public void onSuccess() {
        AiAuthHelper helper = (AiAuthHelper) ((app.dispatch.CallbackDispatcher) target).secondary;
        helper.hideLoadingDialog();
        if (helper.callback != null) {
            helper.callback.onSuccess();
        }
    }

    /** Kind 27: the licence server refused the code; the helper shows why. */
    @Override
    public void onFail(int code, String info) {
        AiAuthHelper helper = (AiAuthHelper) ((app.dispatch.CallbackDispatcher) target).secondary;
        helper.hideLoadingDialog();
        AiAuthHelper.showAuthFailure(helper, code, info);
    }

    /** Kind 16: a failed order query only logs; the timer keeps polling until it runs out. */
    public void logPayStateError() {
        FileLogger.logError("AuthPayViewModel", "getPayState error");
    }

    /**
     * Kind 17: code 0 with a non-blank summary ends the task (shown, stored as the call's summary,
     * SUCCESS, polling stopped); code 9 ends it FAILED; anything else leaves polling running.
     */
    @Override
    public void onResponse(Call call, HttpResponse response) {
        if (kind == 20) {
            // The account deleted (code 0): the AI side is signed out, then the screen is told.
            com.selviro.ai.data.response.CommonResponse result = response.raw.isSuccessful()
                    ? (com.selviro.ai.data.response.CommonResponse) response.body : null;
            if (result == null || result.getErrorCode() != 0) {
                ((UpdateResultListener) target).onFailure();
                return;
            }
            ResultKey.second.b = false;
            ResultKey.second.c = "";
            r_2.o().A("user_token", "");
            ((UpdateResultListener) target).onSuccess(Boolean.TRUE);
            return;
        }
        if (kind == 13) {
            // The white-noise tracks reach the model's loadState; a failed request leaves it as it is.
            com.calralix.audio.data.response.CommonResponse tracks = response.raw.isSuccessful()
                    ? (com.calralix.audio.data.response.CommonResponse) response.body : null;
            if (tracks != null && tracks.getErrorCode() == 0 && tracks.getData() != null) {
                ((com.calralix.audio.viewmodel.WhiteNoiseViewModel) target).loadState.postValue(tracks.getData());
            }
            return;
        }
        CallTransSummaryViewModel viewModel = (CallTransSummaryViewModel) target;
        if (!response.raw.isSuccessful()) {
            FileLogger.logError("CallTransSummaryViewModel", "querySummaryTaskResult response error");
            return;
        }
        IflySummaryResponse summaryResponse = (IflySummaryResponse) response.body;
        if (summaryResponse == null || AppUtils.isBlank(summaryResponse.getData())) {
            FileLogger.logError("CallTransSummaryViewModel", "querySummaryTaskResult data error");
            return;
        }
        SummaryTaskData taskData = GsonHolder.gson.fromJson(summaryResponse.getData(), SummaryTaskData.class);
        if (taskData == null || taskData.getTaskResult() == null || taskData.getTaskInfo() == null) {
            return;
        }
        if (summaryResponse.getCode() == 0) {
            String summary = taskData.getTaskResult().getTemplateSummary();
            if (AppUtils.isBlank(summary)) {
                return;
            }
            viewModel.summaryReady = true;
            viewModel.getSummaryText().postValue(summary);
            FeatureRepository repository = RepositoryHolder.repository;
            repository.deleteRecordById(viewModel.callId, new RecordFieldWriter(repository, summary, 4));
            viewModel.clearSummaryTask();
            viewModel.getSummaryState().postValue(TaskStatus.SUCCESS);
            viewModel.stopSummaryPolling();
        } else if (summaryResponse.getCode() == 9) {
            viewModel.getSummaryState().postValue(TaskStatus.FAILED);
            viewModel.clearSummaryTask();
            viewModel.stopSummaryPolling();
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        if (kind == 20) {
            ((UpdateResultListener) target).onFailure();
            return;
        }
        if (kind == 13) {
            FileLogger.logError("WhiteNoiseViewModel", "getMusicList error " + throwable);
            return;
        }
        FileLogger.logError("CallTransSummaryViewModel", "querySummaryTaskResult error " + throwable);
    }

    // The video permission role (kind 7, target the picker fragment): once granted, the fragment's
    // own openVideoCamera finds nothing left to ask and starts the recording.
    @Override
    public void onGranted() {
        ((com.luck.picture.lib.basic.PictureCommonFragment) target).openVideoCamera();
    }

    @Override
    public void onDenied() {
        ((com.luck.picture.lib.basic.PictureCommonFragment) target).handlePermissionDenied(com.luck.picture.lib.permissions.PermissionConfig.CAMERA);
    }

}
