/*
 * Receives two HTTP results for AuthPayViewModel: kind 0 handles the charge list and every other
 * kind handles the free-trial eligibility query. Usable data is posted to the view model's
 * LiveData, while failures and empty bodies are only logged, leaving earlier values in place.
 */
package app.chat2;

import com.selviro.ai.data.response.ChargeInfo;
import com.selviro.ai.data.response.ChargeListResponse;
import com.selviro.ai.data.response.FreeTrialChargeResponse;

import androidx.lifecycle.MutableLiveData;
import app.util3.FileLogger;
import app.logging.LogUtil;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;

public final class PayCallback implements HttpCallback {

    public final AuthPayViewModel viewModel;
    public final int kind;
    public PayCallback(AuthPayViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {

        switch (kind) {
            case 0: {
                FileLogger.logError("AuthPayViewModel", "fetchChargeList error" + throwable);
            }
            break;
            default: {
                LogUtil.warnException(throwable, new StringBuilder("fetchUserEligibleForTrial failed: "), "AuthPayViewModel");
            }
            break;
        }

    }

    @Override
    public void onResponse(Call call, HttpResponse response) {

        switch (kind) {
            case 0: {
                // A response that is not successful is dropped without any log, for both kinds.
                if (response.raw.isSuccessful()) {
                    ChargeListResponse listResponse = (ChargeListResponse) response.body;
                    // Body and data must be non-null; an empty list is still posted.
                    if (listResponse != null && listResponse.getData() != null) {
                        FileLogger.logInfo("AuthPayViewModel", "fetchChargeList" + listResponse);
                        // Uses the getter, so the LiveData exists even if the screen has not
                        // observed it yet.
                        this.viewModel.getChargeListLiveData().postValue(listResponse.getData());
                    } else {
                        FileLogger.logError("AuthPayViewModel", "fetchChargeList error");
                    }
                }
            }
            break;
            default: {
                if (response.raw.isSuccessful()) {
                    FreeTrialChargeResponse trialResponse = (FreeTrialChargeResponse) response.body;
                    // Each rejected case logs its own message and returns, posting nothing.
                    if (trialResponse == null || trialResponse.getData() == null) {
                        FileLogger.logError("AuthPayViewModel", "fetchUserEligibleForTrial error: response data is null");
                        return;
                    }
                    ChargeInfo chargeInfo = trialResponse.getData();
                    // A charge without an id is refused just like a missing one.
                    if (chargeInfo == null || chargeInfo.getChargeId() == null) {
                        FileLogger.logError("AuthPayViewModel", "fetchUserEligibleForTrial error: ChargeInfo is null");
                        return;
                    }
                    FileLogger.logInfo("AuthPayViewModel", "fetchUserEligibleForTrial result: " + chargeInfo);

                    AuthPayViewModel vm = this.viewModel;
                    // AuthPayViewModel has no getter for trialLiveData, so it is created here when
                    // first needed.
                    if (vm.trialLiveData == null) {
                        vm.trialLiveData = new MutableLiveData<>();
                    }
                    vm.trialLiveData.postValue(chargeInfo);
                }
            }
            break;
        }

    }

}
