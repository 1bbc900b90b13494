/*
 * Completes a translation request for one RTASRData item of a FreeTalkModel. Every mode value runs
 * the same steps. A non-null TranslateData result marks the item with data state 0 and translation
 * state 2, stores the translated text and passes the item back to the owner's notifyRTASRData.
 */
package app.speech2;

import model.FreeTalkModel;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;

public final class TranslateResultCallback2 implements ResultCallback4 {

    public final FreeTalkModel owner;
    public final RTASRData data;
    public final int mode;

    public TranslateResultCallback2(FreeTalkModel owner, RTASRData data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onResult(Object result) {
        // Modes 0, 1 and any other value behave identically.
        switch (mode) {
            default: {
                // A result of another type throws ClassCastException; null passes the cast and is
                // skipped below, so nothing is notified.
                TranslateData translated = (TranslateData) result;
                FreeTalkModel callback = owner;

                if (translated != null) {
                    RTASRData target = data;
                    // Mutates the item given to the constructor in place, and that same instance
                    // is sent on.
                    target.setDataState(0);
                    target.setTranState(2);
                    target.setTransData(translated.getOutText());
                    callback.notifyRTASRData(target);
                }
                break;
            }
            case 0: {
                TranslateData translated = (TranslateData) result;
                FreeTalkModel callback = owner;

                if (translated != null) {
                    RTASRData target = data;
                    target.setDataState(0);
                    target.setTranState(2);
                    target.setTransData(translated.getOutText());
                    callback.notifyRTASRData(target);
                }
                break;
            }
            case 1: {
                TranslateData translated = (TranslateData) result;
                FreeTalkModel callback = owner;

                if (translated != null) {
                    RTASRData target = data;
                    target.setDataState(0);
                    target.setTranState(2);
                    target.setTransData(translated.getOutText());
                    callback.notifyRTASRData(target);
                }
                break;
            }
        }
    }
}
