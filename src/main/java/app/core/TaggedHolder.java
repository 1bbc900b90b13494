/*
 * Routes many unrelated callback roles through one class. Each instance carries an int kind and an
 * Object value, and every method casts value to the type its role needs. The roles are Glide
 * loader factories, a Retrofit adapter and converter, HTTP callbacks for product lists, account
 * deletion and mind-map polling, a Room migration registry, transport rescheduling, window-inset
 * handling, permission-request building, parsing of XML character mappings, and writing network
 * cache files. A method called on a holder whose value has another type fails at its cast, so the
 * constructor used decides which methods are usable. The XML constructor must run before the two
 * mapping loaders, and writeCacheFile relies on getNetworkCacheDir and the static name builder.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.f0_2;
import androidx.lifecycle.MutableLiveData;

import listeners.Task;

import app.task.DialogCallback;

import com.google.gson.internal.ObjectConstructor;
import com.calralix.audio.data.response.CommonResponse;
import com.calralix.audio.data.response.ProductInfoListResponse;
import com.calralix.audio.data.response.UserInfo;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.SummaryTaskData;

import org.scilab.forge.jlatexmath.XMLResourceParseException;

import app.chat2.TaskState2;
import app.chat2.TaskStatus;
import app.chat2.RecordViewModel2;
import app.chat2.RecordDetailViewModel;


import app.network.ApiClient;
import app.network.ApiService;
import app.core2.ApiConstants;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;
import app.network.RetryInterceptor;
import app.network.SdkInitListener;

import retrofit2.CallAdapter;
import http.HttpCallback;
import retrofit2.Converter;
import http.HttpResponse;
import http.Call;
import api.CallFuture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import menu.DeviceFragment;
import menu.MenuModel;

import ai.feature.db.ChannelModel;

import components.Callback;
import components.Resolver;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ResourceLoader;

import app.config2.KeyManagerHolder;
import app.config2.ActivationTask;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;

import v1.AsrCallbackAdapter;
import v1.InsetsListener;
import v1.FreeTalkModel;
import v1.LlmModel;

import app.ui.listeners.MultiCallback2;

import app.core2.Logger;

import app.model.ModuleHolder;

import app.util2.AppHelper;

import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.GsonHolder;

import app.wrapper.MultiTypeWrapper;

import app.common.CallbackDispatcher;

import app.device.DeviceListFragment;

import app.dispatch.FeedbackHolder;
import app.dispatch.CallTransMsgBinding;

import app.auth.AuthListener;
import app.auth.AuthRequest;
import app.auth.AuthRequestTask;

import app.bluetooth.device.LoginHolder;

import app.task3.CameraTextureHolder;

import equalizer.EqModelImpl;

import app.viewmodel.StateViewModel;

import scheduling.ItemSuggestionBinding;


import interceptor.OkHttpBuilder;

import pool.SizedPool;


import app.runtime.Kotlin;

import androidx.room.migration.Migration;

import persistence.EventStore;
import persistence.EventStoreApi;
import persistence.ContextCursorReader;

import transport.TransportContext;

import layout.BehaviorParams;

import permission.SpecialPermissions;

import maps.KeyValueMap;

import util.StringUtils;

import app.logging.LogUtil;

import factory.InstanceSupplier;

import sync.GuardedWork;

import params.ParamSet;

import engine.EngineConfig;
import engine.EngineComponent;

import source.SourceHandle;

/**
 * Multi-purpose holder: {@link #kind} selects which of the implemented callbacks this instance serves,
 * {@link #value} holds the object that callback works on.
 */
public final class TaggedHolder implements DeviceFragment, InstanceSupplier, com.google.android.material.button.a_2, ObjectConstructor, DialogCallback, HttpCallback, InsetsListener, CallAdapter, Converter, GuardedWork, Callback, ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory {
    /**
     * Set once by each constructor. Only build, onFailure and onResponse branch on it; every other
     * method reads value and trusts its type.
     */
    public final int kind;
    /**
     * Public and mutable. The (int, boolean) constructor leaves it null, so a caller must assign
     * it before using that holder.
     */
    public Object value;

