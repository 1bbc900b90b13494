/*
 * Forwards load events to every listener in the list, stamping each with the window index and
 * period id fixed at construction.
 */
package media;

import java.io.IOException;
import java.util.List;

/**
 * Sends one media source's load events to its listeners, for one window and period.
 */
public final class AppLog2 {
    public final List<MediaEventListener> listeners;
    public final int windowIndex;
    public final PeriodId periodId;

    /**
     * The list is kept, not copied, so listeners its owner adds to it later hear later events.
     */
    public AppLog2(List<MediaEventListener> listeners, int windowIndex, PeriodId periodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }

    public void loadStarted(AsrSession data) {
        // Listeners are called in list order on the calling thread; one that throws stops the rest
        // from hearing this event.
        for (MediaEventListener listener : listeners) {
            listener.onLoadStarted(windowIndex, periodId, data);
        }
    }

    public void loadCompleted(DeviceFragment info, AsrSession data) {
        for (MediaEventListener listener : listeners) {
            listener.onLoadCompleted(windowIndex, periodId, info, data);
        }
    }

    public void loadCanceled(DeviceFragment info, AsrSession data) {
        for (MediaEventListener listener : listeners) {
            listener.onLoadCanceled(windowIndex, periodId, info, data);
        }
    }

    public void loadFailed(DeviceFragment info, AsrSession data) {
        for (MediaEventListener listener : listeners) {
            listener.onLoadFailed(windowIndex, periodId, info, data);
        }
    }

    /**
     * Unlike the other events, the error event also hands over the IOException and whether the
     * load was canceled, passed through unchanged.
     */
    public void loadError(DeviceFragment info, AsrSession data, IOException error, boolean wasCanceled) {
        for (MediaEventListener listener : listeners) {
            listener.onLoadError(windowIndex, periodId, info, data, error, wasCanceled);
        }
    }
}
