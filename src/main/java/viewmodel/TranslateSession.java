package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The simultaneous-interpretation record page's model: liveData receives the record read from the
 * repository (through ResultDispatcher kind 0); the page creates it when missing and observes it.
 */
public class TranslateSession extends ViewModel {
    public MutableLiveData liveData;
}
