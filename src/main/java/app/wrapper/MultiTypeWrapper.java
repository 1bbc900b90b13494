/*
 * Packs many unrelated roles into one class. Each instance stores an int kind and an Object
 * target, and most interface methods cast target to the type their role needs, then forward to it
 * or work on it. onResponse and onFailure branch on kind to route HTTP results to login,
 * order-info and mind-map handlers, or to a Kotlin Continuation. The image-reader methods adapt an
 * r_2 target, decodeWithCorrection drives decodeQrMatrix with the Reed–Solomon decoder built for
 * kind 7, and isWorkUnconstrained walks the controllers built from a TrackerSet. Because kind and
 * target are fixed at construction, a method that casts target on a wrapper built for another role
 * fails with ClassCastException.
 */
package app.wrapper;

import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.c0_2;
import androidx.appcompat.widget.r0_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.o0_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.impl.model.WorkSpec;

import app.speech2.AsrDataListener;
import app.speech2.RecognitionListener;

import battery.BatteryStateTracker;

import app.dispatch.CallTransMsgBinding;

import com.google.zxing.common.BitSource;

import camera.CameraDetails;
import camera.ImageAvailableListener;
import camera.ImageReaderSource;
import camera.TagBundle;

import camerautil.CameraAccessError;
import camerautil.ImageInfoWrapper;
import camerautil.UseCaseUtils;

import app.media.CapturedFrame;
import capture.ImageHandle;
import capture.PreviewStream;
import capture.StillCapture;
import capture.UseCase;

import chain.FutureChain;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.bumptech.glide.manager.l_2;
import com.bumptech.glide.manager.n_2;
import com.bumptech.glide.manager.r_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.calralix.audio.data.response.LoginResponse;
import com.calralix.audio.ui.LoginActivity;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.OrderInfo;
import com.selviro.ai.data.response.SummaryTaskData;

import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.GsonHolder;

import okhttp3.internal.connection.RealConnectionPool;

import constraints.ConstraintController;
import constraints.MeteredController;
import constraints.NotRoamingController;
import constraints.TrackerController;

import kotlin.coroutines.Continuation;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;

import app.task.DialogCallback;

import app.ui.listeners.CallbackDispatcher;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

import kotlin.NoWhenBranchMatchedException;
import kotlin.KotlinNullPointerException;

import feature.GroupableFeature;

import featuregroup.FeatureCombination;
import featuregroup.UseCaseType;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;


import app.core2.ActivityNavigator;
import helpers.FeatureChecks;
import app.core2.Logger;
import helpers.StateChecks;
import app.core2.ViewLog;

import app.core.TaggedHolder;

import http.Call;
import http.HttpCallback;
import http.HttpError;
import http.HttpResponse;
import retrofit2.Invocation;

import imaging.ListenerRelay;

import androidx.lifecycle.viewmodel.CreationExtras;
import initialization.ViewModelInitializer;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.runtime.Kotlin;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import listeners.Task;

import app.logging.LogUtil;

import app.bluetooth.device.LoginHolder;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import metadata.CaptureResultInfo;

import app.device.MineFragment;

import monitoring.TrackerSet;

import kotlin.ResultKt;

import app.task.ActionDispatcher;

import presence.CameraPresenceSource;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import qrcode.DataBlock;
import qrcode.DataMask;
import qrcode.DecodedBitStreamParser;
import qrcode.FormatInformation;
import qrcode.MirroredMetadata;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.common.DecoderResult;

import app.config2.FeatureRepository;
import app.config2.RecordFieldWriter;
import app.config2.RepositoryHolder;
import app.config2.ResultKey;

import resolution.ResolveResult;
import resolution.Supported;
import resolution.Unsupported;
import resolution.UseCaseUnsupported;

import sheet.EdgeToEdgeCallback;
import sheet.SheetDialog;

import q.TextFormatter;

import okhttp3.internal.concurrent.TaskRunner;

import tracker.ListenerHost;

import app.chat2.CallTransSummaryViewModel;
import app.chat2.ImageChatViewModel;
import app.chat2.TaskStatus;

import app.voice2.VoiceCallbackHandler;

import workconstraints.ConstraintsTracking;
import workconstraints.ControllerNameFormatter;


public class MultiTypeWrapper implements MenuPresenter.Callback, r0_2, ImageReaderSource, n_2, ObjectConstructor, DialogCallback, HttpCallback, Resolver, AsrDataListener, RecognitionListener, OnApplyWindowInsetsListener, ViewModelProvider.Factory {

    /**
     * Selects the role: onResponse, onFailure and toString switch on it. The int constructor
     * copies it from its argument, and the other single-argument constructors set a fixed value
     * that matches the target they build.
     */
    public final int kind;
    /**
     * Delegate or working data for the role. Methods cast it without checking, so its runtime type
     * must match the kind. For example, the int constructor's default case stores a LinkedList,
     * and kind 28 stores a List of ConstraintController.
     */
    public final Object target;

