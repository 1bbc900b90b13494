package app.chat2;

import java.util.Collections;
import java.util.LinkedHashMap;

import ai.core.SharedConfig;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * ViewModel with two public fields, messageData and stateData.
 */
public class StatusViewModel2 extends ViewModel {

    public MutableLiveData messageData;
    public MutableLiveData stateData;

    public StatusViewModel2() {
        Collections.synchronizedMap(new LinkedHashMap<>());
        SharedConfig.sharedConfig.getClass();
        throw null;
    }

    @Override
    public final void onCleared() {
        throw null;
    }
}
