/*
 * Exposes one process-wide FeedbackHolder, built once with argument 5 when the class initialises.
 */
package app.auth;

import app.dispatch.FeedbackHolder;

public abstract class SharedConstants {
    public static final FeedbackHolder shared = new FeedbackHolder(5);
}
