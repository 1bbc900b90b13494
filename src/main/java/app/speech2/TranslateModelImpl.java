/*
 * Translates text through a remote machine-translation service, one request at a time.
 * enqueueTranslation() maps the language codes and answers the same-language and empty-text cases
 * at once. Otherwise it queues a request and schedules its 8-second timeout. processNext() sends
 * the head of the queue only when no request is current. finishTranslation(), guarded by each
 * request's completed flag, reports at most once per request, clears current and starts the next
 * request. pending and current are shared by callers, network callbacks and the scheduler thread,
 * and are changed only under lock.
 */
package app.speech2;

import android.text.TextUtils;
import android.util.Base64;

import app.ai.dispatch.TaskDispatcher;
import retrofit2.Call;
import app.chat2.LiveDataForwarder;
import app.chat2.ResultDispatcher;
import app.core2.IflyApiClient;
import app.logging.LogUtil;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.voice.LanguageItem;
import app.voice.LanguageLists;

import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;
import com.selviro.ai.data.request.IflyMTRequest;
import com.selviro.ai.data.response.IflyMTResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 【讯飞机器翻译Model实现】
 * - 使用讯飞 API 执行文本翻译，请求排队依次执行，8 秒超时
 */
public final class TranslateModelImpl implements ModelListener{
    private static final String TAG = "MTModelImplIfApi";
    private static final long REQUEST_TIMEOUT_MS = 8000L;

    /**
     * Guards pending and current together, so a polled request becomes current in the same locked
     * step.
     */
    public final Object lock = new Object();
    public final ArrayDeque<TranslateRequest> pending = new ArrayDeque<>();
    public final ScheduledExecutorService scheduler;

    // 当前正在执行的请求
    public TranslateRequest current;
    /**
     * Once release() sets it, it is never cleared: new requests are ignored and finished ones
     * report nothing.
     */
    public volatile boolean stopped;

    public ResultDispatcher listener;
    public LiveDataForwarder errorListener;

    public TranslateModelImpl() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public void setListener(ResultDispatcher listener) {
        this.listener = listener;
    }

    @Override
    public void setErrorListener(LiveDataForwarder listener) {
        this.errorListener = listener;
    }

    @Override
    public void translate(String tag, String srcLang, String outLang, String srcText) {
        // No per-request callback here; results go only to the listeners.
        enqueueTranslation(tag, srcLang, outLang, srcText, null);
    }

    public final void enqueueTranslation(String tag, String srcLang, String outLang, String srcText, ResultCallback4 callback) {
        if (stopped) return;

        FileLogger.logDebug(TAG, "translate " + tag + " " + srcLang + " " + outLang + " " + srcText);

        // 【语言代码转换】平台语言码 → 讯飞语种代码
        LanguageItem srcItem = LanguageLists.findLanguage(srcLang, LanguageLists.getOnlineLanguages());
        LanguageItem outItem = LanguageLists.findLanguage(outLang, LanguageLists.getOnlineLanguages());

        // A language missing from the online list ends the call silently, with no listener or
        // callback told.
        if (srcItem == null || outItem == null) {
            return;
        }

        String iflySrcLang = srcItem.iflyCode;
        String iflyOutLang = outItem.iflyCode;

        // 源语言和目标语言相同，直接返回
        if (AppUtils.equalsNullable(iflySrcLang, iflyOutLang)) {
            TranslateData result = new TranslateData();
            result.setTag(tag);
            result.setSrcLang(srcLang);
            result.setOutLang(outLang);
            result.setSrcText(srcText);
            result.setOutText(srcText);

            if (listener != null) {
                listener.onResult(result);
            }
            if (callback != null) {
                callback.onResult(result);
            }
            return;
        }

        // 【空文本检查】
        if (TextUtils.isEmpty(srcText)) {
            ErrorMsg err = new ErrorMsg(tag, 1, "Translation text is empty");
            if (errorListener != null) {
                errorListener.onResult(err);
            }
            if (callback != null) {
                // For an empty text the per-request callback gets null, the same value it gets for
                // any failure.
                callback.onResult(null);
            }
            return;
        }

        TranslateRequest request = new TranslateRequest(tag, iflySrcLang, iflyOutLang, srcText, callback);

        synchronized (lock) {
            // stopped is checked again under the lock, so a release() that runs in between cannot
            // leave a request queued after the queue was cleared.
            if (stopped) return;
            pending.offer(request);
        }

        try {
            // 【超时机制】8秒后自动取消请求
            request.timeoutFuture = scheduler.schedule(
                    new TaskDispatcher(this, 27, request),
                    REQUEST_TIMEOUT_MS,
                    TimeUnit.MILLISECONDS
            );
        } catch (Exception e) {
            synchronized (lock) {
                pending.remove(request);
            }
            return;
        }

        // Sends at once only if nothing is current; otherwise the request waits for the one before
        // it to finish.
        processNext();
    }

