/*
 * One Runnable that switches on kind to run one of many unrelated jobs. Each job reads its inputs
 * by casting the first and second fields. Kind values 0 to 28 each pick a branch, and any other
 * value runs the countdown tick in default. FutureUtils.addCallbackInternal builds kind 0 to
 * deliver a completed future to a FutureCallback. Kind 1 is the only branch that reassigns second,
 * so the same instance can be dispatched again carrying the next queued task.
 */
package app.task2;

import android.app.Activity;
import android.app.Notification;
import android.app.job.JobParameters;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import androidx.fragment.app.y0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Worker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.common.ConnectionResult;
import com.google.mlkit.nl.languageid.bundled.internal.ThickLanguageIdentifier;
import com.lzx.starrysky.service.MusicService;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.microsoft.cognitiveservices.speech.SynthesisVoicesResult;
import com.microsoft.cognitiveservices.speech.util.Contracts;
import com.microsoft.cognitiveservices.speech.util.IntRef;
import com.google.common.util.concurrent.Futures;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.crash.anr.TraceFileHelper;
import com.tencent.bugly.proguard.ai_2;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.aq;
import com.tencent.bugly.proguard.ay;
import com.tencent.bugly.proguard.k0_2;
import com.tencent.bugly.proguard.s;
import com.selviro.ai.ui.FeedbackActivity;

