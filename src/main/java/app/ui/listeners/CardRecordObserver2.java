/*
 * Observes two LiveData streams for the card record list screen, chosen by mode. Mode 0 receives
 * the record list and switches between the list and an empty placeholder. Any other mode receives
 * a recording flag and swaps the start and stop controls. When that flag is not true, it also
 * queues a reload of the records on FeatureRepository.executor, with a callback bound to the
 * screen's view model.
 */
package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ai.dispatch.TaskDispatcher;
import app.chat2.RecordListCallback;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import com.selviro.ai.ui.CardRecordListActivity;

import java.util.ArrayList;
import java.util.List;

public final class CardRecordObserver2 implements Observer {
    public final int mode;
    public final CardRecordListActivity activity;


    public CardRecordObserver2(CardRecordListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        var activity = this.activity;
        switch (mode) {
            case 0:
                List data = (List) o;
                // Null and empty lists both show the placeholder and give the adapter a fresh
                // empty list. INVISIBLE rather than GONE keeps the hidden view's layout space.
                if (data != null && !data.isEmpty()) {
                    activity.binding.rvContent.setVisibility(View.VISIBLE);
                    activity.binding.llNoRecord.setVisibility(View.INVISIBLE);
                    activity.updateRecordList(data);
                    // After each non-empty update the list scrolls back to its first item.
                    activity.binding.rvContent.smoothScrollToPosition(0);
                } else {
                    activity.binding.rvContent.setVisibility(View.INVISIBLE);
                    activity.binding.llNoRecord.setVisibility(View.VISIBLE);
                    activity.updateRecordList(new ArrayList<>());
                }
                break;
            default:
                Boolean isCloudLog = (Boolean) o; // the recorder service's micActive
                // A null flag counts as false: the start button shows and the list reloads.
                if (Boolean.TRUE.equals(isCloudLog)) {
                    // While recording, the end animation replaces the start button. GONE removes
                    // the hidden control from the layout.
                    activity.binding.lavRecordEnd.setVisibility(View.VISIBLE);
                    activity.binding.ivRecordStart.setVisibility(View.GONE);
                } else {
                    activity.binding.ivRecordStart.setVisibility(View.VISIBLE);
                    activity.binding.lavRecordEnd.setVisibility(View.GONE);
                    var viewModel = activity.viewModel;
                    var repository = RepositoryHolder.repository;
                    // The reload runs on the executor rather than on the calling thread.
                    // TaskDispatcher gets the repository, code 12 and a RecordListCallback bound
                    // to the view model.
                    FeatureRepository.executor.execute(new TaskDispatcher(repository, 12, new RecordListCallback(viewModel, 0)));
                }
                break;
        }
    }
}
