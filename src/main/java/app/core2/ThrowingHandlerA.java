/*
 * A singleton ObjectEncoder whose encode never writes output and always throws the exception that
 * StringUtils.exceptionFor builds from the message. Loading the class also registers one
 * Base64Padder structure once.
 */
package app.core2;

import app.text.Base64Padder;
import util.StringUtils;

public final class ThrowingHandlerA implements com.google.firebase.encoders.ObjectEncoder {
    public static final ThrowingHandlerA INSTANCE;

    static {
        ThrowingHandlerA obj = new ThrowingHandlerA();
        INSTANCE = obj;
        Class<RecognizingListener> cls = RecognizingListener.class;
        // Four wrap calls around new AIChatTask(1), chained at levels 2, 3 and 4.
        Base64Padder.register(Base64Padder.wrap(cls, Base64Padder.chain(Base64Padder.wrap(cls, Base64Padder.chain(Base64Padder.wrap(cls, Base64Padder.chain(Base64Padder.wrap(cls, new AIChatTask(1)), 2)), 3)), 4)));
    }

    @Override
    public void encode(Object message, Object context) {
        throw StringUtils.exceptionFor(message);
    }
}
