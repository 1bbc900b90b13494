/*
 * A singleton ObjectEncoder whose encode always throws the exception that StringUtils.exceptionFor
 * builds from the message. Loading the class registers one Base64Padder structure.
 */
package app.core2;

import app.text.Base64Padder;
import util.StringUtils;

public final class ThrowingHandlerE implements com.google.firebase.encoders.ObjectEncoder {
    public static final ThrowingHandlerE INSTANCE;

    static {
        ThrowingHandlerE obj = new ThrowingHandlerE();
        INSTANCE = obj;
        // Two wrap calls around new AIChatTask(1), with one chain at level 2.
        Base64Padder.register(Base64Padder.wrap(RecognizingListener.class, Base64Padder.chain(Base64Padder.wrap(RecognizingListener.class, new AIChatTask(1)), 2)));
    }

    @Override
    public void encode(Object message, Object context) {
        throw StringUtils.exceptionFor(message);
    }
}
