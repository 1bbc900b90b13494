/*
 * Runs one of several small tasks on a target object, picked by kind. Each case casts target to
 * the type it expects without checking, so kind and target must be paired correctly. Kinds 0, 1, 6
 * and 7 repost this same runnable on a handler, so one instance drives a repeating tick:
 * elapsed-time labels, a device scan, or audio progress. The other kinds run once: posting a
 * recording duration, hiding two summary views, firing a loader release callback, setting a
 * preview image's scale type, or sending an analytics event.
 */
package app.ui.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.upstream.Loader;
import com.luck.picture.lib.adapter.PicturePreviewAdapter;
import com.luck.picture.lib.adapter.holder.BasePreviewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.base.BaseActivity;
import ui.binding.AIDrawBinding;
import ui.binding.AIImageUnderstandingBinding;
import ui.binding.CardRecordSummaryBinding;
import analytics.session.Analytics;
import analytics.check.EnvCheck;
import app.device3.DeviceScanModelImpl;
import analytics.util.NotificationUtils;
import analytics.net.NetworkUtils;
import analytics.util.ProcessUtils;
import app.util3.AppUtils;

public final class ActivityTaskRunnable implements Runnable {

    // Selects which task run() performs on target.
    public final int kind;
    /**
     * Cast in run() to the type its kind expects; any kind outside 0 to 7 treats it as a Context.
     */
    public final Object target;

    /**
     * The pair must match, e.g. kind 0 needs an AIDrawActivity, or run() throws ClassCastException
     * at its cast.
     */
    public ActivityTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AIDrawActivity activity = (AIDrawActivity) this.target;
                // The tick stops itself once startTime is reset to 0 or the binding is cleared;
                // otherwise it reposts every 1000 ms.
                if (activity.startTime != 0 && activity.binding != null) {
                    // Elapsed milliseconds since the start, recomputed from the clock on every
                    // tick rather than counted up, so a late tick does not drift.
                    long currentTimeMillis = System.currentTimeMillis() - activity.startTime;
                    ((AIDrawBinding) activity.binding).timerText.setText(AppUtils.formatMinutesSeconds(currentTimeMillis));
                    activity.handler.postDelayed(this, 1000);
                }
                break;
            }
            case 1: {
                AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) this.target;
                // Same one-second loop as kind 0, keyed on lastActionTime and reposted on
                // mainHandler.
                if (activity.lastActionTime != 0 && activity.binding != null) {
                    long currentTimeMillis3 = System.currentTimeMillis() - activity.lastActionTime;
                    ((AIImageUnderstandingBinding) activity.binding).timerText.setText(AppUtils.formatMinutesSeconds(currentTimeMillis3));
                    activity.mainHandler.postDelayed(this, 1000);
                }
                break;
            }
            case 2: {
                CallTranslationActivity activity = (CallTranslationActivity) this.target;
                // A single update with no repost; LiveData.postValue lets this run off the main
                // thread.
                if (activity.enabled) {
                    activity.viewModel.recordTimeLiveData.postValue(activity.viewModel.duration);
                }
                break;
            }
            case 3: {
                CardRecordSummaryListener listener = (CardRecordSummaryListener) this.target;
                BaseActivity activity = listener.activity;
                int noSelection = CardRecordSummaryActivity.NO_SELECTION;
                ((CardRecordSummaryBinding) activity.binding).placeholder.setVisibility(View.GONE);
                ((CardRecordSummaryBinding) listener.activity.binding).resultContainer.setVisibility(View.GONE);
                break;
            }
            case 4: {
                // The period's own release: every sample queue, then the extractor.
                ((Loader.ReleaseCallback) this.target).onLoaderReleased();
                break;
            }
            case 5: {
                app.permission2.IndexListAdapter fragment = (app.permission2.IndexListAdapter) this.target;
                PicturePreviewAdapter adapter = fragment.getAdapter();
                int i = fragment.getViewPager2().getCurrentItem();
                BasePreviewHolder previewHolder = adapter.getCurrentHolder(i);
                // If no holder comes back for the current page, the scale type is left as it is.
                if (previewHolder != null) {
                    PhotoView photoView = previewHolder.coverImageView;
                    LocalMedia localImage = i <= adapter.getItemCount() ? adapter.getItem(i) : null;
                    // An item with both width and height 0 is fit-centered; any known dimension
                    // gives center-crop.
                    if (localImage.getWidth() == 0 && localImage.getHeight() == 0) {
                        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
                break;
            }
            case 6: {
                DeviceScanModelImpl pollTask = (DeviceScanModelImpl) this.target;
                pollTask.deviceManager.startScan();
                // Nothing in run() stops this loop; it rescans every second until the runnable is
                // removed from mainHandler.
                pollTask.mainHandler.postDelayed(this, 1000);
                break;
            }
            case 7: {
                app.picker.holder.AudioHolder audioHolder = (app.picker.holder.AudioHolder) this.target;
                long currentPosition = audioHolder.mediaPlayer.getCurrentPosition();
                String timestamp = rd.TimeText.playPosition(currentPosition);
                // Views are touched only when the formatted time text changes, so ticks that show
                // the same time do no view work.
                if (!TextUtils.equals(timestamp, audioHolder.timeView.getText())) {
                    audioHolder.timeView.setText(timestamp);
                    // Near the end the bar jumps to full, e.g. duration 5400 and position 4500
                    // leave 900 ms, not over 1000, so progress is set to 5400.
                    if (audioHolder.mediaPlayer.getDuration() - currentPosition > 1000) {
                        audioHolder.progressBar.setProgress((int) currentPosition);
                    } else {
                        audioHolder.progressBar.setProgress(audioHolder.mediaPlayer.getDuration());
                    }
                }
                // Schedule the next update at the start of the next full second.
                audioHolder.handler.postDelayed(this, 1000 - (currentPosition % 1000));
                break;
            }
            default: {
                Context context = (Context) this.target;
                // Any throwable from the checks or the send is swallowed, so a failed report
                // cannot escape run().
                try {
                    String currentProcessName = ProcessUtils.getProcessName(context);
                    String packageName = context.getPackageName();
                    // The analytics event goes out only in the process named after the package,
                    // while reporting is on and the device is online; an empty name skips it.
                    if (!TextUtils.isEmpty(currentProcessName) && !TextUtils.isEmpty(packageName) && currentProcessName.equals(packageName) && !EnvCheck.isDisabled(context) && NetworkUtils.isOnline(context)) {
                        NotificationUtils.sendEvent((Context) this.target, 32777, Analytics.instance, null);
                    }
                    break;
                } catch (Throwable unused) {
                    break;
                }
            }
        }
    }
}
