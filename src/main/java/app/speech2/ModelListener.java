/*
 * Contract for a translate call taking four strings, with result and error listeners and a release
 * step.
 */
package app.speech2;

import app.chat2.LiveDataForwarder;
import app.chat2.ResultDispatcher;

public interface ModelListener {
    void setErrorListener(LiveDataForwarder liveDataForwarder);

    void setListener(ResultDispatcher resultDispatcher);

    void release();

    void translate(String str, String str2, String str3, String str4);
}
