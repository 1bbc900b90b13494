/*
 * Hosts a WebView page served from the in-app asset host and connects it to native audio recording
 * and network requests. initViews hardens the WebView settings, registers WebApiBridge as
 * "translatorAuth" and WebRecorderBridge as "aidemoAudioRecorder", and loads the page with a
 * device id in the query. Recording state lives in recordingRequested and isRecording.
 * startRecording starts and binds AudioRecordService; stopRecording, notifyRecordingState and
 * reportError change isRecording and send onRecordingStateChanged or onError to the page through
 * dispatchJsEvent. Static helpers fetch a token, forward API calls as JSON, recognise asset URLs
 * and build MIME types, charsets and 404 responses.
 */
package com.selviro.ai.ui;

import app.task.DispatchClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.webkit.PermissionRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.AiBackPressedCallback;

import app.util3.AppUtils;

import com.calralix.audio.R;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.ui.base.BaseActivity;

import app.logging.LogUtil;

import app.chat2.RecordServiceConnection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.viewbinding.ViewBinding;

import ui.binding.AiWebBinding;

import org.json.JSONException;
import org.json.JSONObject;

import app.config2.LicenseManagerHolder;
import app.config2.AuthManager;

import app.speech2.RecognitionTask;

import app.ui.listeners.WebRecorderBridge;
import app.ui.listeners.AssetWebViewClient;
import app.ui.listeners.WebViewChromeClient;
import app.ui.listeners.WebApiBridge;

public class HongEnWebActivity extends BaseActivity<AiWebBinding> {

    private static final String TAG = "HongEnWebActivity";

    private static final String APP_ID = "aidemo";
    private static final String APP_ASSET_HOST = "appassets.androidplatform.net";
    private static final String APP_ASSET_ROOT = "/ui/aidemo/";
    /**
     * Combines host, root path and app id. isAppAssetUrl checks the same host and root, so the
     * loaded page counts as an app asset.
     */
    private static final String WEB_URL = "https://" + APP_ASSET_HOST + "/ui/aidemo/?app_id=" + APP_ID;

    public static final int DEFAULT_ERROR_CODE = 0;

    public final byte[] audioBuffer = new byte[1920];
    /**
     * A single worker runs tasks one at a time in submission order; onDestroy shuts it down with
     * shutdownNow.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AudioRecordService recordService;
    /**
     * startRecording reads this flag to choose between binding the service and calling an
     * already-bound recordService directly; onDestroy unbinds only when it is set.
     */
    public boolean serviceBound;

    /**
     * Holds a WebView permission request until the runtime permission result arrives; it is
     * answered once and then cleared, and it is denied if the activity is destroyed first.
     */
    public PermissionRequest pendingPermissionRequest;

    /**
     * recordingRequested means the page wants audio; isRecording means the service has reported
     * that recording is running. Both are volatile because the bridges and the service callbacks
     * may change them on other threads.
     */
    public volatile boolean recordingRequested;
    public volatile boolean isRecording;
    public int retryCount;

    public final RecordServiceConnection serviceConnection = new RecordServiceConnection(19, this);

