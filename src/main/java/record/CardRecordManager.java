package record;

import app.ai.tasks.RecordState;

import com.selviro.ai.service.CardRecordBgService;

/**
 * The card recording's state as the record screen's back button reads it, from what
 * CardRecordBgService publishes.
 */
public final class CardRecordManager {

    private CardRecordManager() {
    }

    /** True when no recording has been started or the last one has ended. */
    public static boolean isRecordingEnded() {
        Object state = CardRecordBgService.recordState.getValue();
        return state == null || state == RecordState.IDLE || state == RecordState.END;
    }

    /** True while the background recording service is alive. */
    public static boolean isBgServiceBound() {
        return CardRecordBgService.instance != null;
    }
}
