/*
 * Main-thread tasks for ChatFragment, chosen by kind. Kind 0 marks the service as started and
 * launches the background chat service when no instance is live. Any other kind scrolls the
 * conversation to its last item.
 */
package chat;

import android.content.Context;
import android.content.Intent;

import app.util3.AppUtils;

import com.selviro.ai.service.MultimodalAIChatBgService;
import com.selviro.ai.ui.customview.CustomRecyclerView;

import ui.binding.MultimodalAiChatBinding;

import ai.core.SharedConfig;

public final class ChatRunnable implements Runnable {

    public final int kind;
    public final ChatFragment fragment;

    public ChatRunnable(ChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    ChatFragment fragment = this.fragment;
                    // The flag is set before the checks below, so later listen taps take the
                    // start-chat path even when no app context was available to start the service.
                    fragment.serviceStarted = true;
                    if (fragment.viewModel != null) {
                        Context appContext = AppUtils.appContext;
                        if (appContext != null) {
                            if (MultimodalAIChatBgService.currentInstance == null) {
                                Intent intent = new Intent(appContext, MultimodalAIChatBgService.class);
                                SharedConfig.sharedConfig.getClass();
                                appContext.startService(intent);
                            }
                        } else {
                            MultimodalAIChatBgService service = MultimodalAIChatBgService.currentInstance;
                        }
                    }
                    return;
                }
            default:
                {
                    ChatFragment fragment = this.fragment;
                    // The binding check covers a destroyed view, and the count check an empty
                    // list, where the target index would be -1. The scroll is skipped while the
                    // list's interacting flag is set.
                    if (fragment.binding != null && fragment.adapter.getItemCount() != 0) {
                        CustomRecyclerView list = ((MultimodalAiChatBinding) fragment.binding).rvConv;
                        if (!list.interacting) {
                            list.scrollToPosition(fragment.adapter.getItemCount() - 1);
                        }
                    }
                    return;
                }
        }
    }
}