    @Override
    public final ViewBinding createViewBinding() {
        return AiWebBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupData() {
    }

    @Override
    public final void bindListeners() {
        getOnBackPressedDispatcher().addCallback(this, new AiBackPressedCallback(this, 9));
        binding.backButton.setOnClickListener(new DispatchClickListener(19, this));
    }

    @Override
    public final void initViews() {
        binding.titleText.setText(R.string.ysai_oral_training);
        // Remote debugging is turned on only when the app's debuggable flag is set in its
        // ApplicationInfo.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        binding.webView.setBackgroundColor(Color.WHITE);

        WebView webView = binding.webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the page play audio without waiting for a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Local file and content-provider URLs are blocked, and mixed-content mode keeps
        // plain-http subresources from loading into the https page.
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // The second argument is the global name under which the page's JavaScript reaches each
        // bridge object.
        webView.addJavascriptInterface(new WebApiBridge(this), "translatorAuth");
        webView.addJavascriptInterface(new WebRecorderBridge(this), "aidemoAudioRecorder");
        settings.setSafeBrowsingEnabled(true);
        webView.setWebViewClient(new AssetWebViewClient(this, 0));
        webView.setWebChromeClient(new WebViewChromeClient(this, 0));

        Uri.Builder deviceUrlBuilder = Uri.parse(WEB_URL).buildUpon();
        Type tokenType = AuthManager.LICENSE_LIST_TYPE;
        // Adds device_id, the device id with a fixed prefix, and env=online to the page URL.
        // fetchAuthToken sends the same device id form.
        webView.loadUrl(deviceUrlBuilder
                .appendQueryParameter("device_id", "local-test-android-" + LicenseManagerHolder.manager.deviceId)
                .appendQueryParameter("env", "online")
                .build()
                .toString());
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled; other codes are left to the base class.
        if (requestCode != 1001) {
            return;
        }

        // An empty result array, which Android returns when the dialog is cancelled, counts as
        // denied.
        boolean recordGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        PermissionRequest request = pendingPermissionRequest;
        if (request != null) {
            if (recordGranted) {
                request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
            } else {
                request.deny();
            }
            pendingPermissionRequest = null;
        }

        // Recording resumes only if the page still wants it; a denial turns into an onError event
        // so the page is not left waiting.
        if (recordingRequested) {
            if (recordGranted) {
                startRecording();
            } else {
                reportError("没有麦克风权限");
            }
        }
    }

    public final void startRecording() {
        // Does nothing unless the page asked for audio and recording is not already on, so
        // repeated calls do not restart the service.
        if (!recordingRequested || isRecording) {
            return;
        }
        retryCount = 0;

        Intent service = new Intent(this, AudioRecordService.class);
        try {
            // The service is started as well as bound, so it keeps running between unbind and
            // rebind until onDestroy calls stopService.
            startService(service);
            if (!serviceBound) {
                boolean bound = bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
                if (!bound) {
                    reportError("录音服务绑定失败");
                }
            } else {
                AudioRecordService recordService = this.recordService;
                if (recordService != null) {
                    recordService.startRecording();
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "failed to start audio service", e);
            reportError("安卓录音服务启动失败");
        }
    }

    /**
     * Synchronized on the activity, the same lock notifyRecordingState takes, so a stop cannot
     * interleave with a state report. onRecordingStateChanged false is sent only when isRecording
     * was true, so the page never gets it twice.
     */
    public final synchronized void stopRecording() {
        recordingRequested = false;
        retryCount = 0;
        AudioRecordService recordService = this.recordService;
        if (recordService != null) {
            recordService.stopRecording();
        }
        if (isRecording) {
            isRecording = false;
            dispatchJsEvent("onRecordingStateChanged", "false");
        }
    }

    /**
     * A true report is sent only while recording is requested and not already marked on; a false
     * report only while it is marked on. Example: after stopRecording has cleared isRecording, a
     * later false report from the service sends nothing.
     */
    public static void notifyRecordingState(HongEnWebActivity activity, boolean recording) {
        synchronized (activity) {
            boolean shouldSend;
            if (recording) {
                shouldSend = activity.recordingRequested && !activity.isRecording;
                if (shouldSend) {
                    activity.isRecording = true;
                    activity.retryCount = 0;
                    activity.dispatchJsEvent("onRecordingStateChanged", "true");
                }
            } else {
                shouldSend = activity.isRecording;
                if (shouldSend) {
                    activity.isRecording = false;
                    activity.retryCount = 0;
                    activity.dispatchJsEvent("onRecordingStateChanged", "false");
                }
            }
        }
    }

    /**
     * jsonArgument must already be a JavaScript literal, such as "false" or a JSONObject.quote
     * result. The call is posted to the WebView's thread, and it is skipped once binding is null.
     */
    public final void dispatchJsEvent(String eventName, String jsonArgument) {
        if (binding == null) {
            return;
        }
        binding.webView.post(new RecognitionTask(this, eventName, jsonArgument, 16));
    }

    /**
     * Clears both flags and then always sends onError followed by onRecordingStateChanged false,
     * whatever the previous state was.
     */
    public final void reportError(String message) {
        recordingRequested = false;
        isRecording = false;
        retryCount = 0;
        dispatchJsEvent("onError", JSONObject.quote(message));
        dispatchJsEvent("onRecordingStateChanged", "false");
    }

    /**
     * POSTs a JSON body with device_id and platform, with 5-second connect and read timeouts. The
     * whole body is read in 4096-byte chunks, from the error stream for non-2xx responses. Any
     * status outside 200–299 then throws IOException carrying the status; otherwise the raw body
     * bytes are returned. The connection is always disconnected.
     */
    public static byte[] fetchAuthToken(HongEnWebActivity activity) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://device-api-online.translator.example/api/translator/auth/token")
                .openConnection();
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");

        JSONObject request = new JSONObject();
        Type tokenType = AuthManager.LICENSE_LIST_TYPE;
        byte[] requestBytes = request
                .put("device_id", "local-test-android-" + LicenseManagerHolder.manager.deviceId)
                .put("platform", "android")
                .toString()
                .getBytes(StandardCharsets.UTF_8);
        try (OutputStream output = connection.getOutputStream()) {
            output.write(requestBytes);
        }

        try {
            int status = connection.getResponseCode();
            InputStream input = status >= 200 && status < 300 ? connection.getInputStream() : connection.getErrorStream();
            byte[] bodyBytes;
            if (input != null) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] data = new byte[4096];
                int read;
                try {
                    while ((read = input.read(data)) != -1) {
                        buffer.write(data, 0, read);
                    }
                } finally {
                    input.close();
                }
                bodyBytes = buffer.toByteArray();
            } else {
                bodyBytes = new byte[0];
            }

            if (status < 200 || status >= 300) {
                throw new IOException(LogUtil.format(status, "token server returned "));
            }
            return bodyBytes;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Forwards a request described by its method, a URL, a flat JSON object of headers and a
     * Base64 body, and wraps the reply as UTF-8 JSON. Unlike fetchAuthToken, an error status does
     * not throw: a 404 comes back as status 404 with the error body encoded.
     */
    public static byte[] proxyApiRequest(
            HongEnWebActivity activity,
            String method,
            String url,
            String headersJson,
            String bodyBase64
    ) throws IOException, JSONException {
        // Only the translator API hosts may be reached through this proxy
        if (!url.startsWith("https://device-api-sandbox.translator.example/api/")
                && !url.startsWith("https://device-api-online.translator.example/api/")) {
            throw new SecurityException("blocked API host");
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);

        JSONObject headers = new JSONObject(headersJson);
        Iterator<String> headerNames = headers.keys();
        while (headerNames.hasNext()) {
            String name = headerNames.next();
            // optString turns non-string JSON values into text, so a numeric header value is sent
            // as its decimal form.
            connection.setRequestProperty(name, headers.optString(name));
        }

        // An empty Base64 string means no body, and then setDoOutput is never called.
        byte[] requestBody = bodyBase64.isEmpty() ? new byte[0] : Base64.decode(bodyBase64, Base64.DEFAULT);
        if (requestBody.length > 0) {
            connection.setDoOutput(true);
            try (OutputStream output = connection.getOutputStream()) {
                output.write(requestBody);
            }
        }

        try {
            int status = connection.getResponseCode();
            // Statuses 200–399 read the normal stream; anything else reads the error stream, which
            // can be null, and that gives an empty body.
            InputStream input = status >= 200 && status < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] responseBody;
            if (input != null) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] data = new byte[4096];
                int read;
                try {
                    while ((read = input.read(data)) != -1) {
                        buffer.write(data, 0, read);
                    }
                } finally {
                    input.close();
                }
                responseBody = buffer.toByteArray();
            } else {
                responseBody = new byte[0];
            }

