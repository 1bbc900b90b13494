/*
 * Holds one raw-typed List LiveData that this class leaves null, and does nothing extra when
 * cleared.
 */
package app.chat2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class StatusViewModel extends ViewModel {
    public MutableLiveData<java.util.List> statusLiveData;

    @Override
    public final void onCleared() {
    }
}
