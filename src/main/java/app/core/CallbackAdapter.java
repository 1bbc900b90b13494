/*
 * Packs many unrelated callback roles into one final class. `kind` picks a branch in the methods
 * that several roles share, and `target` is the object each role forwards to, cast to whatever
 * type that method expects. The roles cover camera capture, a Gson response converter and EnumSet
 * constructor, appcompat popup-menu and window-inset listeners, and HTTP callbacks that update
 * view models, payment state and login state. They also cover a Lottie loader that caches
 * downloads and progress and result callbacks for a transcription screen. An adapter built for one
 * role should only receive that role's calls, because a call meant for another role can throw
 * ClassCastException at the cast of `target`.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.appcompat.widget.o3_2;
import androidx.appcompat.widget.x1_2;
import androidx.core.content.FileProvider;

import chat.ChatFragment;

import c6.h;
import c6.k_2;

import app.task.DialogCallback;

import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.MainHandler;
import app.util3.MainHandlerHolder;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.calralix.audio.R;
import com.calralix.audio.data.response.CommonResponse;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.PayData;
import com.selviro.ai.data.response.PayDataInfo;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;

import app.device.FirstPairFragment;
import app.device.ProductFilter;

import app.logging.LogUtil;

import app.viewmodel.LoadingViewModel;
import app.viewmodel.ResponseMapper;

import app.livedata.VersionedLiveData;

import app.chat2.RecordViewModel;

import okhttp3.Callback;

import api.CallFuture;
import retrofit2.Converter;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipInputStream;

import k.b0_2;
import k.u_2;

import kh.RequestCallback;

import app.assistant.MultiSourceAdapter;
import app.config2.ResultCallback;
import app.assistant.TransUtil;


import app.voice2.VoiceCallbackHandler;

import app.config2.PoolHolder;
import app.config2.ResultKey;

import app.speech2.StatusCallback;
import app.speech2.TaskCallback;

import app.ai.tasks.TaskRunnable;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.ui.listeners.ActivityCallback;
import app.ui.listeners.ActivityTaskRunnable;
import app.ui.listeners.AuthPayEventListener;
import app.ui.listeners.CallbackDispatcher;
import app.ui.listeners.CardRecordSummaryListener;
import app.ui.listeners.MarkmapUpdateRunnable;

import y0.i_2;

import app.core2.Logger;
import app.core2.c5_2;
import app.core2.f0_2;
import app.core2.ViewFinder;
import app.core2.q5;
import app.core2.z_2;

/**
 * Each instance serves one role, chosen by how it was built. The five methods that switch on
 * `kind` (onCancel, onSuccess, onFailure(Call, Throwable), onResponse(Call, HttpResponse)) share
 * one signature across several roles, so `kind` decides which target type they assume.
 */
