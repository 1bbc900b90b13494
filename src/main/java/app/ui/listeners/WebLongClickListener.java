/*
 * Handles long presses for two web screens and one adapter, with the action code choosing which.
 * On either web screen, a press on an image with an http or https address starts a download. If
 * storage write permission is missing on Android 11 or lower, a confirmation dialog is shown
 * instead, with a dispatcher that carries the image address. The adapter variant does nothing and
 * lets the press through.
 */
package app.ui.listeners;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import com.calralix.audio.R;
import com.selviro.ai.data.DeviceListItem;
import com.selviro.ai.ui.WebActivity;
import com.selviro.ai.ui.WebMsUsagePayActivity;
import com.selviro.ai.ui.base.BaseActivity;

import app.ai.adapter.MultiTypeAdapter;
import app.dispatch.CallbackDispatcher;
import app.dispatch.MultiRoleHolder;
import app.task.CommonDialog;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.ImageDownloadTask;
import androidx.core.content.ContextCompat;
import ui.binding.AiWebBinding;

public final class WebLongClickListener implements View.OnLongClickListener {
    public final int action;
    /**
     * Holds a WebActivity for code 0, a WebMsUsagePayActivity for code 1 and a MultiTypeAdapter
     * for code 2. onLongClick casts by code, so a mismatched pair throws ClassCastException.
     */
    public final Object target;

    public WebLongClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    /**
     * The DeviceListItem is not stored, and this constructor always sets code 2.
     */
    public WebLongClickListener(MultiTypeAdapter adapter, DeviceListItem item) {
        this.action = 2;
        this.target = adapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (action) {
            case 0:
                WebActivity webActivity = (WebActivity) target;
                int i = WebActivity.DEFAULT_FLAG;
                String webTag = webActivity.tag;
                WebView.HitTestResult hitTestResult = ((AiWebBinding) webActivity.binding).webView.getHitTestResult();
                // Long-press on an image: download it, asking for storage permission on Android 11 and lower
                if (hitTestResult.getType() == 5 || hitTestResult.getType() == 8) {
                    // Types 5 and 8 are HitTestResult.IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE, and
                    // getExtra gives the image URL. Only values starting with "http" are
                    // downloaded, which includes https.
                    String extra = hitTestResult.getExtra();
                    if (!AppUtils.isBlank(extra) && extra.startsWith("http")) {
                        FileLogger.logInfo(webTag, "url ".concat(extra));
                        // Permission is requested only when it is not granted and SDK_INT is at
                        // most R (API 30). Newer versions download directly.
                        if (ContextCompat.checkSelfPermission(webActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                            String string = webActivity.getString(R.string.ysai_storage_permission_write_prompt);
                            // CallbackDispatcher code 27 gets the activity and the image URL, and
                            // becomes the dialog's confirm listener.
                            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(27, webActivity, extra, false);
                            CommonDialog commonDialog = webActivity.titleBarState;
                            // Returning true here still marks the long press as handled while the
                            // dialog is already up.
                            if (commonDialog.isAdded()) {
                                return true;
                            }
                            commonDialog.iconRes = 0;
                            commonDialog.showCancel = true;
                            commonDialog.title = webActivity.getString(R.string.ysai_tip);
                            commonDialog.message = string;
                            commonDialog.confirmListener = callbackDispatcher;
                            commonDialog.show(webActivity.getSupportFragmentManager(), webTag);
                            return true;
                        }
                        // WebActivity uses CompositeCallback code 3, and the pay page uses code
                        // 4.
                        CompositeCallback callback = new CompositeCallback(3, webActivity);
                        // Returning true consumes the long press. The paths that return false
                        // leave it to the WebView's default long-press handling.
                        new ImageDownloadTask(webActivity, extra, callback).execute(new Void[0]);
                        return true;
                    }
                }
                return false;
            case 1:
                // The pay page follows the same flow as code 0, with MultiRoleHolder code 27 as
                // the confirm listener.
                WebMsUsagePayActivity webMsUsagePayActivity = (WebMsUsagePayActivity) target;
                String payUrl = WebMsUsagePayActivity.PAY_URL;
                String payTag = webMsUsagePayActivity.tag;
                WebView.HitTestResult hitTestResult2 = ((AiWebBinding) webMsUsagePayActivity.binding).webView.getHitTestResult();
                if (hitTestResult2.getType() == 5 || hitTestResult2.getType() == 8) {
                    String extra2 = hitTestResult2.getExtra();
                    if (!AppUtils.isBlank(extra2) && extra2.startsWith("http")) {
                        FileLogger.logInfo(payTag, "url ".concat(extra2));
                        if (ContextCompat.checkSelfPermission(webMsUsagePayActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                            String string2 = webMsUsagePayActivity.getString(R.string.ysai_storage_permission_write_prompt);
                            MultiRoleHolder multiRoleHolder = new MultiRoleHolder(27, webMsUsagePayActivity, extra2, false);
                            CommonDialog commonDialog2 = webMsUsagePayActivity.titleBarState;
                            if (commonDialog2.isAdded()) {
                                return true;
                            }
                            commonDialog2.iconRes = 0;
                            commonDialog2.showCancel = true;
                            commonDialog2.title = webMsUsagePayActivity.getString(R.string.ysai_tip);
                            commonDialog2.message = string2;
                            commonDialog2.confirmListener = multiRoleHolder;
                            commonDialog2.show(webMsUsagePayActivity.getSupportFragmentManager(), payTag);
                            return true;
                        }
                        CompositeCallback callback2 = new CompositeCallback(4, webMsUsagePayActivity);
                        new ImageDownloadTask(webMsUsagePayActivity, extra2, callback2).execute(new Void[0]);
                        return true;
                    }
                }
                return false;
            default:
                ((MultiTypeAdapter) target).getClass();
                return false;
        }
    }
}
