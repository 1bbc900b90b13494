package app.ui.listeners;

/**
 * The summary screens' completion hooks, which the result handlers call once a summary or mind map
 * has been shown and stored (CallTransSummaryActivity.controller, CardRecordSummaryActivity
 * .aiController, RecordSummaryActivity.summaryJob). The sources do not say what else the screens
 * do at that point: the result itself already reaches them through their view models' LiveData, so
 * the hooks do nothing more.
 */
public final class SummaryHooks {

    public void onSummaryReady() {
    }

    public void onMindMapReady() {
    }

    public void onSummaryDone() {
    }

    public void onMindMapDone() {
    }

    public void start() {
    }

    public void stop() {
    }
}
