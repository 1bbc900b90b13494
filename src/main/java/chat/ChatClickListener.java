/*
 * Click handler shared by the chat screen's three controls, with kind picking the action;
 * ChatFragment wires kind 0 to the back icon, 1 to the clear icon and 2 to the listen animation.
 * Kind 0 closes the hosting activity. Kind 1 asks for confirmation before deleting. Any other kind
 * starts the permission flow, starts the background chat service, or tells the running service to
 * begin a chat. It reads the fragment's serviceStarted, viewModel and deleteDialog state and the
 * service's static currentInstance, so what a tap does depends on how far session setup has gone.
 */
package chat;

import app.task.CommonDialog;
import app.task.ActionDispatcher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.util3.AppUtils;
import app.util3.FileLogger;

import com.calralix.audio.R;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.service.MultimodalAIChatBgService;

import app.config2.TtsManagerHolder;

import ai.core.SharedConfig;

public final class ChatClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; every value other than 0 and 1 falls to the chat-start path.
     */
    public final int kind;
    public final ChatFragment fragment;

    public ChatClickListener(ChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.requireActivity().finish();
                return;
            case 1:
                {
                    ChatFragment fragment = this.fragment;
                    CommonDialog dialog = fragment.deleteDialog;
                    // The dialog is one reused instance, so skipping it while it is already added
                    // keeps a second tap from showing it twice.
                    if (!dialog.isAdded()) {
                        dialog.title = fragment.getString(R.string.ysai_tip);
                        dialog.message = fragment.getString(R.string.ysai_delete_confirm_tip);
                        // The title, message and confirm action are set again on every show; the
                        // confirm action is dispatcher code 4 bound to this fragment.
                        dialog.confirmListener = new ActionDispatcher(4, fragment);
                        dialog.show(fragment.getChildFragmentManager(), fragment.tag);
                    }
                    return;
                }
            default:
                {
                    ChatFragment fragment = this.fragment;
                    // A null view model means setupViews has not run, and the tap is ignored.
                    // Until serviceStarted is set, the tap goes through startSession, which
                    // requests permission at most once per fragment because of its
                    // sessionRequested guard.
                    if (fragment.viewModel != null) {
                        if (!fragment.serviceStarted) {
                            fragment.startSession();
                        } else {
                            Context service = MultimodalAIChatBgService.currentInstance;
                            if (service == null) {
                                // With no live service, any speech output is stopped and the
                                // instance is read again, since it may have appeared after the
                                // first read. Only if it is still null is the service started,
                                // with the start-chat action.
                                FileLogger.logDebug("MultimodalAIChatBgService", "startSession");
                                TtsManagerHolder.ttsManager.stopTts(null);
                                MultimodalAIChatBgService current = MultimodalAIChatBgService.currentInstance;
                                if (current != null) {
                                    current.startChat();
                                } else {
                                    Context appContext = AppUtils.appContext;
                                    if (appContext != null) {
                                        Intent intent = new Intent(appContext, MultimodalAIChatBgService.class)
                                                .setAction("com.selviro.ai.service.ACTION_START_MULTIMODAL_AI_CHAT");
                                        SharedConfig.sharedConfig.getClass();
                                        appContext.startService(intent);
                                    }
                                }
                            } else {
                                // If a service instance exists, the chat config is checked while
                                // holding the service's lock. When it is present the chat starts;
                                // otherwise the not-configured message is posted to configError.
                                // ChatObserver kind 2 shows it as a toast. Empty text is not
                                // posted.
                                synchronized (service) {
                                    if (FeatureAi.getInstance().getMultimodalChatConfig() != null) {
                                        ((MultimodalAIChatBgService) service).startChat();
                                    } else {
                                        String string = service.getString(R.string.ysai_multimodal_not_configured);
                                        if (!TextUtils.isEmpty(string)) {
                                            MultimodalAIChatBgService.configError.postValue(string);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }
}
