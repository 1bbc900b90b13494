/*
 * Receives one ASRData value per onAsrData call.
 */
package app.speech2;

import com.selviro.ai.data.ASRData;

public interface AsrDataListener{
    void onAsrData(ASRData data);
}
