package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The product encyclopedia screen's model: loading gets the entries the server gives, or null when
 * the request fails.
 */
public class LoadingViewModel extends ViewModel {
    public final MutableLiveData loading = new MutableLiveData();
}
