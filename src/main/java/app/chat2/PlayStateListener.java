/*
 * Listens to the shared TTS manager for one utterance and reflects its start and end onto the view
 * model that started it, with kind set by the constructor: 0 for AIChatViewModel, 1 for
 * ImageChatViewModel and 2 for VoiceAssistantViewModel. The owner is held weakly, so a listener
 * still registered with the manager does not keep a cleared view model alive. When playback ends,
 * the listener unregisters itself and clears the owner's current-player reference only if it still
 * points at this listener. It also marks the matching list item as not playing.
 */
package app.chat2;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.data.AIChatListItem;

import java.lang.ref.WeakReference;
import java.util.List;

import callbacks.FailureListener;
import app.config2.TtsListener;
import app.config2.TtsManagerHolder;
import app.speech2.VoiceAssistant;
import app.util3.AppUtils;
import app.util3.FileLogger;

/**
 * 播报状态回调监听
 */
public final class PlayStateListener implements TtsListener {
    public final int kind;
    /**
     * Returns null once the owner is collected; every method below that reads it checks for that
     * before use.
     */
    public final WeakReference ownerRef;
    public final String utteranceId;

    public PlayStateListener(AIChatViewModel o, String str) {
        this.kind = 0;
        this.ownerRef = new WeakReference<>(o);
        this.utteranceId = str;
    }

    public PlayStateListener(ImageChatViewModel o, String str) {
        this.kind = 1;
        this.ownerRef = new WeakReference<>(o);
        this.utteranceId = str;
    }

    public PlayStateListener(VoiceAssistantViewModel o, String str) {
        this.kind = 2;
        this.ownerRef = new WeakReference<>(o);
        this.utteranceId = str;
    }

    /** Stops hearing the utterance's playback; tag names who released it, for the log. */
    public void release(String tag) {
        // Only unregisters; unlike onPlayEnded, it leaves the owner's player field and the items'
        // playing flags as they are.
        FileLogger.logDebug(tag, "release--->" + this.utteranceId);
        TtsManagerHolder.ttsManager.removeListener(this);
    }

    @Override
    public final void onPlayEnded(String id) {
        switch (this.kind) {
            case 0: {
                FileLogger.logDebug("AIChatViewModel", "onPlayEnd--->" + this.utteranceId);
                TtsManagerHolder.ttsManager.removeListener(this);
                // As kind 2's lastPlayedId: a read that has ended is no longer the current player.
                AIChatViewModel chat = (AIChatViewModel) this.ownerRef.get();
                // Compare-and-clear: if a newer listener has already replaced this one as player,
                // that newer one stays in place.
                if (chat != null && chat.player == this) chat.player = null;
                notifyAiChatPlayState(false);
                break;
            }
            case 1: {
                FileLogger.logDebug("j", "onPlayEnd--->" + this.utteranceId);
                TtsManagerHolder.ttsManager.removeListener(this);
                ImageChatViewModel image = (ImageChatViewModel) this.ownerRef.get();
                // The same check runs under the image view model's playerLock, so it cannot
                // interleave with code that swaps the player under that lock.
                if (image != null) synchronized (image.playerLock) { if (image.player == this) image.player = null; }
                notifyImagePlayState(false);
                break;
            }
            default:
                FileLogger.logDebug("VoiceAssistantViewModel", "手动TTS onPlayEnd: " + this.utteranceId);
                TtsManagerHolder.ttsManager.removeListener(this);
                VoiceAssistantViewModel viewModel = (VoiceAssistantViewModel) this.ownerRef.get();
                if (viewModel != null) {
                    // Kind 2 disables the owner's engine on every end, whether or not this
                    // utterance is still the last one played.
                    viewModel.engine.setEnabled(false);
                    // Only the most recently started utterance updates the list, so an older read
                    // that ends late leaves the newer item's state alone.
                    if (TextUtils.equals(viewModel.lastPlayedId, this.utteranceId)) {
                        viewModel.lastPlayedId = null;
                        androidx.lifecycle.MutableLiveData liveData = viewModel.chatListData;
                        List<AIChatListItem> list = liveData != null ? (List) liveData.getValue() : null;
                        if (list != null) {
                            AIChatListItem findBySid = VoiceAssistantViewModel.findItemBySid(this.utteranceId, list);
                            if (findBySid != null) {
                                findBySid.setPlaying(false);
                            }
                        }
                        // Posts the id even when no list item matched, so observers still learn
                        // that this utterance stopped.
                        viewModel.postPlayingId(this.utteranceId);
                    }
                }
                break;
        }
    }

