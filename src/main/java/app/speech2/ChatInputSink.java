/*
 * Contract for a chat input component that accepts text or image input tagged with a request id
 * and reports through listeners.
 */
package app.speech2;

import android.net.Uri;

public interface ChatInputSink {

    void setListener(RtasrDataListener listener);

    void onTextInput(String text, String requestId);

    void onImageInput(Uri uri, String requestId);

    void setErrorListener(RecognitionListener listener);

    void release();
}
