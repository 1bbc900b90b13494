/*
 * Holds five untyped Object slots whose meaning depends on kind, so one class serves many
 * unrelated roles: a scheduler factory, a font asset store, a TeX glue-settings table, an OkHttp
 * request builder, a Retrofit builder, a log uploader, a timed-caption subtitle, a firmware
 * upgrade checker, view bindings and more. Each constructor fills the slots for one role, and that
 * role's methods cast the slots back, so a method only works on a holder built for its role.
 * Builder-style roles need calls in order: setUrl and setMethod before buildRequest, setBaseUrl
 * before buildClient, and checkUpgrade before onDownloaded.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ai.feature.db.ChannelModel;
import ai.feature.db.FeatureRecordHolder;

import analytics.check.EnvCheck;
import analytics.env.EnvInfo;
import analytics.errors.ErrorReporter;
import analytics.io.FileUtils;
import analytics.io.NotificationUtils;
import analytics.io.PermissionUtils;
import analytics.naming.FileNames;
import analytics.prefs.SilentModePrefs;
import analytics.protocol.DebugLog;
import analytics.protocol.Response;
import analytics.protocol.ResponseField;
import analytics.protocol.ResponseScheme;
import analytics.protocol.SchemeFactory;
import analytics.sender.ReportCache;
import analytics.sender.UploadManager;
import analytics.stats.DefaultConfig;
import analytics.stats.PreferenceStore;
import analytics.stats.RequestStats;
import analytics.trigger.TriggerCenter;
import analytics.trigger.TriggerRegistry;

import api.AppContext;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.camera.DualCameraSession;
import app.camera.OutputPair;
import app.common.ApplicationContextHolder;
import app.util3.AppUtils;
import app.core2.MainExecutors;
import ru.noties.jlatexmath.JLatexMathAndroid;
import app.core2.StateChecks;
import app.core2.StringUtils;
import app.core2.Threads;
import app.core2.ViewFinder;
import app.core2.ViewLog;
import app.device3.UpgradeModel;
import app.dispatch.CallTransMsgBinding;
import app.dispatch.CallbackDispatcher;
import app.dispatch.MultiRoleHolder;
import app.executor.CameraSessionConfig;
import app.media.RangeProfile;
import app.media.SurfaceTransformSpec;
import app.surface.AudioPlayer;
import app.surface.SurfaceHandle;
import app.surface.SurfaceOutputSpec;
import app.task2.Consumer;
import app.task2.FutureUtils;
import app.task2.TaskRunnable2;
import app.task3.AsrSession;
import app.task3.PendingSurface;
import app.ui.listeners.MultiCallback2;
import app.ui.listeners.MultiCallback3;
import app.chat.AppLog2;
import app.wrapper.MultiTypeWrapper;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import binding.RootBinding;

import callbacks.ClickableCallback;

import captions.CaptionNode;
import captions.CaptionRegion;
import captions.RemovedTextSpan;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.calralix.audio.R;
import com.calralix.audio.data.OtaInfo;
import com.selviro.ai.data.ChinaMobileAiConfig;

import component.DeviceViews;


import app.product.DeviceConfig;

import com.google.android.datatransport.runtime.dagger.internal.Factory;



import javax.inject.Provider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.xml.parsers.DocumentBuilder;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import javax.xml.parsers.DocumentBuilderFactory;

import org.scilab.forge.jlatexmath.Glue;
import org.scilab.forge.jlatexmath.XMLResourceParseException;

import com.airbnb.lottie.utils.Logger;

import mapping.MapPairs;

import com.google.android.exoplayer2.util.Util;


import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import protocol.CompactReader;
import protocol.DrawChatApi;


import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;


import subtitle.AIChatTask;
import text.Cue;
import subtitle.CaptionCueBuilder;


import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;


public final class ModuleHolder implements Factory, RootBinding,
        AIChatTask, UpgradeModel, app.activation.DataCallback {

    // Selects which of the roles below this holder plays; the Object slots are read per role.
    public final int kind;
    /**
     * These five untyped slots change meaning with kind. Each method casts them back to what its
     * role stored, so calling a method on a holder built for another role can fail with
     * ClassCastException or NullPointerException.
     */
    public Object primary;
    public Object secondary;
    public Object extra;
    public Object tertiary;
    public Object quaternary;

    /**
     * This generic filler is used, for example, by inflate with kind 13. The fifth argument goes
     * to extra and the third and fourth to tertiary and quaternary, so slot order differs from
     * parameter order after the second argument.
     */
    public ModuleHolder(Object first, Object second, Object third, Object fourth, Object fifth, int kind1) {
        kind = kind1;
        primary = first;
        secondary = second;
        tertiary = third;
        quaternary = fourth;
        extra = fifth;
    }

    /**
     * Takes kind 5 and leaves every slot null.
     */
    public ModuleHolder(boolean flag) {
        kind = 5;
    }

    /**
     * Kind 0 factory: the five sources are kept unresolved and only read in get(), which resolves
     * them again on every call.
     */
    public ModuleHolder(Provider executorSource, Provider backendSource, FeatureRecordHolder channelSource,
                        Provider storageSource, Provider guardSource) {
        kind = 0;
        primary = executorSource;
        secondary = backendSource;
        extra = channelSource;
        tertiary = storageSource;
        quaternary = guardSource;
    }

    /**
     * Kind 18 font asset store: secondary and tertiary start as empty maps, extra holds the ".ttf"
     * suffix, and quaternary gets the view's AssetManager.
     */
    public ModuleHolder(Drawable.Callback callback) {
        kind = 18;

        primary = new CallTransMsgBinding(29, false);
        secondary = new HashMap();
        tertiary = new HashMap();
        extra = ".ttf";

        // Without a hosting View there is no Context to reach assets, so quaternary stays null
        // after the logged warning.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            quaternary = null;
            return;
        }

        Context context = ((View) callback).getContext();
        quaternary = context.getAssets();
    }

    public ModuleHolder(DeviceViews views) {
        kind = 15;
        primary = views.firstModule;
        secondary = views.secondModule;
        tertiary = views.thirdModule;
        quaternary = views.fourthModule;
        extra = views.fifthModule;
    }

    /**
     * Kind 17 timed captions: primary is the root node, tertiary a read-only view of the styles,
     * quaternary the regions, and extra the map of Base64 image strings that getCues reads.
     */
    public ModuleHolder(CaptionNode root, HashMap styles, HashMap regions, HashMap images) {
        kind = 17;

        primary = root;
        quaternary = regions;
        extra = images;
        tertiary = Collections.unmodifiableMap(styles);

        // The TreeSet sorts the event times and drops duplicates, so secondary ends up a strictly
        // ascending long array. For example, times 500, 0, 500, 200 become [0, 200, 500];
        // indexOfTime's binary search depends on this order.
        TreeSet treeSet = new TreeSet();
        root.collectEventTimes(treeSet, false);

        int j = treeSet.size();
        long[] array = new long[j];

        int i = 0;
        for (Iterator iterator = treeSet.iterator(); iterator.hasNext(); i++) {
            Long value = (Long) iterator.next();
            array[i] = value;
        }

        secondary = array;
    }

    /**
     * Each case fills the slots of one role; other kinds, such as 0 or 6, set only kind here.
     */
    public ModuleHolder(int kind1) {
        kind = kind1;

        switch (kind1) {
            // Kind 3 only allocates three empty lists in secondary, quaternary and extra.
            case 3:
                secondary = new ArrayList();
                quaternary = new ArrayList();
                extra = new ArrayList();
                return;
            case 4: {
                // Kind 4 glue table: primary maps atom type names, and quaternary maps style names
                // to 0 through 3. Secondary must exist before parseGlueTypes fills it with glue
                // names mapped to indices.
                primary = new HashMap();
                secondary = new HashMap();
                quaternary = new HashMap();

                try {
                    HashMap map = (HashMap) primary;

                    // Each call passes two names with their indices, 0 to 7 across the four calls.
                    MapPairs.putPair(0, map, "ord", 1, "op");
                    MapPairs.putPair(2, map, "bin", 3, "rel");
                    MapPairs.putPair(4, map, "open", 5, "close");
                    MapPairs.putPair(6, map, "punct", 7, "inner");

                    HashMap map2 = (HashMap) quaternary;
                    map2.put("display", 0);
                    map2.put("text", 1);
                    map2.put("script", 2);
                    map2.put("script_script", 3);
                    DocumentBuilderFactory factory =
                            DocumentBuilderFactory.newInstance();
                    factory.setIgnoringElementContentWhitespace(true);
                    factory.setIgnoringComments(true);
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    // The parsed document root is stored in extra because parseGlueTypes reads it
                    // from there, so this step has to come first.
                    Document document = builder.parse(JLatexMathAndroid.getResourceAsStream("GlueSettings.xml"));
                    extra = document.getDocumentElement();
                    parseGlueTypes();
                } catch (Exception e) {
                    // Any failure is rethrown wrapped with the resource name, including an
                    // XMLResourceParseException already thrown by parseGlueTypes or a missing
                    // resource.
                    throw new XMLResourceParseException("GlueSettings.xml", e);
                }
                return;
            }
            case 5:
                // Kind 5 request builder: extra holds tags keyed by Class, secondary the method
                // (GET by default), and tertiary the header builder. setUrl later fills primary
                // and setMethod fills quaternary.
                extra = new LinkedHashMap();
                secondary = "GET";
                tertiary = new Headers.Builder();
                return;
            case 7: {
                // Retrofit's own platform supplies the callback executor when buildClient runs.
                quaternary = new ArrayList();
                extra = new ArrayList();
                return;
            }
            case 8: {
                // Kind 8 keeps one CryptoInfo in quaternary.
                MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
                quaternary = cryptoInfo;

                // On API 24 and later, extra gets a CallbackDispatcher built around the same
                // CryptoInfo; on older versions extra stays null, so readers must check it.
                if (Util.SDK_INT >= 24) {
                    extra = new CallbackDispatcher(cryptoInfo);
                    return;
                }

                extra = null;
                return;
            }
            case 14:
                // Kind 14: primary holds a config, tertiary a Gson instance, quaternary a
                // ConcurrentHashMap and extra a plain Object; secondary starts null.
                primary = new ChinaMobileAiConfig();
                secondary = null;
                tertiary = new Gson();
                quaternary = new ConcurrentHashMap();
                extra = new Object();
                Collections.synchronizedSet(new HashSet());
                return;
            case 19:
                // Kind 19 firmware upgrade: primary is the Bluetooth OTA manager on the
                // application context, secondary the shared RCSP controller, and extra the OtaInfo
                // that checkUpgrade reads.
                primary = new BluetoothOTAManager(AppUtils.appContext);
                secondary = RCSPController.getInstance();
                extra = new OtaInfo();
                return;
            default:
        }
    }

    /**
     * Kind 16 font request: authority, package and certificates must be non-null, because each
     * getClass call throws NullPointerException otherwise. The query may be null.
     */
    public ModuleHolder(String authority, String packageName, String query, List certificates) {
        kind = 16;

        authority.getClass();
        primary = authority;

        packageName.getClass();
        secondary = packageName;

        tertiary = query;

        certificates.getClass();
        quaternary = certificates;

        // The identifier joins the three parts with dashes: authority "a", package "b" and query
        // "q" give "a-b-q", and a null query gives "a-b-null".
        extra = authority + "-" + packageName + "-" + query;
    }

    /**
     * Kind 9 dual-camera node: the two input players go to secondary and tertiary and the session
     * to primary. linkOutputEdge receives the players again as arguments.
     */
    public ModuleHolder(AudioPlayer firstInput, AudioPlayer secondInput, DualCameraSession session) {
        kind = 9;

        secondary = firstInput;
        tertiary = secondInput;
        primary = session;
    }

    /**
     * Kind 6 log uploader: extra keeps the Context that handleLogFile and processPacket use,
     * secondary the UploadManager, tertiary the ReportCache or null, quaternary the EnvInfo, and
     * primary a MultiRoleHolder that performs uploads.
     */
    public ModuleHolder(Context context) {
        kind = 6;

        Context appContext = context;
        tertiary = null;
        quaternary = null;

        extra = appContext;
        UploadManager.getInstance(appContext).getClass();

        quaternary = EnvInfo.load(appContext);

        SharedPreferences sharedPreferences =
                PreferenceStore.getPreferences(appContext);

        sharedPreferences.getLong("thtstart", 0L);
        sharedPreferences.getInt("gkvc", 0);
        sharedPreferences.getInt("ekvc", 0);

        PermissionUtils.getString(appContext, "track_list", null);

        UploadManager uploadManager = UploadManager.getInstance(appContext);

        secondary = uploadManager;
        // The upload manager gets a callback wrapping this holder, with code 24.
        uploadManager.callback = new MultiTypeWrapper(24, this);

        // When EnvCheck reports the environment disabled, tertiary stays null and handleLogFile
        // skips clearing the cache.
        if (!EnvCheck.isDisabled(appContext)) {
            tertiary = ReportCache.create(appContext);
        }

        // The MultiRoleHolder's owner and state are set here, before handleLogFile calls
        // uploadReport on it.
        MultiRoleHolder roleHolder = new MultiRoleHolder(14, false);

        roleHolder.owner = appContext;
        primary = roleHolder;

        RequestStats instance = RequestStats.getInstance(appContext);

        roleHolder.state = instance;
    }

    /**
     * Throws when a lookup returned null, reporting the tag, the attribute and the raw text that
     * matched nothing.
     */
    public static void requireValue(Object value, String tagName, String attributeName, String text) {
        if (value == null) {
            throw new XMLResourceParseException("GlueSettings.xml", tagName, attributeName,
                    "has an unknown value '" + text + "'!");
        }
    }

    /**
     * DOM getAttribute returns an empty string for an absent attribute, so a missing attribute and
     * an empty one both throw here.
     */
    public static String getRequiredAttribute(String name, Element element) {
        String attribute = element.getAttribute(name);
        if (attribute.equals("")) {
            throw new XMLResourceParseException("GlueSettings.xml", element.getTagName(), name, null);
        }
        return attribute;
    }

    /**
     * Inflates the chat item layout and binds it as kind 13: the root goes to primary, the play
     * icon to secondary, the playing animation to tertiary, the role icon to quaternary and the
     * source text to extra.
     */
    public static ModuleHolder inflate(
            LayoutInflater inflater, ViewGroup parent) {

        View root = inflater.inflate(R.layout.item_ai_chat_b, parent, false);
        // i is updated before each lookup so the thrown message names the resource of the view
        // that was not found.
        int i = R.id.fl_play;
        FrameLayout f = (FrameLayout) ViewFinder.find(root, R.id.fl_play);
        if (f == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(i))
            );
        } else {
            i = R.id.iv_play;
            ImageView imageView = (ImageView) ViewFinder.find(root, R.id.iv_play);
            if (imageView == null) {
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(root.getResources().getResourceName(i))
                );
            } else {
                i = R.id.iv_playing;
                LottieAnimationView lottie = (LottieAnimationView) ViewFinder.find(root, R.id.iv_playing);
                if (lottie == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: ".concat(root.getResources().getResourceName(i))
                    );
                } else {
                    i = R.id.iv_role;
                    ImageView role = (ImageView) ViewFinder.find(root, R.id.iv_role);
                    if (role == null) {
                        throw new NullPointerException(
                                "Missing required view with ID: ".concat(root.getResources().getResourceName(i))
                        );
                    } else {
                        i = R.id.linearLayout;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.find(root, R.id.linearLayout);
                        if (linearLayout == null) {
                            throw new NullPointerException(
                                    "Missing required view with ID: ".concat(root.getResources().getResourceName(i))
                            );
                        } else {
                            i = R.id.tv_src;
                            TextView textView = (TextView) ViewFinder.find(root, R.id.tv_src);
                            if (textView == null) {
                                throw new NullPointerException(
                                        "Missing required view with ID: ".concat(root.getResources().getResourceName(i))
                                );
                            } else {
                                return new ModuleHolder((ConstraintLayout) root,
                                        imageView, lottie, role, textView, 13);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void release2() {
        ((BluetoothOTAManager) primary).release();
    }

    /**
     * The callback is stored in quaternary first so every early exit, and later onDownloaded, can
     * report through it. Tip 1 covers a missing product entry for the current device address, an
     * empty version or an empty URL.
     */
    @Override
    public void checkUpgrade(MultiCallback3 callback) {
        OtaInfo info = (OtaInfo) extra;

        this.quaternary = callback;
        HashMap infoByMac = DeviceManager.infoByMac;
        DeviceConfig productInfo = DeviceManager.getProductInfo(DeviceManagerHolder.instance.currentMac);

        if (productInfo == null) {
            ((MultiCallback3) this.quaternary).showTip(1);
            return;
        }

        String upgVer = info.getUpgradableVersion();
        String url = info.getFirmwareFileUrl();

        if (StringUtils.isEmpty(upgVer)) {
            ((MultiCallback3) this.quaternary).showTip(1);
            return;
        }

        if (StringUtils.isEmpty(url)) {
            ((MultiCallback3) this.quaternary).showTip(1);
            return;
        }

        Locale locale = Locale.ENGLISH;
        // For example, model "X1", id 12 and version "1.0.3" give "firmware_upgrade_X1_12_1.0.3".
        // The ChannelModel receives this name along with this holder and the callback.
        String fileName = "firmware_upgrade_" +
                productInfo.getModelName() + "_" +
                productInfo.getModelId() + "_" +
                upgVer;

        AppContext.service().download(url).enqueue(new ChannelModel(this, fileName, callback));
    }

    /**
     * The firmware download's end (ChannelModel): null when it failed, else the saved file, which
     * goes to the JL upgrade with the callback checkUpgrade stored.
     */
    @Override
    public void onDownloaded(File file) {
        if (file == null) {
            ((MultiCallback3) this.quaternary).showTip(3);
            return;
        }
        // The callback is read from quaternary, so this only works after checkUpgrade has stored
        // one; the dispatcher is built with code 0.
        new app.ui.listeners.CallbackDispatcher(0, new ChannelModel(this, file.getName(), quaternary)).onDownloaded(file);
    }

    @Override
    public void onComplete() {
    }

    /**
     * Finds the first event time strictly after timeUs. With times [0, 200, 500], timeUs 200 gives
     * 2 and timeUs 100 gives 1. A value of 500 or later yields the length 3, which is turned into
     * -1 to mean no later event.
     */
    @Override
    public int indexOfTime(long timeUs) {
        long[] timestamps = (long[]) secondary;

        int r = Util.binarySearchCeil(timestamps, timeUs, false, false);

        return r < timestamps.length ? r : -1;
    }

    @Override
    public void queryDeviceInfo() {
        // With no product entry for the current device address it returns without a request.
        // Otherwise it asks the service for firmware by the model id as a string and hands the
        // reply to a MultiCallback2 with code 11 on this holder.
        HashMap infoByMac = DeviceManager.infoByMac;

        DeviceConfig productInfo = DeviceManager.getProductInfo(DeviceManagerHolder.instance.currentMac);
        if (productInfo == null) return;
        AppContext.service().queryFirmware(productInfo.getModelId() + "")
                .enqueue(new MultiCallback2(11, this));
    }

    @Override
    public void setCallback(ClickableCallback callback) {
        tertiary = callback;
    }

    /**
     * index must lie between 0 and getEventTimeCount() - 1; otherwise an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    @Override
    public long getTimeAt(int index) {
        return ((long[]) secondary)[index];
    }

    /**
     * The root view lives in primary. Kinds 11 and 12 hold a LinearLayout; every other kind,
     * including 13 from inflate, is cast to ConstraintLayout.
     */
    @Override
    public View getRoot() {
        switch (kind) {
            case 10:
                return (ConstraintLayout) primary;
            case 12:
                return (LinearLayout) primary;
            case 11:
                return (LinearLayout) primary;
            default:
                return (ConstraintLayout) primary;
        }
    }

    /**
     * Decodes an upload reply with a compact reader over the packet bytes, returning 2 when the
     * reply code is 1 and 3 otherwise.
     */
    public int processPacket(byte[] packet) {
        UploadManager uploadManager = (UploadManager) secondary;

        Response response = new Response();
        response.status = 0;
        ResponseField responseField = ResponseField.RESP_CODE;

        DrawChatApi api = new DrawChatApi();

        CompactReader reader = new CompactReader(7, api);
        reader.pendingBoolean = false;

        // The reader's scratch buffers of 1, 2, 4 and 8 bytes must exist before the read starts.
        reader.writeBuffer1 = new byte[1];
        reader.writeBuffer2 = new byte[2];
        reader.writeBuffer4 = new byte[4];
        reader.writeBuffer8 = new byte[8];

        reader.readBuffer1 = new byte[1];
        reader.readBuffer2 = new byte[2];
        reader.readBuffer4 = new byte[4];
        reader.readBuffer8 = new byte[8];

        try {
            try {
                int length = packet.length;
                // The transport reads the whole packet from offset 0 to its length. The finally
                // block drops the reference to the packet whether or not decoding fails.
                api.buffer = packet;
                api.position = 0;
                api.limit = length;
                ((SchemeFactory) Response.SCHEMES.get(ResponseScheme.class)).create().read(reader, response);
            } finally {
                api.buffer = null;
            }

            // Only a code of 1 applies the payload to the upload manager and commits it.
            if (response.code == 1) {
                uploadManager.applyResponse(response.payload);
                uploadManager.commit();
            }
        } catch (Throwable e) {
            // Errors are reported with the Context from extra and not rethrown. The return value
            // still follows response.code, so it is 3 unless code 1 was read before the failure.
            ErrorReporter.report((Context) extra, e);
        }

        if (response.code == 1) return 2;
        return 3;
    }

    /**
     * Resolves all five providers on each call and builds a new DefaultScheduler, so two calls
     * return different schedulers.
     */
    @Override
    public Object get() {
        Executor executor = (Executor) ((Provider) primary).get();
        BackendRegistry backend = (BackendRegistry) ((Provider) secondary).get();
        WorkScheduler map = (WorkScheduler)
                ((FeatureRecordHolder) extra).get();
        EventStore present = (EventStore) ((Provider) tertiary).get();
        SynchronizationGuard context = (SynchronizationGuard) ((Provider) quaternary).get();

        DefaultScheduler scheduler = new DefaultScheduler(executor, backend, map, present, context);

        return scheduler;
    }

    /**
     * Uploads one log file. It returns true when the server accepted it (packet result 2) or when
     * a rejected 'z' file was handled. It returns false for an empty name, a read or upload
     * failure, a null reply, or any other rejection.
     */
    public boolean handleLogFile(File logFile) {
        Context ctx = (Context) extra;

        byte[] content;
        boolean isIncrementLog;
        boolean isArrayEncrypted;
        boolean isHeartbeatLog;
        String encodedTag;
        boolean noTag;
        String fileName;
        try {
            content = FileUtils.readBytes(logFile.getPath());
            String name = logFile.getName();

            if (TextUtils.isEmpty(name)) {
                return false;
            }
            CallbackDispatcher.initAppContext(ctx);
            DefaultConfig.DEFAULT_CONFIG.recordFile(name);

            // The first letter of the name sets the flags: 'a' marks an incremental log, 'z' the
            // array-encrypted case and 'h' a heartbeat log.
            isIncrementLog = !TextUtils.isEmpty(name) ? name.startsWith("a") : false;

            if (!TextUtils.isEmpty(name)) {
                name.startsWith("t");
            }

            if (!TextUtils.isEmpty(name)) {
                isArrayEncrypted = name.startsWith("z");
            } else {
                isArrayEncrypted = false;
            }

            if (!TextUtils.isEmpty(name)) {
                isHeartbeatLog = name.startsWith("h");
            } else {
                isHeartbeatLog = false;
            }

            // A tag inside the name, when present, is Base64 text that is decoded below into the
            // upload name.
            encodedTag = FileNames.extractTag(name);
            noTag = TextUtils.isEmpty(encodedTag);
            fileName = "";
        } catch (Throwable ex) {
            ErrorReporter.report(ctx, ex);
            return false;
        }

        // An undecodable tag leaves the name empty.
        try {
            if (!noTag) {
                // Without a tag the name falls back by prefix: a name starting with "h" is sent as
                // "heartbeat", one starting with "z" as "zcfg", and any other as "unify_logs".
                fileName = new String(Base64.decode(encodedTag, 0));
            } else if (isHeartbeatLog) {
                fileName = "heartbeat";
            } else if (isArrayEncrypted) {
                fileName = "zcfg";
            } else {
                fileName = "unify_logs";
            }
        } catch (Throwable ignored) {
        }

        try {
            // The uploader returns the raw reply bytes. A null reply counts as result 1, which
            // matches neither the success branch nor the 'z' handling, so the method returns
            // false.
            byte[] response =
                    ((MultiRoleHolder) primary).uploadReport(
                            fileName, isIncrementLog, isArrayEncrypted, content);

            int value;
            if (response == null) {
                value = 1;
            } else {
                value = processPacket(response);
            }

            if (value != 2) {
                // On result 3 the request stats are still saved. A 'z' file also resets
                // TriggerCenter, logs a message and sends a notification, and then counts as
                // handled.
                if (value == 3) {
                    RequestStats.getInstance(ctx).save();

                    if (isArrayEncrypted) {
                        TriggerRegistry.INSTANCE.getClass();
                        TriggerCenter.reset(ctx);
                        DebugLog.info(
                                "MobclickRT",
                                "--->>> 零号报文应答内容报错!!! ，特殊处理!，继续正常流程。"
                        );
                        NotificationUtils.send(
                                ctx,
                                32784,
                                (ApplicationContextHolder) app.common.CallbackDispatcher.getInstance(ctx).payload,
                                null);
                        return true;
                    }
                }
            } else {
                // On success the report cache, if any, is cleared and the request stats are saved
                // before the heartbeat handling.
                ReportCache cache = (ReportCache) tertiary;
                if (cache != null) {
                    cache.clear();
                }

                RequestStats.getInstance(ctx).save();

                if (isHeartbeatLog) {
                    // For heartbeat logs, the stored "iss" value drives the silent-mode
                    // bookkeeping. "1" records the current time as lastReqTime; "0" resets
                    // lastReqTime to 0 and clean to false; an empty or other value changes
                    // nothing.
                    String string = PermissionUtils.getString(ctx, "iss", "");
                    if (!TextUtils.isEmpty(string)) {
                        if ("1".equalsIgnoreCase(string)) {
                            DebugLog.info(
                                    "MobclickRT",
                                    "--->>> 更新静默心跳最后一次成功请求时间."
                            );
                            long now = System.currentTimeMillis();
                            SharedPreferences preferences = ctx.getApplicationContext()
                                    .getSharedPreferences(SilentModePrefs.PREFS_NAME, 0);
                            if (preferences != null) {
                                preferences.edit().putLong("lastReqTime", now).commit();
                            }
                        } else if ("0".equalsIgnoreCase(string)) {
                            DebugLog.info(
                                    "MobclickRT",
                                    "--->>> 静默模式 -> 正常模式。重置 last req time"
                            );
                            Context applicationContext = ctx.getApplicationContext();
                            String prefsName = SilentModePrefs.PREFS_NAME;
                            SharedPreferences preferences = applicationContext.getSharedPreferences(prefsName, 0);
                            if (preferences != null) {
                                preferences.edit().putLong("lastReqTime", 0L).commit();
                            }

                            SharedPreferences cleanPreferences = ctx.getApplicationContext()
                                    .getSharedPreferences(prefsName, 0);
                            if (cleanPreferences != null) {
                                cleanPreferences.edit().putBoolean("clean", false).commit();
                            }
                        }
                    }
                }
            }

            // This point is reached for result 1, for result 3 without a 'z' file, and for result
            // 2; only result 2 returns true.
            if (value == 2) {
                return true;
            }
        } catch (Throwable ex) {
            // Any failure in upload, decoding or preference writes is reported and yields false.
            ErrorReporter.report(ctx, ex);
            return false;
        }

        return false;
    }

    /**
     * Adds a converter factory to the kind 7 Retrofit builder; buildClient registers them in
     * insertion order.
     */
    public void addListener(Converter.Factory factory) {
        ((ArrayList) quaternary).add(factory);
    }

    /**
     * Builds the cues active at timeUs. Image cues come first, one for each image reference that
     * has Base64 data. Then comes one text cue per region, in the TreeMap's sorted key order.
     */
    @Override
    public List getCues(long timeUs) {
        CaptionNode cue = (CaptionNode) primary;
        Map regionPositionsByCueId = (Map) tertiary;
        HashMap styleNodeMap = (HashMap) quaternary;
        HashMap bitmaps = (HashMap) extra;

        ArrayList pairs = new ArrayList();
        // Both collections start from the root's region id. collectTexts fills one builder per
        // region id, and applyRegionStyles then styles those builders using the styles map and the
        // regions.
        cue.collectImages(timeUs, cue.regionId, pairs);

        TreeMap treeMap = new TreeMap();
        cue.collectTexts(timeUs, false, cue.regionId, treeMap);
        cue.applyRegionStyles(timeUs, regionPositionsByCueId, styleNodeMap, cue.regionId, treeMap);

        ArrayList list = new ArrayList();

        // Image
        for (Iterator iterator = pairs.iterator(); iterator.hasNext();) {
            Pair pair = (Pair) iterator.next();

            String encodedData = (String) bitmaps.get(pair.second);
            // An image reference whose id has no entry in the images map is skipped.
            if (encodedData == null) continue;

            byte[] data = Base64.decode(encodedData, 0);

            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            // Every image and text region id must exist in the regions map; getClass throws
            // NullPointerException otherwise.
            CaptionRegion styleNode = (CaptionRegion) styleNodeMap.get(pair.first);
            styleNode.getClass();

            float position = styleNode.position;
            float line = styleNode.line;
            int lineAnchor = styleNode.lineAnchor;
            float width = styleNode.width;
            float height = styleNode.height;
            int verticalType = styleNode.verticalType;

            list.add(new Cue(null, null, null, bitmap, line, 0, lineAnchor, position, 0,
                    Integer.MIN_VALUE, -3.4028235E38F, width, height, false, -16777216, verticalType, 0.0F));
        }

        // Text
        for (Iterator iterator2 = treeMap.entrySet().iterator(); iterator2.hasNext();) {
            Map.Entry textEntry = (Map.Entry) iterator2.next();

            CaptionRegion styleNode = (CaptionRegion) styleNodeMap.get(textEntry.getKey());
            styleNode.getClass();

            CaptionCueBuilder regionText = (CaptionCueBuilder) textEntry.getValue();

            // The text must be a SpannableStringBuilder. It is edited in place, so the cue
            // builder's own text changes.
            CharSequence text = regionText.text;
            text.getClass();
            SpannableStringBuilder builder = (SpannableStringBuilder) text;

            RemovedTextSpan[] spans = builder.getSpans(
                    0, builder.length(), RemovedTextSpan.class
            );

            // Spans marking removed text are deleted first, so the whitespace passes below only
            // see the remaining text.
            for (RemovedTextSpan span : spans) {
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                builder.replace(start, end, "");
            }

            // Trim whitespace around newlines/EOT
            for (int i7 = 0; i7 < builder.length(); i7++) {
                if (builder.charAt(i7) == ' ') {
                    int delIndex = i7 + 1;
                    while (delIndex < builder.length()
                            && (builder.charAt(delIndex) == ' ')) {
                        delIndex += 1;
                    }

                    int spaceCount = delIndex - (i7 + 1);
                    if (spaceCount > 0) {
                        builder.delete(i7, i7 + spaceCount);
                    }
                }
            }

            // The next passes drop one leading space, the space after each newline, one trailing
            // space, the space before each newline and one trailing newline. For example, " a \n
            // b\n" becomes "a\nb".
            if (builder.length() > 0) {
                if (builder.charAt(0) == ' ') {
                    builder.delete(0, 1);
                }
            }

            for (int i8 = 0; i8 < builder.length() - 1; i8++) {
                if ((builder.charAt(i8) == '\n')
                        && (builder.charAt(i8 + 1) == ' ')) {
                    builder.delete(i8 + 1, i8 + 2);
                }
            }

            if (builder.length() > 0) {
                if (builder.charAt(builder.length() - 1) == ' ') {
                    builder.delete(builder.length() - 1, builder.length());
                }
            }

            for (int i10 = 0; i10 < builder.length() - 1; i10++) {
                if ((builder.charAt(i10) == ' ')
                        && (builder.charAt(i10 + 1) == '\n')) {
                    builder.delete(i10, i10 + 1);
                }
            }
            if (builder.length() > 0) {
                if (builder.charAt(builder.length() - 1) == '\n') {
                    builder.delete(builder.length() - 1, builder.length());
                }
            }

            // Layout comes from the region: line, line type, anchor, position, width as size, text
            // size and vertical type are copied onto the builder before build.
            float line = styleNode.line;
            int lineType = styleNode.lineType;
            regionText.line = line;
            regionText.lineType = lineType;
            regionText.lineAnchor = styleNode.lineAnchor;
            regionText.position = styleNode.position;
            regionText.size = styleNode.width;
            float textSize = styleNode.textSize;
            int textSizeType = styleNode.textSizeType;
            regionText.textSize = textSize;
            regionText.textSizeType = textSizeType;
            regionText.verticalType = styleNode.verticalType;

            list.add(regionText.build());
        }

        return list;
    }

    /**
     * Appends a header and keeps earlier values with the same name; checkNotNullParameter throws
     * on a null value.
     */
    public void addHeader(String name, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ((Headers.Builder) tertiary).add(name, value);
    }

    public void setBaseUrl(String baseUrl) {
        Objects.requireNonNull(baseUrl, "baseUrl == null");

        HttpUrl parsed = HttpUrl.get(baseUrl);

        List<String> list = parsed.pathSegments();
        if (!"".equals(list.get(list.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + parsed);
        }

        tertiary = parsed;
    }

    /**
     * Checks all five slots and lists every missing one in a single message. For example, a null
     * surface and mirrorMode give "Missing required properties: surface mirrorMode".
     */
    public SurfaceOutputSpec buildConfig() {
        SurfaceHandle surface = (SurfaceHandle) primary;
        String str;

        if (surface == null) {
            str = " surface";
        } else {
            str = "";
        }

        List sharedSurfaces = (List) secondary;
        if (sharedSurfaces == null) {
            str = str.concat(" sharedSurfaces");
        }

        Integer mirrorMode = (Integer) tertiary;
        if (mirrorMode == null) {
            str = str + " mirrorMode";
        }

        Integer surfaceGroupId = (Integer) quaternary;
        if (surfaceGroupId == null) {
            str = str + " surfaceGroupId";
        }

        RangeProfile dynamicRange = (RangeProfile) extra;
        if (dynamicRange == null) {
            str = str + " dynamicRange";
        }

        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }

        return new SurfaceOutputSpec(surface, sharedSurfaces, mirrorMode, surfaceGroupId, dynamicRange);
    }

    /**
     * The url set by setUrl is required. Method and body come from setMethod and default to GET
     * with no body.
     */
    public Request buildRequest() {
        HttpUrl url = (HttpUrl) primary;
        if (url == null) {
            throw new IllegalStateException("url == null");
        }

        String method = (String) secondary;
        Headers headers = ((Headers.Builder) tertiary).build();
        RequestBody requestBody = (RequestBody) this.quaternary;
        Map map = (LinkedHashMap) extra;
        Map tags;

        Intrinsics.checkNotNullParameter(map, "<this>");
        // Tags are copied, so later setService calls do not change a built Request; empty tags use
        // the shared empty map.
        if (map.isEmpty()) {
            tags = Collections.emptyMap();
        } else {
            tags = Collections.unmodifiableMap(new LinkedHashMap(map));
        }

        return new Request(url, method, headers, requestBody, tags);
    }

    @Override
    public int getEventTimeCount() {
        // This is the number of distinct event times collected by the kind 17 constructor.
        return ((long[]) secondary).length;
    }

    /**
     * setBaseUrl must have run first. Converter and adapter factories are added in the order they
     * were collected.
     */
    public Retrofit buildClient() {
        HttpUrl baseUrl = (HttpUrl) tertiary;
        if (baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }

        // A default client is created when none was set.
        OkHttpClient client = secondary == null ? new OkHttpClient() : (OkHttpClient) secondary;

        // Retrofit puts its built-in converters first, then the added ones, then the optional
        // converter; added adapter factories come before its future and executor adapters.
        Retrofit.Builder builder = new Retrofit.Builder().client(client).baseUrl(baseUrl);
        for (Object factory : (ArrayList) quaternary) {
            builder.addConverterFactory((Converter.Factory) factory);
        }
        for (Object factory : (ArrayList) extra) {
            builder.addCallAdapterFactory((CallAdapter.Factory) factory);
        }
        return builder.build();
    }

    /**
     * Rejects an empty method, a body-requiring method such as POST without a body, and a body on
     * a method that permits none, such as GET. Only a valid pair overwrites secondary and
     * quaternary.
     */
    public void setMethod(String method, RequestBody body) {
        Intrinsics.checkNotNullParameter(method, "method");

        boolean isEmpty;
        if (method.length() <= 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        if (!isEmpty) {
            if (body == null) {
                // POST, PUT, PATCH, PROPPATCH and REPORT require a body; with a body present, the
                // method must also permit one.
                if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals(
                        "PROPPATCH") || method.equals("REPORT")) {
                    String n = "method " + method + " must have a request body.";
                    throw new IllegalArgumentException(n.toString());
                }
            } else if (!HttpMethod.permitsRequestBody(method)) {
                String n = "method " + method + " must not have a request body.";
                throw new IllegalArgumentException(n.toString());
            }

            secondary = method;
            this.quaternary = body;
        } else {
            throw new IllegalArgumentException("method.isEmpty() == true");
        }
    }

    /**
     * Builds the glue table from the GlueTypes element in extra. Tertiary becomes the array with
     * "default" at index 0, and secondary maps each name to its index.
     */
    public void parseGlueTypes() {
        ArrayList glueTypes = new ArrayList();

        Element glueTypesElement = (Element) ((Element) extra).getElementsByTagName("GlueTypes").item(0);
        int defaultIndex = -1;
        int count;
        if (glueTypesElement != null) {
            NodeList nodes = glueTypesElement.getElementsByTagName("GlueType");

            count = 0;
            for (int n = 0; n < nodes.getLength(); n++) {
                Element element = (Element) nodes.item(n);

                String name = getRequiredAttribute("name", element);
                String[] attributeNames = new String[]{"space", "stretch", "shrink"};
                float[] values = new float[3];

                // Each of space, stretch and shrink is read as a double; an absent attribute means
                // 0.0 and a non-number throws.
                for (int k = 0; k < 3; k++) {
                    String attribute = null;
                    double parsed;
                    try {
                        attribute = element.getAttribute(attributeNames[k]);
                        if (!attribute.equals("")) {
                            parsed = Double.parseDouble(attribute);
                        } else {
                            parsed = 0.0D;
                        }
                    } catch (NumberFormatException e) {
                        throw new XMLResourceParseException("GlueSettings.xml", "GlueType", attributeNames[k],
                                "has an invalid real value '" + attribute + "'!");
                    }
                    values[k] = (float) parsed;
                }

                Glue glue = new Glue(values[0], values[1], values[2], name);
                // The match is case-insensitive; if several entries are named default, the last
                // one's index wins.
                if (name.equalsIgnoreCase("default")) {
                    defaultIndex = count;
                }

                glueTypes.add(glue);
                count++;
            }
        } else {
            count = 0;
        }

        // With no default entry, a zero glue named "default" is appended at index count.
        if (defaultIndex < 0) {
            glueTypes.add(new Glue(0.0F, 0.0F, 0.0F, "default"));
            defaultIndex = count;
        }

        Glue[] specs = (Glue[]) glueTypes.toArray(new Glue[glueTypes.size()]);
        tertiary = specs;

        // The default glue type always takes index 0.
        if (defaultIndex > 0) {
            // Example: thin, default, thick gives defaultIndex 1. The swap yields default, thin,
            // thick, and secondary then maps default to 0, thin to 1 and thick to 2.
            Glue defaultSpec = specs[defaultIndex];
            specs[defaultIndex] = specs[0];
            specs[0] = defaultSpec;
        }

        int index = 0;

        // If two entries share a name, the map keeps the later index.
        while (true) {
            Glue[] current = (Glue[]) tertiary;
            if (index >= current.length) {
                return;
            }

            ((HashMap) secondary).put(current[index].getName(), index);

            index++;
        }
    }

    /**
     * Links one output edge of the dual-surface node. It builds a transform spec for each of the
     * two inputs and, once the edge's pending surface resolves, hands both specs to it on the main
     * thread.
     */
    public void linkOutputEdge(AudioPlayer primaryInput, AudioPlayer secondaryInput, AsrSession primaryEdge,
                               AsrSession secondaryEdge, Map.Entry entry) {
        AsrSession asrSession = (AsrSession) entry.getValue();

        ViewLog.debug(
                "DualSurfaceProcessorNode",
                "     -> outputEdge = " + asrSession
        );

        Size primarySize = primaryEdge.streamSpec.resolution;
        Rect primaryCrop = ((OutputPair) entry.getKey()).primary.cropRect;
        // The input player is passed only when the edge has a transform; otherwise null is passed.
        AudioPlayer primarySource = primaryEdge.hasTransform ? primaryInput : null;

        int primaryRotation = ((OutputPair) entry.getKey()).primary.rotationDegrees;
        boolean primaryMirroring = ((OutputPair) entry.getKey()).primary.mirroring;
        SurfaceTransformSpec primarySpec = new SurfaceTransformSpec(primarySize, primaryCrop, primarySource,
                primaryRotation, primaryMirroring);

        Size secondarySize = secondaryEdge.streamSpec.resolution;
        Rect secondaryCrop = ((OutputPair) entry.getKey()).secondary.cropRect;
        AudioPlayer secondarySource = secondaryEdge.hasTransform ? secondaryInput : null;

        int secondaryRotation = ((OutputPair) entry.getKey()).secondary.rotationDegrees;
        boolean secondaryMirroring = ((OutputPair) entry.getKey()).secondary.mirroring;
        SurfaceTransformSpec secondarySpec = new SurfaceTransformSpec(secondarySize, secondaryCrop, secondarySource,
                secondaryRotation, secondaryMirroring);

        // The output format is taken from the primary output config alone.
        int format = ((OutputPair) entry.getKey()).primary.format;
        asrSession.getClass();

        // Must run on the main thread, on an open edge, and only once per edge. The flag is set
        // before the future is chained, so a second call throws IllegalStateException even if the
        // first chain fails.
        Threads.checkMainThread();
        asrSession.checkNotClosed();
        StateChecks.checkState("Consumer can only be linked once.", !asrSession.consumerLinked);

        asrSession.consumerLinked = true;
        PendingSurface pendingSurface = asrSession.pendingSurface;

        // The surface future is transformed on the main executor with a callback carrying both
        // specs and the format. The listener added afterward gets this holder and the edge, with
        // code 15.
        com.google.common.util.concurrent.ListenableFuture futureListener = FutureUtils.transform(pendingSurface.surfaceFuture(),
                new com.jieli.bluetooth.impl.callback.h(asrSession, pendingSurface, format, primarySpec, secondarySpec),
                MainExecutors.main());

        app.dispatch.AiMessageBinding listener = new app.dispatch.AiMessageBinding(
                15,
                this,
                asrSession,
                false);

        CameraSessionConfig executor = MainExecutors.main();
        TaskRunnable2 add = new TaskRunnable2(
                futureListener, 0, listener);
        futureListener.addListener(add, executor);
    }

    /**
     * A null service removes the tag for type. Otherwise type.cast throws ClassCastException when
     * service is not of that type.
     */
    public void setService(Class type, Object service) {
        Intrinsics.checkNotNullParameter(type, "type");

        if (service == null) {
            ((LinkedHashMap) extra).remove(type);
            return;
        }

        // An empty map is replaced with a new one before the first put.
        if (((LinkedHashMap) extra).isEmpty()) {
            extra = new LinkedHashMap();
        }

        LinkedHashMap linkedMap = (LinkedHashMap) extra;
        Object cast = type.cast(service);
        Intrinsics.checkNotNull(cast);
        linkedMap.put(type, cast);
    }

    public void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");

        String target;
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            target = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            target = "https:" + url.substring(4);
        } else {
            target = url;
        }

        primary = HttpUrl.get(target);
    }

    /**
     * Replaces every existing value for the header name with this one, unlike addHeader.
     */
    public void setHeaderValue(String name, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ((Headers.Builder) tertiary).set(name, value);
    }

    @Override
    public String toString() {
        // Only kind 16 has a custom text; every other kind uses Object's default.
        switch (kind) {
            case 16:
                List certs = (List) this.quaternary;
                StringBuilder builder = new StringBuilder();
                builder.append(
                        "FontRequest {mProviderAuthority: " + (String) primary +
                                ", mProviderPackage: " + (String) secondary +
                                ", mQuery: " + (String) tertiary + ", mCertificates:"
                );

                // Certificates are a list of lists of byte arrays. Each inner list appears in
                // brackets, with each array shown as quoted default Base64.
                for (int i = 0; i < certs.size(); i++) {
                    builder.append(" [");

                    List childCerts = (List) certs.get(i);
                    for (int j = 0; j < childCerts.size(); j++) {
                        builder.append(" \"");
                        builder.append(Base64.encodeToString((byte[]) childCerts.get(j), 0));
                        builder.append("\"");
                    }
                    builder.append(" ]");
                }

                builder.append("}");
                builder.append("mCertificatesArray: 0");
                return builder.toString();
        }

        return super.toString();
    }
}
