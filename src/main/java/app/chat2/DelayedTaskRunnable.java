package app.chat2;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.ui.AIImageUnderstandingActivity;

import app.util3.AppUtils;
import callbacks.FailureListener;
import ui.binding.AIImageUnderstandingBinding;

/**
 * What runs once the chat screens' playback has stopped, chosen by kind: 0 reads out the AI chat
 * reply whose sid is text, 2 reads out the image-understanding reply text names, and 1 is the
 * image screen's listening timer, which shows the time since lastActionTime once a second while
 * it stays posted.
 */
public final class DelayedTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final String text;

    public DelayedTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.text = null;
    }

    public DelayedTaskRunnable(Object viewModel, String text, int kind) {
        this.kind = kind;
        this.target = viewModel;
        this.text = text;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AIChatViewModel viewModel = (AIChatViewModel) target;
                // The listener becomes the current player once the stopPlayback that ran this has
                // cleared the old one (posted, ahead of the read's start), so the next stop ends it.
                PlayStateListener listener = new PlayStateListener(viewModel, text);
                TaskExecutors.MAIN_THREAD.execute(() -> viewModel.player = listener);
                AIChatListItem item = viewModel.chatStore.findChatItem(text);
                if (item == null || TextUtils.isEmpty(item.getMsg())) {
                    return;
                }
                Task task = ((LanguageIdentifierImpl) AppUtils.getLanguageIdentifier()).identifyLanguage(item.getMsg());
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DispatchCallback(listener, 1, item));
                task.addOnFailureListener(new FailureListener(21));
                break;
            }
            case 1: {
                AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) target;
                if (activity.binding != null) {
                    long elapsed = System.currentTimeMillis() - activity.lastActionTime;
                    ((AIImageUnderstandingBinding) activity.binding).timerText.setText(AppUtils.formatMinutesSeconds(elapsed));
                    activity.mainHandler.postDelayed(this, 1000L);
                }
                break;
            }
            default: {
                ImageChatViewModel viewModel = (ImageChatViewModel) target;
                PlayStateListener listener = new PlayStateListener(viewModel, text);
                // As kind 0: made the current player after stopPlayback has cleared the old one.
                TaskExecutors.MAIN_THREAD.execute(() -> {
                    synchronized (viewModel.playerLock) {
                        viewModel.player = listener;
                    }
                });
                listener.startPlay();
                break;
            }
        }
    }
}
