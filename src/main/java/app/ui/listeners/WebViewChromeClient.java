/*
 * WebChromeClient shared by three web screens, with mode picking the activity type cast from the
 * stored BaseActivity: 0 for HongEnWebActivity, 1 for WebActivity and 2 for WebMsUsagePayActivity.
 * Mode 0 logs page console messages and guards microphone access with an origin check plus the
 * runtime audio permission, keeping at most one request pending. Modes 1 and 2 put the page title
 * into the header when the screen has none and grant the microphone only to the origin of the
 * "url" extra; mode 2 also tracks whether the finished page is the payment address. Other
 * callbacks fall back to the default WebChromeClient behaviour.
 */
package app.ui.listeners;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.util3.AppUtils;
import app.util3.FileLogger;
import com.selviro.ai.ui.HongEnWebActivity;
import com.selviro.ai.ui.WebActivity;
import com.selviro.ai.ui.WebMsUsagePayActivity;
import com.selviro.ai.ui.base.BaseActivity;
import ui.binding.AiWebBinding;

import java.util.Arrays;
import java.util.List;

public final class WebViewChromeClient extends WebChromeClient {
    public final int mode;
    public final BaseActivity activity;

    public WebViewChromeClient(BaseActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (mode) {
            case 0:
                String level = String.valueOf(consoleMessage.messageLevel());
                StringBuilder builder = new StringBuilder();
                builder.append(level);
                builder.append(" ");
                builder.append(consoleMessage.sourceId());
                builder.append(":");
                builder.append(consoleMessage.lineNumber());
                builder.append(" ");
                builder.append(consoleMessage.message());
                Log.d("HongEnWebActivity", builder.toString());
                // Returning true marks the message handled, so WebView does not log it itself as
                // well.
                return true;
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        switch (mode) {
            case 2:
                WebMsUsagePayActivity self = (WebMsUsagePayActivity) activity;
                // The default handler runs first; the payment check runs only once loading reaches
                // 100 with a non-blank URL.
                super.onProgressChanged(view, newProgress);
                String currentUrl = view.getUrl();
                if (!AppUtils.isBlank(currentUrl) && newProgress == 100) {
                    String payUrl = WebMsUsagePayActivity.PAY_URL;
                    FileLogger.logDebug(self.className, "onProgressChanged: " + newProgress + " " + currentUrl);
                    // loadPending becomes true when the finished page's URL begins with PAY_URL
                    // and false on any other finished page, so it follows the latest full load.
                    self.loadPending = currentUrl.startsWith(payUrl);
                }
                break;
            default:
                super.onProgressChanged(view, newProgress);
                break;
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        switch (mode) {
            case 1:
                WebActivity self = (WebActivity) activity;
                super.onReceivedTitle(view, title);
                // Titles containing that host text are skipped, and a title already set on the
                // activity is never overwritten.
                if (!title.contains("portal.vendor.example") && AppUtils.isBlank(self.title))
                    ((AiWebBinding) self.binding).titleText.setText(title);
                break;
            case 2:
                WebMsUsagePayActivity self_2 = (WebMsUsagePayActivity) activity;
                super.onReceivedTitle(view, title);
                if (!title.contains("portal.vendor.example") && AppUtils.isBlank(self_2.title))
                    ((AiWebBinding) self_2.binding).titleText.setText(title);
                break;
            default:
                super.onReceivedTitle(view, title);
                break;
        }
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        int i = mode;
        BaseActivity baseActivity = activity;
        switch (i) {
            case 0: {
                HongEnWebActivity activity = (HongEnWebActivity) baseActivity;
                int errorCode = HongEnWebActivity.DEFAULT_ERROR_CODE;
                Uri origin = request.getOrigin();
                // only the local asset origin may use the microphone
                boolean trustedOrigin = (origin == null || !"https".equals(origin.getScheme()) || !"appassets.androidplatform.net".equals(origin.getHost())) ? false : true;
                String[] resources = request.getResources();
                List<String> resourceList = Arrays.asList(resources);
                boolean wantsAudio = resourceList.contains("android.webkit.resource.AUDIO_CAPTURE");
                // An untrusted origin or a request without audio capture is denied whole.
                if (!trustedOrigin || !wantsAudio) {
                    request.deny();
                    return;
                }
                if (activity.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                    // Only audio capture is granted, even if the page also asked for other
                    // resources.
                    request.grant(new String[]{"android.webkit.resource.AUDIO_CAPTURE"});
                    return;
                }
                PermissionRequest pending = activity.pendingPermissionRequest;
                // An older pending request is denied first so only one request waits at a time.
                if (pending != null) {
                    pending.deny();
                }
                activity.pendingPermissionRequest = request;
                // The request is kept until the activity's permission result arrives with request
                // code 1001.
                activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1001);
                return;
            }
            case 1: {
                String[] resources = request.getResources();
                // Scans the resources until audio capture is found; that first match is decided by
                // origin and the method returns.
                int count = resources.length;
                int index = 0;
                while (true) {
                    if (index < count) {
                        if (!"android.webkit.resource.AUDIO_CAPTURE".equals(resources[index])) {
                            index++;
                        } else {
                            if (!isOpenedOrigin(request.getOrigin())) {
                                request.deny();
                                return;
                            }
                            request.grant(new String[]{"android.webkit.resource.AUDIO_CAPTURE"});
                            return;
                        }
                    } else {
                        // With no audio resource, control falls through case 2, which finds none
                        // either, and reaches the default handler, which denies the request.
                        break;
                    }
                }
            }
            case 2: {
                String[] resources = request.getResources();
                int count = resources.length;
                int index = 0;
                while (true) {
                    if (index >= count) {
                        break;
                    } else {
                        if (!"android.webkit.resource.AUDIO_CAPTURE".equals(resources[index])) {
                            index++;
                        } else {
                            if (!isOpenedOrigin(request.getOrigin())) {
                                request.deny();
                                return;
                            }
                            request.grant(new String[]{"android.webkit.resource.AUDIO_CAPTURE"});
                            return;
                        }
                    }
                }
            }
            default:
                super.onPermissionRequest(request);
                return;
        }
    }

    // only the origin of the address the screen was opened with may use the microphone
    private boolean isOpenedOrigin(Uri origin) {
        // String.valueOf turns a missing extra into the text "null", which parses to a Uri with no
        // scheme or host, so no origin matches then.
        Uri opened = Uri.parse(String.valueOf(activity.getIntent().getStringExtra("url")));
        return origin != null && origin.getScheme() != null && origin.getScheme().equals(opened.getScheme())
                && origin.getHost() != null && origin.getHost().equals(opened.getHost()) && origin.getPort() == opened.getPort();
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        switch (mode) {
            case 0:
                HongEnWebActivity self = (HongEnWebActivity) activity;
                // The stored request is cleared only when it is the one canceled; a newer pending
                // request stays.
                if (self.pendingPermissionRequest == request)
                    self.pendingPermissionRequest = null;
                break;
            default:
                super.onPermissionRequestCanceled(request);
                break;
        }
    }
}
