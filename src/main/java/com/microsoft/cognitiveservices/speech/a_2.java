/*
 * Runs one of four blocking speech operations chosen by a: saving a stream as WAV, running an
 * action on a speech recognizer, joining a conversation, or running an action on a meeting
 * transcriber. Every branch returns null, so success shows only as call() finishing without an
 * exception.
 */
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.transcription.ConversationTranslator;
import com.microsoft.cognitiveservices.speech.transcription.MeetingTranscriber;
import com.microsoft.cognitiveservices.speech.transcription.Conversation;

import java.util.concurrent.Callable;

import app.task.TaskRunnable;

public final class a_2 implements Callable {
    public final int a;
    public final Object d;
    public final AutoCloseable b;
    public final AutoCloseable c;

    /**
     * The first constructor serves the stream and conversation branches, with d as the path or
     * nickname, and the second serves the recognizer branches; each branch casts fields to its own
     * types, so a selector paired with the wrong constructor fails with ClassCastException.
     */
    public a_2(AutoCloseable autoCloseable, AutoCloseable autoCloseable2, String str, int i) {
        this.a = i;
        this.c = autoCloseable;
        this.b = autoCloseable2;
        this.d = str;
    }

    public a_2(Recognizer recognizer, Recognizer recognizer2, AutoCloseable autoCloseable, int i) {
        this.a = i;
        this.d = recognizer;
        this.b = recognizer2;
        this.c = autoCloseable;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        switch (this.a) {
            case 0:
                // Saves the stream as a WAV file; the public call counts the use and refuses a
                // closed stream itself.
                ((AudioDataStream) this.b).saveToWavFile((String) this.d);
                return null;
            case 1:
                TaskRunnable action = new TaskRunnable(18, this);
                ((SpeechRecognizer) this.b).doAsyncRecognitionAction(action);
                return null;
            case 2:
                // Joins the conversation c under the nickname d.
                ((ConversationTranslator) this.b).joinConversationAsync((Conversation) this.c, (String) this.d).get();
                return null;
            // Any a other than 0, 1 or 2 lands here, with b cast to MeetingTranscriber and used as
            // a Recognizer.
            default:
                app.chat.ChatTimerTask chatTimerTask = new app.chat.ChatTimerTask(14, this);
                Recognizer recognizer = (MeetingTranscriber) this.b;
                recognizer.doAsyncRecognitionAction(chatTimerTask);
                return null;
        }
    }
}
