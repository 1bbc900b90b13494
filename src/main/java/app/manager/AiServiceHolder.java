package app.manager;

/**
 * The one AI service state that FeatureAi.init resets: it keeps the session in use, and reset
 * replaces it (null leaves no session, as at start).
 */
public final class AiServiceHolder {
    public static final AiServiceHolder service = new AiServiceHolder();

    private Object session;

    public synchronized void reset(Object session) {
        this.session = session;
    }
}
