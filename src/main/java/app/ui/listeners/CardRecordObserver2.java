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

/**
 * Observes one of two live values, chosen by mode: 0 is the record list, and any other value is
 * the cloud or local log flag.
 */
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
                // A null list is treated like an empty one. Both show the empty view and hand an
                // empty list to the adapter.
                if (data != null && !data.isEmpty()) {
                    activity.binding.rvRecords.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the view's layout space.
                    activity.binding.emptyView.setVisibility(View.INVISIBLE);
                    activity.showRecords(data);
                    // Scrolls to position 0 on each non-empty update so the newest records at the
                    // top are in view.
                    activity.binding.rvRecords.smoothScrollToPosition(0);
                } else {
                    activity.binding.rvRecords.setVisibility(View.INVISIBLE);
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                    activity.showRecords(new ArrayList<>());
                }
                break;
            default:
                Boolean isCloudLog = (Boolean) o;
                // A null flag counts as false and shows the local log.
                if (Boolean.TRUE.equals(isCloudLog)) {
                    activity.binding.cloudLogView.setVisibility(View.VISIBLE);
                    activity.binding.localLogView.setVisibility(View.GONE);
                } else {
                    activity.binding.localLogView.setVisibility(View.VISIBLE);
                    activity.binding.cloudLogView.setVisibility(View.GONE);
                    var viewModel = activity.viewModel;
                    var repository = RepositoryHolder.repository;
                    // Switching to the local log reloads the record list on the repository
                    // executor instead of the main thread.
                    FeatureRepository.executor.execute(new TaskDispatcher(repository, 12, new RecordListCallback(viewModel, 0)));
                }
                break;
        }
    }
}