    public final void processNext() {
        TranslateRequest nextRequest;
        synchronized (lock) {
            // Only one request is in flight; the next is taken only after finishTranslation() has
            // cleared current.
            if (stopped || current != null) return;
            nextRequest = pending.poll();
            if (nextRequest == null) return;
            current = nextRequest;
        }

        // 【超时检查】请求等待过久则跳过
        if (System.currentTimeMillis() - nextRequest.createdAt >= REQUEST_TIMEOUT_MS) {
            onTimeout(nextRequest);
            return;
        }

        try {
            // 【Base64编码】文本需Base64编码后发送给讯飞API
            String encodedText = Base64.encodeToString(
                    nextRequest.srcText.getBytes(StandardCharsets.UTF_8),
                    Base64.NO_WRAP
            );

            IflyMTRequest request = new IflyMTRequest(
                    Key.getIflyAppId(true),  // appid
                    nextRequest.srcLang,       // from
                    nextRequest.outLang,       // to
                    encodedText             // text (Base64)
            );

            Call<IflyMTResponse> call = IflyApiClient.getService().translate(request);

            // 【任务取消】保存task引用，超时时可取消
            nextRequest.task = call;
            // If the timeout fired while the call was being built, onTimeout has already finished
            // the request, so the new call is cancelled at once.
            if (nextRequest.completed.get()) {
                call.cancel();
                return;
            }

            call.enqueue(new TranslateCallback(this, nextRequest));

        } catch (Exception e) {
            // Any exception while building or queuing the call finishes the request with error
            // code 1, which also moves the queue on.
            finishTranslation(nextRequest, null,
                    new ErrorMsg(nextRequest.tag, 1, "Translation request failed: " + e.getMessage()));
        }
    }

    public final void onTimeout(TranslateRequest request) {
        // Only a request that is current or still waiting is timed out; one already finished, or
        // cleared by release(), is left alone.
        if (request.completed.get()) return;

        Call task;
        synchronized (lock) {
            if (current == request) {
                task = request.task;
            } else if (pending.remove(request)) {
                task = null;
            } else {
                return;
            }
        }

        request.timedOut.set(true);
        FileLogger.logError(TAG, "Translation timeout tag=" + request.tag);

        if (task != null) {
            task.cancel();
        }

        // Error code 3 marks a timeout; the other failures in this class use code 1.
        ErrorMsg err = new ErrorMsg(request.tag, 3, "Translation timeout after " + REQUEST_TIMEOUT_MS + " ms");
        finishTranslation(request, null, err);
    }

    public final void finishTranslation(TranslateRequest request, TranslateData result, ErrorMsg error) {
        // The compare-and-set lets only the first caller finish a request; any later call for it
        // returns here.
        if (!request.completed.compareAndSet(false, true)) return;

        if (request.timeoutFuture != null) {
            // cancel(false) stops a timeout that has not run yet without interrupting one that is
            // already running.
            request.timeoutFuture.cancel(false);
        }

        synchronized (lock) {
            // current is cleared only if it still holds this request, so a late finish cannot
            // clear a newer request.
            if (current == request) {
                current = null;
            }
        }

        // After release() no listener or callback is called, though the request is still marked
        // complete.
        if (stopped) return;

        try {
            if (error != null) {
                if (errorListener != null) {
                    errorListener.onResult(error);
                }
            } else if (result != null) {
                if (listener != null) {
                    listener.onResult(result);
                }
            }

            // The per-request callback runs after the listener and gets the result, or null on
            // error. An exception from either is logged and does not stop the queue.
            if (request.callback != null) {
                request.callback.onResult(result);
            }
        } catch (Exception e) {
            LogUtil.logException(e, new StringBuilder("Translation callback error: "), TAG);
        }

        // Finishing drives the queue: the next pending request is sent from here.
        processNext();
    }

    @Override
    public void release() {
        TranslateRequest reqToCancel = null;

        synchronized (lock) {
            // Stopping, taking current and clearing the queue happen in one locked step, so
            // processNext() cannot start anything afterwards.
            stopped = true;
            reqToCancel = current;
            current = null;
            pending.clear();
        }

        // Winning the compare-and-set here makes any later finishTranslation() for this request
        // return at once; queued requests are dropped without callbacks.
        if (reqToCancel != null && reqToCancel.completed.compareAndSet(false, true)) {
            if (reqToCancel.timeoutFuture != null) {
                reqToCancel.timeoutFuture.cancel(false);
            }
            if (reqToCancel.task != null) {
                reqToCancel.task.cancel();
            }
        }

        // shutdownNow() discards the scheduled timeouts and makes any later scheduling fail.
        scheduler.shutdownNow();
    }
}
