/*
 * Answers whether the free-talk background service was asked to start or is talking. Each check is
 * true if either the live service instance's field or the matching static LiveData flag is set,
 * and a null LiveData value counts as false.
 */
package app.chat2;

import com.selviro.ai.service.FreeTalkBgService;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FreeTalkViewModel extends ViewModel {
    public FreeTalkViewModel() {
        new MutableLiveData<>(false);
    }
    @Override
    public final void onCleared() {
    }

    public static boolean isServiceRunning() {
        FreeTalkBgService service = FreeTalkBgService.instance;
        return (service != null && service.startRequested) || Boolean.TRUE.equals(FreeTalkBgService.startRequestedState.getValue());
    }


    public final boolean isBackgroundActive() {
        FreeTalkBgService service = FreeTalkBgService.instance;
        return (service != null && service.talking) || Boolean.TRUE.equals(FreeTalkBgService.talkingState.getValue());
    }
}