import app.dialog.Dismissible;
import app.dispatch.AiMessageBinding;
import app.util3.FileLogger;
import app.threadpool.TaskExecutor;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryInterceptor;
import app.network.SdkInitListener;
import app.viewmodel.PollingViewModel;
import app.ui.listeners.LogUploadCallback;
import app.ui.listeners.LogUploadTask;
import apiclient.ApiServiceClient;
import apiconn.ClientConnection;
import apiconn.ServiceConnectionCallback;
import caches.EmptyListHolder;
import caches.LanguageCache;
import common.AccountAccessor;
import app.core2.Checks;
import com.google.common.util.concurrent.FutureCallback;
import context.EmptyContext;
import interceptor.OkHttpBuilder;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import app.core2.ApiConstants;
import okhttp3.MediaType;
import langid.LanguageIdentifierHolder;
import limited.SerialDispatcher;
import mlerrors.MlTaskException;
import refs.TrackedReference;
import util.StringUtils;
import listeners.ListenerDispatcher;
import listeners.OnFailureListener;
import listeners.OnSuccessListener;
import listeners.Task;
import listeners.TaskCompletionSource;
import scheduler.AppLog2;
import app.coroutines.TaskDispatcher;
import androidx.work.impl.utils.futures.SettableFuture;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable2 implements Runnable {
    /**
     * Not range-checked; an unknown value falls to the countdown branch.
     */
    public final int kind;
    /**
     * Not final because kind 1 replaces it with each next queued task before this runnable is
     * re-dispatched.
     */
    public Object second;
    public final Object first;

    public TaskRunnable2(int kind, Object first, Object second, boolean marker) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Body of kind 20. The wrapped runnable runs first and outside the lock; only the follow-up
     * static call on first happens while holding the monitor that ai_2.a returns for it.
     */
    private final void runLocked() {
        ((Runnable) this.second).run();
        synchronized (ai_2.a((ai_2) this.first)) {
            ai_2.b((ai_2) this.first);
        }
    }

    /**
     * Body of kind 21. Every throwable, including one from the locked call, is caught and printed,
     * so this job never throws to whoever runs it.
     */
    private final void registerReceiver2() {
        try {
            al.a(aq.a().getClass(), "Register broadcast receiver of Bugly.");
            synchronized ((aq) this.second) {
                ((aq) this.first).a(com.blankj.utilcode.util.Utils.getApp());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void run() {
        // Shared by kinds 0 and 8 to hold the value produced inside their try blocks.
        Object obj;
        int i = this.kind;
        // Starts true; kinds 9 and 10 clear it to make their checkState calls fail.
        boolean valid = true;
        int count = 0;
        switch (i) {
            // When built by FutureUtils.addCallbackInternal, this runs as the future's listener,
            // so second is already done. An ExecutionException is unwrapped to its cause, and the
            // exception itself is passed only when the cause is null.
            case 0:
                FutureCallback recognizerHelper = (FutureCallback) this.first;
                try {
                    // getDoneResult rethrows ExecutionException unchecked; this keeps the catch below legal
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    obj = FutureUtils.getDoneResult((Future) this.second);
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        recognizerHelper.onFailure(e);
                        return;
                    } else {
                        recognizerHelper.onFailure(cause);
                        return;
                    }
                } catch (RuntimeException | Error e) {
                    recognizerHelper.onFailure(e);
                    return;
                }
                // onSuccess is called outside the try, so an exception thrown by the callback is
                // not reported back to it as onFailure.
                recognizerHelper.onSuccess(obj);
                return;
            case 1:
                SerialDispatcher serialDispatcher = (SerialDispatcher) this.first;
                TaskDispatcher dispatcher = serialDispatcher.dispatcher;
                // run queued tasks, yielding to the dispatcher after 16 of them when it asks for it
                while (true) {
                    try {
                        ((Runnable) this.second).run();
                    } catch (Throwable th) {
                        AppLog2.logError(EmptyContext.INSTANCE, th);
                    }
                    Runnable next = serialDispatcher.nextTask();
                    if (next != null) {
                        this.second = next;
                        count++;
                        // Example: after the 16th task runs, the 17th is already in second, so
                        // count is 16. If the dispatcher wants a turn, the loop stops without
                        // running the 17th. It runs first when dispatch below resubmits this same
                        // instance.
                        if (count >= 16 && dispatcher.needsDispatch()) {
                            break;
                        }
                    } else {
                        // Queue empty: the loop ends and nothing is resubmitted.
                        return;
                    }
                }
                dispatcher.dispatch(serialDispatcher, this);
                return;
            case 2:
                ArrayList arrayList = (ArrayList) this.second;
                y0_2 operation = (y0_2) this.first;
                // Removing the operation from the list before applying means a second run for the
                // same entry does nothing.
                if (arrayList.contains(operation)) {
                    arrayList.remove(operation);
                    StringUtils.applyViewState(operation.c.getView(), operation.a);
                    return;
                }
                return;
            case 3:
                ((JobInfoSchedulerService) this.second).jobFinished((JobParameters) this.first, false);
                return;
            case 4:
                synchronized (((ListenerDispatcher) this.first).lock) {
                    android.support.v4.media.session.q_2 session = (android.support.v4.media.session.q_2) ((ListenerDispatcher) this.first).listener;
                    ((Map) ((AiMessageBinding) session.c).pending).remove((TaskCompletionSource) session.b);
                }
                return;
            case 5:
                synchronized (((ListenerDispatcher) this.first).lock) {
                    OnFailureListener onFailureListener = (OnFailureListener) ((ListenerDispatcher) this.first).listener;
                    Task task = (Task) this.second;
                    Exception exception;
                    // Lock order is the dispatcher's lock, then the task's lock. The exception is
                    // read under the task's own lock and must be non-null, so this kind is meant
                    // only for failed tasks.
                    synchronized (task.lock) {
                        exception = task.exception;
                    }
                    Checks.checkNotNull(exception);
                    onFailureListener.onFailure(exception);
                }
                return;
            case 6:
                synchronized (((ListenerDispatcher) this.first).lock) {
                    ((OnSuccessListener) ((ListenerDispatcher) this.first).listener).onSuccess(((Task) this.second).getResult());
                }
                return;
            case 7:
                Set set = (Set) this.first;
                ReferenceQueue referenceQueue = (ReferenceQueue) this.second;
                // remove() blocks until a reference is enqueued. The set's emptiness is re-checked
                // only after each dequeued reference or interrupt, and interrupts are swallowed.
                while (!set.isEmpty()) {
                    try {
                        TrackedReference reference = (TrackedReference) referenceQueue.remove();
                        // Clearing happens only when the registry still held the reference, so a
                        // reference seen twice is cleared once.
                        if (reference.registry.remove(reference)) {
                            reference.clear();
                            reference.resource.getClass();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
            case 8:
                Callable callable = (Callable) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.first;
                try {
                    obj = callable.call();
                } catch (MlTaskException e) {
                    taskCompletionSource.setException(e);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(new MlTaskException("Internal error has occurred when executing ML Kit tasks", e));
                    return;
                }
                taskCompletionSource.setResult(obj);
                return;
            case 9:
                LanguageIdentifierHolder holder = (LanguageIdentifierHolder) this.second;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.first;
                // Release counter: a result below zero fails the check, meaning more releases than
                // acquisitions.
                int decrementAndGet = holder.pendingCount.decrementAndGet();
                if (decrementAndGet < 0) {
                    valid = false;
                }
                Checks.checkState(valid);
                // Only the last release tears down. It must run on the thread stored in the task
                // queue's reference, and it drops the identifier so a later acquisition starts
                // fresh. Example: pendingCount 2 becomes 1, so the identifier is kept.
                if (decrementAndGet == 0) {
                    AtomicReference runningThread = (AtomicReference) holder.taskQueue.d;
                    Checks.checkState(Thread.currentThread().equals(runningThread.get()));
                    ThickLanguageIdentifier identifier = holder.identifier;
                    if (identifier != null) {
                        identifier.c();
                        holder.identifier = null;
                    }
                    holder.initialized.set(false);
                }
                // The two caches are cleared and the source completed with null on every release,
                // not just the last.
                LanguageCache.entries.clear();
                EmptyListHolder.items.clear();
                completionSource.setResult(null);
                return;
            case 10:
                androidx.room.g taskQueue = (androidx.room.g) this.second;
                // getAndSet records the current thread as the queue's runner; a non-null previous
                // value means another runner was registered, and checkState fails.
                if (((AtomicReference) taskQueue.d).getAndSet(Thread.currentThread()) != null) {
                    valid = false;
                }
                Checks.checkState(valid);
                Runnable runnable = (Runnable) this.first;
                try {
                    runnable.run();
                } catch (Throwable th) {
                    // Cleanup clears the runner slot and calls k(), the same steps as on success.
                    // A failure during cleanup is attached as suppressed, so the task's own
                    // throwable is the one rethrown.
                    try {
                        ((AtomicReference) taskQueue.d).set(null);
                        taskQueue.k();
                    } catch (Throwable suppressed) {
                        th.addSuppressed(suppressed);
                    }
                    throw th;
                }
                ((AtomicReference) taskQueue.d).set(null);
                taskQueue.k();
                return;
            case 11:
                try {
                    Window window = ((Activity) this.second).getWindow();
                    if (window != null) {
                        // first carries the soft-input mode as an Integer. A null window is
                        // skipped, and any exception, including a bad cast, is ignored.
                        window.setSoftInputMode(((Integer) this.first).intValue());
                    }
                } catch (Exception ignored) {
                }
                return;
            case 12:
                ((SpeechRecognitionResult[]) this.second)[0] = new SpeechRecognitionResult(((SpeechRecognizer) ((com.microsoft.cognitiveservices.speech.h) this.first).b).recognize());
                return;
            case 13: {
                SpeechSynthesisResult[] results = (SpeechSynthesisResult[]) this.second;
                // The synthesizer's own call does the work; a failure is rethrown unchecked before
                // the result is stored, so slot 0 is left unchanged on failure.
                com.microsoft.cognitiveservices.speech.k_2 request = (com.microsoft.cognitiveservices.speech.k_2) this.first;
                SpeechSynthesizer synthesizer = request.d;
                results[0] = Futures.getUnchecked(synthesizer.SpeakTextAsync(request.b));
                return;
            }
            case 14: {
                // Same as kind 13, but the text is sent as SSML.
                SpeechSynthesisResult[] results = (SpeechSynthesisResult[]) this.second;
                com.microsoft.cognitiveservices.speech.k_2 request = (com.microsoft.cognitiveservices.speech.k_2) this.first;
                SpeechSynthesizer synthesizer = request.d;
                results[0] = Futures.getUnchecked(synthesizer.SpeakSsmlAsync(request.b));
                return;
            }
            case 15: {
                SpeechSynthesisResult[] results = (SpeechSynthesisResult[]) this.second;
                // The reference starts at 0 and is filled by the synthesizer call. throwIfFail
                // throws on a failing status, so slot 0 gets a result only after a successful
                // call.
                IntRef ref = new IntRef(0L);
                com.microsoft.cognitiveservices.speech.l_2 request = (com.microsoft.cognitiveservices.speech.l_2) this.first;
                SpeechSynthesizer synthesizer = request.d;
                Contracts.throwIfFail(SpeechSynthesizer.R(synthesizer, synthesizer.b, request.b.getRequestHandle(), ref));
                results[0] = new SpeechSynthesisResult(ref);
                return;
            }
            case 16: {
                // Same steps as kind 13.
                SpeechSynthesisResult[] results = (SpeechSynthesisResult[]) this.second;
                com.microsoft.cognitiveservices.speech.k_2 request = (com.microsoft.cognitiveservices.speech.k_2) this.first;
                SpeechSynthesizer synthesizer = request.d;
                results[0] = Futures.getUnchecked(synthesizer.SpeakTextAsync(request.b));
                return;
            }
            case 17: {
                // Same steps as kind 14.
                SpeechSynthesisResult[] results = (SpeechSynthesisResult[]) this.second;
                com.microsoft.cognitiveservices.speech.k_2 request = (com.microsoft.cognitiveservices.speech.k_2) this.first;
                SpeechSynthesizer synthesizer = request.d;
                results[0] = Futures.getUnchecked(synthesizer.SpeakSsmlAsync(request.b));
                return;
            }
            case 18: {
                SpeechSynthesisResult[] results = (SpeechSynthesisResult[]) this.second;
                IntRef ref = new IntRef(0L);
                com.microsoft.cognitiveservices.speech.l_2 request = (com.microsoft.cognitiveservices.speech.l_2) this.first;
                SpeechSynthesizer synthesizer = request.d;
                // Same pattern as kind 15, using the synthesizer's Y call.
                Contracts.throwIfFail(SpeechSynthesizer.Y(synthesizer, synthesizer.b, request.b.getRequestHandle(), ref));
                results[0] = new SpeechSynthesisResult(ref);
                return;
            }
            case 19: {
                SynthesisVoicesResult[] results = (SynthesisVoicesResult[]) this.second;
                IntRef ref = new IntRef(0L);
                com.microsoft.cognitiveservices.speech.k_2 request = (com.microsoft.cognitiveservices.speech.k_2) this.first;
                SpeechSynthesizer synthesizer = request.d;
                // Like kind 15, but request.b is passed directly instead of a request handle, and
                // the result is a voices list.
                Contracts.throwIfFail(SpeechSynthesizer.a0(synthesizer, synthesizer.b, request.b, ref));
                results[0] = new SynthesisVoicesResult(ref);
                return;
            }
            case 20:
                runLocked();
                return;
            case 21:
                registerReceiver2();
                return;
            case 22:
                ay handler = ((k0_2) this.first).b;
                String tracePath = (String) this.second;
                // Nothing is done unless handler.a(true) returns true.
                if (handler.a(true)) {
                    try {
                        al.c("read trace first dump for create time!");
                        TraceFileHelper.a readFirstDumpInfo = TraceFileHelper.readFirstDumpInfo(tracePath, false);
                        // A null dump info maps to -1, so a missing dump and an unreadable time
                        // both take the current-time fallback below.
                        long dumpTime = readFirstDumpInfo != null ? readFirstDumpInfo.c : -1L;
                        if (dumpTime == -1) {
                            al.d("trace dump fail could not get time!");
                            dumpTime = System.currentTimeMillis();
                        }
                        // The static k0_2.a call is made only when handler.a rejects the dump
                        // time.
                        if (!handler.a(dumpTime)) {
                            k0_2.a(handler, dumpTime, tracePath);
                        }
                    } catch (Throwable th) {
                        // Stack traces are printed only when al.a(th) returns false, but the error
                        // class is logged in every case.
                        if (!al.a(th)) {
                            th.printStackTrace();
                        }
                        al.e("handle anr error %s", th.getClass().toString());
                    }
                }
                return;
            case 23:
                s.a((Context) this.second, (BuglyStrategy) this.first);
                return;
            case 24:
                MusicService musicService = (MusicService) this.second;
                try {
                    // Notification id 10000 is used; a failure is printed, not rethrown.
                    musicService.startForeground(10000, (Notification) this.first);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 25:
                LogUploadTask logUploadTask = (LogUploadTask) this.first;
                Object result = this.second;
                // Mode 0 treats second as a log file path. Other modes only log and then reach the
                // shared cleanup after the switch.
                switch (logUploadTask.mode) {
                    case 0:
                        String str = (String) result;
                        if (str != null && !TextUtils.isEmpty(str)) {
                            File file = new File(str);
                            long length = file.length();
                            // The limit is 20971520 bytes, or 20 × 1024 × 1024. Larger files are
                            // not uploaded; a new LogUploadTask in mode 1 is queued and the dialog
                            // dismissed.
                            if (length > 20971520) {
                                StringBuilder s = StringUtils.builderOf("日志文件过大，跳过上传 ", str, " size: ");
                                // Integer division truncates: a file of 20971521 bytes is reported
                                // as 20MB.
                                s.append(length / 1024 / 1024);
                                s.append("MB");
                                FileLogger.logWarn(logUploadTask.activity.tag, s.toString());
                                TaskExecutor.execute(new LogUploadTask((FeedbackActivity) logUploadTask.activity, str, 1));
                                ((Dismissible) logUploadTask.payload).dismiss();
                                break;
                            } else {
                                FileLogger.logDebug(logUploadTask.activity.tag, "准备上传日志文件，大小: " + (length / 1024) + "KB");
                                MediaType mediaType = MediaType.parse("application/zip");
                                RequestBody requestBody = RequestBody.create(mediaType, file);
                                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                // build the upload service on first use
                                if (ApiClient.service == null) {
                                    OkHttpBuilder logInterceptor = new OkHttpBuilder(new SdkInitListener(11));
                                    logInterceptor.level = 2;
                                    OkHttpClient.Builder clientBuilder = ApiClient.clientBuilder;
                                    TimeUnit unit = TimeUnit.SECONDS;
                                    // Connect waits 30 seconds, and reads and writes 120 seconds
                                    // each.
                                    clientBuilder.connectTimeout(30L, unit);
                                    clientBuilder.readTimeout(120L, unit);
                                    clientBuilder.writeTimeout(120L, unit);
                                    RetryInterceptor retryInterceptor = new RetryInterceptor(2, 1000L, 10000L);
                                    clientBuilder.addInterceptor(retryInterceptor);
                                    // OkHttp's own retry is turned off, so repeat attempts come
                                    // only from the retry interceptor added above.
                                    clientBuilder.retryOnConnectionFailure(false);
                                    // Zero idle connections are kept, and the keep-alive is one
                                    // second, so connections are not reused between uploads.
                                    clientBuilder.connectionPool(new ConnectionPool(0, 1L, unit));
                                    // Added after the retry interceptor, so OkHttp runs it inside
                                    // the retry and logs each attempt.
                                    clientBuilder.addInterceptor(logInterceptor);
                                    OkHttpClient httpClient = clientBuilder.build();
                                    Retrofit.Builder serviceBuilder = new Retrofit.Builder();
                                    serviceBuilder.client(httpClient);
                                    serviceBuilder.baseUrl(ApiConstants.baseUrl("https://upload.example"));
                                    serviceBuilder.addConverterFactory(GsonConverterFactory.create());
                                    ApiClient.service = (ApiService) serviceBuilder.build().create(ApiService.class);
                                }
                                // enqueue is asynchronous; LogUploadCallback receives the outcome
                                // later.
                                ApiClient.service.uploadFeedbackFile(part).enqueue(new LogUploadCallback(logUploadTask, str));
                                break;
                            }
                        } else {
                            ((Dismissible) logUploadTask.payload).dismiss();
                            break;
                        }
                    default:
                        // Reached only for modes other than 0, since every mode-0 path breaks
                        // first.
                        FileLogger.logDebug(logUploadTask.activity.tag, "日志上传完成，临时文件已删除");
                        break;
                }
                // Runs after every mode, so in mode 0 the task leaves runningTasks as soon as the
                // upload is queued, not when it finishes.
                TaskExecutor.runningTasks.remove(logUploadTask);
                return;
            case 26:
                LogUploadTask failedTask = (LogUploadTask) this.first;
                // Failure path for the same tasks: the throwable is logged, and the task is
                // removed just as after a normal result.
                Log.e("ThreadUtils", "onFail: ", (Throwable) this.second);
                TaskExecutor.runningTasks.remove(failedTask);
                return;
            case 27:
                try {
                    ((Worker) this.first).getClass();
                    throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
                } catch (Throwable th) {
                    ((SettableFuture) this.second).setException(th);
                    return;
                }
            case 28:
                ConnectionResult connectionResult = (ConnectionResult) this.second;
                ServiceConnectionCallback connectionCallback = (ServiceConnectionCallback) this.first;
                ApiServiceClient apiClient = connectionCallback.client;
                ClientConnection clientConnection = (ClientConnection) connectionCallback.manager.clients.get(connectionCallback.apiKey);
                // A missing connection for the key means the result is dropped without notice.
                if (clientConnection != null) {
                    // Error code 0 is success; any other code goes straight to onConnectionFailed.
                    if (connectionResult.getErrorCode() == 0) {
                        connectionCallback.connected = true;
                        if (apiClient.requiresSignIn()) {
                            if (connectionCallback.connected) {
                                AccountAccessor accountAccessor = connectionCallback.accountAccessor;
                                if (accountAccessor != null) {
                                    // Clients that need sign-in are served only when an account
                                    // accessor is present; otherwise nothing is requested.
                                    apiClient.getRemoteService(accountAccessor, connectionCallback.scopes);
                                }
                            }
                        } else {
                            try {
                                apiClient.getRemoteService(null, apiClient.getDefaultScopes());
                            } catch (SecurityException e) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                apiClient.disconnect("Failed to get service from broker.");
                                clientConnection.onConnectionFailed(new ConnectionResult(10), null);
                            }
                        }
                    } else {
                        clientConnection.onConnectionFailed(connectionResult, null);
                        return;
                    }
                }
                return;
            default:
                MutableLiveData countdown = ((PollingViewModel) this.first).pollLive;
                long[] remaining = (long[]) this.second;
                // Post, cancel, then decrement. Example: remaining 3 posts 3 and leaves 2. At 0,
                // it posts 0, cancels the poll task without interrupting, and still leaves -1 in
                // both the array and lastPollMillis.
                countdown.postValue(remaining[0]);
                if (remaining[0] <= 0) {
                    PollingViewModel.pollTask.cancel(false);
                }
                remaining[0] = remaining[0] - 1;
                PollingViewModel.lastPollMillis = remaining[0];
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                // Kind 0 includes its callback so the listener can be identified in logs; other
                // kinds use the default.
                return TaskRunnable2.class.getSimpleName() + "," + ((FutureCallback) this.first);
            default:
                return super.toString();
        }
    }

    /**
     * Arguments come in (second, kind, first) order, which is how FutureUtils.addCallbackInternal
     * builds kind 0.
     */
    public TaskRunnable2(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Builds the kind-2 job with the list as second and the operation as first.
     */
    public TaskRunnable2(androidx.fragment.app.h controller, ArrayList arrayList, y0_2 operation) {
        this.kind = 2;
        this.second = arrayList;
        this.first = operation;
    }
}