    /**
     * Takes both parts as given; nothing checks that value suits kind.
     */
    public TaggedHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Picks the initial value by kind. 5 gets the map used by addMigrations, 7 a Task, 21 the
     * shared ApiService, 27 a pool of size 10. Any other kind gets the Bundle that putString
     * writes to.
     */
    public TaggedHolder(int v) {
        kind = v;
        switch (v) {
            case 5:
                // Registry filled by addMigrations: keys are start versions, each mapped to a
                // TreeMap from end version to Migration.
                value = new LinkedHashMap<>();
                break;
            case 7:
                value = new Task();
                break;
            case 21:
                // Lazily builds the shared ApiService client.
                if (ApiClient.service == null) {
                    // This interceptor is configured here but added only after the retry
                    // interceptor, so in OkHttp's application chain it sits nearer the network
                    // than retry does.
                    OkHttpBuilder b = new OkHttpBuilder(new SdkInitListener(4));
                    b.level = 2;
                    // The shared static builder is changed in place; the null check above limits
                    // this to builds made while ApiClient.service is still unset.
                    OkHttpClient.Builder h = ApiClient.clientBuilder;
                    h.dns(new EqModelImpl(9));
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    // Connect, read and write timeouts are each 15 seconds.
                    h.connectTimeout(15L, timeUnit);
                    h.readTimeout(15L, timeUnit);
                    h.writeTimeout(15L, timeUnit);
                    RetryInterceptor retry = new RetryInterceptor(3, 500L, 8000L);
                    h.addInterceptor(retry);
                    // OkHttp's own silent retry on connection failure is switched off, leaving
                    // retries to the interceptor added just above.
                    h.retryOnConnectionFailure(false);
                    // Keeps zero idle connections with a one-second keep-alive, so calls do not
                    // reuse pooled connections.
                    h.connectionPool(new ConnectionPool(0, 1L, timeUnit));
                    h.addInterceptor(b);
                    OkHttpClient h2 = h.build();
                    // The built OkHttpClient goes into m.secondary, a Gson converter factory is
                    // registered, and create yields the ApiService proxy that is stored in the
                    // static for later holders of kind 21.
                    ModuleHolder m = new ModuleHolder(7);
                    m.secondary = h2;
                    // The setting selviro.server replaces the default server (see ApiConstants).
                    m.setBaseUrl(ApiConstants.baseUrl("https://api.example"));
                    m.addListener(GsonConverterFactory.create());
                    ApiClient.service = (ApiService) m.buildClient().create(ApiService.class);
                }
                ApiService service = ApiClient.service;
                // Guards against create returning null, so a kind-21 holder never has a null
                // value.
                if (service == null) {
                    throw new IllegalArgumentException("CommonService must not be null");
                }
                value = service;
                break;
            case 27:
                // Kind 27 gets a pool built with size 10.
                value = new SizedPool(10);
                break;
            default:
                value = new Bundle();
                break;
        }
    }

    public TaggedHolder(java.util.concurrent.ThreadFactory threadFactory) {
        // Cached-pool setup: no core threads, no upper bound, and a SynchronousQueue, so each
        // submitted task goes to an idle thread or starts a new one; idle threads end after 60
        // seconds.
        kind = 22;
        value = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    /**
     * Kind 28 expects an AssetManager in value and hands itself to AssetUriLoader as the fetcher
     * factory, so asset loads come back through buildFetcher. Every other kind expects Resources
     * and wraps the loader that the multi-factory supplies for Uri to InputStream.
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory loaderFactory) {
        switch (kind) {
            case 28:
                return new AssetUriLoader((AssetManager) value, this);
            default:
                return new ResourceLoader((Resources) value, loaderFactory.build(Uri.class, InputStream.class));
        }
    }

    /**
     * Nothing is held that needs releasing.
     */
    @Override
    public void teardown() {
    }

    /**
     * Returns a fetcher that streams the asset at path from the given manager; AssetUriLoader
     * calls it for kind 28 holders.
     */
    @Override
    public com.bumptech.glide.load.data.DataFetcher buildFetcher(AssetManager manager, String path) {
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(manager, path);
    }

    /**
     * value is the delegate Converter. Its result is wrapped in Optional, so a null conversion
     * reaches the caller as Optional.empty instead of null.
     */
    @Override
    public Object convert(Object obj) throws java.io.IOException {
        okhttp3.ResponseBody content = (okhttp3.ResponseBody) obj;
        return Optional.ofNullable(((Converter) value).convert(content));
    }

    // Reschedules every transport context that still has stored events.
    @Override
    public Object flushTransports() {
        ItemSuggestionBinding binding = (ItemSuggestionBinding) value;
        // The binding holds both the event store, whose database is read here, and the scheduler
        // used below.
        SQLiteDatabase database = ((EventStore) (EventStoreApi) binding.store).getDatabase();
        database.beginTransaction();
        Iterable iterable;
        try {
            // The join returns each transport context that has at least one row in events, once,
            // thanks to distinct; contexts with no events are left out.
            iterable = (List) EventStore.readCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), ContextCursorReader.INSTANCE);
            // Marked successful only after the cursor has been read fully; endTransaction in the
            // finally block closes the transaction even if the read throws.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Scheduling runs after the transaction has ended, so no scheduler work happens while the
        // database transaction is open. Returns null.
        for (TransportContext channel : (Iterable<TransportContext>) iterable) {
            ((ChannelModel) binding.scheduler).schedule(channel, 1, false);
        }
        return null;
    }

