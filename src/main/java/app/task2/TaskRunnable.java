package app.task2;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.AIChatCallActivity;

import java.util.List;

import app.config2.TtsManager;
import app.config2.TtsManagerHolder;
import app.speech2.PlaybackCallback;

/**
 * Small tasks posted to a handler, chosen by kind:
 * 22 hands a loaded typeface to its font callback (argument) on the handler's thread;
 * 24 scrolls the call screen (argument) to the last of the submitted messages (target);
 * 25 and 26 speak a chat item's translation (target) for the conversation (25) or voice (26)
 * translation screen whose callback is argument; PlaybackCallback marks the item playing and
 * stopped.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object argument;
    public final Object target;

    public TaskRunnable(Object argument, int kind, Object target) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    public TaskRunnable(int kind, Object argument, Object target, boolean marker) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 22:
                ((FontsContractCompat.FontRequestCallback) argument).onTypefaceRetrieved((Typeface) target);
                return;
            case 24: {
                AIChatCallActivity activity = (AIChatCallActivity) argument;
                int size = ((List) target).size();
                if (size > 0) {
                    activity.binding.rvConv.scrollToPosition(size - 1);
                }
                return;
            }
            default: {
                ChatListItem item = (ChatListItem) target;
                PlaybackCallback callback = new PlaybackCallback(kind == 25 ? 2 : 4, this);
                TtsManager ttsManager = TtsManagerHolder.ttsManager;
                // The listener is added before queueTts so it is in place when playback events
                // arrive.
                ttsManager.addListener(callback);
                ttsManager.queueTts(item.getId(), item.getTrans(), item.getTransLang());
            }
        }
    }
}
