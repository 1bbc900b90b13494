/*
 * Runs one step of a voice assistant's turn handling, chosen by action, using the text it was
 * built with. Action 0 handles interim recognized text. It starts a new user chat item under a
 * fresh id or replaces the text of the current one. Action 1 handles final text. Text matching a
 * voice command stops TTS and goes to the chat view model's progress data. Other text fills the
 * current user item and schedules the model's receiver 1500 ms later. Any other action forwards
 * the text to the speech listener.
 */
package app.speech2;

import android.text.TextUtils;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.VoiceAssistantTask;

import java.util.UUID;

import app.config2.SharedClientHolder;
import app.config2.TtsManager;
import app.config2.TtsManagerHolder;
import app.util3.FileLogger;
import app.util3.MainHandler;
import app.util3.MainHandlerHolder;

public final class VoiceChatTask implements Runnable {
    public final int action;
    public final VoiceAssistantModelImpl2 owner;
    public final String text;

    public VoiceChatTask(VoiceAssistantModelImpl2 model, String value, int type) {
        this.action = type;
        this.owner = model;
        this.text = value;
    }

    @Override
    public final void run() {
        VoiceAssistantModelImpl2 model;
        String id;
        switch (this.action) {
            case 0:
                model = this.owner;
                String text = this.text;
                // Interim text is dropped while the model is not running, while muted, when empty,
                // while recognizing or while TTS is playing.
                if (!model.running || model.recordService != null && model.recordService.muted || TextUtils.isEmpty(text) || model.recognizing || TtsManagerHolder.ttsManager.isPlaying) {
                    break;
                }

                id = model.currentSid;
                // With no current id a new turn begins: a fresh UUID names a new item, which is
                // added and dispatched. Otherwise the existing item's text is replaced.
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    model.currentSid = id;
                    model.chatItems.add(new AIChatListItem(id, 0, text));
                    if (model.chatListener != null) {
                        model.chatListener.dispatchResult(model.chatItems);
                    }
                    break;
                }

                model.updateMessageText(id, text);
                break;
            case 1:
                model = this.owner;
                String assistantContent = this.text;
                if (model.running && (model.recordService == null || !model.recordService.muted)) {
                    // The text is trimmed, and null or blank text does nothing.
                    final String cmd = assistantContent != null ? assistantContent.trim() : "";
                    if (!cmd.isEmpty()) {
                        // A command match takes priority over chat. TTS stops, this model's TTS
                        // tag listener is removed, and the matched task goes to the progress data
                        // when that exists.
                        VoiceAssistantTask selectedListItem = SharedClientHolder.client.matchCommand(cmd);
                        if (selectedListItem != null) {
                            selectedListItem.setContent(cmd);
                            FileLogger.logInfo("VoiceAssistantModelImplMs", "语音指令: " + cmd);

                            TtsManager ttsManager = TtsManagerHolder.ttsManager;
                            ttsManager.stopTts(null);
                            ttsManager.tagListeners.remove("VoiceAssistantModelImplMs");
                            model.recognizing = false;
                            model.updatePlaying(false);
                            if (model.textListener != null && model.textListener.chatViewModel.progressData != null) {
                                model.textListener.chatViewModel.progressData.postValue(selectedListItem);
                                break;
                            }
                        } else if (!model.recognizing && !TtsManagerHolder.ttsManager.isPlaying) {
                            TtsManagerHolder.ttsManager.stopTts(null);
                            model.recognizerHelper.stop();
                            model.stopped = false;
                            model.recognizing = false;
                            if (model.currentSid != null) {
                                model.updateMessageText(model.currentSid, cmd);
                            } else {
                                String sid = UUID.randomUUID().toString();
                                model.currentSid = sid;
                                model.chatItems.add(new AIChatListItem(sid, 0, cmd));
                                if (model.chatListener != null) {
                                    model.chatListener.dispatchResult(model.chatItems);
                                }
                            }

                            model.speaking = true;
                            MainHandler mainHandler = MainHandlerHolder.mainHandler;
                            // Removing before posting keeps a single pending receiver, so each new
                            // final text pushes it back to 1500 ms from now.
                            mainHandler.removeCallbacks(model.receiver);
                            mainHandler.postDelayed(model.receiver, 1500L);
                            break;
                        }
                    }
                }
                break;
            default:
            // Action 2 and any unknown value forward the text to the speech listener when one is
            // set.
            case 2:
                model = this.owner;
                if (model.speechListener != null) {
                    model.speechListener.dispatchResult(this.text);
                }
                break;
        }
    }
}
