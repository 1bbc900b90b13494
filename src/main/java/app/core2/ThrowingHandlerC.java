package app.core2;

import app.text.Base64Padder;
import util.StringUtils;

public final class ThrowingHandlerC implements oa.d_2 {
    public static final ThrowingHandlerC INSTANCE;

    static {
        // Same pattern as the other handlers, but nested seven levels, chaining 2 through 7.
        ThrowingHandlerC obj = new ThrowingHandlerC();
        INSTANCE = obj;
        Class<RecognizingListener> cls = RecognizingListener.class;
        Base64Padder.register(Base64Padder.wrap(cls, Base64Padder.chain(Base64Padder.wrap(cls, Base64Padder.chain(Base64Padder.wrap(cls, Base64Padder.chain(Base64Padder.wrap(cls, Base64Padder.chain(Base64Padder.wrap(cls, Base64Padder.chain(Base64Padder.wrap(cls, Base64Padder.chain(Base64Padder.wrap(cls, new AIChatTask(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    /**
     * Never returns normally; it always throws the exception built from message.
     */
    @Override
    public void a(Object message, Object context) {
        throw StringUtils.exceptionFor(message);
    }
}
