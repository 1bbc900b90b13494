/*
 * LiveData observer whose branch is fixed by kind at construction. Kind 0 is the voice assistant's
 * error stream and writes the ErrorMsg to the error log. The CategoryFragment constructor always
 * gives kind 1, which takes list updates; kinds 2 and 3 and any other value read a constant of a
 * translation or free-talk activity and return.
 */
package app.task;

import androidx.lifecycle.Observer;

import app.device.CategoryFragment;
import app.util3.FileLogger;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.ConvFtfTranslationActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;

import java.util.List;

public final class DefaultObserver implements Observer {
    /**
     * Values 0 to 3 have their own branch in onChanged; any other value takes the default branch.
     */
    public final int kind;

    /**
     * The fragment argument is not stored; this constructor always yields kind 1.
     */
    public DefaultObserver(CategoryFragment categoryFragment) {
        this.kind = 1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // String concatenation calls the ErrorMsg's toString, so a null update logs the
                // text "null" rather than throwing.
                FileLogger.logError("VoiceAssistantDialogFragment", "AI Call error: " + ((ErrorMsg) obj));
                return;
            case 1:
                List list = (List) obj;
                if (list != null) {
                    list.isEmpty();
                }
                return;
            case 2:
                int ftfValue = ConvFtfTranslationActivity.INITIAL_STATE;
                return;
            case 3:
                int convValue = ConvTranslationActivity.DEFAULT_PLAY_TYPE;
                return;
            default:
                int freeTalkValue = FreeTalkActivity.DEFAULT_CODE;
                return;
        }
    }

    /**
     * VoiceAssistantDialogFragment uses kind 0 here for its error LiveData.
     */
    public DefaultObserver(int kind) {
        this.kind = kind;
    }
}
