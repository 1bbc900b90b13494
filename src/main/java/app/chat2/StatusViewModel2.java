package app.chat2;

import java.util.Collections;
import java.util.LinkedHashMap;

import ai.core.SharedConfig;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * The call translation screen's model (its listener names it CallTransViewModel): whether each
 * side's translation is enabled.
 */
public class StatusViewModel2 extends ViewModel {

    public MutableLiveData primaryEnabled;
    public MutableLiveData secondaryEnabled;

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
