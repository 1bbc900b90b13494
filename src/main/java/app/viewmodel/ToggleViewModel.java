package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dispatch.EditViews;

/**
 * primaryLive and secondaryLive are not created here and must be assigned before DeviceListMapper
 * publishes.
 */
public class ToggleViewModel extends ViewModel {

    public final EditViews prefsHelper;
    public MutableLiveData primaryLive;
    public MutableLiveData secondaryLive;

    public ToggleViewModel() {
        this.prefsHelper = new EditViews(18);
    }

    @Override
    public final void onCleared() {
    }
}
