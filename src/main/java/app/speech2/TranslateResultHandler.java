/*
 * Fills a held RTASRData with a finished translation and hands it to
 * FreeTalkModelImpl2.notifyData. Both mode values run the same steps: they set translation state
 * 2, store the translated text as transData, and empty the recognized data. A null TranslateData
 * is ignored. The RTASRData object is changed in place, so the owner receives the same instance
 * that was given to the constructor.
 */
package app.speech2;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;

public final class TranslateResultHandler implements TranslateListener {
    public final FreeTalkModelImpl2 owner;
    public final int mode;
    public final RTASRData result;

    public TranslateResultHandler(FreeTalkModelImpl2 owner, RTASRData result, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onResult(Object obj) {
        int mode = this.mode;
        // The cast accepts null, which both branches then ignore.
        TranslateData translateData = (TranslateData) obj;
        switch (mode) {
            case 0:
                FreeTalkModelImpl2 owner = this.owner;
                owner.getClass();
                if (translateData != null) {
                    RTASRData asrData = this.result;
                    asrData.setTranState(2);
                    asrData.setTransData(translateData.getOutText());
                    asrData.setData("");
                    owner.notifyData(asrData);
                    return;
                }
                return;
            default:
                FreeTalkModelImpl2 target = this.owner;
                target.getClass();
                if (translateData != null) {
                    RTASRData asrData = this.result;
                    asrData.setTranState(2);
                    asrData.setTransData(translateData.getOutText());
                    asrData.setData("");
                    target.notifyData(asrData);
                    return;
                }
                return;
        }
    }
}
