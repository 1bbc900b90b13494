/*
 * Holds the pay flow's observable state, an order poll timer and a cancel flag; OrderPollTimer
 * reads isCancelled before it reports its final result.
 */
package app.chat2;

import com.selviro.ai.data.response.ChargeInfo;

import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AuthPayViewModel extends ViewModel {
    public MutableLiveData<ChargeInfo> trialLiveData;
    public MutableLiveData<List<ChargeInfo>> chargeListLiveData;
    public MutableLiveData payResultLiveData;
    public OrderPollTimer orderTimer;

    public boolean isCancelled;

    public AuthPayViewModel() {
        isCancelled = false;
    }

    /**
     * Creates the list LiveData lazily, so PayCallback can post to it before anyone observes it.
     */
    public final MutableLiveData<List<ChargeInfo>> getChargeListLiveData() {
        if (chargeListLiveData == null)
            chargeListLiveData = new MutableLiveData<>();
        return chargeListLiveData;
    }
}
