package app.chat2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The simultaneous-interpretation list's model: liveData receives the stored records (through
 * ResultDispatcher kind 3); the list screen creates it when missing and observes it.
 */
public class PlaceholderViewModel extends ViewModel {
    public MutableLiveData liveData;
}
