package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.transcription.Conversation;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranslator;
import com.microsoft.cognitiveservices.speech.util.Contracts;

import java.util.concurrent.Callable;

import translator.TranslatorTask;

/**
 * Two modes are fixed by the constructor. An a of 0 means the Connection pair and two strings; an
 * a of 1 means two translators, a conversation and a string.
 */
public final class b_2 implements Callable {
    public final AutoCloseable e;
    public final String b;
    public final int a;
    public final Object c;
    public final AutoCloseable d;

    public b_2(Connection connection, String str, String str2, Connection connection2) {
        this.a = 0;
        this.e = connection;
        this.b = str;
        this.c = str2;
        this.d = connection2;
    }

    public b_2(ConversationTranslator conversationTranslator, ConversationTranslator conversationTranslator2, Conversation conversation, String str) {
        this.a = 1;
        this.e = conversationTranslator;
        this.c = conversationTranslator2;
        this.d = conversation;
        this.b = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.a) {
            case 0:
                // The counter and flag are read from d, the second Connection, while the native
                // call uses the handle of e.
                Connection lock = (Connection) this.d;
                // Counts the call as in progress while the native handle is in use
                synchronized (lock.c) {
                    lock.d++;
                }
                if (lock.b) {
                    throw new IllegalStateException(Connection.class.getName());
                }
                try {
                    Connection connection = (Connection) this.e;
                    Contracts.throwIfFail(Connection.a(connection, connection.a, this.b, (String) this.c));
                    return null;
                } finally {
                    synchronized (lock.c) {
                        lock.d--;
                    }
                }
            // Only an a of 1 reaches here. The task runs through ConversationTranslator.K on c,
            // the second translator argument.
            default:
                TranslatorTask translatorTask = new TranslatorTask(24, this);
                ConversationTranslator.K((ConversationTranslator) this.c, translatorTask);
                return null;
        }
    }
}