public final class CallbackAdapter extends app.bridge.TranslationBridge implements
        OnApplyWindowInsetsListener,
        u_2,
        Callback,
        ResultCallback,
        y5.b_2,
        nd.c_2,
        ObjectConstructor,
        DialogCallback,
        HttpCallback,
        i_2,
        StatusCallback,
        TaskCallback,
        Converter,
        x1_2,
        app.assistant.AuthCallback,
        app.device2.PermissionCallback {

    /**
     * Read only by the switching methods; the Lottie constructor fixes it at 0, the Gson
     * constructor at 26, and the other two take it from the caller.
     */
    public final int kind;
    /**
     * Final and set once per constructor; its runtime type must match the role whose methods will
     * be called, since most methods cast it without checking.
     */
    public final Object target;

    /**
     * The general form: the caller pairs a `kind` value with the object that matches it, for
     * example 14 with a LoadingViewModel for the HTTP callbacks.
     */
    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Lottie network role: the cache passed here is what loadLottieComposition later casts
     * `target` to and writes downloads into.
     */
    public CallbackAdapter(c_2 networkCache, ve.a_2 fetcher) {
        this.kind = 0;
        this.target = networkCache;
    }

    /**
     * Converter role: convert() reads bodies with the TypeAdapter kept here, so `target` is the
     * adapter and `kind` is 26.
     */
    public CallbackAdapter(com.google.gson.Gson gson, TypeAdapter typeAdapter) {
        this.kind = 26;
        this.target = typeAdapter;
    }

    /**
     * For kind 28 the target starts as an empty ArrayDeque; any other value, say 5, gets a new
     * VersionedLiveData instead.
     */
    public CallbackAdapter(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 28:
                this.target = new ArrayDeque();
                return;
            default:
                this.target = new VersionedLiveData();
                break;
        }
    }

    /**
     * No state to clear here: the adapter holds only its two final fields, and both are set in the
     * constructor.
     */
    @Override
    public void reset() {
    }

    // The speech task role (TaskCallback) has nothing to start, finish or forward here.
    @Override
    public void setCallback(app.speech2.AsrDataListener callback) {
    }

    @Override
    public void start() {
    }

    @Override
    public void finish() {
    }

    private void flush() {
    }

    @Override
    public final void a() {
        ((cd.c_2) this.target).e0(nd.b_2.b);
    }

    /**
     * Camera launch: returns early when z_2.b(fragment.i()) is true or when no app resolves the
     * capture intent. It then picks an output location, records it in config.F and starts the
     * capture for request code 909.
     */
    @Override
    public final void b() {
        cd.c_2 fragment = (cd.c_2) this.target;
        if (!z_2.b(fragment.i())) {
            fragment.q0();
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // resolveActivity returns null when no installed app handles the capture action, and
            // in that case nothing is created or launched.
            if (intent.resolveActivity(fragment.i().getPackageManager()) != null) {
                fragment.b0();
                Context context = fragment.b0();
                dd.a_2 config = fragment.Z;
                String fileName;
                // The name rules, with config.z = "a.jpg": an empty z gives "", a true config.b
                // keeps "a.jpg", and otherwise the current millisecond count is prefixed, as in
                // "1234_a.jpg".
                if (TextUtils.isEmpty(config.z)) {
                    fileName = "";
                } else if (config.b) {
                    fileName = config.z;
                } else {
                    fileName = System.currentTimeMillis() + "_" + config.z;
                }
                Uri uri;
                // MediaStore is used only when ViewFinder.isSupported() is true and no custom
                // directory (config.C) is set; otherwise a file is created and shared through
                // FileProvider.
                if (ViewFinder.isSupported() && TextUtils.isEmpty(config.C)) {
                    String mimeType = config.e;
                    Context applicationContext = context.getApplicationContext();
                    Uri[] uris = {null};
                    String externalStorageState = Environment.getExternalStorageState();
                    String dateTaken = c5_2.e(System.currentTimeMillis());
                    ContentValues values = new ContentValues(3);
                    // The display name never keeps an extension. An empty name or one with no dot
                    // gets a generated "IMG_" name, and "a.jpg" becomes "a"; the type travels
                    // separately in mime_type.
                    if (TextUtils.isEmpty(fileName)) {
                        values.put("_display_name", rd.TimeText.fileName("IMG_"));
                    } else if (fileName.lastIndexOf(".") == -1) {
                        values.put("_display_name", rd.TimeText.fileName("IMG_"));
                    } else {
                        values.put("_display_name", fileName.replaceAll(fileName.substring(fileName.lastIndexOf(".")), ""));
                    }
                    // A missing MIME type or any "video..." type is stored as "image/jpeg",
                    // because this path always captures a still image.
                    values.put("mime_type", TextUtils.isEmpty(mimeType) || mimeType.startsWith("video") ? "image/jpeg" : mimeType);
                    if (ViewFinder.isSupported()) {
                        values.put("datetaken", dateTaken);
                        values.put("relative_path", "DCIM/Camera");
                    }
                    // Only the "mounted" state inserts into external storage; any other state (for
                    // example read-only or removed) inserts into internal storage.
                    if (externalStorageState.equals("mounted")) {
                        uris[0] = applicationContext.getContentResolver()
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } else {
                        uris[0] = applicationContext.getContentResolver()
                                .insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
                    }
                    uri = uris[0];
                    // config.F keeps the content URI as a string, or "" when the insert returned
                    // null; in that case uri is null and the capture is not started.
                    config.F = uri != null ? uri.toString() : "";
                } else {
                    File file = f0_2.b(context, 1, fileName, config.c, config.C);
                    config.F = file.getAbsolutePath();
                    // The authority is the package name plus ".luckProvider"; FileProvider throws
                    // IllegalArgumentException when no declared provider has that authority.
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".luckProvider", file);
                }
                if (uri != null) {
                    // "output" is the MediaStore extra-output key, so the camera writes the full
                    // image to `uri`; the result comes back under request code 909.
                    intent.putExtra("output", uri);
                    fragment.V(intent, 909);
                }
            }
        }
    }

    /**
     * Converter role: parses one JSON value from a response body with the target TypeAdapter, in
     * strict mode, and closes the body in every outcome, including a parse exception.
     */
    @Override
    public final Object convert(Object value) throws IOException {
        okhttp3.ResponseBody body = (okhttp3.ResponseBody) value;
        // The body's reader is created once and cached on the body, so a second call reuses it
        // instead of wrapping the source again. A missing media type, or one without a charset,
        // reads as UTF-8.
        java.io.Reader reader = body.charStream();
        com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(reader);
        // Strict mode makes the reader reject non-standard JSON such as unquoted names or
        // single-quoted strings instead of accepting it.
        jsonReader.setLenient(false);
        try {
            Object result = ((TypeAdapter) this.target).read(jsonReader);
            // Anything left after the first value makes the call fail with JsonIOException rather
            // than return a partial result.
            if (jsonReader.peek() == com.google.gson.stream.JsonToken.END_DOCUMENT) {
                return result;
            }
            throw new JsonIOException("JSON document was not fully consumed.");
        } finally {
            body.close();
        }
    }

    /**
     * Menu-closed callback for the presenter in `target`. For a b0_2 menu, c(false) is called on
     * z.k() first, and then the close is forwarded to the presenter's callback `e` when one is
     * set.
     */
    @Override
    public final void d(k.j_2 menu, boolean allMenusAreClosing) {
        if (menu instanceof b0_2) {
            ((b0_2) menu).z.k().c(false);
        }
        u_2 callback = ((androidx.appcompat.widget.m_2) this.target).e;
        if (callback != null) {
            callback.d(menu, allMenusAreClosing);
        }
    }

    /**
     * Drops every pending message on `f` first (a null token matches all), then looks up `menu`
     * among the entries of `h`.
     */
    @Override
    public final void e(k.j_2 menu, k.l_2 item) {
        k.d_2 popup = (k.d_2) this.target;
        popup.f.removeCallbacksAndMessages(null);
        // Linear search of `h` for the entry whose `b` is `menu`. With three entries and menu at
        // index 1, i ends at 1 and index 2 becomes nextInfo; with no match, i is set to -1.
        int i = 0;
        int size = popup.h.size();
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == ((k.c_2) popup.h.get(i)).b) {
                break;
            } else {
                i++;
            }
        }
        // When the menu is not in the list, nothing is posted, but the earlier removal of all
        // pending messages has already happened.
        if (i == -1) {
            return;
        }
        // The following entry is handed on, or null when `menu` is the last one.
        k.c_2 nextInfo = null;
        int nextIndex = i + 1;
        if (nextIndex < popup.h.size()) {
            nextInfo = (k.c_2) popup.h.get(nextIndex);
        }
        // Posted with `menu` as the token, 200 ms ahead, so g() can cancel exactly this runnable
        // with removeCallbacksAndMessages(menu).
        popup.f.postAtTime(new je.c_2(this, nextInfo, item, menu), menu, SystemClock.uptimeMillis() + 200);
    }

    /**
     * Fits the action-mode view `v` below the system bars by setting its margins. It also creates,
     * resizes and shows or hides a status-bar guard view `C`, and it may consume the top inset
     * before the insets are passed on to `view`.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat result = insets;
        // The incoming top inset is kept so that the insets are rebuilt only if topInset is
        // changed below.
        int originalTop = insets.getSystemWindowInsetTop();
        androidx.appcompat.app.c0_2 windowDecorViewDelegate = (androidx.appcompat.app.c0_2) this.target;
        Context context = windowDecorViewDelegate.k;
        int topInset = insets.getSystemWindowInsetTop();
        boolean showStatusGuard;
        View actionModeView = windowDecorViewDelegate.v;
        if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) windowDecorViewDelegate.v.getLayoutParams();
            boolean layoutChanged = true;
            if (windowDecorViewDelegate.v.isShown()) {
                // The two Rects are allocated on the first pass that needs them and reused on
                // every later inset pass.
                if (windowDecorViewDelegate.T0 == null) {
                    windowDecorViewDelegate.T0 = new Rect();
                    windowDecorViewDelegate.U0 = new Rect();
                }
                Rect rect = windowDecorViewDelegate.T0;
                Rect rect2 = windowDecorViewDelegate.U0;
                rect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                ViewGroup viewGroup = windowDecorViewDelegate.A;
                // From API 29 the framework method is called through ViewUtils; on older versions
                // it is reached by reflection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    androidx.appcompat.widget.ViewUtils.computeFitSystemWindows(viewGroup, rect, rect2);
                } else {
                    // The lookup runs once per process: the flag is set before trying, so if the
                    // method is not found, o3_2.b stays null and later passes skip the call.
                    if (!o3_2.a) {
                        o3_2.a = true;
                        try {
                            Class<?>[] clsArr = {Rect.class, Rect.class};
                            o3_2.b = View.class.getDeclaredMethod("computeFitSystemWindows", clsArr);
                            if (!o3_2.b.isAccessible()) {
                                o3_2.b.setAccessible(true);
                            }
                        } catch (NoSuchMethodException unused) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = o3_2.b;
                    if (method != null) {
                        try {
                            method.invoke(viewGroup, rect, rect2);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                // rect now holds the values that computeFitSystemWindows left in it, and those
                // become the top, left and right margins of `v`.
                int top = rect.top;
                int left = rect.left;
                int right = rect.right;
                WindowInsetsCompat rootInsets = androidx.core.view.ViewCompat.getRootWindowInsets(windowDecorViewDelegate.A);
                int leftInset = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                int rightInset = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
                boolean marginsChanged;
                // Margins are written only when they differ, and marginsChanged records this so
                // that setLayoutParams is not called for an unchanged layout.
                if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left
                        && marginLayoutParams.rightMargin == right) {
                    marginsChanged = false;
                } else {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    marginsChanged = true;
                }
                // The guard is created the first time a positive top margin appears. It starts
                // GONE, matches the parent's width (-1), is as tall as the top margin and uses
                // gravity 51, which is TOP (48) plus LEFT (3).
                if (top > 0 && windowDecorViewDelegate.C == null) {
                    windowDecorViewDelegate.C = new View(context);
                    windowDecorViewDelegate.C.setVisibility(View.GONE);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = leftInset;
                    layoutParams.rightMargin = rightInset;
                    windowDecorViewDelegate.A.addView(windowDecorViewDelegate.C, -1, layoutParams);
                } else {
                    // An existing guard gets new layout params only when its height or side
                    // margins differ from the current values.
                    View view2 = windowDecorViewDelegate.C;
                    if (view2 != null) {
                        ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
                        if (marginLayoutParams3.height != marginLayoutParams.topMargin || marginLayoutParams3.leftMargin != leftInset || marginLayoutParams3.rightMargin != rightInset) {
                            marginLayoutParams3.height = marginLayoutParams.topMargin;
                            marginLayoutParams3.leftMargin = leftInset;
                            marginLayoutParams3.rightMargin = rightInset;
                            windowDecorViewDelegate.C.setLayoutParams(marginLayoutParams3);
                        }
                    }
                }
                View view3 = windowDecorViewDelegate.C;
                // Once `v` is shown, the guard is shown whenever it exists.
                showStatusGuard = view3 != null;
                // The colour is chosen only while the guard is not yet VISIBLE, i.e. just
                // before line 423 shows it.
                if (showStatusGuard && view3.getVisibility() != View.VISIBLE) {
                    View view4 = windowDecorViewDelegate.C;
                    // light status bar flag selects the light guard colour
                    view4.setBackgroundColor((view4.getWindowSystemUiVisibility() & 0x2000) != 0
                            ? androidx.core.content.ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light)
                            : androidx.core.content.ContextCompat.getColor(context, R.color.abc_decor_view_status_guard));
                }
                // When H is false and the guard is shown, the top inset is consumed. For example,
                // an incoming top of 63 becomes 0, so the insets are rebuilt and views below do
                // not pad for the status bar again.
                if (!windowDecorViewDelegate.H && showStatusGuard) {
                    topInset = 0;
                }
                layoutChanged = marginsChanged;
            } else if (marginLayoutParams.topMargin != 0) {
                // `v` is hidden: its top margin is reset to 0, and layoutChanged stays true, so
                // the new params are applied below.
                marginLayoutParams.topMargin = 0;
                showStatusGuard = false;
            } else {
                showStatusGuard = false;
                layoutChanged = false;
            }
            if (layoutChanged) {
                windowDecorViewDelegate.v.setLayoutParams(marginLayoutParams);
            }
        } else {
            showStatusGuard = false;
        }
        View view5 = windowDecorViewDelegate.C;
        if (view5 != null) {
            // The guard's visibility is set here on every path, so it becomes GONE whenever `v` is
            // missing, hidden or lacks margin params.
            view5.setVisibility(showStatusGuard ? View.VISIBLE : View.GONE);
        }
        // Only the top value can differ from the incoming insets; left, right and bottom are
        // copied over unchanged.
        if (originalTop != topInset) {
            int left2 = insets.getSystemWindowInsetLeft();
            int right2 = insets.getSystemWindowInsetRight();
            int bottom2 = insets.getSystemWindowInsetBottom();
            int sdkInt = Build.VERSION.SDK_INT;
            WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(insets);
            builder.setSystemWindowInsets(androidx.core.graphics.Insets.of(left2, topInset, right2, bottom2));
            result = builder.build();
        }
        // toWindowInsets can return null, and then the view's own inset handling is skipped.
        // Otherwise the result is replaced only when the view changed the insets.
        WindowInsets windowInsets = result.toWindowInsets();
        if (windowInsets != null) {
            WindowInsets applied = view.onApplyWindowInsets(windowInsets);
            if (!applied.equals(windowInsets)) {
                result = WindowInsetsCompat.toWindowInsetsCompat(applied, view);
            }
        }
        return result;
    }

    /**
     * Cancels only the messages posted with this menu as their token, so actions queued for other
     * menus keep their timing.
     */
    @Override
    public final void g(k.j_2 menu, MenuItem menuItem) {
        ((k.d_2) this.target).f.removeCallbacksAndMessages(menu);
    }

    /**
     * Returns a new object on each call. The fourth argument comes from the target's get(), and
     * the cast throws ClassCastException if that value is not a k_2.
     */
    @Override
    public final Object get() {
        return new h(new h8.e_2(), new db.a_2(5), c6.a_2.f, (k_2) ((ah.i_2) this.target).get());
    }

    /**
     * Opens the system location-source settings screen. requireContext throws
     * IllegalStateException if the fragment is no longer attached.
     */
    @Override
    public final void onConfirm() {
        ((FirstPairFragment) this.target).requireContext().startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }

    /**
     * OkHttp transport failure: logged at level 6 (Log.ERROR) and reported as -1, which cannot be
     * an HTTP status code, so callers can tell it apart from the codes passed in onResponse.
     */
    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        iOException.printStackTrace();
        Object[] messages = {"Request failed " + iOException.getMessage()};
        com.blankj.utilcode.util.LogUtils.getConfig().getGlobalTag();
        com.blankj.utilcode.util.LogUtils.log(6, "", messages);
        RequestCallback callback = (RequestCallback) this.target;
        iOException.getMessage();
        callback.onFailure(-1);
    }

    public final void applyTypeface(Typeface typeface) {
        com.google.android.material.internal.b_2 collapsingTextHelper = (com.google.android.material.internal.b_2) this.target;
        if (collapsingTextHelper.j(typeface)) {
            collapsingTextHelper.h(false);
        }
    }

    /**
     * A non-2xx status is logged, the response is closed to release its connection, and the status
     * (for example 404) is reported. Any exception raised while reading the body is caught and
     * reported as -1.
     */
    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        RequestCallback callback = (RequestCallback) this.target;
        boolean successful = response.isSuccessful();
        String message = response.message();
        int code = response.code();
        if (!successful) {
            Object[] messages = {"Request failed " + code + "_" + message};
            com.blankj.utilcode.util.LogUtils.getConfig().getGlobalTag();
            com.blankj.utilcode.util.LogUtils.log(6, "", messages);
            response.close();
            callback.onFailure(code);
            return;
        }
        try {
            if (com.blankj.utilcode.util.c_2.a(response.body().string()) == null) {
                Object[] messages = {"Request", null};
                com.blankj.utilcode.util.LogUtils.getConfig().getGlobalTag();
                com.blankj.utilcode.util.LogUtils.log(3, "", messages);
                throw null;
            }
            throw new ClassCastException();
        } catch (Exception e) {
            e.getMessage();
            callback.onFailure(-1);
        }
    }

    /**
     * Turns a downloaded Lottie stream into a composition. When cacheKey is non-null, the stream
     * is first written to a temporary cache file and parsed from there; otherwise it is parsed
     * directly and nothing is cached.
     */
    public final com.airbnb.lottie.c0_2 loadLottieComposition(Context context, String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        c_2 networkCache = (c_2) this.target;
        // A missing content type is treated as "application/json", which sends the stream down the
        // JSON branch unless the URL ends in ".lottie".
        if (contentType == null) {
            contentType = "application/json";
        }
        b_2 ext;
        com.airbnb.lottie.c0_2 composition;
        // The ZIP branch is taken for any zip content type or a URL path ending in ".lottie"; the
        // query is dropped first, so "x.lottie?v=2" also counts as a zip.
        if (!contentType.contains("application/zip") && !contentType.contains("application/x-zip")
                && !contentType.contains("application/x-zip-compressed") && !url.split("\\?")[0].endsWith(".lottie")) {
            e4.b_2.a();
            ext = b_2.JSON;
            if (cacheKey != null) {
                File file = networkCache.y(url, inputStream, ext);
                FileInputStream fileInput = new FileInputStream(file.getAbsolutePath());
                composition = com.airbnb.lottie.p_2.c(fileInput, url);
            } else {
                composition = com.airbnb.lottie.p_2.c(inputStream, null);
            }
        } else {
            e4.b_2.a();
            ext = b_2.ZIP;
            if (cacheKey != null) {
                File file = networkCache.y(url, inputStream, ext);
                ZipInputStream zip = new ZipInputStream(new FileInputStream(file));
                composition = com.airbnb.lottie.p_2.f(context, zip, url);
            } else {
                composition = com.airbnb.lottie.p_2.f(context, new ZipInputStream(inputStream), null);
            }
        }
        // The cache file is promoted only after a successful parse (composition.a is non-null), so
        // a failed download never takes the final cache name.
        if (cacheKey != null && composition.a != null) {
            String filename = c_2.e(url, ext, true);
            File temp = new File(networkCache.s(), filename);
            // The final name is the temporary path with ".temp" removed; a failed rename is only
            // logged, and the composition is still returned.
            filename = temp.getAbsolutePath().replace(".temp", "");
            File renamedFile = new File(filename);
            boolean renamed = temp.renameTo(renamedFile);
            renamedFile.toString();
            e4.b_2.a();
            if (!renamed) {
                e4.b_2.b("Unable to rename cache file " + temp.getAbsolutePath() + " to " + renamedFile.getAbsolutePath() + ".");
            }
        }
        return composition;
    }

    /**
     * Submenu-opened callback: the root menu `c` itself is ignored and returns false. Otherwise
     * A.a of the submenu is stored in `y`, and the call is forwarded to the presenter's callback,
     * or false is returned when none is set.
     */
    @Override
    public final boolean m(k.j_2 subMenu) {
        androidx.appcompat.widget.m_2 presenter = (androidx.appcompat.widget.m_2) this.target;
        if (subMenu == presenter.c) {
            return false;
        }
        presenter.y = ((b0_2) subMenu).A.a;
        u_2 callback = presenter.e;
        if (callback != null) {
            return callback.m(subMenu);
        }
        return false;
    }

    /**
     * Closes the progress dialog before showing the failure result, so the two dialogs are never
     * on screen together.
     */
    @Override
    public final void onError(String message) {
        CardRecordSummaryListener listener = (CardRecordSummaryListener) this.target;
        CardRecordSummaryActivity activity = listener.activity;
        activity.dismissOptionsDialog();
        CardRecordSummaryActivity.showResultDialog(activity, false, message);
    }

    /**
     * Stores the completer in the target future exactly once; q5.f receives the condition that `f`
     * is still null along with the message. The returned text is a label of the form
     * "ListFuture[<this adapter>]".
     */
    @Override
    public final Object o(y0.h completer) {
        g0.l_2 listFuture = (g0.l_2) this.target;
        q5.f("The result can only set once!", listFuture.f == null);
        listFuture.f = completer;
        StringBuilder stringBuilder = new StringBuilder("ListFuture[");
        stringBuilder.append(this);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * For kind 6, both session flags on the chat fragment are cleared; every other kind ignores
     * the cancel.
     */
    @Override
    public final void onCancel() {
        Object target = this.target;
        switch (this.kind) {
            case 6:
                ((ChatFragment) target).serviceStarted = false;
                ((ChatFragment) target).sessionRequested = false;
                return;
            default:
                return;
        }
    }

    /**
     * Speech-recognition result for the record view model. Accepted text updates the segment maps
     * and the posted list, and it may trigger a save; the translation calls at the end run for
     * every result, including those filtered out.
     */
    @Override
    public final void onResult(Object obj) {
        RTASRData data2 = (RTASRData) obj;
        RecordViewModel recordViewModel = (RecordViewModel) this.target;
        // Locked on the view model so that concurrent results cannot interleave their map updates
        // and saves.
        synchronized (recordViewModel) {
            // Accepted results are state 1, or state 2 when the tag is non-blank; any other state
            // passes straight to the translation calls below.
            if (data2.getDataState() == 1 || (data2.getDataState() == 2 && !AppUtils.isBlank(data2.getTag()))) {
                String trimLeadingPunct = AppUtils.trimLeadingPunct(data2.getData());
                if (!AppUtils.isBlank(trimLeadingPunct)) {
                    // Keyed by pid, so a later result for the same pid replaces the earlier
                    // segment instead of adding a second one.
                    recordViewModel.finalSegments.put(data2.getPid(), new RecordPartListItem(data2.getPid(), trimLeadingPunct, recordViewModel.recorder.getElapsedMillis(), data2.getRole(), false));
                    recordViewModel.partialSegments.put(data2.getPid(), data2);
                    // A copy of the values is posted, so observers get a snapshot that later puts
                    // do not change; postValue allows this from a background thread.
                    recordViewModel.getStateData().postValue(new ArrayList<>(recordViewModel.finalSegments.values()));
                    long currentTimeMillis = System.currentTimeMillis();
                    // Saves are throttled to one per 2000 ms unless the state is 2. With the last
                    // save at 10000, a state-1 result at 11500 does not save, but one at 12500
                    // does and moves pauseTime to 12500.
                    if (currentTimeMillis - recordViewModel.pauseTime > 2000 || data2.getDataState() == 2) {
                        recordViewModel.saveRecord();
                        recordViewModel.pauseTime = currentTimeMillis;
                    }
                }
            }
        }
        TransUtil.toTransData(data2);
        TransUtil.warmUpAsr();
    }

    /**
     * Shows the options dialog and then sets its text on the UI thread through a kind-4
     * MarkmapUpdateRunnable.
     */
    @Override
    public final void onStart() {
        CardRecordSummaryActivity activity = ((CardRecordSummaryListener) this.target).activity;
        activity.showOptionsDialog();
        String optionsDialogText = activity.getString(R.string.ysai_audio_file_trans_tip);
        activity.runOnUiThread(new MarkmapUpdateRunnable(activity, optionsDialogText, 4));
    }

    /**
     * Kind 6 ignores success. Any other kind assumes a CardRecordSummaryListener target: it closes
     * the dialog, shows the fixed success message, and then runs a kind-3 ActivityTaskRunnable on
     * the UI thread.
     */
    @Override
    public final void onSuccess() {
        switch (this.kind) {
            case 6:
                break;
            default:
                CardRecordSummaryListener listener2 = (CardRecordSummaryListener) this.target;
                CardRecordSummaryActivity activity = listener2.activity;
                activity.dismissOptionsDialog();
                CardRecordSummaryActivity.showResultDialog(activity, true, "转写成功");
                activity.runOnUiThread(new ActivityTaskRunnable(3, listener2));
                break;
        }
    }

    /**
     * Each kind routes the failure to its own target: kind 14 posts null as the list, 15, 18, 19
     * and 22 notify their handlers, and any other kind completes the CallFuture exceptionally.
     */
    @Override
    public final void onFailure(Call call, Throwable th) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 14:
                ((LoadingViewModel) obj).loading.postValue(null);
                return;
            case 15:
                Logger.info("UserViewModel", "editPassword " + th);
                ((CallbackDispatcher) obj).onModifyFailed(th);
                return;
            case 18:
                FileLogger.logError("AuthPayViewModel", "getPayData error" + th);
                ((VoiceCallbackHandler) obj).onFailure();
                return;
            case 19:
                StringBuilder sb = new StringBuilder("userTrialActivation failed: ");
                LogUtil.logFailure(th, sb, "AuthPayViewModel");
                ((MultiSourceAdapter) obj).onAuthFailed();
                return;
            case 22:
                ((ActivityCallback) obj).onFailure(call, th);
                return;
            default:
                ((CallFuture) obj).completeExceptionally(th);
                return;
        }
    }

    /**
     * Each kind interprets the response for its own target. Any kind without a case below
     * completes the CallFuture with the raw response, even when the status is not 2xx.
     */
    @Override
    public final void onResponse(Call call, HttpResponse httpResponse) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 14: {
                ResponseMapper responseMapper = new ResponseMapper(1);
                ResponseMapper responseMapper2 = new ResponseMapper(0);
                // A null response, one rejected by the filter, or a null from either mapper yields
                // null, so observers get null both on failure and on an empty result.
                Object orElse = Optional.ofNullable(httpResponse).filter(new ProductFilter(1)).map(responseMapper2).map(responseMapper).orElse(null);
                Logger.info("p", "getEncyclopediaList = " + orElse);
                ((LoadingViewModel) obj).loading.postValue((List) orElse);
                return;
            }
            case 15: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) obj;
                Logger.info("UserViewModel", "editPassword " + httpResponse);
                CommonResponse commonResponse = (CommonResponse) httpResponse.body;

                if (commonResponse == null) {
                    dispatcher.onModifyFailed(new NullPointerException("response is null"));
                } else {
                    // onSuccess is called for any non-null body; the error code only decides
                    // whether the log line below is info or error.
                    dispatcher.onSuccess(commonResponse);

                    if (commonResponse.getErrorCode() == 0) {
                        Logger.info("UserViewModel", "editPassword SUCCESS " + commonResponse.getMessage());
                    } else {
                        Logger.error("UserViewModel", "editPassword error " + commonResponse.getMessage());
                    }
                }
                return;
            }
            case 18: {
                VoiceCallbackHandler voiceCallbackHandler = (VoiceCallbackHandler) obj;

                // The payment path needs a 2xx status, a body with non-null data and a non-null
                // PayData; every miss calls onFailure.
                if (!httpResponse.raw.isSuccessful()) {
                    voiceCallbackHandler.onFailure();
                } else {
                    com.selviro.ai.data.response.CommonResponse commonResponse = (com.selviro.ai.data.response.CommonResponse) httpResponse.body;
                    if (commonResponse != null && commonResponse.getData() != null) {
                        PayDataInfo payDataInfo = (PayDataInfo) commonResponse.getData();
                        FileLogger.logInfo("AuthPayViewModel", "payDataInfo" + payDataInfo);
                        if (payDataInfo.getPayData() == null) {
                            FileLogger.logError("AuthPayViewModel", "getPayData error");
                            voiceCallbackHandler.onFailure();
                        } else {
                            AuthPayActivity authPayActivity = (AuthPayActivity) voiceCallbackHandler.target;

                            // Locked on the activity so that the listener registration, the
                            // payment request and the pending flags are updated as one step.
                            synchronized (authPayActivity) {
                                String orderId = payDataInfo.getOrderId();
                                PayData payData = payDataInfo.getPayData();
                                if (AppUtils.isBlank(orderId) || payData == null) {
                                    authPayActivity.showTipDialog(authPayActivity.getString(R.string.ysai_payment_failed), null);
                                } else {
                                    // The listener is stored under the activity's tag before
                                    // sendReq runs, so it is registered before the request leaves;
                                    // a later put with the same tag replaces it.
                                    app.callback.CallbackDispatcher registry = PoolHolder.pool;
                                    String str = authPayActivity.tag;
                                    AuthPayEventListener authPayEventListener = new AuthPayEventListener(authPayActivity, orderId);
                                    ((ConcurrentHashMap) registry.listeners).put(str, authPayEventListener);
                                    PayReq payReq = new PayReq();
                                    payReq.appId = payData.getAppId();
                                    payReq.partnerId = payData.getPartnerId();
                                    payReq.prepayId = payData.getPrepayId();
                                    payReq.packageValue = payData.getPackageValue();
                                    payReq.nonceStr = payData.getNonceStr();
                                    payReq.timeStamp = payData.getTimeStamp();
                                    payReq.sign = payData.getSign();
                                    // On a sent request, the loading dialog is shown as
                                    // non-cancelable unless it is already added, and the 60000 ms
                                    // timeout is restarted, so only one timeout stays queued.
                                    if (authPayActivity.wxApi.sendReq(payReq)) {
                                        app.task.LoadingDialogFragment dialogFragment = authPayActivity.loadingDialog;
                                        if (!dialogFragment.isAdded()) {
                                            dialogFragment.setCancelable(false);
                                            dialogFragment.show(authPayActivity.getSupportFragmentManager(), authPayActivity.tag);
                                        }
                                        MainHandler mainHandler = MainHandlerHolder.mainHandler;
                                        mainHandler.removeCallbacks(authPayActivity.payTimeoutTask);
                                        mainHandler.postDelayed(authPayActivity.payTimeoutTask, 60000L);
                                        authPayActivity.payPending = true;
                                        authPayActivity.payStartTime = System.currentTimeMillis();
                                    } else {
                                        // The request was not sent: the pending flag and any
                                        // queued timeout are cleared before the failure tip is
                                        // shown.
                                        authPayActivity.payPending = false;
                                        MainHandlerHolder.mainHandler.removeCallbacks(authPayActivity.payTimeoutTask);
                                        authPayActivity.showTipDialog(authPayActivity.getString(R.string.ysai_payment_failed), null);
                                    }
                                }
                            }
                        }
                    } else {
                        FileLogger.logError("AuthPayViewModel", "getPayData error");
                        voiceCallbackHandler.onFailure();
                    }
                }
                return;
            }
            case 19: {
                MultiSourceAdapter multiSourceAdapter = (MultiSourceAdapter) obj;

                if (!httpResponse.raw.isSuccessful()) {
                    multiSourceAdapter.onAuthFailed();
                } else {
                    com.selviro.ai.data.response.CommonResponse commonResponse = (com.selviro.ai.data.response.CommonResponse) httpResponse.body;
                    if (commonResponse == null) {
                        FileLogger.logError("AuthPayViewModel", "userTrialActivation error: response is null");
                        multiSourceAdapter.onAuthFailed();
                    } else if (commonResponse.getErrorCode() == 0) {
                        // Error code 0 queues a kind-4 TaskRunnable 500 ms later; any non-zero
                        // code, like a null body, goes to onAuthFailed.
                        FileLogger.logInfo("AuthPayViewModel", "userTrialActivation success");

                        boolean z = true;

                        AuthPayActivity authPayActivity2 = (AuthPayActivity) multiSourceAdapter.target;
                        if (!z) {
                            authPayActivity2.hideLoadingDialog();
                            authPayActivity2.showTipDialog(authPayActivity2.getString(R.string.ysai_auth_fail), null);
                        } else {
                            MainHandlerHolder.mainHandler.postDelayed(new TaskRunnable(4, multiSourceAdapter), 500L);
                        }
                    } else {
                        FileLogger.logError("AuthPayViewModel", "userTrialActivation failed with code: " + commonResponse);
                        multiSourceAdapter.onAuthFailed();
                    }
                }
                return;
            }
            case 22: {
                FileLogger.logInfo("UserViewModel", "login = " + httpResponse);

                if (httpResponse.raw.isSuccessful()) {
                    LoginResponse loginResponse = (LoginResponse) httpResponse.body;
                    FileLogger.logInfo("UserViewModel", "login data = " + loginResponse);

                    // The token is written to memory and saved under "user_token" only when
                    // non-null, while the user info is stored for every successful login.
                    if (loginResponse != null && loginResponse.getErrorCode() == 0) {
                        com.bumptech.glide.manager.r_2 preferenceStore = ResultKey.second;
                        preferenceStore.b = true;

                        String token = loginResponse.getData().getToken();
                        if (token != null) {
                            preferenceStore.c = token;
                            com.bumptech.glide.manager.r_2.o().A("user_token", token);
                        }

                        preferenceStore.O(loginResponse.getData().getUserInfo());
                    }
                }

                ((ActivityCallback) obj).onResponse(call, httpResponse);
                return;
            }
            // The login callback is reached on every kind-22 response, successful or not, after
            // any stored login state has been updated.
            default:
                ((CallFuture) obj).complete(httpResponse);
                return;
        }
    }

    /**
     * Gson constructor for an EnumSet field. It needs a parameterized type whose argument is a
     * class, so EnumSet<Color> gives EnumSet.noneOf(Color.class), while a raw EnumSet or a
     * wildcard argument throws JsonIOException.
     */
    @Override
    public final Object construct() {
        Type type = (Type) this.target;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(elementType instanceof Class)) {
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        return EnumSet.noneOf((Class) elementType);
    }

    /**
     * Progress callback: the tip text is followed on a new line by the remaining time formatted
     * from `i`, and the dialog text is updated on the UI thread.
     */
    @Override
    public final void onProgress(int i) {
        CardRecordSummaryListener listener = (CardRecordSummaryListener) this.target;
        CardRecordSummaryActivity activity = listener.activity;
        String optionsDialogText = activity.getString(R.string.ysai_audio_file_trans_tip) + "\n" + activity.getString(R.string.ysai_time_left, AppUtils.formatDuration(i));
        activity.runOnUiThread(new MarkmapUpdateRunnable(activity, optionsDialogText, 4));
    }

    // The photo permission role (kind 9, target the picker fragment): once granted, the fragment's
    // own openImageCamera finds nothing left to ask and starts the capture.
    @Override
    public void onGranted() {
        ((com.luck.picture.lib.basic.PictureCommonFragment) target).openImageCamera();
    }

    /**
     * Reports a refused camera permission to the picker fragment with the CAMERA permission
     * config, which it can use to decide its follow-up.
     */
    @Override
    public void onDenied() {
        ((com.luck.picture.lib.basic.PictureCommonFragment) target).handlePermissionDenied(com.luck.picture.lib.permissions.PermissionConfig.CAMERA);
    }

}
