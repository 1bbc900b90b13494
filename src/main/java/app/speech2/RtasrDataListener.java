/*
 * Single-method callback that receives RAASRData items one at a time.
 */
package app.speech2;

import com.selviro.ai.data.RAASRData;

public interface RtasrDataListener {
    void onData(RAASRData rAASRData);
}
