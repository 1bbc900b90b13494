/*
 * Speech-recognition control interface: send text, stop, register or remove ResultCallback2
 * listeners, and set hotwords as a raw List.
 */
package app.speech2;

import java.util.List;

public interface AsrController {

    void sendText(String text);

    void stop();

    void addResultCallback(ResultCallback2 callback);

    void removeResultCallback(ResultCallback2 callback);

    void setHotwords(List hotwords);
}