            JSONObject responseHeaders = new JSONObject();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The status line appears in getHeaderFields under a null key and is skipped. Only
                // the first value of each header is kept.
                if (header.getKey() != null && header.getValue() != null && !header.getValue().isEmpty()) {
                    responseHeaders.put(header.getKey(), header.getValue().get(0));
                }
            }

            JSONObject response = new JSONObject()
                    .put("status", status)
                    .put("headers", responseHeaders)
                    .put("body_base64", Base64.encodeToString(responseBody, Base64.NO_WRAP));
            return response.toString().getBytes(StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    public static boolean isAppAssetUrl(Uri uri) {
        // Example: a path of /ui/aidemo/index.html passes, while /ui/aidemoX fails because it
        // neither equals the bare root nor starts with the root plus a slash.
        if (uri == null || !"https".equals(uri.getScheme()) || !APP_ASSET_HOST.equals(uri.getHost())) {
            return false;
        }
        String path = uri.getPath();
        return "/ui/aidemo".equals(path) || (path != null && path.startsWith(APP_ASSET_ROOT));
    }

    public static String getMimeType(String path) {
        // Matching ignores case, so "APP.JS" maps to text/javascript; any extension not listed
        // falls back to application/octet-stream.
        String value = path.toLowerCase(Locale.US);
        if (value.endsWith(".html")) return "text/html";
        if (value.endsWith(".js") || value.endsWith(".mjs")) return "text/javascript";
        if (value.endsWith(".css")) return "text/css";
        if (value.endsWith(".json")) return "application/json";
        if (value.endsWith(".wasm")) return "application/wasm";
        if (value.endsWith(".png")) return "image/png";
        if (value.endsWith(".jpg") || value.endsWith(".jpeg")) return "image/jpeg";
        if (value.endsWith(".webp")) return "image/webp";
        if (value.endsWith(".svg")) return "image/svg+xml";
        if (value.endsWith(".ico")) return "image/x-icon";
        if (value.endsWith(".woff")) return "font/woff";
        if (value.endsWith(".woff2")) return "font/woff2";
        return "application/octet-stream";
    }

    public static String getTextCharset(String path) {
        String value = path.toLowerCase(Locale.US);
        // Only text formats get UTF-8; null tells the caller that binary types such as png or wasm
        // have no charset.
        boolean textFile = value.endsWith(".html")
                || value.endsWith(".js")
                || value.endsWith(".mjs")
                || value.endsWith(".css")
                || value.endsWith(".json")
                || value.endsWith(".svg");
        return textFile ? "UTF-8" : null;
    }

    /**
     * Builds a 404 response with a plain-text UTF-8 body and no extra headers.
     */
    public static WebResourceResponse createNotFoundResponse(String body) {
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        return new WebResourceResponse(
                "text/plain",
                "UTF-8",
                404,
                "Not Found",
                Collections.emptyMap(),
                new ByteArrayInputStream(data)
        );
    }

    @Override
    public final void onDestroy() {
        // shutdownNow drops queued tasks and interrupts the running one before recording is
        // stopped.
        executor.shutdownNow();
        stopRecording();
        if (serviceBound) {
            AppUtils.unbindServiceSafely(this, serviceConnection);
            serviceBound = false;
        }
        // The service was started explicitly, so it has to be stopped explicitly as well as
        // unbound.
        stopService(new Intent(this, AudioRecordService.class));
        PermissionRequest request = pendingPermissionRequest;
        if (request != null) {
            request.deny();
            pendingPermissionRequest = null;
        }
        // The WebView is destroyed last, after stopRecording has posted any final state event to
        // it and before super.onDestroy.
        binding.webView.destroy();
        super.onDestroy();
    }
}
