package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.transcription.Conversation;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranslator;

import java.util.concurrent.Callable;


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
    public final Object call() throws Exception {
        switch (this.a) {
            case 0:
                // Sends the message (path b, payload c) on the connection; the public call counts
                // the use and refuses a closed connection itself.
                ((Connection) this.e).sendMessageAsync(this.b, (String) this.c).get();
                return null;
            // Only an a of 1 reaches here: c, the second translator argument, joins conversation d
            // under the nickname b.
            default:
                ((ConversationTranslator) this.c).joinConversationAsync((Conversation) this.d, this.b).get();
                return null;
        }
    }
}
