/*
 * Translation listener that writes a TranslateData result into one RTASRData from
 * FreeTalkModelImpl and re-sends it through the owner's notifyResult.
 */
package app.speech2;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;

public final class TranslatedResultCallback implements TranslateListener {
    public final int mode;
    public final FreeTalkModelImpl owner;
    public final RTASRData data;

    public TranslatedResultCallback(FreeTalkModelImpl owner, RTASRData data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onResult(Object obj) {
        int mode = this.mode;
        TranslateData translateData = (TranslateData) obj;
        // Both modes behave the same. A null result is ignored; otherwise the data gets state 0,
        // translation state 2 and the output text before it is re-sent.
        switch (mode) {
            case 0:
                FreeTalkModelImpl freeTalkModelImpl = this.owner;
                if (translateData != null) {
                    RTASRData rtasrData = this.data;
                    rtasrData.setDataState(0);
                    rtasrData.setTranState(2);
                    rtasrData.setTransData(translateData.getOutText());
                    // The same RTASRData object is sent again, so listeners see the recognition
                    // entry updated in place.
                    freeTalkModelImpl.notifyResult(rtasrData);
                    return;
                }
                return;
            default:
                FreeTalkModelImpl freeTalkModelImpl2 = this.owner;
                if (translateData != null) {
                    RTASRData rtasrData2 = this.data;
                    rtasrData2.setDataState(0);
                    rtasrData2.setTranState(2);
                    rtasrData2.setTransData(translateData.getOutText());
                    freeTalkModelImpl2.notifyResult(rtasrData2);
                    return;
                }
                return;
        }
    }
}
