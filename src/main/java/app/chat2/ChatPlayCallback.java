/*
 * Reports text-to-speech start and end for one item to the screen that started it. Kinds 0 and 1
 * flip the item's playing flag in a list view model, while kind 2 and the default kind set it
 * through FreeTalkBgService by tag or by item id. On end the instance unregisters itself (kind 2
 * only when its tag is non-null), so it serves a single utterance.
 */
package app.chat2;

import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.service.FreeTalkBgService;
import com.selviro.ai.ui.FreeTalkActivity;

import app.config2.TtsListener;
import app.config2.TtsManager;
import app.config2.TtsManagerHolder;
import app.voice2.ActivityActionCallbackWrapper;

/**
 * kind selects the owner type: 0 is ChatListViewModel, 1 is VoiceTransViewModel, 2 is a TtsManager
 * with a tag (second constructor), and any other value is an ActivityActionCallbackWrapper whose
 * target is a FreeTalkActivity.
 */
public final class ChatPlayCallback implements TtsListener {
    public final Object owner;
    public final Object target;
    /**
     * Decides both how owner and target are cast and which unregister path onPlayEnded takes; a
     * value that does not match the objects passed in fails with a ClassCastException.
     */
    public final int kind;

    public ChatPlayCallback(Object owner, ChatListItem target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    /**
     * Used for tag-based listeners kept in the manager's tagListeners map, where target holds the
     * tag instead of a ChatListItem.
     */
    public ChatPlayCallback(String tag, TtsManager ttsManager) {
        kind = 2;
        this.target = tag;
        this.owner = ttsManager;
    }


    @Override
    public void onPlayStarted() {

        switch (kind) {
            case 0: {
                ((ChatListViewModel) this.owner).updatePlaying(((ChatListItem) this.target).getId(), true);
            }
            break;
            case 1: {
                ((VoiceTransViewModel) this.owner).updatePlaying(((ChatListItem) this.target).getId(), true);
            }
            break;
            case 2: {

                FreeTalkBgService.setItemPlaying((String) this.target, true);


            }
            break;
            default: {
                // The id comes from the item, and the playing flag is set on the background
                // service rather than on the view model.
                FreeTalkViewModel freeTalkViewModel = ((FreeTalkActivity) ((ActivityActionCallbackWrapper) this.owner).target).viewModel;
                String id = ((ChatListItem) this.target).getId();
                freeTalkViewModel.getClass();
                FreeTalkBgService.setItemPlaying(id, true);
            }
            break;
        }

    }

    @Override
    public void onPlayEnded(String s) {

        switch (kind) {
            case 0: {
                // Kinds 0, 1 and the default detach from the shared TTS manager, while kind 2
                // removes its tag entry from its own owner manager.
                TtsManagerHolder.ttsManager.removeListener(this);
                ((ChatListViewModel) this.owner).updatePlaying(((ChatListItem) this.target).getId(), false);
            }
            break;
            case 1: {
                TtsManagerHolder.ttsManager.removeListener(this);
                ((VoiceTransViewModel) this.owner).updatePlaying(((ChatListItem) this.target).getId(), false);
            }
            break;
            case 2: {
                String tag = (String) this.target;
                FreeTalkBgService.setItemPlaying(tag, false);
                TtsManager ttsManager = (TtsManager) this.owner;
                // A null tag leaves tagListeners untouched.
                if (tag != null) {
                    ttsManager.tagListeners.remove(tag);
                } else {
                    ttsManager.getClass();
                }
            }
            break;
            default: {
                TtsManagerHolder.ttsManager.removeListener(this);
                FreeTalkViewModel freeTalkViewModel = ((FreeTalkActivity) ((ActivityActionCallbackWrapper) this.owner).target).viewModel;
                String id = ((ChatListItem) this.target).getId();
                freeTalkViewModel.getClass();
                FreeTalkBgService.setItemPlaying(id, false);
            }
            break;
        }

    }

}
