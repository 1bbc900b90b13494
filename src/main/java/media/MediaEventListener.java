package media;

import java.io.IOException;

/**
 * Hears the loads of one media source: started, completed, canceled, failed, or failed with an
 * error.
 */
public interface MediaEventListener {
    void onLoadStarted(int windowIndex, PeriodId mediaPeriodId, AsrSession mediaLoadData);

    void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId, DeviceFragment loadEventInfo, AsrSession mediaLoadData);

    void onLoadCanceled(int windowIndex, PeriodId mediaPeriodId, DeviceFragment loadEventInfo, AsrSession mediaLoadData);

    void onLoadFailed(int windowIndex, PeriodId mediaPeriodId, DeviceFragment loadEventInfo, AsrSession mediaLoadData);

    void onLoadError(int windowIndex, PeriodId mediaPeriodId, DeviceFragment loadEventInfo, AsrSession mediaLoadData, IOException error, boolean wasCanceled);
}