    @Override
    public Object getValue(Resolver resolver) {
        return value;
    }

    /**
     * Needs value to be the LinkedHashMap that kind 5 creates. Example: adding 1→2 and then 1→3
     * gives {1: {2: m12, 3: m13}}; adding another 1→2 later logs a warning and replaces m12. An
     * empty array changes nothing, and a null array is rejected by the check below.
     */
    public void addMigrations(Migration... migrations) {
        Kotlin.checkNotNullParameter(migrations, "migrations");
        for (Migration migration : migrations) {
            int i = migration.startVersion;
            int i2 = migration.endVersion;
            LinkedHashMap linkedHashMap = (LinkedHashMap) value;
            Object obj = linkedHashMap.get(Integer.valueOf(i));
            if (obj == null) {
                // A TreeMap keeps the end versions for one start version sorted in ascending
                // order.
                obj = new TreeMap();
                linkedHashMap.put(Integer.valueOf(i), obj);
            }
            TreeMap treeMap = (TreeMap) obj;
            // A duplicate start and end pair is not rejected; the newer migration wins after the
            // warning.
            if (treeMap.containsKey(Integer.valueOf(i2))) {
                Log.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(i2)) + " with " + migration);
            }
            treeMap.put(Integer.valueOf(i2), migration);
        }
    }

    /**
     * Submits an ActivationTask that carries this holder, the request and the listener. Only a
     * RuntimeException thrown by submit itself is caught here; it is reported to the listener with
     * code 1 and the exception's message, or a fixed fallback text when the message is null.
     */
    public void initAuth(AuthListener authListener, AuthRequestTask authRequestTask) {
        try {
            KeyManagerHolder.keyManager.submit(new ActivationTask(this, authRequestTask, authListener));
        } catch (RuntimeException e) {
            authListener.onError(1, e.getMessage() == null ? "授权初始化失败" : e.getMessage());
        }
    }

    /**
     * value must be the coordinator layout. Work happens only when the new insets differ from
     * those stored in its field n; Objects.equals also covers a null n on the first call. The
     * insets are returned unchanged.
     */
    @Override
    public LlmModel onApplyWindowInsets(View view, LlmModel insets) {
        boolean z;
        layout.InsetsCoordinatorLayout coordinator = (layout.InsetsCoordinatorLayout) value;
        FreeTalkModel impl = insets.impl;
        if (!Objects.equals(coordinator.n, insets)) {
            coordinator.n = insets;
            boolean z2 = true;
            // Field o records whether there is a top inset.
            if (insets.getTopInset() > 0) {
                z = true;
            } else {
                z = false;
            }
            coordinator.o = z;
            // Drawing is skipped only when there is no top inset and no background, the one case
            // in which the layout has nothing of its own to draw.
            if (z || coordinator.getBackground() != null) {
                z2 = false;
            }
            coordinator.setWillNotDraw(z2);
            if (!impl.isConsumed()) {
                int childCount = coordinator.getChildCount();
                int i = 0;
                while (true) {
                    if (i < childCount) {
                        View childAt = coordinator.getChildAt(i);
                        WeakHashMap weakHashMap = AsrCallbackAdapter.viewMap;
                        if (childAt.getFitsSystemWindows() && ((BehaviorParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            }
            // A new layout pass is requested whenever the stored insets change.
            coordinator.requestLayout();
        }
        return insets;
    }

    /**
     * value holds the response Type that Retrofit asks the adapter for.
     */
    @Override
    public Type responseType() {
        return (Type) value;
    }

    /**
     * Returns a CallFuture at once and enqueues the call asynchronously; the dispatcher, built
     * with tag 19 and the future, receives the outcome.
     */
    @Override
    public Object adapt(retrofit2.Call call) {
        CallFuture future = new CallFuture(call);
        call.enqueue(new CallbackDispatcher(19, future));
        return future;
    }

    /**
     * Cancelling the dialog does nothing.
     */
    @Override
    public void onCancel() {
    }

    /**
     * value must be a DeviceListFragment; requireContext throws if the fragment is not attached,
     * so the location-source settings screen opens only from an attached fragment.
     */
    @Override
    public void onConfirm() {
        ((DeviceListFragment) this.value).requireContext().startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }

    /**
     * The getClass call throws NullPointerException if value is null; otherwise the click is
     * ignored and false is returned, so it is not reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuModel menuModel, MenuItem menuItem) {
        ((Toolbar) this.value).getClass();
        return false;
    }

    /**
     * If the toolbar's action menu exists and its k() check is true, listeners are not notified.
     * Otherwise each listener in toolbar.G.c is called through listener.a.s(); iterating a
     * CopyOnWriteArrayList walks a snapshot, so listeners may be added or removed during the loop.
     */
    @Override
    public void onMenuModeChange(MenuModel menuModel) {
        menu.MenuToolbar toolbar = (menu.MenuToolbar) this.value;
        androidx.appcompat.widget.m_2 actionMenu = toolbar.a.t;
        if (actionMenu != null && actionMenu.k()) {
            return;
        }
        for (f0_2 listener : (CopyOnWriteArrayList<f0_2>) toolbar.G.c) {
            listener.a.s();
        }
    }

    /**
     * Builds an EngineConfig from the seven ParamSet slots, first through seventh, in constructor
     * order; a slot holding the wrong type fails its cast.
     */
    @Override
    public Object create() {
        ParamSet paramSet = (ParamSet) value;
        return new EngineConfig((SourceHandle) paramSet.first, (SourceHandle) paramSet.second, (SourceHandle) paramSet.third,
                (SourceHandle) paramSet.fourth, (EngineComponent) paramSet.fifth, (EngineComponent) paramSet.sixth,
                (FeedbackHolder) paramSet.seventh);
    }

    /**
     * Kind 14 posts null so product-list observers see a network failure the same way as an
     * unsuccessful response. Kind 15 logs and reports failure to its callback. Kind 16 and every
     * other kind only log.
     */
    @Override
    public void onFailure(Call call, Throwable error) {
        switch (this.kind) {
            case 14:
                ((StateViewModel) this.value).productList.postValue(null);
                return;
            case 15:
                Logger.log("UserViewModel", "deleteUser " + error);
                ((MultiCallback2) this.value).onFailure();
                return;
            case 16:
                LogUtil.logFailure(error, new StringBuilder("queryMindMapResult onFailure "), "CardRecordSummaryViewModel");
                return;
            default:
                LogUtil.logFailure(error, new StringBuilder("queryMindMapResult onFailure "), "RecordSummaryViewModel");
                return;
        }
    }

    /**
     * Success rules differ by kind. Kind 14 needs an HTTP 2xx and a body. Kind 15 judges by the
     * body's errorCode, not by HTTP status. Kind 16 and the default both read a mind-map polling
     * result and differ only in their view-model type and log tag.
     */
    @Override
    public void onResponse(Call call, HttpResponse response) {
        switch (this.kind) {
            case 14: {
                MutableLiveData liveData = ((StateViewModel) this.value).productList;
                if (response.raw.isSuccessful()) {
                    ProductInfoListResponse productResponse = (ProductInfoListResponse) response.body;
                    if (productResponse != null) {
                        List data = productResponse.getData();
                        Logger.log("ContentViewModel", "getProductList = " + data);
                        // Whatever getData returns is posted, so a body whose data is null also
                        // reaches observers as null.
                        liveData.postValue(data);
                        return;
                    }
                }
                liveData.postValue(null);
                return;
            }
            case 15: {
                MultiCallback2 multiCallback = (MultiCallback2) this.value;
                Logger.log("UserViewModel", "deleteUser " + response);
                CommonResponse commonResponse = (CommonResponse) response.body;
                if (commonResponse == null) {
                    multiCallback.onFailure();
                } else {
                    Logger.log("UserViewModel", "deleteUser response " + commonResponse);
                    // Error code 0 counts as a successful deletion. Local login state is reset,
                    // the stored user_token is overwritten, an empty UserInfo is pushed, and only
                    // then is TRUE reported to the callback.
                    if (commonResponse.getErrorCode() == 0) {
                        com.bumptech.glide.manager.r_2 requestManager = LoginHolder.requestManager;
                        requestManager.b = false;
                        requestManager.c = "";
                        CallTransMsgBinding.getInstance().putString("user_token", "");
                        requestManager.N(new UserInfo());
                        multiCallback.onSuccess(Boolean.TRUE);
                    } else {
                        multiCallback.onFailure();
                    }
                }
                return;
            }
            case 16: {
                RecordViewModel2 viewModel = (RecordViewModel2) this.value;
                // Each failure check below only logs; the view model's state and polling are left
                // as they were.
                if (!response.raw.isSuccessful()) {
                    FileLogger.error("CardRecordSummaryViewModel", "queryMindMapResult response error");
                } else {
                    IflySummaryResponse summaryResponse = (IflySummaryResponse) response.body;
                    if (summaryResponse != null && summaryResponse.getData() != null) {
                        String data = (String) summaryResponse.getData();
                        if (data != null && !AppUtils.isBlank(data)) {
                            FileLogger.info("CardRecordSummaryViewModel", "queryMindMapResult response " + summaryResponse);
                            // The body's data is a JSON string that GsonHolder.gson.b parses into
                            // SummaryTaskData; both the task result and the task info must be
                            // present to go on.
                            SummaryTaskData summaryTaskData = (SummaryTaskData) GsonHolder.gson.b(data, SummaryTaskData.class);
                            if (summaryTaskData != null && summaryTaskData.getTaskResult() != null && summaryTaskData.getTaskInfo() != null) {
                                // Code 0 with a non-blank mind map is the finished case. The text
                                // is posted in normalized form, the raw text is saved as the
                                // record title, the task is cancelled, SUCCESS is posted, and
                                // polling stops. Code 0 with a blank mind map, or any code other
                                // than 0 and 9, changes nothing.
                                if (summaryResponse.getCode() == 0) {
                                    String mindMap = summaryTaskData.getTaskResult().getMindMap();
                                    if (!AppUtils.isBlank(mindMap)) {
                                        viewModel.summaryEnabled = true;
                                        viewModel.getSummaryText().postValue(AppUtils.normalize(mindMap));
                                        ExecutorService executor = FeatureRepository.executor;
                                        RepositoryHolder.repository.setTitle(viewModel.recordId, mindMap);
                                        viewModel.cancelMindMapTask();
                                        viewModel.getMindMapStatus().postValue(TaskStatus.SUCCESS);
                                        viewModel.stopMindMapPolling();
                                    }
                                } else if (9 == summaryResponse.getCode()) {
                                    viewModel.getMindMapStatus().postValue(TaskStatus.FAILED);
                                    viewModel.cancelMindMapTask();
                                    viewModel.stopMindMapPolling();
                                }
                            }
                        } else {
                            FileLogger.error("CardRecordSummaryViewModel", "queryMindMapResult data error");
                        }
                    } else {
                        FileLogger.error("CardRecordSummaryViewModel", "queryMindMapResult iflySummaryResponse error");
                    }
                }
                return;
            }
            default: {
                // Mirrors kind 16 step for step with RecordDetailViewModel: mindMapDone,
                // getMindMapText, clearMindMapTask and TaskState2 take the place of their kind-16
                // counterparts.
                RecordDetailViewModel viewModel = (RecordDetailViewModel) this.value;
                if (!response.raw.isSuccessful()) {
                    FileLogger.error("RecordSummaryViewModel", "queryMindMapResult response error");
                } else {
                    IflySummaryResponse summaryResponse = (IflySummaryResponse) response.body;
                    if (summaryResponse != null && summaryResponse.getData() != null) {
                        String data = (String) summaryResponse.getData();
                        if (data != null && !AppUtils.isBlank(data)) {
                            FileLogger.info("RecordSummaryViewModel", "queryMindMapResult response " + summaryResponse);
                            SummaryTaskData summaryTaskData = (SummaryTaskData) GsonHolder.gson.b(data, SummaryTaskData.class);
                            if (summaryTaskData != null && summaryTaskData.getTaskResult() != null && summaryTaskData.getTaskInfo() != null) {
                                if (summaryResponse.getCode() == 0) {
                                    String mindMap = summaryTaskData.getTaskResult().getMindMap();
                                    if (!AppUtils.isBlank(mindMap)) {
                                        viewModel.mindMapDone = true;
                                        viewModel.getMindMapText().postValue(AppUtils.normalize(mindMap));
                                        ExecutorService executor = FeatureRepository.executor;
                                        RepositoryHolder.repository.setTitle(viewModel.recordId, mindMap);
                                        viewModel.clearMindMapTask();
                                        viewModel.getMindMapState().postValue(TaskState2.SUCCESS);
                                        viewModel.stopMindMapPolling();
                                    }
                                } else if (9 == summaryResponse.getCode()) {
                                    viewModel.getMindMapState().postValue(TaskState2.FAILED);
                                    viewModel.clearMindMapTask();
                                    viewModel.stopMindMapPolling();
                                }
                            }
                        } else {
                            FileLogger.error("RecordSummaryViewModel", "queryMindMapResult data error");
                        }
                    } else {
                        FileLogger.error("RecordSummaryViewModel", "queryMindMapResult iflySummaryResponse error");
                    }
                }
                return;
            }
        }
    }

    /**
     * Always throws JsonIOException with value as the message, so any Gson read that relies on
     * this constructor fails with that text.
     */
    @Override
    public Object construct() {
        throw new com.google.gson.JsonIOException((String) value);
    }

    /**
     * value must be the root Element from the XML constructor, and only the first
     * CharacterToSymbolMappings element is read. Example: a Map with char="+" and symbol="plus"
     * sets mappings['+'] to "plus". Both arrays are indexed by char code, so they must be long
     * enough for every mapped character. Later Maps for the same character overwrite earlier ones,
     * and with no mappings element nothing changes.
     */
    public void loadSymbolMappings(String[] mappings, String[] textMappings) {
        Element element = (Element) ((Element) value).getElementsByTagName("CharacterToSymbolMappings").item(0);
        if (element != null) {
            NodeList elementsByTagName = element.getElementsByTagName("Map");
            for (int i = 0; i < elementsByTagName.getLength(); i++) {
                Element element2 = (Element) elementsByTagName.item(i);
                String attribute = element2.getAttribute("char");
                String attribute2 = element2.getAttribute("symbol");
                String attribute3 = element2.getAttribute("text");
                // A missing DOM attribute reads as an empty string, so an absent char is caught
                // here; char is checked before symbol, and its length last.
                if (attribute.equals("")) {
                    throw new XMLResourceParseException("TeXFormulaSettings.xml", element2.getTagName(), "char", null);
                } else if (attribute2.equals("")) {
                    throw new XMLResourceParseException("TeXFormulaSettings.xml", element2.getTagName(), "symbol", null);
                } else if (attribute.length() != 1) {
                    throw new XMLResourceParseException("TeXFormulaSettings.xml", element2.getTagName(), "char", "must have a value that contains exactly 1 character!");
                } else {
                    mappings[attribute.charAt(0)] = attribute2;
                    // The text mapping is optional: it is skipped when textMappings is null or the
                    // attribute is absent.
                    if (textMappings != null && !attribute3.equals("")) {
                        textMappings[attribute.charAt(0)] = attribute3;
                    }
                }
            }
        }
    }

    /**
     * Works exactly as loadSymbolMappings, but reads CharacterToFormulaMappings and requires a
     * formula attribute in place of symbol.
     */
    public void loadFormulaMappings(String[] mappings, String[] textMappings) {
        Element element = (Element) ((Element) value).getElementsByTagName("CharacterToFormulaMappings").item(0);
        if (element != null) {
            NodeList elementsByTagName = element.getElementsByTagName("Map");
            for (int i = 0; i < elementsByTagName.getLength(); i++) {
                Element element2 = (Element) elementsByTagName.item(i);
                String attribute = element2.getAttribute("char");
                String attribute2 = element2.getAttribute("formula");
                String attribute3 = element2.getAttribute("text");
                if (attribute.equals("")) {
                    throw new XMLResourceParseException("TeXFormulaSettings.xml", element2.getTagName(), "char", null);
                } else if (attribute2.equals("")) {
                    throw new XMLResourceParseException("TeXFormulaSettings.xml", element2.getTagName(), "formula", null);
                } else if (attribute.length() != 1) {
                    throw new XMLResourceParseException("TeXFormulaSettings.xml", element2.getTagName(), "char", "must have a value that contains exactly 1 character!");
                } else {
                    mappings[attribute.charAt(0)] = attribute2;
                    if (textMappings != null && !attribute3.equals("")) {
                        textMappings[attribute.charAt(0)] = attribute3;
                    }
                }
            }
        }
    }

    /**
     * Sorts the permissions into special and normal sets, moves two of them between the sets
     * depending on device and target SDK, and returns a request object with empty result sets.
     * LinkedHashSet keeps the input order and drops duplicates.
     */
    public CameraTextureHolder createPermissionRequest(List<String> permissions) {
        Kotlin.checkNotNullParameter(permissions, "permissions");
        LinkedHashSet normalPermissions = new LinkedHashSet();
        LinkedHashSet specialPermissions = new LinkedHashSet();
        int i = Build.VERSION.SDK_INT;
        Context activity = (FragmentActivity) this.value;
        // value must be the activity; a null value stops here with an exception.
        if (activity == null) {
            Kotlin.throwUninitialized(null);
            throw null;
        }
        int i2 = activity.getApplicationInfo().targetSdkVersion;
        for (String next : permissions) {
            // Membership in SpecialPermissions.all alone decides which set a permission joins.
            if (SpecialPermissions.all.contains(next)) {
                specialPermissions.add(next);
            } else {
                normalPermissions.add(next);
            }
        }
        // Background location, if it was classed special, is moved to the normal set on API 29, or
        // on API 30 when the app targets below 30. Example: a device on 30 with target 29 moves
        // it, while target 30 keeps it special.
        if (specialPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION") && (i == 29 || (i == 30 && i2 < 30))) {
            specialPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
            normalPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        // Post notifications is moved to the normal set only when both the device and the app's
        // target are at least 33.
        if (specialPermissions.contains("android.permission.POST_NOTIFICATIONS") && i >= 33 && i2 >= 33) {
            specialPermissions.remove("android.permission.POST_NOTIFICATIONS");
            normalPermissions.add("android.permission.POST_NOTIFICATIONS");
        }
        // Each result set starts empty, and orientation starts at -1.
        CameraTextureHolder request = new CameraTextureHolder(0);
        request.orientation = -1;
        request.grantedPermissions = new LinkedHashSet();
        request.deniedPermissions = new LinkedHashSet();
        request.permanentlyDeniedPermissions = new LinkedHashSet();
        request.ignoredPermissions = new LinkedHashSet();
        request.tempDeniedPermissions = new LinkedHashSet();
        request.tempMediaPermissions = new LinkedHashSet();
        request.forwardedPermissions = new LinkedHashSet();
        request.activity = activity;
        request.normalPermissions = normalPermissions;
        request.specialPermissions = specialPermissions;
        return request;
    }

    /**
     * Copies the varargs into a list and delegates, so both entry points classify alike.
     */
    public CameraTextureHolder createPermissionRequestFor(String... strArr) {
        return createPermissionRequest(AppHelper.listOf(Arrays.copyOf(strArr, strArr.length)));
    }

    /**
     * value must be the Bundle from the default branch of the int constructor. A key unknown to
     * MediaMetadataCompat.c is accepted; a known key is accepted only when its registered type is
     * 1, and any other type throws.
     */
    public void putString(String str, String str2) {
        KeyValueMap keyTypes = MediaMetadataCompat.c;
        if (!keyTypes.containsKey(str) || ((Integer) keyTypes.getOrDefault(str, null)).intValue() == 1) {
            ((Bundle) value).putCharSequence(str, str2);
            return;
        }
        throw new IllegalArgumentException(StringUtils.concat("The ", str, " key cannot be used to put a String"));
    }

    public static String with(String str, CacheFileType fileType, boolean z) {
        String str2;
        String str3 = fileType.extension;
        if (z) {
            str3 = ".temp".concat(str3);
        }
        String replaceAll = str.replaceAll("\\W+", "");
        // The room for the key is 242 minus the length of the extension, so a longer extension
        // leaves less for the key.
        int length = 242 - str3.length();
        if (replaceAll.length() > length) {
            try {
                // An over-long key becomes its MD5 digest as 32 lowercase hex characters, so
                // distinct long keys still get distinct, bounded names. getBytes uses the platform
                // default charset.
                MessageDigest instance = MessageDigest.getInstance("MD5");
                byte[] digest = instance.digest(replaceAll.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    sb.append(String.format("%02x", Byte.valueOf(b)));
                }
                str2 = sb.toString();
                return StringUtils.concat("lottie_cache_", str2, str3);
            } catch (NoSuchAlgorithmException unused) {
                // If MD5 is unavailable, the cleaned key is cut to the allowed length instead.
                replaceAll = replaceAll.substring(0, length);
            }
        }
        str2 = replaceAll;
        return StringUtils.concat("lottie_cache_", str2, str3);
    }

    // The three limits must be either all -1 or all positive.
    public static boolean isRestoreRequestValid(AuthRequest request) {
        // Every field must be non-blank and each limit must parse as a long after trimming.
        // Example: -1, -1, -1 passes, 5, 3600, 10 passes, while 5, 0, 10 or any non-numeric value
        // fails; the licenseId itself is only checked for being non-blank.
        String licenseId = request.licenseId;
        String expireTime = request.expireTime;
        String timeLimit = request.timeLimit;
        String countLimit = request.countLimit;
        if (isNotBlank(licenseId) && isNotBlank(countLimit) && isNotBlank(timeLimit) && isNotBlank(expireTime)) {
            try {
                long count = Long.parseLong(countLimit.trim());
                long time = Long.parseLong(timeLimit.trim());
                long expire = Long.parseLong(expireTime.trim());
                if ((count == -1L && time == -1L && expire == -1L) || (count > 0L && time > 0L && expire > 0L)) {
                    return true;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return false;
    }

    /**
     * All three credentials must be non-blank and the limits must pass isRestoreRequestValid.
     */
    public static boolean isActivateRequestValid(AuthRequest request) {
        return isNotBlank(request.appId) && isNotBlank(request.apiKey) && isNotBlank(request.apiSecret) && isRestoreRequestValid(request);
    }

    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    public static boolean isNotBlank(String s) {
        return s != null && !s.trim().isEmpty();
    }

    /**
     * value must be the cache owner, whose field a supplies the cache directory. A plain file
     * already at the target path is deleted first so the directory can be created in its place.
     */
    public File getNetworkCacheDir() {
        com.airbnb.lottie.c_2 cacheOwner = (com.airbnb.lottie.c_2) value;
        cacheOwner.getClass();
        File file = new File(cacheOwner.a.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Keeps only the root element of the parsed document, and comments are dropped. Any parse or
     * read failure is rethrown as XMLResourceParseException carrying str. The stream is not closed
     * here.
     */
    public TaggedHolder(InputStream inputStream, String str) {
        kind = 13;
        try {
            DocumentBuilderFactory newInstance = DocumentBuilderFactory.newInstance();
            newInstance.setIgnoringElementContentWhitespace(true);
            newInstance.setIgnoringComments(true);
            value = newInstance.newDocumentBuilder().parse(inputStream).getDocumentElement();
        } catch (Exception e) {
            throw new XMLResourceParseException(str, e);
        }
    }

    /**
     * Sets only kind; value stays null, and the boolean is not used.
     */
    public TaggedHolder(int v, boolean v2) {
        kind = v;
    }

    /**
     * Writes into getNetworkCacheDir under the temporary name that the static builder makes with z
     * set to true, copying in 1024-byte chunks until read returns -1, then flushing. The output is
     * closed before the input stream, and the input is closed here even when the copy throws.
     * After a failed copy the file stays as written and the IOException reaches the caller.
     */
    public File writeCacheFile(String str, InputStream inputStream, CacheFileType fileType) throws IOException {
        File file = new File(getNetworkCacheDir(), with(str, fileType, true));
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        output.write(buffer, 0, read);
                    } else {
                        output.flush();
                        return file;
                    }
                }
            } finally {
                output.close();
            }
        } finally {
            inputStream.close();
        }
    }
}