    @Override
    public final void onPlayStarted() {
        switch (this.kind) {
            case 0: {
                FileLogger.logDebug("AIChatViewModel", "onPlayStart--->" + this.utteranceId);
                notifyAiChatPlayState(true);
                break;
            }
            case 1: {
                FileLogger.logDebug("j", "onPlayStart--->" + this.utteranceId);
                notifyImagePlayState(true);
                break;
            }
            // Kind 2 only logs on start and changes no state.
            default:
                FileLogger.logDebug("VoiceAssistantViewModel", "手动TTS onPlayStart: " + this.utteranceId);
                break;
        }
    }

    public void notifyAiChatPlayState(boolean isPlaying) {
        String utteranceId = this.utteranceId;
        FileLogger.logDebug("AIChatViewModel", "notifyPlayStateChanged isPlaying = " + isPlaying + " --->" + utteranceId);
        AIChatViewModel viewModel = (AIChatViewModel) this.ownerRef.get();
        VoiceAssistant tingXie = viewModel == null ? null : viewModel.chatStore;
        androidx.lifecycle.MutableLiveData liveData = viewModel == null ? null : viewModel.answerLive;
        AIChatListItem findChatItem = tingXie != null ? tingXie.findChatItem(utteranceId) : null;
        // Returns without posting when the owner, its LiveData or the item is gone, or when the
        // flag already matches. A repeated start or end therefore causes no extra UI refresh; e.g.
        // an item that is already playing and gets another start stays as it is.
        if (liveData == null || findChatItem == null || findChatItem.isPlaying() == isPlaying) {
            return; // 未真正变化，不刷新
        }
        findChatItem.setPlaying(isPlaying);
        liveData.postValue(findChatItem);
    }

    public void notifyImagePlayState(boolean isPlaying) {
        String utteranceId = this.utteranceId;
        FileLogger.logDebug("j", "notifyPlayStateChanged isPlaying = " + isPlaying + " --->" + utteranceId);
        ImageChatViewModel viewModel = (ImageChatViewModel) this.ownerRef.get();
        // Follows the same no-change rule as the chat version, with the item looked up in the
        // image view model's itemMap by utterance id.
        androidx.lifecycle.MutableLiveData resultLiveData = viewModel == null ? null : viewModel.resultLiveData;
        AIChatImageUnderstandingListItem item = null;
        if (viewModel != null) {
            if (!TextUtils.isEmpty(utteranceId)) {
                item = (AIChatImageUnderstandingListItem) viewModel.itemMap.get(utteranceId);
            }
        }

        if (resultLiveData != null) {
            if (item != null) {
                if (item.isPlaying() != isPlaying) {
                    item.setPlaying(isPlaying);
                    resultLiveData.postValue(item);
                }
            }
        }
    }

    /**
     * Casts the owner to ImageChatViewModel, so this belongs with kind-1 listeners. It first
     * identifies the message's language; a success goes, with the item, to a DispatchCallback on
     * the main thread, and a failure goes to a FailureListener.
     */
    public void startPlay() {
        String str = this.utteranceId;
        FileLogger.logDebug("j", "startPlay--->" + str);
        AIChatImageUnderstandingListItem listItem = null;
        ImageChatViewModel viewModel = (ImageChatViewModel) this.ownerRef.get();
        if (viewModel != null) {
            if (!TextUtils.isEmpty(str)) {
                listItem = (AIChatImageUnderstandingListItem) viewModel.itemMap.get(str);
            }
        }
        // An empty id skips the lookup, and with no item nothing more happens.
        if (listItem == null) {
            return;
        }
        Task task = ((LanguageIdentifierImpl) AppUtils.getLanguageIdentifier()).identifyLanguage(listItem.getMsg());
        DispatchCallback dispatchCallback = new DispatchCallback(this, 2, listItem);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, dispatchCallback);
        task.addOnFailureListener(new FailureListener(21));
    }
}
