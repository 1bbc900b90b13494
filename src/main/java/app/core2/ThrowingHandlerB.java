/*
 * A singleton ObjectEncoder whose encode always throws the exception that StringUtils.exceptionFor
 * builds from the message. Loading the class registers one Base64Padder structure once.
 */
package app.core2;

import app.text.Base64Padder;
import util.StringUtils;

public final class ThrowingHandlerB implements com.google.firebase.encoders.ObjectEncoder {
    public static final ThrowingHandlerB INSTANCE;

    static {
        ThrowingHandlerB obj = new ThrowingHandlerB();
        INSTANCE = obj;
        Class<RecognizingListener> cls = RecognizingListener.class;
        // Three wrap calls around new AIChatTask(1), chained at levels 2 and 3.
        Base64Padder.register(Base64Padder.wrap(cls, Base64Padder.chain(Base64Padder.wrap(cls, Base64Padder.chain(Base64Padder.wrap(cls, new AIChatTask(1)), 2)), 3)));
    }

    @Override
    public void encode(Object message, Object context) {
        throw StringUtils.exceptionFor(message);
    }
}
