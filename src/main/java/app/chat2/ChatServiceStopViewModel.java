package app.chat2;

import com.selviro.ai.service.MultimodalAIChatBgService;

public class ChatServiceStopViewModel extends androidx.lifecycle.s0 {
    
    @Override
    public final void b() {
        MultimodalAIChatBgService.saveHistoryStatic();
    }
}