    /**
     * Pairs kind and target as given, with no check that they agree. Roles whose delegate comes
     * from outside, such as the HTTP callbacks, need this constructor, because the others build
     * their own target.
     */
    public MultiTypeWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Returns the use cases that block the feature, or null when the feature can be used.
    public static UseCaseUnsupported isCameraOnDeviceSupported(GroupableFeature feature, List list) {
        // Scans the same list twice. The first scan looks only for a StillCapture; the second
        // looks for a PreviewStream or any use case that UseCaseUtils reports as video. Both scans
        // stop at the first match, and an empty list leaves both flags false.
        boolean hasStillCapture = false;
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (((UseCase) it.next()) instanceof StillCapture) {
                    hasStillCapture = true;
                    break;
                }
            }
        }
        boolean hasPreviewOrVideo = false;
        if (!list.isEmpty()) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                UseCase useCase = (UseCase) it2.next();
                if (useCase instanceof PreviewStream) {
                    hasPreviewOrVideo = true;
                    break;
                } else if (UseCaseUtils.isVideoUseCase(useCase)) {
                    hasPreviewOrVideo = true;
                    break;
                }
            }
        }
        // Feature types with ordinal 0 to 2 need a preview or video use case, ordinal 3 needs a
        // still capture, and any other ordinal throws NoWhenBranchMatchedException. Example: an
        // ordinal-1 feature with only a StillCapture in the list keeps the PREVIEW and
        // VIDEO_CAPTURE values joined by " or ", and that string becomes the UseCaseUnsupported
        // reason.
        int ordinal = feature.getFeatureType().ordinal();
        String str = null;
        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
            StringBuilder sb = new StringBuilder();
            sb.append(UseCaseType.PREVIEW);
            sb.append(" or ");
            sb.append(UseCaseType.VIDEO_CAPTURE);
            str = sb.toString();
            // The reason is built first and dropped when a matching use case exists, so a null str
            // at the end means the feature is supported.
            if (hasPreviewOrVideo) {
                str = null;
            }
        } else if (ordinal != 3) {
            throw new NoWhenBranchMatchedException();
        } else if (!hasStillCapture) {
            str = UseCaseType.IMAGE_CAPTURE.toString();
        }

        if (str != null) {
            return new UseCaseUnsupported(str, feature);
        }

        return null;
    }
    /**
     * Searches the initializer array in target by exact class equality, so a subclass or
     * superclass of a registered modelClass does not match. When nothing matches, viewModel stays
     * null and an IllegalArgumentException naming cls is thrown.
     */
    @Override
    public ViewModel create(Class cls, CreationExtras extras) {
        o0_2 viewModel = null;

        ViewModelInitializer[] initializers = (ViewModelInitializer[]) target;
        for (ViewModelInitializer initializer : initializers) {
            if (initializer.modelClass.equals(cls)) {
                viewModel = new o0_2();
            }
        }

        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class " + cls.getName());
        }
        return viewModel;
    }

    /**
     * onSuccess, onStart, onError and onResult pass straight through to a CallbackDispatcher
     * target, with no check of kind.
     */
    @Override
    public void onSuccess() { ((CallbackDispatcher)target).onSuccess(); }

    @Override
    public void onStart() { ((CallbackDispatcher)target).onStart(); }

    @Override
    public void onPageScrolled(int position, float positionOffset) { }

    /**
     * Starts LoginActivity from the MineFragment target before finishing its host activity, so the
     * context is still live when the start happens. requireContext and requireActivity throw
     * IllegalStateException when the fragment is not attached, so this must run while it is.
     */
    @Override
    public void onConfirm() {
        Fragment fragment = (MineFragment)target;
        ActivityNavigator.start(fragment.requireContext(), LoginActivity.class);
        fragment.requireActivity().finish();
    }

    @Override
    public void onCancel() { }

    @Override
    public void onError(int errorCode) { ((CallbackDispatcher)target).onError(errorCode); }

    @Override
    public void onResult(String ip) { ((CallbackDispatcher)target).onResult(ip); }

    /**
     * Each known kind consumes the body itself, and kinds 15 and 22 also forward the call and
     * response. Any other kind treats target as a Kotlin Continuation and resumes it with either
     * the body or a failure.
     */
    @Override
    public void onResponse(Call call, HttpResponse response) {
        switch (kind) {
            // Login: on HTTP success with error code 0, the flag, token and user info are set on
            // LoginHolder.requestManager, and the token is also saved under "user_token". A null
            // token leaves the previous one in place. The CallbackDispatcher is told in every
            // case, including HTTP errors, and only after that state is set.
            case 15: {
                Logger.info("UserViewModel", "login = " + response);
                if (response.raw.isSuccessful()) {
                    LoginResponse loginResponse = (LoginResponse)response.body;
                    Logger.info("UserViewModel", "login data = " + loginResponse);
                    if (loginResponse != null && loginResponse.getErrorCode() == 0) {
                        r_2 requestManager = LoginHolder.requestManager;
                        requestManager.b = true;
                        String token = loginResponse.getData().getToken();
                        if (token != null) {
                            requestManager.c = token;
                            CallTransMsgBinding.getInstance().putString("user_token", token);
                        }
                        requestManager.N(loginResponse.getData().getUserInfo());
                    }
                }
                ((CallbackDispatcher)target).onResponse(call, response);
                break;
            }
            // Order info: a non-2xx response, a null body or null data each end in
            // logPayStateError. Only a non-null OrderInfo reaches onResult, and nothing is
            // forwarded on the error paths except that call.
            case 19: {
                ActionDispatcher actionDispatcher = (ActionDispatcher)target;
                if (!response.raw.isSuccessful()) {
                    actionDispatcher.logPayStateError();
                    break;
                }
                CommonResponse commonResponse = (CommonResponse)response.body;
                if (commonResponse == null || commonResponse.getData() == null) {
                    FileLogger.logError("AuthPayViewModel", "getOrderInfo error");
                    actionDispatcher.logPayStateError();
                    break;
                }
                OrderInfo orderInfo = (OrderInfo)commonResponse.getData();
                FileLogger.logInfo("AuthPayViewModel", "getOrderInfo" + orderInfo);
                if (orderInfo == null) {
                    FileLogger.logError("AuthPayViewModel", "getOrderInfo error");
                    actionDispatcher.logPayStateError();
                    break;
                }
                else{
                    actionDispatcher.onResult(orderInfo);
                }
                break;
            }
            // Mind-map poll result: HTTP errors, a null body or data, and blank data are only
            // logged, and the task and polling state stay as they were. The data string is itself
            // JSON, which the shared Gson instance parses into SummaryTaskData.
            case 20: {
                CallTransSummaryViewModel viewModel = (CallTransSummaryViewModel) target;

                if (!response.raw.isSuccessful()) {
                    FileLogger.logError("CallTransSummaryViewModel", "queryMindMapTaskResult response error");
                    break;
                }

                IflySummaryResponse iflySummaryResponse = (IflySummaryResponse) response.body;
                if (iflySummaryResponse == null || iflySummaryResponse.getData() == null) {
                    FileLogger.logError("CallTransSummaryViewModel", "queryMindMapTaskResult iflySummaryResponse error");
                    break;
                }

                String summaryJson = (String) iflySummaryResponse.getData();
                if (summaryJson == null || AppUtils.isBlank(summaryJson)) {
                    FileLogger.logError("CallTransSummaryViewModel", "queryMindMapTaskResult data error");
                    break;
                }

                FileLogger.logInfo("CallTransSummaryViewModel", "queryMindMapTaskResult response " + iflySummaryResponse);

                SummaryTaskData summaryTaskData = (SummaryTaskData) GsonHolder.gson.fromJson(summaryJson, SummaryTaskData.class);
                if (summaryTaskData == null) {
                    break;
                }

                // A parsed result without a task result or task info also returns without touching
                // the view model state.
                if (summaryTaskData.getTaskResult() == null || summaryTaskData.getTaskInfo() == null){
                    break;
                }

                // Code 0 with a non-blank mind map completes the task in this order: set the flag,
                // post the trimmed text, write the raw mind map for viewModel.callId, clear the
                // task, post SUCCESS, and stop polling. Code 0 with a blank mind map changes
                // nothing. Code 9 posts FAILED and stops polling, and every other code leaves the
                // state alone.
                if (iflySummaryResponse.getCode() == 0){
                    String mindMap = summaryTaskData.getTaskResult().getMindMap();
                    if (AppUtils.isBlank(mindMap)){
                        break;
                    }

                    viewModel.mindMapReady = true;
                    viewModel.getMindMapText().postValue(AppUtils.extractTrimmed(mindMap));

                    ExecutorService executor = FeatureRepository.executor;
                    FeatureRepository repository = RepositoryHolder.repository;
                    // The writer receives the untrimmed mindMap string, while the live data above
                    // gets the trimmed form from extractTrimmed.
                    repository.deleteRecordById(
                            viewModel.callId,
                            new RecordFieldWriter(repository,mindMap,6)
                    );

                    viewModel.clearMindMapTask();
                    viewModel.getMindMapState().postValue(TaskStatus.SUCCESS);
                    viewModel.stopMindMapPolling();

                }else if ( 9 == iflySummaryResponse.getCode()){
                    viewModel.getMindMapState().postValue(TaskStatus.FAILED);
                    viewModel.clearMindMapTask();
                    viewModel.stopMindMapPolling();
                }

                break;
            }
            // Same flow as kind 15, but the state goes to ResultKey.second, the token is passed to
            // r_2.o().A, the user info goes through O, and the result is forwarded to a
            // VoiceCallbackHandler.
            case 22: {
                FileLogger.logInfo("UserViewModel", "thirdLogin = " + response);
                if (response.raw.isSuccessful()) {
                    com.selviro.ai.data.response.LoginResponse loginResponse = (com.selviro.ai.data.response.LoginResponse)response.body;
                    FileLogger.logInfo("UserViewModel", "thirdLogin data = " + loginResponse);
                    if (loginResponse != null && loginResponse.getErrorCode() == 0) {
                        r_2 requestManager = ResultKey.second;
                        requestManager.b = true;
                        String token = loginResponse.getData().getToken();
                        if (token != null) {
                            requestManager.c = token;
                            r_2.o().A("user_token", token);
                        }
                        requestManager.O(loginResponse.getData().getUserInfo());
                    }
                }
                ((VoiceCallbackHandler)target).onResponse(call, response);
                break;
            }
            // Bridges the call to a suspended caller. A 2xx response with a body resumes the
            // Continuation with that value, and a non-2xx response resumes it with a failure
            // wrapping HttpError(response).
            default: {
                Continuation continuation = (Continuation) target;
                if (response.raw.isSuccessful()) {
                    Object obj = response.body;
                    // A null body is thrown, not resumed, when the request has no Invocation
                    // tag. With the tag, the continuation resumes with a failure naming the
                    // method, as "Response from <declaring class>.<method> was null but response
                    // body type was declared as non-null".
                    if (obj == null) {
                        okhttp3.Request request = call.call.request();
                        Object cast = request.tag(Invocation.class);
                        if (cast == null) {
                            KotlinNullPointerException nullResult = new KotlinNullPointerException();
                            Kotlin.sanitizeStackTrace(nullResult, Kotlin.class.getName());
                            throw nullResult;
                        } else {
                            Method m = ((Invocation) cast).method();
                            StringBuilder sb = new StringBuilder("Response from ");
                            Class<?> declaringClass = m.getDeclaringClass();
                            if (declaringClass == null) {
                                String message = "method.declaringClass".concat(" must not be null");
                                IllegalStateException illegalStateException = new IllegalStateException(message);
                                Kotlin.sanitizeStackTrace(illegalStateException, Kotlin.class.getName());
                                throw illegalStateException;
                            }
                            sb.append(declaringClass.getName());
                            sb.append('.');
                            sb.append(m.getName());
                            sb.append(" was null but response body type was declared as non-null");
                            KotlinNullPointerException emptyBody = new KotlinNullPointerException(sb.toString());
                            continuation.resumeWith(ResultKt.createFailure(emptyBody));
                        }
                    } else {
                        continuation.resumeWith(obj);
                    }
                } else {
                    continuation.resumeWith(ResultKt.createFailure(new HttpError(response)));
                }
                break;
            }
        }
    }

    /**
     * Transport-level failures by kind: 15 and 22 forward to their delegate, 19 logs and reports a
     * pay-state error, and 20 only logs, so the mind-map state is left as it was. Any other kind
     * resumes the Continuation with the throwable as a failure, so the suspended caller sees the
     * exception.
     */
    @Override
    public void onFailure(Call call, Throwable e) {
        switch (kind){
            case 15:{
                ((CallbackDispatcher)target).onFailure(call, e);
                break;
            }
            case 19: {
                FileLogger.logError("AuthPayViewModel", "getOrderInfo error" + e);
                ((ActionDispatcher)target).logPayStateError();
                break;
            }
            case 20: {
                LogUtil.logException(e, new StringBuilder("queryMindMapTaskResult onFailure "), "CallTransSummaryViewModel");
                break;
            }
            case 22: {
                ((VoiceCallbackHandler)target).onFailure(call, e);
                break;
            }
            default:{
                Kotlin.checkNotNull(call, "call");
                ((Continuation) target).resumeWith(ResultKt.createFailure(e));
                break;
            }
        }
    }

    /**
     * postValue may be called from any thread. If several results arrive before the main thread
     * runs, observers see only the last one.
     */
    @Override
    public void onAsrData(ASRData data) {
        // The image screen observes this live data for the recognised text (its observer kind 2).
        ((androidx.lifecycle.MutableLiveData) ((ImageChatViewModel)target).errorLiveData).postValue(data);
    }

    /**
     * Tells the Window.Callback obtained from target's l that a menu opened, when that callback
     * exists. The method returns true whether or not a callback was found.
     */
    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        Window.Callback callback = ((c0_2)target).l.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    /**
     * The ImageReaderSource methods from here on forward to an r_2 target. acquireLatestImage and
     * acquireNextImage also wrap the image they get through toSurfaceRequest, so a null from the
     * target stays null.
     */
    @Override
    public int getHeight() {
        return ((r_2)target).c();
    }

    @Override
    public void close() { ((r_2)target).close(); }

    @Override
    public int getImageFormat() {
        return ((r_2)target).e();
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean state) {
        ((c0_2)target).r(menu);
    }

    @Override
    public int getMaxImages() {
        return ((r_2)target).i();
    }

    @Override
    public int getWidth() {
        return ((r_2)target).u();
    }

    @Override
    public ImageHandle acquireLatestImage() {
        return toSurfaceRequest(((r_2)target).g());
    }

    @Override
    public ImageHandle acquireNextImage() {
        r_2 reader = (r_2) target;
        return toSurfaceRequest(reader.v());
    }

    // Wraps the image with its own size and an empty tag bundle.
    public static CapturedFrame toSurfaceRequest(ImageHandle image) {
        // No image available: returns null instead of a wrapper.
        if (image == null) {
            return null;
        }

        // The capture metadata has a null first argument, the empty tag bundle, and only the
        // timestamp taken from the image's own info.
        TagBundle tagBundle = TagBundle.EMPTY;
        return new CapturedFrame(image, new Size(image.getWidth(), image.getHeight()), new ImageInfoWrapper(new CaptureResultInfo(null, tagBundle, image.getImageInfo().getTimestamp())));
    }

    @Override
    public Surface getSurface() {
        return ((r_2)target).getSurface();
    }

    @Override
    public void clearOnImageAvailableListener() {
        ((r_2)target).k();
    }

    /**
     * The listener is wrapped in a ListenerRelay built with this wrapper and 0 before it reaches
     * the target. The executor is passed through unchanged.
     */
    @Override
    public void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor) {
        ((r_2)target).r(new ListenerRelay(this, 0, listener), executor);
    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Rebuilds the edge-to-edge callback for each insets value it receives. The old callback is
     * removed first, so only the newest one stays registered with the behavior, and the new one is
     * attached to the dialog's window before registration. The same insets object is returned, so
     * they are not consumed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        SheetDialog dialog = (SheetDialog) target;
        EdgeToEdgeCallback previous = dialog.edgeToEdgeCallback;
        if (previous != null) {
            dialog.behavior.removeBottomSheetCallback(previous);
        }

        dialog.edgeToEdgeCallback = new EdgeToEdgeCallback(dialog.sheetView, insets);
        dialog.edgeToEdgeCallback.attachWindow(dialog.getWindow());
        BottomSheetBehavior behavior = dialog.behavior;
        EdgeToEdgeCallback callback = dialog.edgeToEdgeCallback;
        // addBottomSheetCallback keeps repeated inset passes from registering the same callback twice.
        behavior.addBottomSheetCallback(callback);
        return insets;
    }

    /**
     * The state check requires the FutureChain to have no completer yet before this one is stored.
     * The returned string is the tag that CallbackToFutureAdapter uses when describing the future.
     */
    @Override
    public Object attachCompleter(Completer completer) {
        FutureChain chain = (FutureChain) target;
        StateChecks.checkState("The result can only set once!", chain.completer == null);
        chain.completer = completer;
        return "FutureChain[" + chain + "]";
    }

    /**
     * Gson's last-resort constructor: UnsafeAllocator creates the object without running any
     * constructor, so field initialisers are skipped and fields start at their default values. Any
     * failure is rethrown as a RuntimeException with the cause kept.
     */
    @Override
    public Object construct() {
        Class type = (Class) target;
        try {
            return UnsafeAllocator.INSTANCE.newInstance(type);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + type
                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e);
        }
    }

    /**
     * Lazily created shared wrapper. volatile plus the second null check inside the lock mean only
     * one instance is built and other threads see it fully constructed. It uses kind 0, so its
     * target is an empty LinkedList.
     */
    public static volatile MultiTypeWrapper instance;
    public static MultiTypeWrapper getInstance() {
        if (instance == null) {
            synchronized (MultiTypeWrapper.class) {
                if (instance == null) {
                    instance = new MultiTypeWrapper(0);
                }
            }
        }
        return instance;
    }

    // Tries the candidate features in priority order, keeping each one only if the resulting group is supported.
    public ResolveResult resolveFeatureGroup(CameraPresenceSource source, ArrayList candidates, int index, List selected) {
        // Base case, reached once every candidate has been decided. The LinkedHashSet holds the
        // required features first, then the chosen candidates in order, and duplicates collapse.
        if (index >= candidates.size()) {
            Set required = (Set) source.requiredFeatures;
            Kotlin.checkArgument(required,"<this>");
            Kotlin.checkArgument(selected,"elements");

            LinkedHashSet union = new LinkedHashSet(MapsKt.mapCapacity(required.size() + selected.size()));
            union.addAll(required);
            CollectionsKt.addAll(union, selected);
            ViewLog.debug("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = " + union + ", useCases = " + ((List) source.useCases));
            CameraDetails cameraInfo = (CameraDetails) target;
            FeatureCombination combination = new FeatureCombination(union);
            Iterator it = union.iterator();
            while (it.hasNext()) {
                ((GroupableFeature) it.next()).getClass();
            }
            try {
                // Either exception from the support check is treated as unsupported, so that
                // branch is abandoned instead of failing the whole resolution.
                FeatureChecks.verifySupported(cameraInfo, source, combination);
            } catch (IllegalArgumentException | CameraAccessError e) {
                ViewLog.warn("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
                return Unsupported.INSTANCE;
            }
            return new Supported(new FeatureCombination(union));
        }
        Object candidate = candidates.get(index);
        int nextIndex = index + 1;
        // Include-first backtracking: try with the candidate added, and only if that branch finds
        // no supported group, try without it. For candidates [A, B] the order is {A,B}, {A}, {B},
        // {}, stopping at the first Supported, so earlier candidates win. The worst case makes 2^n
        // support checks.
        ResolveResult resolveFeatureGroup = resolveFeatureGroup(source, candidates, nextIndex, CollectionsKt.plus(selected, candidate));
        return resolveFeatureGroup instanceof Supported ? resolveFeatureGroup : resolveFeatureGroup(source, candidates, nextIndex, selected);
    }

    /**
     * Kind 6 gets a TaggedHolder(7), and kind 7 gets the QR-field Reed–Solomon decoder that
     * decodeQrMatrix casts target to. Every other value, including the 0 used by getInstance, gets
     * an empty LinkedList, which is what peekLastItem expects.
     */
    public MultiTypeWrapper(int init) {
        kind = init;

        switch (init) {
            case 6:
                target = new TaggedHolder(7);
                return;
            case 7:
                target = new ReedSolomonDecoder(GenericGF.QR_CODE_FIELD_256);
                return;
        }

        this.target = new LinkedList<>();
    }

    /**
     * On an empty list, returns a new ResultCallback that is not stored, so repeated calls on an
     * empty list give different objects.
     */
    public ResultCallback peekLastItem() {
        LinkedList linkedList = (LinkedList)target;
        if (linkedList.size() > 0) {
            return (ResultCallback) linkedList.getLast();
        }
        return new ResultCallback();
    }

    /**
     * A controller blocks the work only if it applies to the spec and reports constrained for its
     * tracker's current state. The method returns true when none block. Controllers are checked in
     * list order, and the blocking ones are logged joined by ", " with no length limit.
     */
    public boolean isWorkUnconstrained(WorkSpec workSpec) {
        List iterable = (List)target;
        ArrayList list = new ArrayList();
        for (Object obj : iterable) {
            ConstraintController controller = (ConstraintController)obj;
            if (controller.hasConstraint(workSpec)) {
                if (controller.isConstrained(controller.tracker.readState())) {
                    list.add(obj);
                }
            }
        }
        if (!list.isEmpty()) {
            androidx.work.Logger.get().debug(ConstraintsTracking.TAG, "Work " + workSpec.id + " constrained by " + CollectionsKt.joinToString(list, ", ", "", "", -1, "...", ControllerNameFormatter.INSTANCE));
        }
        return list.isEmpty();
    }

    /**
     * Decodes a QR bit matrix in place. It removes the data mask, reads codewords in zigzag order
     * around the function patterns, splits them into blocks, corrects each block with the
     * Reed–Solomon decoder in target, then parses the segments of the data bytes. FormatException
     * signals a structural problem and ChecksumException a block that could not be corrected.
     */
    public DecoderResult decodeQrMatrix(androidx.room.g parser, Map map) throws FormatException, ChecksumException {
        Version version = parser.g();
        int ecLevel = parser.f().errorCorrectionLevel;
        FormatInformation formatInfo = parser.f();
        Version layoutVersion = parser.g();
        // Flipping a module twice restores it, so unmasking modifies bitMatrix itself, and running
        // this again on the same matrix would mask it again.
        int dataMask = TextFormatter.enumValues(8)[formatInfo.dataMask];
        BitMatrix bitMatrix = (BitMatrix) parser.b;
        // The height is used for both axes, so the matrix is taken to be square.
        int dimension = bitMatrix.getHeight();
        // undo the data mask
        for (int row = 0; row < dimension; row++) {
            for (int col = 0; col < dimension; col++) {
                if (DataMask.isMasked(dataMask, row, col)) {
                    bitMatrix.flip(col, row);
                }
            }
        }
        // mark the function patterns, which carry no data bits
        int modules = layoutVersion.getVersionNumber() * 4;
        // For version v the symbol is 4v+17 modules wide, giving 21 for version 1.
        int size = modules + 17;
        int totalCodewords = layoutVersion.getTotalCodewords();
        BitMatrix functionPattern = new BitMatrix(size, size);
        // The 9×9 region covers the top-left finder, its separator and the format bits. The
        // regions at farEdge do the same for the top-right and bottom-left corners; for version 1
        // farEdge is 13, so the top-right region spans columns 13 to 20 of rows 0 to 8.
        functionPattern.setRegion(0, 0, 9, 9);
        int farEdge = modules + 9;
        functionPattern.setRegion(farEdge, 0, 8, 9);
        functionPattern.setRegion(0, farEdge, 9, 8);
        int[] centers = layoutVersion.getAlignmentPatternCenters();
        int length = centers.length;
        // The outer index picks the row centre and the inner index the column centre. Three
        // combinations that land on finders are skipped: first row with first or last column, and
        // last row with first column. Version 1 has no centres, so nothing is added.
        for (int x = 0; x < length; x++) {
            int top = centers[x] - 2;
            for (int y = 0; y < length; y++) {
                if ((x != 0 || (y != 0 && y != length - 1)) && (x != length - 1 || y != 0)) {
                    functionPattern.setRegion(centers[y] - 2, top, 5, 5);
                }
            }
        }
        // Timing patterns: column 6 and row 6, each running modules long from position 9, between
        // the finder regions.
        functionPattern.setRegion(6, 9, 1, modules);
        functionPattern.setRegion(9, 6, modules, 1);
        // Versions 7 and up also reserve two version-information blocks. For version 7,
        // versionEdge is 34, which gives columns 34 to 36 of rows 0 to 5 and the transposed block
        // in rows 34 to 36.
        if (layoutVersion.getVersionNumber() > 6) {
            int versionEdge = modules + 6;
            functionPattern.setRegion(versionEdge, 0, 3, 6);
            functionPattern.setRegion(0, versionEdge, 6, 3);
        }
        // read the codewords in two-column strips, alternating upwards and downwards
        byte[] codewords = new byte[totalCodewords];
        int column;
        int last = column = dimension - 1;
        boolean readingUp = true;
        int resultOffset = 0;
        int bitsRead = 0;
        int currentByte = 0;
        // column starts at the right edge and moves left two at a time. On reaching 6 it shifts to
        // 5, so the vertical timing column is never read, and every later pair is offset by one.
        for (; column > 0; column -= 2) {
            if (column == 6) {
                column--;
            }
            for (int count = 0; count < dimension; count++) {
                // The direction alternates per strip: the first strip runs from the bottom row up,
                // the next from row 0 down.
                int row = readingUp ? last - count : count;
                // Within each row, the right column of the pair is read before the left. Bits
                // enter currentByte from the most significant end, and every eighth bit stores a
                // codeword and resets the accumulator.
                for (int step = 0; step < 2; step++) {
                    int x = column - step;
                    if (!functionPattern.get(x, row)) {
                        bitsRead++;
                        currentByte <<= 1;
                        if (bitMatrix.get(x, row)) {
                            currentByte |= 1;
                        }
                        if (bitsRead == 8) {
                            codewords[resultOffset] = (byte) currentByte;
                            resultOffset++;
                            bitsRead = 0;
                            currentByte = 0;
                        }
                    }
                }
            }
            readingUp = !readingUp;
        }
        // The non-function modules must yield exactly the version's codeword count. Any other
        // total means the version does not fit this matrix.
        if (resultOffset != totalCodewords) {
            throw FormatException.getFormatInstance();
        }
        int expectedCodewords = version.getTotalCodewords();
        int versionNumber = version.getVersionNumber();
        if (totalCodewords != expectedCodewords) {
            throw new IllegalArgumentException();
        }
        // split the interleaved codewords into their blocks
        Version.ECBlocks ecBlocks = version.getECBlocksForLevel(ErrorCorrectionLevel.values()[ecLevel - 1]);
        Version.ECB[] groups = ecBlocks.getECBlocks();
        int ecCodewordsPerBlock = ecBlocks.getECCodewordsPerBlock();
        int totalBlocks = 0;
        for (Version.ECB group : groups) {
            totalBlocks += group.getCount();
        }
        // Blocks are created group by group, so every block of an earlier group comes before those
        // of a later one. Each buffer holds the data codewords followed by the EC codewords.
        DataBlock[] dataBlocks = new DataBlock[totalBlocks];
        int blockCount = 0;
        for (Version.ECB group : groups) {
            int i = 0;
            while (i < group.getCount()) {
                int dataCodewords = group.getDataCodewords();
                byte[] buffer = new byte[ecCodewordsPerBlock + dataCodewords];
                dataBlocks[blockCount] = new DataBlock(dataCodewords, buffer);
                i++;
                blockCount++;
            }
        }
        // Blocks with one more data codeword sit at the end, and scanning back to the last block
        // of the shorter length finds longerStart. Example: with 22 EC codewords, two blocks of 15
        // data and two of 16, the lengths are 37, 37, 38, 38. The scan stops at index 1, and
        // longerStart becomes 2.
        int shorterLength = dataBlocks[0].codewords.length;
        int longerStart;
        for (longerStart = totalBlocks - 1; longerStart >= 0 && dataBlocks[longerStart].codewords.length != shorterLength; longerStart--) {}
        longerStart++;
        int shorterDataLength = shorterLength - ecCodewordsPerBlock;
        int rawOffset = 0;
        // The stream is interleaved: data codeword i of every block in turn, then the extra data
        // codeword of each longer block, then the EC codewords the same way. In the example,
        // 15×4=60 bytes fill the shared data, 2 go to index 15 of blocks 2 and 3, and 22×4=88 fill
        // the EC, for 150 in total.
        for (int i = 0; i < shorterDataLength; i++) {
            int block = 0;
            while (block < blockCount) {
                dataBlocks[block].codewords[i] = codewords[rawOffset];
                block++;
                rawOffset++;
            }
        }
        int longerBlock = longerStart;
        while (longerBlock < blockCount) {
            dataBlocks[longerBlock].codewords[shorterDataLength] = codewords[rawOffset];
            longerBlock++;
            rawOffset++;
        }
        int blockLength = dataBlocks[0].codewords.length;
        for (int i = shorterDataLength; i < blockLength; i++) {
            int block = 0;
            while (block < blockCount) {
                // In longer blocks the EC codewords sit one position later, because the extra data
                // codeword comes before them.
                int offset = block < longerStart ? i : i + 1;
                dataBlocks[block].codewords[offset] = codewords[rawOffset];
                block++;
                rawOffset++;
            }
        }
        // error-correct each block and collect the data bytes
        int totalDataCodewords = 0;
        for (int i = 0; i < totalBlocks; i++) {
            totalDataCodewords += dataBlocks[i].numDataCodewords;
        }
        byte[] resultBytes = new byte[totalDataCodewords];
        int errorsCorrected = 0;
        int resultIndex = 0;
        for (int i = 0; i < totalBlocks; i++) {
            DataBlock dataBlock = dataBlocks[i];
            byte[] blockBytes = dataBlock.codewords;
            int numDataCodewords = dataBlock.numDataCodewords;
            int blockSize = blockBytes.length;
            int[] codewordInts = new int[blockSize];
            for (int n = 0; n < blockSize; n++) {
                codewordInts[n] = blockBytes[n] & 0xff;
            }
            int corrected;
            try {
                // decodeWithECCount corrects codewordInts in place and returns the number of
                // errors it corrected; the EC count is the block length minus the data length. An
                // uncorrectable block is reported as ChecksumException.
                corrected = ((ReedSolomonDecoder) target).decodeWithECCount(codewordInts, blockBytes.length - numDataCodewords);
            } catch (ReedSolomonException unused) {
                throw ChecksumException.getChecksumInstance();
            }
            // Only the data portion is copied back. The data bytes of each block are then appended
            // in block order to form the payload.
            for (int n = 0; n < numDataCodewords; n++) {
                blockBytes[n] = (byte) codewordInts[n];
            }
            errorsCorrected += corrected;
            int n = 0;
            while (n < numDataCodewords) {
                resultBytes[resultIndex] = blockBytes[n];
                n++;
                resultIndex++;
            }
        }
        char[] alphanumericChars = DecodedBitStreamParser.ALPHANUMERIC_CHARS;
        // eci and fc1InEffect carry across segments, so they affect later byte and alphanumeric
        // segments. symbolSequence and parityData stay -1 unless a structured-append header
        // appears.
        BitSource bits = new BitSource(resultBytes);
        StringBuilder sb = new StringBuilder(50);
        ArrayList byteSegments = new ArrayList<>(1);
        boolean fnc1FirstPosition = false;
        boolean fnc1SecondPosition = false;
        int symbolSequence = -1;
        int parityData = -1;
        CharacterSetECI eci = null;
        boolean fc1InEffect = false;
        // read segments until the terminator
        while (true) {
            try {
                Mode mode;
                // Fewer than four remaining bits count as an implicit terminator. An unknown 4-bit
                // value throws IllegalArgumentException, which the catch turns into
                // FormatException, as it does when readBits runs past the end.
                if (bits.available() >= 4) {
                    int modeBits = bits.readBits(4);
                    if (modeBits == 0) {
                        mode = Mode.TERMINATOR;
                    } else if (modeBits == 1) {
                        mode = Mode.NUMERIC;
                    } else if (modeBits == 2) {
                        mode = Mode.ALPHANUMERIC;
                    } else if (modeBits == 3) {
                        mode = Mode.STRUCTURED_APPEND;
                    } else if (modeBits == 4) {
                        mode = Mode.BYTE;
                    } else if (modeBits == 5) {
                        mode = Mode.FNC1_FIRST_POSITION;
                    } else if (modeBits == 7) {
                        mode = Mode.ECI;
                    } else if (modeBits == 8) {
                        mode = Mode.KANJI;
                    } else if (modeBits == 9) {
                        mode = Mode.FNC1_SECOND_POSITION;
                    } else if (modeBits == 13) {
                        mode = Mode.HANZI;
                    } else {
                        throw new IllegalArgumentException();
                    }
                } else {
                    mode = Mode.TERMINATOR;
                }
                // Branches follow Mode's declaration order: 0 terminator, 3 structured append, 5
                // ECI, 7 and 8 the FNC1 flags, 9 Hanzi. The rest are character segments whose
                // count width depends on the version.
                int ordinal = mode.ordinal();
                if (ordinal == 0) {
                    // terminator
                } else if (ordinal == 3) {
                    // The structured-append header is 16 bits: the sequence byte followed by the
                    // parity byte.
                    if (bits.available() < 16) {
                        throw FormatException.getFormatInstance();
                    }
                    symbolSequence = bits.readBits(8);
                    parityData = bits.readBits(8);
                } else if (ordinal == 5) {
                    // The ECI designator is 1 to 3 bytes, chosen by the leading bits of the first
                    // byte: 0 gives 7 value bits, 10 gives 14 and 110 gives 21. Example: 0x81
                    // followed by 0x05 gives (0x01<<8)|0x05 = 261. A value with no known character
                    // set throws FormatException.
                    int firstByte = bits.readBits(8);
                    int eciValue;
                    if ((firstByte & 0x80) == 0) {
                        eciValue = firstByte & 0x7f;
                    } else if ((firstByte & 0xc0) == 128) {
                        eciValue = (firstByte & 0x3f) << 8 | bits.readBits(8);
                    } else {
                        if ((firstByte & 0xe0) != 192) {
                            throw FormatException.getFormatInstance();
                        }
                        eciValue = (firstByte & 0x1f) << 16 | bits.readBits(16);
                    }
                    eci = CharacterSetECI.getCharacterSetECIByValue(eciValue);
                    if (eci == null) {
                        throw FormatException.getFormatInstance();
                    }
                } else if (ordinal == 7) {
                    fc1InEffect = true;
                    fnc1FirstPosition = true;
                } else if (ordinal == 8) {
                    fc1InEffect = true;
                    fnc1SecondPosition = true;
                } else if (ordinal == 9) {
                    // A Hanzi segment reads a 4-bit subset and a count, and only subset 1 adds
                    // text.
                    int subset = bits.readBits(4);
                    int count = bits.readBits(mode.getCharacterCountBits(version));
                    if (subset == 1) {
                        DecodedBitStreamParser.decodeHanziSegment(bits, sb, count);
                    }
                } else {
                    int count = bits.readBits(mode.getCharacterCountBits(version));
                    int segmentOrdinal = mode.ordinal();
                    if (segmentOrdinal == 1) {
                        DecodedBitStreamParser.decodeNumericSegment(bits, sb, count);
                    } else if (segmentOrdinal == 2) {
                        DecodedBitStreamParser.decodeAlphanumericSegment(bits, sb, count, fc1InEffect);
                    } else if (segmentOrdinal == 4) {
                        DecodedBitStreamParser.decodeByteSegment(bits, sb, count, eci, byteSegments, map);
                    } else if (segmentOrdinal == 6) {
                        DecodedBitStreamParser.decodeKanjiSegment(bits, sb, count);
                    } else {
                        throw FormatException.getFormatInstance();
                    }
                }
                // Any mode other than the terminator loops to read the next segment. The
                // terminator leaves the try block to build the result.
                if (mode != Mode.TERMINATOR) {
                    continue;
                }
            } catch (IllegalArgumentException unused) {
                throw FormatException.getFormatInstance();
            }
            // Symbology modifier: without an ECI it is 1, or 3 with FNC1 in first position, or 5
            // in second. With an ECI each value rises by one, to 2, 4 or 6. The first-position
            // flag takes precedence over the second.
            int symbologyModifier = eci != null ? fnc1FirstPosition ? 4 : fnc1SecondPosition ? 6 : 2 : fnc1FirstPosition ? 3 : fnc1SecondPosition ? 5 : 1;
            String text = sb.toString();
            // byteSegments is passed as null when no byte segment was recorded.
            ArrayList segments = byteSegments.isEmpty() ? null : byteSegments;
            String ecLevelName;
            if (ecLevel == 1) {
                ecLevelName = "L";
            } else if (ecLevel == 2) {
                ecLevelName = "M";
            } else if (ecLevel == 3) {
                ecLevelName = "Q";
            } else if (ecLevel == 4) {
                ecLevelName = "H";
            } else {
                throw null;
            }
            DecoderResult result = new DecoderResult(resultBytes, text, segments, ecLevelName, symbolSequence, parityData, symbologyModifier);
            result.setErrorsCorrected(errorsCorrected);
            return result;
        }
    }

    /**
     * Tries the matrix as read, then once more with it transposed, and tags a second-pass result
     * with MirroredMetadata. If both passes fail, the first pass's exception is thrown, with a
     * FormatException taking precedence over a ChecksumException.
     */
    public DecoderResult decodeWithCorrection(BitMatrix matrix, Map map) throws FormatException, ChecksumException {
        androidx.room.g parser = new androidx.room.g(matrix);
        FormatException formatException = null;
        ChecksumException checksumException = null;
        try {
            return decodeQrMatrix(parser, map);
        } catch (FormatException e) {
            formatException = e;
        } catch (ChecksumException e2) {
            checksumException = e2;
        }
        try {
            // retry after transposing the bit matrix
            parser.h();
            parser.c = null;
            parser.d = null;
            parser.a = true;
            parser.g();
            parser.f();
            BitMatrix bitMatrix = (BitMatrix) parser.b;
            // Swaps each module above the diagonal with its mirror below. Flipping both only when
            // they differ exchanges their values without a temporary.
            for (int x = 0; x < bitMatrix.getWidth(); x++) {
                for (int y = x + 1; y < bitMatrix.getHeight(); y++) {
                    if (bitMatrix.get(x, y) != bitMatrix.get(y, x)) {
                        bitMatrix.flip(y, x);
                        bitMatrix.flip(x, y);
                    }
                }
            }
            DecoderResult decodeQrMatrix = decodeQrMatrix(parser, map);
            decodeQrMatrix.setOther(new MirroredMetadata());
            return decodeQrMatrix;
        } catch (FormatException | ChecksumException unused) {
            if (formatException != null) {
                throw formatException;
            }
            throw checksumException;
        }

    }

    @Override
    public String toString() {
        // Only kind 9 adds its target to the default identity string.
        switch (kind) {
            case 9:
                return super.toString() + "{fragment=" + (l_2)target + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Clears the request on the Task held in the TaggedHolder target. The holder's value must
     * already be a Task, or the cast fails.
     */
    public void clearGlideTarget() {
        TaggedHolder holder = (TaggedHolder) target;
        Task request = (Task)holder.value;
        request.setRequest(null);
    }

    /**
     * Builds OkHttp's RealConnectionPool on the shared TaskRunner. In that constructor the int is
     * the maximum number of idle connections, and keepAliveTime with timeUnit sets how long an
     * idle connection may stay. The check on timeUnit runs before the pool is created.
     */
    public MultiTypeWrapper(int threadCount, final long keepAliveTime, TimeUnit timeUnit) {
        kind = 23;

        Kotlin.checkArgument(timeUnit, "timeUnit");

        RealConnectionPool pool = new RealConnectionPool(
                TaskRunner.INSTANCE,
                threadCount,
                keepAliveTime,
                timeUnit
        );
        target = pool;
    }

    /**
     * Holds the activity only softly, so this wrapper does not keep it alive. A reader of target
     * must handle get() returning null once the activity has been collected.
     */
    public MultiTypeWrapper(AppCompatActivity activity) {
        kind = 8;
        target = new SoftReference<>(activity);
        new SoftReference<>(null);
    }

    /**
     * Builds the seven constraint controllers that isWorkUnconstrained checks, in this order. The
     * network tracker is read once and shared by four of them.
     */
    public MultiTypeWrapper(TrackerSet trackers) {
        kind = 28;
        Kotlin.checkArgument(trackers, "trackers");
        ListenerHost networkTracker;
        List controllers = CollectionsKt.listOf(new ConstraintController[]{
                new TrackerController((ListenerHost) trackers.chargingTracker, 0),
                new TrackerController((BatteryStateTracker) trackers.batteryTracker),
                new TrackerController((ListenerHost) trackers.storageTracker, 4),
                new TrackerController(networkTracker = (ListenerHost) trackers.networkTracker, 2),
                new TrackerController(networkTracker, 3),
                new NotRoamingController(networkTracker),
                new MeteredController(networkTracker)});
        target = controllers;
    }

    public MultiTypeWrapper(ViewModelInitializer[] initializers) {
        kind = 29;
        // These initializers are what create() searches, and a null array is rejected here.
        Kotlin.checkArgument(initializers, "initializers");
        target = initializers;
    }

    /**
     * Kind 17 wraps the given view in an EmojiTextViewHelper.
     */
    public MultiTypeWrapper(TextView view) {
        kind = 17;
        target = new EmojiTextViewHelper(view);
    }

}
