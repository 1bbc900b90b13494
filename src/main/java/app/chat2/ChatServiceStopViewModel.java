/*
 * Saves the chat service history through a static call when the view model is cleared.
 */
package app.chat2;

import com.selviro.ai.service.MultimodalAIChatBgService;

public class ChatServiceStopViewModel extends androidx.lifecycle.ViewModel {
    
    @Override
    public final void onCleared() {
        MultimodalAIChatBgService.saveHistoryStatic();
    }
}
