/*
 * Implements several unrelated callback interfaces, each method casting the stored target to the
 * type it expects, so an instance only works for the callback it was built with. It covers
 * permission results for a picker dialog, camera frame and image-reader events, codec format
 * checks, screen-capture consent, bottom navigation, device renaming and camera shutdown. The
 * shutdown path is the involved one: under the registry lock it starts the release of every
 * registered camera, and it chains the caller's callback onto one shared completion future.
 */
package app.ui.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.callbacks.ClickableCallback;
import cameraimpl.LiveDataSource;
import cameraimpl.ObserverGroup;
import camera.ImageAvailableListener;
import camera.ImageReaderSource;
import app.chat2.TranslateViewModel;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import app.codec.DecoderScorer;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import callbacks.Callback;
import app.futures.FutureResolver;
import app.media.CapturedFrame;
import app.media.ExecutorRelease;
import app.media.FrameCallback;
import app.media.FrameDispatcher;
import app.permission.PermissionCallback;
import app.preview.FrameConsumer;
import app.speech2.DispatchRunnable;
import app.task.DeferredActionRunnable;
import app.task.PermissionsDialog;
import app.task2.ImmediateFuture;
import app.util3.FileLogger;
import app.util3.ToastUtil;
import com.google.android.exoplayer2.Format;
import com.google.android.material.navigation.NavigationBarView;
import com.calralix.audio.ui.HomeActivity;

import android.view.Menu;
import android.view.MenuItem;
import com.calralix.audio.R;
import com.calralix.audio.ui.DeviceRenameActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.VideoTranslationActivity;

