/*
 * A singleton ObjectEncoder whose encode always throws the exception that StringUtils.exceptionFor
 * builds from the message. Loading the class registers one Base64Padder structure, the deepest of
 * these handlers.
 */
package app.core2;

import app.text.Base64Padder;
import util.StringUtils;

public final class ThrowingHandlerC implements com.google.firebase.encoders.ObjectEncoder {
    public static final ThrowingHandlerC INSTANCE;

    static {
        ThrowingHandlerC obj = new ThrowingHandlerC();
        INSTANCE = obj;
        Class<RecognizingListener> cls = RecognizingListener.class;
        // Seven wrap calls around new AIChatTask(1), chained at levels 2 through 7, innermost
        // first.
        Base64Padder.register(Base64Padder.wrap(cls, Base64Padder.chain(Base64Padder.wrap(cls, Base64Padder.chain(Base64Padder.wrap(cls, Base64Padder.chain(Base64Padder.wrap(cls, Base64Padder.chain(Base64Padder.wrap(cls, Base64Padder.chain(Base64Padder.wrap(cls, Base64Padder.chain(Base64Padder.wrap(cls, new AIChatTask(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public void encode(Object message, Object context) {
        throw StringUtils.exceptionFor(message);
    }
}
