/*
 * TranslateListener bound to one RTASRData item and its FreeTalkModelImpl3. On a non-null
 * TranslateData result, it sets data state 0 and translation state 2, stores the output text on
 * the item and passes the item to notifyRtasrData. A null result leaves the item unchanged and
 * notifies no one. Both type branches do the same work.
 */
package app.speech2;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;

public final class TranslateResultCallback implements TranslateListener {
    public final RTASRData data;
    public final FreeTalkModelImpl3 model;
    public final int type;

    public TranslateResultCallback(FreeTalkModelImpl3 freeTalkModelImpl3, RTASRData rTASRData, int i) {
        this.type = i;
        this.model = freeTalkModelImpl3;
        this.data = rTASRData;
    }

    private void applyTranslationDefault(Object obj) {
        FreeTalkModelImpl3 freeTalkModelImpl3 = this.model;
        TranslateData translateData = (TranslateData) obj;
        RTASRData rTASRData = this.data;
        // A null result means no translation arrived. The item is not notified again, so listeners
        // keep its earlier state.
        if (translateData != null) {
            rTASRData.setDataState(0);
            rTASRData.setTranState(2);
            // The states are set before the translated text is stored and the item is notified, so
            // listeners see the finished state together with the text.
            rTASRData.setTransData(translateData.getOutText());
            freeTalkModelImpl3.notifyRtasrData(rTASRData);
        }
    }

    private void applyTranslation(Object obj) {
        FreeTalkModelImpl3 freeTalkModelImpl3 = this.model;
        TranslateData translateData = (TranslateData) obj;
        RTASRData rTASRData = this.data;
        if (translateData != null) {
            rTASRData.setDataState(0);
            rTASRData.setTranState(2);
            rTASRData.setTransData(translateData.getOutText());
            freeTalkModelImpl3.notifyRtasrData(rTASRData);
        }
    }

    @Override
    public final void onResult(Object obj) {
        // Type 0 and every other value reach identical bodies, so the type does not change the
        // outcome.
        switch (this.type) {
            case 0:
                applyTranslation(obj);
                return;
            default:
                applyTranslationDefault(obj);
                return;
        }
    }
}