public final class CompositeCallback implements PermissionCallback,
        ActivityResultCallback,
        FutureResolver,
        FrameCallback,
        ImageAvailableListener,
        DecoderScorer,
        NavigationBarView.OnItemSelectedListener
{
    public final int mode;
    /**
     * Every method casts this to a different type, so a target of the wrong type fails with
     * ClassCastException at the first call.
     */
    public final Object target;

    public CompositeCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onPermissionResult(boolean allGranted) {
        // The target is a CallbackDispatcher whose own target is the TtsEngine, and the engine
        // holds the activity that owns the permissions dialog.
        TtsEngine engine = (TtsEngine) ((CallbackDispatcher) target).target;
        PermissionsDialog permissionDialog = engine.activity.permissionsDialog;
        // dismissAllowingStateLoss still works after the activity state is saved; the isAdded
        // check avoids dismissing a dialog that is not showing.
        if (permissionDialog.isAdded()) {
            permissionDialog.dismissAllowingStateLoss();
        }
        if (allGranted) {
            UserInfoActivity.showPickerDialog(engine.activity);
        }
    }

    @Override
    public void onImageAvailable(ImageReaderSource reader) {
        FrameDispatcher self = (FrameDispatcher) target;
        // The count is raised under the dispatcher's own lock, and dispatch runs after the lock is
        // released, so the frame is handled without holding it.
        synchronized (self.lock) {
            self.count++;
        }
        self.dispatch(reader);
    }

    @Override
    public int accept(Object t) {
        // The target is the format being matched and the argument is one candidate codec.
        Format extraData = (Format) target;
        MediaCodecInfo codecInfo = (MediaCodecInfo) t;
        try {
            // Scores 1 when the codec supports the format and 0 when it does not; a
            // DecoderQueryException gives -1, so a failed query is told apart from a plain no.
            return codecInfo.isFormatSupported(extraData) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            return -1;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        VideoTranslationActivity self = (VideoTranslationActivity) target;
        boolean defaultFlag = VideoTranslationActivity.DEFAULT_FLAG;
        String className = self.className;
        ActivityResult resultWrapper = (ActivityResult) result;
        // -1 is Activity.RESULT_OK; consent counts only with that code and a returned Intent,
        // because the Intent is stored for the capture.
        if (resultWrapper.getResultCode() == -1 && resultWrapper.getData() != null) {
            FileLogger.logDebug(className, "initMediaProjectionLauncher()->共享屏幕权限通过，重新执行startVideoTranslation()");
            TranslateViewModel viewModel = self.viewModel;
            // resumeIndex is reset to -1 and the result code and data are stored in the view model
            // before startVideoTranslation runs again, so the new attempt can read them.
            viewModel.resumeIndex = -1;
            viewModel.resultCode = resultWrapper.getResultCode();
            viewModel.resultData = resultWrapper.getData();
            self.startVideoTranslation();
        } else {
            FileLogger.logDebug(className, "initMediaProjectionLauncher()->共享屏幕权限被拒绝，错误码" + resultWrapper.getResultCode());
            ToastUtil.show(self, self.getString(R.string.ysai_videot_no_mp_permission));
        }
    }

    @Override
    public void onFrame(CapturedFrame image) {
        ((FrameConsumer) target).consume(image);
    }

    /**
     * Mode 11, the home screen's bottom navigation: the page at the selected item's place in the
     * menu is shown.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        HomeActivity activity = (HomeActivity) target;
        Menu menu = activity.binding.bottomNavigationView.getMenu();
        // The item's position in the menu is the page index, e.g. the third item selects page 2;
        // passing false switches without a smooth scroll.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item) {
                activity.binding.vpHome.setCurrentItem(i, false);
                return true;
            }
        }
        // Returning false for an item not found in the menu leaves it unselected.
        return false;
    }

    public void onRenameResult(Object aBoolean) {
        DeviceRenameActivity self = (DeviceRenameActivity) target;
        int defaultValue = DeviceRenameActivity.DEFAULT_VALUE;
        // Unboxing throws if the argument is null or not a Boolean.
        boolean renamed = (boolean) aBoolean;
        // Success toasts and closes the screen; failure only toasts and leaves the user on the
        // screen.
        if (renamed) {
            ToastUtil.show(self, self.getString(R.string.wk_modification_successful));
            self.finish();
            return;
        }
        ToastUtil.show(self, self.getString(R.string.wk_modification_failed));
    }

    @Override
    public Object shutdown(Callback callback) {
        ExecutorRelease release = (ExecutorRelease) target;
        // The tracker is stopped before any camera is released.
        release.tracker.stop();
        ObserverGroup registry = release.cameraRegistry;
        ListenableFuture releaseFuture;
        synchronized (registry.lock) {
            // With no cameras registered, the stored future is reused, or an already completed
            // null future when none exists, so every shutdown call gets a future to wait on.
            if (registry.cameras.isEmpty()) {
                releaseFuture = (ListenableFuture) registry.future;
                if (releaseFuture == null) {
                    releaseFuture = ImmediateFuture.NULL_RESULT;
                }
            } else {
                ListenableFuture pendingFuture = (ListenableFuture) registry.future;
                if (pendingFuture == null) {
                    // The pending future is created once and kept in the registry, so shutdown
                    // calls made while releases run join the same future.
                    pendingFuture = CallbackToFutureAdapter.getFuture(new ClickableCallback(12, registry));
                    registry.future = pendingFuture;
                }
                // Cameras are copied into members before their releases start and the map is
                // cleared afterwards, so a later shutdown does not release them again.
                registry.members.addAll(registry.cameras.values());
                // release every camera and track it until its release finishes
                for (LiveDataSource camera : registry.cameras.values()) {
                    // Each release listener runs on the direct executor, that is on the thread
                    // that completes that release.
                    camera.release().addListener(new DeferredActionRunnable(registry, 16, camera), MoreExecutors.directExecutor());
                }
                registry.cameras.clear();
                releaseFuture = pendingFuture;
            }
        }
        // The caller's callback is chained after the lock is released and runs on the release
        // object's executor once the future completes.
        releaseFuture.addListener(new DispatchRunnable(release, 21, callback), release.executor);
        return "CameraX shutdownInternal";
    }
}
