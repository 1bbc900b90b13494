package app.callback;

import app.task.DialogCallback;
import app.task.PermissionsDialog;
import app.task.OnTextSelectListener;

import app.dialog.Dismissible;
import app.dialog.RunnableTask;

import app.util3.AudioCaptureListener;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import app.util3.MainHandlerHolder;

import app.logging.LogUtil;

import app.task2.TaskRunnable;

import app.task3.ActivityResultCallback;

import app.chat2.RecordServiceConnection;

import app.ai.tasks.AudioCallback;
import app.ai.tasks.RecordingListener;

import app.ai.callback.AiMultiplexHandler;

import app.ai.adapter.ChatItemListener;

import app.voice2.ActivityActionCallbackWrapper;

import app.config2.TtsManagerHolder;
import app.config2.TtsManager;

import app.speech2.DrawChatModel;
import app.speech2.RealtimeRecordModel;
import app.speech2.ResultCallback2;
import app.speech2.DispatchRunnable;
import app.speech2.IflyLlmModel;
import app.speech2.ResultCallback3;
import app.speech2.AsrModel;
import app.speech2.SparkVoiceAssistant;
import app.speech2.AiChatSession;
import app.speech2.ResultCallback;

import app.ui.listeners.ActivityActions;
import app.ui.listeners.AIChatActionTask;
import app.ui.listeners.UiActionTask;

import ui.binding.ActivityBindPhoneBinding;
import app.ui.binding.ActivityEditEmailBinding;

import app.state.AiSessionState;

import app.lookup.Lookup;
import app.lookup.ValueLookup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Rational;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.view.PreviewView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;
import com.calralix.audio.R;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.LLMData;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.IflyAIChatResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.service.AiCallRecordService;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.ImageBrowseActivity;
import com.selviro.ai.ui.base.BaseActivity;

import d0.b0_2;
import d0.w0_2;
import d0.x1_2;

import com.google.common.util.concurrent.FutureCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;

import q.TextFormatter;
import q.c1_2;
import q.k1_2;

import app.media.f1_2;
import app.media.p1_2;

import app.core2.b8;
import app.core2.i5_2;
import app.core2.l7_2;
import app.core2.RuntimePermissionRequest;

/**
 * @Description app.callback 统一回调分发器。
 */
public final class CallbackDispatcher
		implements
		    ModelLoaderFactory,
		    com.bumptech.glide.load.Encoder,
		    FutureCallback,
		    Lookup,
		    AudioCallback,
		    LLMCallbacks,
		    AudioCaptureListener,
		    Callback,
		    RecordingListener,
		    f1_2,
		    com.bumptech.glide.load.Option.CacheKeyUpdater,
			DialogCallback,
			OnTextSelectListener,
			ChatItemListener {
	/**
	 * Chooses which branch each switching callback takes; it is final and set by every
	 * constructor, so an instance cannot change roles later.
	 */
	public final int kind;
	/**
	 * The object every callback casts and acts on; its runtime type must match what the method
	 * expects for this kind, or the cast throws ClassCastException.
	 */
	public final Object target;
	// Kind 4 (the shared pool): listeners waiting for a result, by tag; the same map as target.
	public Object listeners;

	/**
	 * General constructor: the caller supplies both the kind and a target whose type suits the
	 * callbacks this instance will receive.
	 */
	public CallbackDispatcher(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Builds a kind 5 instance whose target is the system audio service, taken from the
	 * application context, for adjustVolume.
	 */
	public CallbackDispatcher(BaseActivity baseActivity) {
		this.kind = 5;
		this.target = (AudioManager) baseActivity.getApplicationContext()
				.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Builds the target itself from the kind: 4 gets a new concurrent map, 15 gets a 4-byte
	 * buffer, and any other value gets a Reed-Solomon handler over the Data Matrix field.
	 */
	public CallbackDispatcher(int kind) {
		this.kind = kind;
		switch (kind) {
			case 4:
				// Both fields point to the same map, so anything stored through listeners is
				// visible through target and the reverse.
				this.target = this.listeners = new ConcurrentHashMap<>();
				return;
			case 15:
				// Four bytes hold exactly one int; update() rewrites this buffer on each call.
				this.target = ByteBuffer.allocate(4);
				return;
			default:
				// The handler built here is what decode() casts target to for its per-block error
				// correction.
				this.target = new AiMultiplexHandler(3, galois.GaloisField.DATA_MATRIX_FIELD);
				return;
		}
	}

	/**
	 * Kind 17: target is whatever quirks.b returns when asked for
	 * CaptureSessionOnClosedNotCalledQuirk.
	 */
	public CallbackDispatcher(x1_2 quirks) {
		this.kind = 17;
		this.target = quirks.b(CaptureSessionOnClosedNotCalledQuirk.class);
	}

	private final void noop() {}

	private final void skip() {}

	private final void idle() {}

	private final void ignoreLevel(double level) {}

	/**
	 * The target must be a BindPhoneActivity; the chosen code is shown with a leading plus, so
	 * "44" becomes "+44".
	 */
	@Override
	public void onTextSelected(String countryCode) {
		BaseActivity activity = (BindPhoneActivity) target;
		((ActivityBindPhoneBinding) activity.binding).tvCountryCode.setText("+" + countryCode);
	}

	/**
	 * Positive button of a dialog; the branch taken depends on kind, and any kind other than 20,
	 * 21, 27 and 28 falls to the image-browse storage path.
	 */
	@Override
	public void onConfirm() {
		switch (kind) {
			// Kind 20 reaches the chat activity through two targets: ActivityActions.target, then
			// AIChatActionTask.activity.
			case 20: {
				AIChatActionTask aiChatActionTask = (AIChatActionTask) ((ActivityActions) target).target;
				AIChatActivity aiChatActivity = aiChatActionTask.activity;
				String string = aiChatActivity.getString(R.string.ysai_ai_open_notification_tip);
				PermissionsDialog permissionsDialog = aiChatActivity.stateHolder;
				// The isAdded check keeps the same dialog fragment from being shown a second time
				// while it is already on screen.
				if (!permissionsDialog.isAdded()) {
					permissionsDialog.title = aiChatActivity.getString(R.string.ysai_permission_hint);
					permissionsDialog.message = string;
					permissionsDialog.show(aiChatActivity.getSupportFragmentManager(), aiChatActivity.tag);
				}
				// The notification permission is requested after the explanatory dialog is shown;
				// the result goes to a new ActivityResultCallback of kind 17 that wraps this
				// instance.
				RuntimePermissionRequest.with(aiChatActionTask.activity)
						.permission(Manifest.permission.POST_NOTIFICATIONS)
						.request(new ActivityResultCallback(17, this));
				return;
			}
			// Kind 21 only clears the draw screen's recorder cache.
			case 21:
				((AIDrawActivity) target).viewModel.recorderB.clearCache();
				return;
			case 27:
				((EditPhoneActivity) ((ActivityActionCallbackWrapper) target).activity).finish();
				return;
			case 28:
				((FeedbackActivity) target).finish();
				return;
			// The default branch assumes target is an ImageBrowseActivity and follows the same
			// show-then-request pattern as kind 20, here for write-storage permission.
			default: {
				ImageBrowseActivity imageBrowseActivity = (ImageBrowseActivity) target;
				String string2 = imageBrowseActivity.getString(R.string.ysai_storage_permission_write_prompt);
				PermissionsDialog permissionsDialog2 = imageBrowseActivity.saveHelper;
				if (!permissionsDialog2.isAdded()) {
					permissionsDialog2.title = imageBrowseActivity.getString(R.string.ysai_permission_hint);
					permissionsDialog2.message = string2;
					permissionsDialog2.show(imageBrowseActivity.getSupportFragmentManager(), imageBrowseActivity.tag);
				}
				// The result is delivered to an ActivityResultCallback of kind 25 wrapping this
				// instance.
				RuntimePermissionRequest.with(imageBrowseActivity)
						.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
						.request(new ActivityResultCallback(25, this));
				return;
			}
		}
	}

	/**
	 * Negative button: kind 20 opens the call screen, kind 27 closes the phone-edit screen, and
	 * every other kind does nothing.
	 */
	@Override
	public void onCancel() {
		switch (kind) {
			case 20: {
				AIChatActionTask aiChatActionTask = (AIChatActionTask) ((ActivityActions) target).target;
				aiChatActionTask.activity.startActivity(new Intent(aiChatActionTask.activity, AIChatCallActivity.class));
				return;
			}
			case 21:
				break;
			case 27:
				((EditPhoneActivity) ((ActivityActionCallbackWrapper) target).activity).finish();
				break;
			default:
				return;
		}
	}

	/**
	 * Target must be a ConvTranslationActivity; a tap is ignored while a role is set or the
	 * repository reports it is running.
	 */
	@Override
	public void onItemClick(ChatListItem item) {
		ConvTranslationActivity convTranslationActivity = (ConvTranslationActivity) target;
		if (convTranslationActivity.role == null && !convTranslationActivity.viewModel.repository.isRunning()) {
			TaskRunnable taskRunnable = new TaskRunnable(this, 25, item);
			TtsManager ttsManager = TtsManagerHolder.ttsManager;
			// When speech is playing it is stopped first and the task is posted 100 ms later, so
			// the stop is issued before the clicked item's task runs; otherwise the task is posted
			// at once.
			if (ttsManager.isPlaying) {
				ttsManager.stopTts(null);
				MainHandlerHolder.handler.postDelayed(taskRunnable, 100L);
			} else {
				MainHandlerHolder.handler.post(taskRunnable);
			}
		}
	}

	/**
	 * A long press only stops speech, under the same idle conditions as a tap.
	 */
	@Override
	public void onItemLongClick(ChatListItem item) {
		ConvTranslationActivity convTranslationActivity = (ConvTranslationActivity) this.target;
		if (convTranslationActivity.role == null && !convTranslationActivity.viewModel.repository.isRunning()) {
			TtsManagerHolder.ttsManager.stopTts(null);
		}
	}

	@Override
	public void onSuccess(Object result) {}

	/**
	 * Retrofit failure: kind 11 handles an LLM chat request, and every other kind handles the
	 * email verification-code request.
	 */
	@Override
	public void onFailure(Call call, Throwable error) {
		switch (this.kind) {
			case 11:
				// busy is cleared on both paths; a cancelled call only clears it, while any other
				// failure is logged and also reported through notifyError.
				if (call.isCanceled()) {
					((IflyLlmModel) target).busy = false;
				} else {
					((IflyLlmModel) target).busy = false;
					LogUtil.logException(error, new StringBuilder("Chat request error: "), "LLMModelImplIfApi");
					((IflyLlmModel) target).notifyError(error.getMessage());
				}
				return;
			// Default branch: target is a UiActionTask whose own target is the EditEmailActivity
			// that receives a failure tip.
			default: {
				EditEmailActivity editEmailActivity = (EditEmailActivity) ((UiActionTask) target).target;
				FileLogger.logInfo(editEmailActivity.tag, "sendVerifyCode error " + error);
				editEmailActivity.showTipDialog(editEmailActivity.getString(R.string.ysai_get_vcode_failed), null);
				return;
			}
		}
	}

	/**
	 * Retrofit response: the same kind split as onFailure, with kind 11 parsing an LLM reply and
	 * other kinds handling the verification-code reply.
	 */
	@Override
	public void onResponse(Call call, Response response) {
		// Stays 0 when the reply carries no usage.total_tokens field.
		int totalTokens = 0;
		switch (this.kind) {
			case 11:
				if (call.isCanceled()) {
					((IflyLlmModel) target).busy = false;
				} else {
					((IflyLlmModel) target).busy = false;
					// A response that is not successful, or whose body is null, skips the parse
					// and reports "Request failed: " plus the HTTP message.
					if (response.isSuccessful()) {
						Object body = response.body();
						if (body != null) {
							IflyLlmModel llmModel = (IflyLlmModel) target;
							IflyAIChatResponse chatResponse = (IflyAIChatResponse) body;
							try {
								IflyAIChatResponse.Header header = chatResponse.getHeader();
								// Any non-zero header code stops parsing and forwards the header
								// message as the error.
								if (header.getCode() != 0) {
									llmModel.notifyError(header.getMessage());
									return;
								}
								IflyAIChatResponse.Payload payload = chatResponse.getPayload();
								if (payload != null && payload.getOutput() != null) {
									String text = payload.getOutput().getText();
									if (!TextUtils.isEmpty(text)) {
										// The output text is Base64 holding UTF-8 JSON; for
										// example, text that decodes to
										// {"choices":[{"message":{"content":"Hi"}}],"usage":{"total_tokens":12}}
										// yields LLMData(2, "Hi", 12).
										String json = new String(Base64.decode(text, 0), StandardCharsets.UTF_8);
										JsonObject root = (JsonObject) GsonHolder.gson.b(json, JsonObject.class);
										// Only the first choice is read; a missing choices array,
										// an empty one, or a first choice without message.content
										// falls through to "No content in response".
										if (root.has("choices")) {
											JsonArray choices = root.getAsJsonArray("choices");
											if (choices.size() > 0) {
												JsonObject message = choices.get(0).getAsJsonObject()
														.getAsJsonObject("message");
												if (message != null && message.has("content")) {
													String content = message.get("content").getAsString();
													if (root.has("usage")) {
														JsonObject usage = root.getAsJsonObject("usage");
														if (usage.has("total_tokens")) {
															totalTokens = usage.get("total_tokens").getAsInt();
														}
													}
													// Empty content, or no listener, returns without a
													// result and without an error.
													if (!TextUtils.isEmpty(content)) {
														ResultCallback2 resultCallback = llmModel.resultListener;
														if (resultCallback != null) {
															resultCallback.onResult(new LLMData(2, content, totalTokens));
															return;
														}
													}
													return;
												}
											}
										}
									}
								}
								llmModel.notifyError("No content in response");
								return;
							} catch (Exception e) {
								FileLogger.logError("LLMModelImplIfApi", "handleResponse error: " + e.getMessage());
								llmModel.notifyError(e.getMessage());
								return;
							}
						}
					}
					((IflyLlmModel) target).notifyError("Request failed: " + response.message());
				}
				return;
			// For the email screen, a successful call with error code 0 starts the resend
			// countdown; a null body, an HTTP failure or a non-zero code shows a failure tip
			// instead.
			default: {
				EditEmailActivity editEmailActivity = (EditEmailActivity) ((UiActionTask) target).target;
				FileLogger.logInfo(editEmailActivity.tag, "sendVerifyCode " + response);
				if (response.isSuccessful()) {
					CommonResponse commonResponse = (CommonResponse) response.body();
					FileLogger.logInfo(editEmailActivity.tag, "sendVerifyCode = " + commonResponse);
					// The send button is disabled before emailChangeListener starts and
					// refreshSendButton runs, so the user cannot send twice while the countdown is
					// pending.
					if (commonResponse != null && commonResponse.getErrorCode() == 0) {
						((ActivityEditEmailBinding) editEmailActivity.binding).btnSendCode.setEnabled(false);
						editEmailActivity.emailChangeListener.start();
						EditEmailActivity.refreshSendButton(editEmailActivity);
						editEmailActivity.showTipDialog(editEmailActivity.getString(R.string.ysai_get_vcode_success), null);
					} else if (commonResponse == null) {
						editEmailActivity.showTipDialog(editEmailActivity.getString(R.string.ysai_get_vcode_failed), null);
					} else {
						// A non-zero server code is turned into a message by
						// ResponseCode.getCodeString, not the generic failure text.
						editEmailActivity.showTipDialog(ResponseCode.getCodeString(editEmailActivity, commonResponse.getErrorCode()), null);
					}
				} else {
					editEmailActivity.showTipDialog(editEmailActivity.getString(R.string.ysai_get_vcode_failed), null);
				}
				return;
			}
		}
	}

	/**
	 * Target must be a PreviewView; this method sets up the view's output for the incoming request
	 * and attaches the chosen implementation.
	 */
	@Override
	public void e(p1_2 request) {
		// When i5_2.c() is false, the whole call is re-dispatched through the executor from j1.g.c
		// for the view's context as a DispatchRunnable of kind 5, and this call returns; the steps
		// below run only on the pass where the check holds.
		if (!i5_2.c()) {
			j1.g.c(((PreviewView) target).getContext()).execute(new DispatchRunnable(this, 5, request));
			return;
		}
		l7_2.e("PreviewView", "Surface requested by Preview.");
		// The value in request.d is the source of the crop rectangle, of the state the observer
		// watches, and of the view field i.
		b0_2 camera = request.d;
		((PreviewView) target).i = camera.q();
		// The view's h_2 object takes a width-to-height Rational, for example 1920 by 1080 pixels,
		// and then the rectangle itself, the latter written under that object's lock.
		r0.j_2 viewportRatio = ((PreviewView) target).h_2;
		Rect cropRect = camera.q().f();
		viewportRatio.a = new Rational(cropRect.width(), cropRect.height());
		synchronized (viewportRatio) {
			viewportRatio.c = cropRect;
		}
		// request.b receives the context executor and a Dismissible that wraps this instance, the
		// request's d value and the request.
		request.b(j1.g.c(((PreviewView) target).getContext()), new Dismissible(this, camera, request));
		PreviewView previewView = (PreviewView) target;
		r0.i_2 implementation = previewView.b;
		r0.f_2 implementationMode = previewView.a;
		// The current implementation in view.b is kept only when it is already an r0.o_2 and
		// PreviewView.b(request, mode) is false; otherwise it is replaced.
		if (!(implementation instanceof r0.o_2) || PreviewView.b(request, implementationMode)) {
			PreviewView view = (PreviewView) target;
			r0.i_2 newImplementation;
			// When PreviewView.b returns true, an r0.q_2 is built with its flag i cleared and a
			// fresh AtomicReference in k; otherwise a new r0.o_2 is built, both around the view
			// and its field d.
			if (PreviewView.b(request, view.a)) {
				r0.q_2 textureImplementation = new r0.q_2((PreviewView) target, ((PreviewView) target).d);
				newImplementation = textureImplementation;
				textureImplementation.i = false;
				textureImplementation.k = new AtomicReference<>();
			} else {
				newImplementation = new r0.o_2((PreviewView) target, ((PreviewView) target).d);
			}
			view.b = newImplementation;
		}
		PreviewView current = (PreviewView) target;
		// The observer is built from the request's state source, the view's field f and the
		// implementation just chosen, so it must come after the replacement step above.
		r0.c_2 streamStateObserver = new r0.c_2(camera.q(), current.f, current.b);
		((PreviewView) target).g_2.set(streamStateObserver);
		// The observer is stored in g_2, registered on the executor, and then handed, inside a
		// Dismissible, to the implementation along with the request.
		camera.a().b(j1.g.c(((PreviewView) target).getContext()), streamStateObserver);
		((PreviewView) target).b.e(request, new Dismissible(this, streamStateObserver, camera));
		PreviewView parent = (PreviewView) target;
		// The child c is added only when it is not already in the view, since adding a view that
		// already has a parent throws IllegalStateException.
		if (parent.indexOfChild(parent.c) == -1) {
			parent.addView(parent.c);
		}
	}

	/**
	 * Level callback: kind 10 ignores it, kind 12 passes it to the realtime model's session
	 * listener, and other kinds pass it to the recording service's state listener when one is set.
	 */
	@Override
	public void onLevel(double level) {
		switch (kind) {
			case 10:
				break;
			case 12: {
				ResultCallback3 sessionListener = ((RealtimeRecordModel) ((RecordServiceConnection) target).target).sessionListener;
				if (sessionListener != null) {
					sessionListener.onResult(level);
				}
				break;
			}
			default: {
				RecordingListener listener = ((AudioRecordService) target).stateListener;
				if (listener != null) {
					listener.onLevel(level);
				}
				return;
			}
		}
	}

	/**
	 * Kind 10 feeds the audio push stream of the ASR model; other kinds forward the buffer and its
	 * length to the recording service's listener.
	 */
	@Override
	public void onAudio(int length, byte[] data) {
		switch (kind) {
			case 10: {
				PushAudioInputStream pushAudioInputStream = ((AsrModel) target).pushStream;
				// Chunks with a length of 0 or less are dropped, and so are all chunks while the
				// push stream is null.
				if (pushAudioInputStream != null && length > 0) {
					pushAudioInputStream.write(data);
				}
				return;
			}
			default: {
				RecordingListener listener = ((AudioRecordService) target).stateListener;
				if (listener != null) {
					listener.onAudioData(data, length);
				}
				return;
			}
		}
	}

	/**
	 * Raw audio from a recording service, routed by kind to a chat session (8), a realtime
	 * recorder (12) or, for every other kind, a voice assistant.
	 */
	@Override
	public void onAudioData(byte[] data, int length) {
		switch (kind) {
			case 8:
				if (((AiChatSession) ((RecordServiceConnection) target).target).running && length > 0) {
					// Only the first length bytes are copied, so the queued task works on its own
					// array rather than on the caller's buffer.
					byte[] copy = new byte[length];
					System.arraycopy(data, 0, copy, 0, length);
					ExecutorService executorService = ((AiChatSession) ((RecordServiceConnection) target).target).executor;
					// Chunks are dropped when the executor is null or shut down, because
					// submitting to a shut-down executor throws RejectedExecutionException.
					if (executorService != null && !executorService.isShutdown()) {
						((AiChatSession) ((RecordServiceConnection) target).target).executor.execute(new RunnableTask(this, copy, length, 10));
					}
				}
				return;
			case 12:
				if (((RealtimeRecordModel) ((RecordServiceConnection) target).target).running) {
					RealtimeRecordModel recordModel = (RealtimeRecordModel) ((RecordServiceConnection) target).target;
					if (recordModel.queue != null && !recordModel.cancelled) {
						RealtimeRecordModel activeModel = (RealtimeRecordModel) ((RecordServiceConnection) target).target;
						// Audio is written only while audioEnabled is false; it goes to the model
						// through writeAudio and also to the PCM file stream when one is open.
						if (!activeModel.audioEnabled) {
							activeModel.writeAudio(data);
							RealtimeRecordModel pcmModel = (RealtimeRecordModel) ((RecordServiceConnection) target).target;
							int dataLength = data.length;
							OutputStream pcmStream = pcmModel.pcmStream;
							if (pcmStream != null) {
								try {
									pcmStream.write(data, 0, dataLength);
								} catch (IOException e) {
									// A failed PCM write is logged and the chunk is not retried;
									// the rest of the audio flow continues.
									LogUtil.logError(e, new StringBuilder("writePcmData error "), "RTASRModelImplIfOversea");
								}
							}
						}
					}
				}
				return;
			// The assistant must be both recording and started and the chunk non-empty; here the
			// caller's array is passed on without a copy.
			default:
				if (((SparkVoiceAssistant) ((RecordServiceConnection) target).target).recording
						&& ((SparkVoiceAssistant) ((RecordServiceConnection) target).target).started && length > 0) {
					SparkVoiceAssistant sparkVoiceAssistant = (SparkVoiceAssistant) ((RecordServiceConnection) target).target;
					AiCallRecordService aiCallRecordService;
					boolean muted;
					// Mute state is read only while the record service is bound and present;
					// otherwise the chunk is treated as not muted.
					if (sparkVoiceAssistant.serviceBound && (aiCallRecordService = sparkVoiceAssistant.recordService) != null) {
						muted = aiCallRecordService.muted;
					} else {
						muted = false;
					}
					if (!muted) {
						sparkVoiceAssistant.ioExecutor.execute(new RunnableTask(this, data, length, 16));
					}
				}
				return;
		}
	}

	/**
	 * Recording state change: kind 8 reports the result flag to the chat session and, when
	 * recording stops while connected, publishes STOPPED and pauses the call; other kinds stop the
	 * assistant.
	 */
	@Override
	public void onRecordStateChanged(boolean recording, boolean result) {
		switch (kind) {
			case 8: {
				ResultCallback statusCallback = ((AiChatSession) ((RecordServiceConnection) target).target).completeCallback;
				if (statusCallback != null) {
					statusCallback.onResult(Boolean.valueOf(result));
				}
				// The STOPPED state is sent before pauseCall runs, so state listeners hear of the
				// stop first.
				if (!recording && ((AiChatSession) ((RecordServiceConnection) target).target).connected) {
					AiChatSession aiChatSession = (AiChatSession) ((RecordServiceConnection) target).target;
					StateInfo stateInfo = new StateInfo(AiSessionState.STOPPED);
					ResultCallback stateCallback = aiChatSession.stateCallback;
					if (stateCallback != null) {
						stateCallback.onResult(stateInfo);
					}
					((AiChatSession) ((RecordServiceConnection) target).target).pauseCall();
				}
				return;
			}
			default: {
				SparkVoiceAssistant sparkVoiceAssistant = (SparkVoiceAssistant) ((RecordServiceConnection) target).target;
				// stop() is called only when recording has ended and the assistant still counts as
				// started.
				if (!recording && sparkVoiceAssistant.started) {
					((SparkVoiceAssistant) ((RecordServiceConnection) target).target).stop();
				}
				return;
			}
		}
	}

	/**
	 * Kind 10 only logs; other kinds report speaking true to the recording service's listener,
	 * when one is set.
	 */
	@Override
	public void onStarted() {
		switch (kind) {
			case 10:
				FileLogger.logDebug("ASRModelImplMs", "Audio recording started");
				break;
			default:
				RecordingListener listener = ((AudioRecordService) target).stateListener;
				if (listener != null) {
					listener.onSpeakingChanged(true);
				}
		}
	}

	/**
	 * The mirror of onStarted: kind 10 logs, other kinds report speaking false.
	 */
	@Override
	public void onStopped() {
		switch (this.kind) {
			case 10:
				FileLogger.logDebug("ASRModelImplMs", "Audio recording ended");
				break;
			default:
				RecordingListener listener = ((AudioRecordService) target).stateListener;
				if (listener != null) {
					listener.onSpeakingChanged(false);
				}
		}
	}

	/**
	 * Target is a RecordServiceConnection whose target must be a RealtimeRecordModel; speech start
	 * opens a PCM file stream and speech end closes it.
	 */
	@Override
    public void onSpeakingChanged(boolean speaking) {
        RealtimeRecordModel recordModel = (RealtimeRecordModel) ((RecordServiceConnection) target).target;
        if (speaking) {
            recordModel.openPcmStream();
        } else {
            // Without an open stream, the end of speech has nothing to close and the method
            // returns.
            OutputStream pcmStream = recordModel.pcmStream;
            if (pcmStream == null) {
                return;
            }
            try {
                pcmStream.close();
                // The field is cleared after a successful close, so the next speech start opens a
                // new stream.
                recordModel.pcmStream = null;
                FileLogger.logDebug("RTASRModelImplIfOversea", "closePcmOutputStream");
            } catch (IOException e) {
                FileLogger.logDebug("RTASRModelImplIfOversea", "closePcmOutputStream error " + e.getMessage());
            }
        }
    }

	/**
	 * Needs the kind 5 instance, whose target is the AudioManager, and does nothing when that
	 * service was unavailable; direction is passed straight to adjustStreamVolume.
	 */
	public void adjustVolume(int direction) {
		AudioManager audioManager = (AudioManager) target;
		if (audioManager == null) {
			return;
		}
		audioManager.getStreamVolume(3);
		audioManager.getStreamMaxVolume(3);
		audioManager.adjustStreamVolume(3, direction, 1);
	}

	/**
	 * Target must be an AIImageUnderstandingActivity; only items of type 1 with a non-empty path
	 * open the image browser, which receives a file Uri under the extra "uri".
	 */
	public void onImageItemClick(AIChatImageUnderstandingListItem item) {
		Context context = (AIImageUnderstandingActivity) target;
		if (item.getType() == 1) {
			String filePath = item.getFilePath();
			if (!AppUtils.isEmpty(filePath)) {
				Uri uri = Uri.fromFile(new File(filePath));
				Intent intent = new Intent(context, ImageBrowseActivity.class);
				intent.putExtra("uri", uri);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Glide stream encoder: copies the whole input stream into the file through a buffer borrowed
	 * from the ArrayPool held in target, returning true on success and false on an I/O error.
	 */
	@Override
	public boolean encode(Object data, File file, com.bumptech.glide.load.Options options) {
		InputStream dataInfo = (InputStream) data;
		com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPoolByte = (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) target;
		// A 64 KiB byte array is taken from the pool and returned on every exit path, including
		// exceptions, so the pool does not lose buffers.
		byte[] buffer = (byte[]) arrayPoolByte.get(65536, byte[].class);
		boolean encoded = false;
		OutputStream outputStream = null;
		try {
			try {
				outputStream = new FileOutputStream(file);
				// Copies until read returns -1; each pass writes only the count just read, so a
				// short final read writes no stale bytes.
				while (true) {
					int read = dataInfo.read(buffer);
					if (read == -1) {
						break;
					}
					outputStream.write(buffer, 0, read);
				}
				outputStream.close();
				try {
					outputStream.close();
				} catch (IOException ignored) {
				}
				arrayPoolByte.put(buffer);
				return true;
			} catch (IOException e) {
				if (Log.isLoggable("StreamEncoder", 3)) {
					Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
				}
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException ignored) {
					}
				}
				arrayPoolByte.put(buffer);
				return encoded;
			}
		} catch (Throwable th) {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException ignored) {
				}
			}
			arrayPoolByte.put(buffer);
			throw th;
		}
	}

	/**
	 * Throws any Throwable, checked or not, without declaring it: the unchecked cast to T
	 * compiles, and the declared return type lets callers write throw sneakyThrow(t).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

	/**
	 * Posts one request body for the CctTransportBackend held in target and returns a d0.f0_2 made
	 * of a status code, an optional redirect URL and a value read from the body.
	 */
	public d0.f0_2 executeUpload(lg.c_2 request) throws IOException {
        try {
            u5.CctTransportBackend cctTransportBackend = (u5.CctTransportBackend) target;
            URL url = (URL) request.a;
            b8.a("CctTransportBackend", "Making request to: %s", url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
            // backend's g_2 field.
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(cctTransportBackend.g_2);
            httpURLConnection.setDoOutput(true);
            // Redirects are not followed by the connection, so a 301, 302 or 307 status reaches
            // the Location handling below.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("User-Agent", "datatransport/2.3.3 android/");
            httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
            // The API key header is sent only when request.c is non-null.
            String apiKey = (String) request.c;
            if (apiKey != null) {
                httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
            }
            try {
                OutputStream outputStream = httpURLConnection.getOutputStream();
                try {
                    // The body is gzip-compressed on the way out, which is why the
                    // Content-Encoding gzip header is set above.
                    OutputStream gzipStream = new GZIPOutputStream(outputStream);
                    try {
                        AiMultiplexHandler encoderHolder = cctTransportBackend.a;
                        v5.i_2 requestBody = (v5.i_2) request.b;
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
                        // The encoder context is built from the four settings held in
                        // encoderHolder.target, writes request.b, and is flushed before the gzip
                        // stream is closed, so every compressed byte reaches the connection.
                        qa.d_2 encoderConfig = (qa.d_2) encoderHolder.target;
                        qa.e_2 encoderContext = new qa.e_2(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
                        encoderContext.e(requestBody);
                        encoderContext.g();
                        encoderContext.b.flush();
                    } catch (Throwable th) {
                        try {
                            gzipStream.close();
                        } catch (Throwable ignored) {
                        }
                        throw th;
                    }
                    gzipStream.close();
                } catch (Throwable th) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Throwable ignored) {
                        }
                    }
                    throw th;
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (ConnectException | UnknownHostException e) {
                // A failure to reach the host is reported as status 500, with no URL and 0 as the
                // third value, rather than thrown.
                Log.e("TransportRuntime.".concat("CctTransportBackend"), "Couldn't open connection, returning with 500", e);
                return new d0.f0_2(500, null, 0L);
            } catch (oa.b_2 | IOException e2) {
                // An oa.b_2 or any other IOException raised while writing the body is reported as
                // status 400.
                Log.e("TransportRuntime.".concat("CctTransportBackend"), "Couldn't encode request, returning with 400", e2);
                return new d0.f0_2(400, null, 0L);
			}
			// Exceptions from this point on, such as a failed getResponseCode, are not caught here
			// and propagate through sneakyThrow.
			int responseCode = httpURLConnection.getResponseCode();
			Log.i("TransportRuntime.".concat("CctTransportBackend"), LogUtil.appendValue(responseCode, "Status Code: "));
			Log.i("TransportRuntime.".concat("CctTransportBackend"), "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
			Log.i("TransportRuntime.".concat("CctTransportBackend"), "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
			// Any status other than 200 and the three redirect codes returns that code with no URL
			// and 0 as the third value.
			if (!(responseCode == 302 || responseCode == 301 || responseCode == 307)) {
				if (responseCode != 200) {
					return new d0.f0_2(responseCode, null, 0L);
				}
				InputStream inputStream = httpURLConnection.getInputStream();
				d0.f0_2 backendResponse;
				try {
					InputStream inputStream2;
					// The response is decompressed only when the server declares gzip; otherwise
					// the raw stream is read.
					if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
						inputStream2 = new GZIPInputStream(inputStream);
					} else {
						inputStream2 = inputStream;
					}
					try {
						// Only field a of the object parsed by v5.m_2.a from the body is kept, as
						// the third value of the result.
						long nextRequestWaitMillis = v5.m_2.a(new BufferedReader(new InputStreamReader(inputStream2))).a;
						backendResponse = new d0.f0_2(responseCode, null, nextRequestWaitMillis);
					} catch (Throwable th3) {
						if (inputStream2 != null) {
							try {
								inputStream2.close();
							} catch (Throwable ignored) {
							}
						}
						throw th3;
					}
					if (inputStream2 != null) {
						inputStream2.close();
					}
				} catch (Throwable th4) {
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (Throwable ignored) {
						}
					}
					throw th4;
				}
				if (inputStream != null) {
					inputStream.close();
				}
				return backendResponse;
			}
			// For a redirect, the Location header becomes the result's URL; a missing header makes
			// new URL throw, and that error propagates.
			String headerField = httpURLConnection.getHeaderField("Location");
			return new d0.f0_2(responseCode, new URL(headerField), 0L);
		} catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

	/**
	 * Decodes a Data Matrix bit matrix in three stages: it reads codewords in placement order,
	 * splits them into error-correction blocks and corrects each block, then decodes the data
	 * bytes into text, byte segments and a symbology modifier.
	 */
	public com.google.zxing.common.DecoderResult decode(com.google.zxing.common.BitMatrix bits) throws com.google.zxing.ChecksumException, com.google.zxing.FormatException {
		lg.i_2 parser = new lg.i_2(bits);
		pb.b_2 version = (pb.b_2) parser.d;
		com.google.zxing.common.BitMatrix readMapping = (com.google.zxing.common.BitMatrix) parser.c;
		// The total codeword count from version.g sizes the array, and the walk below must fill
		// exactly that many entries.
		int totalCodewords = version.g;
		byte[] codewords = new byte[totalCodewords];
		com.google.zxing.common.BitMatrix mappingMatrix = (com.google.zxing.common.BitMatrix) parser.b;
		int numRows = mappingMatrix.getHeight();
		int numColumns = mappingMatrix.getWidth();
		int column = 0;
		boolean corner1Read = false;
		int resultOffset = 0;
		boolean corner2Read = false;
		boolean corner3Read = false;
		boolean corner4Read = false;
		// The walk starts at row 4, column 0, and each step moves the cursor along diagonals two
		// rows and two columns at a time.
		int row = 4;
		// Walk the symbol in the diagonal placement order, handling the four special corner cases
		do {
			// First corner case, reached when the cursor sits just past the bottom row in column
			// 0; its eight modules are packed most significant bit first from fixed positions in
			// the last row and the rightmost column.
			if (row == numRows && column == 0 && !corner1Read) {
				int value = parser.f(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
				value <<= 1;
				if (parser.f(numRows - 1, 1, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(numRows - 1, 2, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(0, numColumns - 2, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(0, numColumns - 1, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(1, numColumns - 1, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(2, numColumns - 1, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(3, numColumns - 1, numRows, numColumns)) {
					value |= 1;
				}
				// After any corner codeword the cursor moves up two rows and right two columns,
				// just as a diagonal step would, and that corner's flag keeps it from being read
				// again.
				codewords[resultOffset] = (byte) value;
				row -= 2;
				column += 2;
				resultOffset++;
				corner1Read = true;
			} else if (row == numRows - 2 && column == 0 && (numColumns & 3) != 0 && !corner2Read) {
				// Second corner case, taken only when the column count is not a multiple of 4,
				// when the cursor is two rows above the bottom in column 0.
				int value = parser.f(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
				value <<= 1;
				if (parser.f(numRows - 2, 0, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(numRows - 1, 0, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(0, numColumns - 4, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(0, numColumns - 3, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(0, numColumns - 2, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(0, numColumns - 1, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(1, numColumns - 1, numRows, numColumns)) {
					value |= 1;
				}
				codewords[resultOffset] = (byte) value;
				row -= 2;
				column += 2;
				resultOffset++;
				corner2Read = true;
			} else if (row == numRows + 4 && column == 2 && (numColumns & 7) == 0 && !corner3Read) {
				// Third corner case, taken only when the column count is a multiple of 8 and the
				// cursor is at row numRows + 4, column 2.
				int value = parser.f(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
				value <<= 1;
				if (parser.f(numRows - 1, numColumns - 1, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(0, numColumns - 3, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(0, numColumns - 2, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(0, numColumns - 1, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(1, numColumns - 3, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(1, numColumns - 2, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(1, numColumns - 1, numRows, numColumns)) {
					value |= 1;
				}
				codewords[resultOffset] = (byte) value;
				row -= 2;
				column += 2;
				resultOffset++;
				corner3Read = true;
			} else if (row == numRows - 2 && column == 0 && (numColumns & 7) == 4 && !corner4Read) {
				// Fourth corner case, for column counts that leave a remainder of 4 when divided
				// by 8; its module positions match those of the first corner case.
				int value = parser.f(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
				value <<= 1;
				if (parser.f(numRows - 2, 0, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(numRows - 1, 0, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(0, numColumns - 2, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(0, numColumns - 1, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(1, numColumns - 1, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(2, numColumns - 1, numRows, numColumns)) {
					value |= 1;
				}
				value <<= 1;
				if (parser.f(3, numColumns - 1, numRows, numColumns)) {
					value |= 1;
				}
				codewords[resultOffset] = (byte) value;
				row -= 2;
				column += 2;
				resultOffset++;
				corner4Read = true;
			} else {
				// Sweep upward diagonally
				while (true) {
					// Modules off the grid or already marked in readMapping are skipped, so each
					// position contributes to at most one codeword.
					if (row < numRows && column >= 0 && !readMapping.get(column, row)) {
						codewords[resultOffset] = (byte) parser.g(row, column, numRows, numColumns);
						resultOffset++;
					}
					int nextRow = row - 2;
					int nextColumn = column + 2;
					if (nextRow < 0 || nextColumn >= numColumns) {
						break;
					}
					row = nextRow;
					column = nextColumn;
				}
				// Between the two sweeps the cursor moves up one row and right five columns, and
				// after the downward sweep it moves down five rows and left one column, which
				// starts the next upward sweep.
				row--;
				column += 5;
				// Sweep downward diagonally
				while (true) {
					if (row >= 0 && column < numColumns && !readMapping.get(column, row)) {
						codewords[resultOffset] = (byte) parser.g(row, column, numRows, numColumns);
						resultOffset++;
					}
					int nextRow = row + 2;
					int nextColumn = column - 2;
					if (nextRow >= numRows || nextColumn < 0) {
						break;
					}
					row = nextRow;
					column = nextColumn;
				}
				row += 5;
				column--;
			}
		} while (row < numRows || column < numColumns);
		// A placement that yields a different number of codewords than version.g means the symbol
		// is malformed, so a FormatException is thrown.
		if (resultOffset != version.g) {
			throw com.google.zxing.FormatException.getFormatInstance();
		}

		// Split the codewords into interleaved data blocks
		androidx.appcompat.app.f_2 ecBlocks = version.f;
		// Each group supplies a block count (b) and a data codeword count (c), and every block
		// adds the same ecCodewords error-correction bytes.
		cc.g[] blockGroups = (cc.g[]) ecBlocks.c;
		int ecCodewords = ecBlocks.b;
		int totalBlocks = 0;
		for (cc.g group : blockGroups) {
			totalBlocks += group.b;
		}
		cc.a_2[] dataBlocks = new cc.a_2[totalBlocks];
		int numResultBlocks = 0;
		for (cc.g group : blockGroups) {
			for (int i = 0; i < group.b; i++) {
				int numDataCodewords = group.c;
				dataBlocks[numResultBlocks] = new cc.a_2(numDataCodewords, new byte[ecCodewords + numDataCodewords]);
				numResultBlocks++;
			}
		}
		// The data codeword count of the first block; all but its last data codeword are filled
		// into every block in turn.
		int longerBlocksTotalCodewords = dataBlocks[0].b.length - ecCodewords;
		int longerBlocksNumDataCodewords = longerBlocksTotalCodewords - 1;
		int rawOffset = 0;
		// Codewords are interleaved across blocks: with three blocks, codewords 0, 1 and 2 become
		// byte 0 of blocks 0, 1 and 2, and codeword 3 becomes byte 1 of block 0.
		for (int i = 0; i < longerBlocksNumDataCodewords; i++) {
			for (int j = 0; j < numResultBlocks; j++) {
				dataBlocks[j].b[i] = codewords[rawOffset];
				rawOffset++;
			}
		}
		// When version.a is 24, only the first 8 blocks take the extra last data codeword; in
		// every other case all blocks do.
		boolean specialVersion = version.a == 24;
		int numLongerBlocks = specialVersion ? 8 : numResultBlocks;
		for (int j = 0; j < numLongerBlocks; j++) {
			dataBlocks[j].b[longerBlocksNumDataCodewords] = codewords[rawOffset];
			rawOffset++;
		}
		int maxBlockLength = dataBlocks[0].b.length;
		for (int i = longerBlocksTotalCodewords; i < maxBlockLength; i++) {
			for (int j = 0; j < numResultBlocks; j++) {
				// In that case the error-correction bytes start at block 8 and wrap around, for
				// example blocks 8, 9, 0, …, 7 with 10 blocks, and blocks above index 7 store at i
				// - 1 because they hold one fewer data codeword.
				int blockIndex = specialVersion ? (j + 8) % numResultBlocks : j;
				int codewordIndex = specialVersion && blockIndex > 7 ? i - 1 : i;
				dataBlocks[blockIndex].b[codewordIndex] = codewords[rawOffset];
				rawOffset++;
			}
		}
		// Every codeword must land in exactly one block; any leftover or shortfall throws
		// IllegalArgumentException.
		if (rawOffset != totalCodewords) {
			throw new IllegalArgumentException();
		}

		// Error-correct each block and de-interleave the data codewords
		int totalDataCodewords = 0;
		for (int i = 0; i < totalBlocks; i++) {
			totalDataCodewords += dataBlocks[i].a;
		}
		byte[] resultBytes = new byte[totalDataCodewords];
		int errorsCorrected = 0;
		for (int j = 0; j < totalBlocks; j++) {
			cc.a_2 dataBlock = dataBlocks[j];
			byte[] blockCodewords = dataBlock.b;
			int numDataCodewords = dataBlock.a;
			int blockLength = blockCodewords.length;
			int[] codewordsInts = new int[blockLength];
			for (int i = 0; i < blockLength; i++) {
				// Bytes are masked to unsigned values 0 to 255 before error correction.
				codewordsInts[i] = blockCodewords[i] & 0xff;
			}
			int corrected;
			try {
				// The number of error-correction codewords is block length minus data count; an
				// uncorrectable block surfaces as a ChecksumException, and the returned count adds
				// to errorsCorrected.
				corrected = ((AiMultiplexHandler) target).decodeReedSolomon(codewordsInts, blockCodewords.length - numDataCodewords);
			} catch (galois.ReedSolomonException e) {
				throw com.google.zxing.ChecksumException.getChecksumInstance();
			}
			for (int i = 0; i < numDataCodewords; i++) {
				blockCodewords[i] = (byte) codewordsInts[i];
			}
			errorsCorrected += corrected;
			for (int i = 0; i < numDataCodewords; i++) {
				// Each block's corrected data bytes are written back into interleaved order: with
				// 2 blocks, byte i = 2 of block j = 1 goes to index 2 * 2 + 1 = 5.
				resultBytes[i * totalBlocks + j] = blockCodewords[i];
			}
		}

		// Decode the bit stream mode by mode
		e5.b_2 bitSource = new e5.b_2(1, false, resultBytes);
		// Collects the decoded text; result.b and result.c are the StringBuilders appended to
		// directly in some branches below.
		lb.e_2 result = new lb.e_2(100);
		StringBuilder resultTrailer = new StringBuilder(0);
		ArrayList<byte[]> byteSegments = new ArrayList<>(1);
		// Records the text length at each separator character emitted, and these positions later
		// select the symbology modifier.
		HashSet<Integer> fnc1Positions = new HashSet<>();
		// Decoding starts in mode 2, and mode 1 stops the outer loop.
		int mode = 2;
		boolean eciEncoded = false;
		do {
			if (mode == 2) {
				boolean upperShift = false;
				asciiLoop: while (true) {
					int oneByte = bitSource.d(8);
					// A value of 0 is never valid here and aborts the decode.
					if (oneByte == 0) {
						throw com.google.zxing.FormatException.getFormatInstance();
					}
					// Values 1 to 128 emit one character, value - 1, plus 128 after an upper
					// shift: 66 gives 'A'; the inner loop then ends and the outer loop re-enters
					// mode 2 for the next value.
					if (oneByte <= 128) {
						if (upperShift) {
							oneByte += 128;
						}
						oneByte--;
						result.a((char) oneByte);
					} else {
						// Value 129 switches to mode 1, which ends decoding.
						if (oneByte == 129) {
							mode = 1;
							break;
						}
						// Values 130 to 229 emit a two-digit number, value - 130, zero-padded: 135
						// gives "05" and 229 gives "99".
						if (oneByte <= 229) {
							oneByte -= 130;
							if (oneByte < 10) {
								result.a('0');
							}
							((StringBuilder) result.b).append(String.valueOf(oneByte));
						} else {
							// Values 230, 231 and 238 to 241 each select another mode for the next
							// pass of the outer loop.
							switch (oneByte) {
								case 230:
									mode = 3;
									break asciiLoop;
								case 231:
									mode = 7;
									break asciiLoop;
								// Value 232 records the current text length as a separator
								// position and emits a group separator (0x1D).
								case 232:
									fnc1Positions.add(result.toString().length());
									result.a('\u001d');
									break;
								// Values 233 and 234 are read and skipped.
								case 233:
								case 234:
									break;
								case 235:
									upperShift = true;
									break;
								case 236:
									((StringBuilder) result.b).append("");
									resultTrailer.insert(0, "");
									break;
								case 237:
									((StringBuilder) result.b).append("");
									resultTrailer.insert(0, "");
									break;
								case 238:
									mode = 5;
									break asciiLoop;
								case 239:
									mode = 4;
									break asciiLoop;
								case 240:
									mode = 6;
									break asciiLoop;
								case 241:
									mode = 8;
									break asciiLoop;
								// Any other value is an error, except 254 when bitSource.a()
								// reports nothing left.
								default:
									if (oneByte != 254 || bitSource.a() != 0) {
										throw com.google.zxing.FormatException.getFormatInstance();
									}
									break;
							}
						}
						// After a control value the inner loop continues while bitSource.a() is
						// positive; otherwise it falls through and leaves in mode 2.
						if (bitSource.a() > 0) {
							continue;
						}
					}
					mode = 2;
					break;
				}
			} else {
				// The other modes are reached through TextFormatter.ordinal(mode), and every one
				// returns to mode 2 when it finishes.
				modeSwitch: switch (TextFormatter.ordinal(mode)) {
					// Each pass takes two 8-bit values and pb.a_2.a turns them into three values;
					// a lone remaining byte (bitSource.a() equals 8) or a first value of 254 ends
					// the mode.
					case 2: {
						int[] cValues = new int[3];
						boolean upperShift = false;
						int shift = 0;
						do {
							// Leaving on a single remaining byte hands that byte back to mode 2 on
							// the next outer pass.
							if (bitSource.a() == 8) {
								break;
							}
							int firstByte = bitSource.d(8);
							if (firstByte == 254) {
								break;
							}
							pb.a_2.a(firstByte, bitSource.d(8), cValues);
							for (int i = 0; i < 3; i++) {
								int cValue = cValues[i];
								// With no shift active, values 0 to 2 select shift 1 to 3 for the
								// next value, values 3 to 39 map through table pb.a_2.a, and 40 or
								// more is an error.
								if (shift == 0) {
									if (cValue < 3) {
										shift = cValue + 1;
									} else {
										if (cValue >= 40) {
											throw com.google.zxing.FormatException.getFormatInstance();
										}
										int c40Char = pb.a_2.a[cValue];
										if (upperShift) {
											result.a((char) (c40Char + 128));
											upperShift = false;
										} else {
											result.a((char) c40Char);
										}
									}
								} else if (shift == 1) {
									// Under shift 1 the value itself becomes the character.
									if (upperShift) {
										result.a((char) (cValue + 128));
										upperShift = false;
									} else {
										result.a((char) cValue);
									}
									shift = 0;
								} else if (shift == 2) {
									// Under shift 2, values below 27 map through table pb.a_2.b,
									// 27 records a separator, 30 sets the upper shift for the next
									// character, and anything else is an error.
									if (cValue < 27) {
										int c40Char = pb.a_2.b[cValue];
										if (upperShift) {
											result.a((char) (c40Char + 128));
											upperShift = false;
										} else {
											result.a((char) c40Char);
										}
									} else if (cValue == 27) {
										fnc1Positions.add(result.toString().length());
										result.a('\u001d');
									} else if (cValue == 30) {
										upperShift = true;
									} else {
										throw com.google.zxing.FormatException.getFormatInstance();
									}
									shift = 0;
								} else if (shift == 3) {
									// Under shift 3 the character is value + 96, so 1 gives 'a',
									// or value + 224 after an upper shift; each shifted or
									// upper-shifted character clears its state after one use.
									if (upperShift) {
										result.a((char) (cValue + 224));
										upperShift = false;
									} else {
										result.a((char) (cValue + 96));
									}
									shift = 0;
								} else {
									throw com.google.zxing.FormatException.getFormatInstance();
								}
							}
						} while (bitSource.a() > 0);
						break;
					}
					// Same framing as the previous mode, but it uses tables c, d and e of pb.a_2,
					// and under shift 3 it accepts only values below 32.
					case 3: {
						int[] cValues = new int[3];
						boolean upperShift = false;
						int shift = 0;
						do {
							if (bitSource.a() == 8) {
								break;
							}
							int firstByte = bitSource.d(8);
							if (firstByte == 254) {
								break;
							}
							pb.a_2.a(firstByte, bitSource.d(8), cValues);
							for (int i = 0; i < 3; i++) {
								int cValue = cValues[i];
								if (shift == 0) {
									if (cValue < 3) {
										shift = cValue + 1;
									} else {
										if (cValue >= 40) {
											throw com.google.zxing.FormatException.getFormatInstance();
										}
										// Unshifted values 3 to 39 map through table pb.a_2.c,
										// with 128 added after an upper shift.
										int textChar = pb.a_2.c[cValue];
										if (upperShift) {
											result.a((char) (textChar + 128));
											upperShift = false;
										} else {
											result.a((char) textChar);
										}
									}
								} else if (shift == 1) {
									if (!upperShift) {
										result.a((char) cValue);
									} else {
										result.a((char) (cValue + 128));
										upperShift = false;
									}
									shift = 0;
								} else if (shift == 2) {
									if (cValue >= 27) {
										if (cValue == 27) {
											fnc1Positions.add(result.toString().length());
											result.a('\u001d');
										} else if (cValue == 30) {
											upperShift = true;
										} else {
											throw com.google.zxing.FormatException.getFormatInstance();
										}
									} else {
										int textChar = pb.a_2.d[cValue];
										if (!upperShift) {
											result.a((char) textChar);
										} else {
											result.a((char) (textChar + 128));
											upperShift = false;
										}
									}
									shift = 0;
								} else if (shift == 3) {
									// Shift 3 values of 32 or more throw, since table e is indexed
									// only up to 31.
									if (cValue >= 32) {
										throw com.google.zxing.FormatException.getFormatInstance();
									}
									int textChar = pb.a_2.e[cValue];
									if (!upperShift) {
										result.a((char) textChar);
									} else {
										result.a((char) (textChar + 128));
										upperShift = false;
									}
									shift = 0;
								} else {
									throw com.google.zxing.FormatException.getFormatInstance();
								}
							}
						} while (bitSource.a() > 0);
						break;
					}
					// Same two-values-to-three framing, but with no shifts; each value maps to one
					// fixed character.
					case 4: {
						int[] cValues = new int[3];
						do {
							if (bitSource.a() == 8) {
								break;
							}
							int firstByte = bitSource.d(8);
							if (firstByte == 254) {
								break;
							}
							pb.a_2.a(firstByte, bitSource.d(8), cValues);
							for (int i = 0; i < 3; i++) {
								int cValue = cValues[i];
								// The mapping traced: 0 to '\r', 1 to '*', 2 to '>', 3 to space, 4
								// to 13 to '0' to '9' (value + 44), and 14 to 39 to 'A' to 'Z'
								// (value + 51); 40 or more is an error.
								if (cValue == 0) {
									result.a('\r');
								} else if (cValue == 1) {
									result.a('*');
								} else if (cValue == 2) {
									result.a('>');
								} else if (cValue == 3) {
									result.a(' ');
								} else if (cValue < 14) {
									result.a((char) (cValue + 44));
								} else {
									if (cValue >= 40) {
										throw com.google.zxing.FormatException.getFormatInstance();
									}
									result.a((char) (cValue + 51));
								}
							}
						} while (bitSource.a() > 0);
						break;
					}
					// Reads groups of four 6-bit values while more than 16 remain, so a short tail
					// is left for mode 2.
					case 5:
						while (bitSource.a() > 16) {
							for (int i = 0; i < 4; i++) {
								int edifactValue = bitSource.d(6);
								// Value 31 ends the mode; when 8 - bitSource.c is not 8, that many
								// more bits are read to reach the next byte boundary before
								// control returns to mode 2.
								if (edifactValue == 31) {
									int bitsLeft = 8 - bitSource.c;
									if (bitsLeft != 8) {
										bitSource.d(bitsLeft);
									}
									break modeSwitch;
								}
								// Values without bit 0x20 gain 0x40: 1 becomes 65 ('A'), while 33
								// (0x21) stays 33 ('!').
								if ((edifactValue & 0x20) == 0) {
									edifactValue |= 0x40;
								}
								result.a((char) edifactValue);
							}
							if (bitSource.a() <= 0) {
								break;
							}
						}
						break;
					// Counts and data bytes are all passed through pb.a_2.b together with their
					// 1-based position, which starts one after the current codeword position.
					case 6: {
						int codewordPosition = bitSource.b;
						int lengthByte = bitSource.d(8);
						int position = codewordPosition + 2;
						int count = pb.a_2.b(lengthByte, codewordPosition + 1);
						// A count of 0 means the rest of the stream, a()/8 bytes; a first value of
						// 250 or more sets a two-byte count, so 251 followed by a second value s
						// gives (251 - 249) * 250 + s.
						if (count == 0) {
							count = bitSource.a() / 8;
						} else if (count >= 250) {
							count -= 249;
							int secondByte = bitSource.d(8);
							count = count * 250 + pb.a_2.b(secondByte, position);
							position = codewordPosition + 3;
						}
						// A negative count is rejected before it is used to size the array.
						if (count < 0) {
							throw com.google.zxing.FormatException.getFormatInstance();
						}
						byte[] bytes = new byte[count];
						for (int i = 0; i < count; i++) {
							if (bitSource.a() < 8) {
								throw com.google.zxing.FormatException.getFormatInstance();
							}
							// Each byte needs 8 more bits; a short stream throws instead of
							// returning a partial segment.
							bytes[i] = (byte) pb.a_2.b(bitSource.d(8), position);
							position++;
						}
						// Raw bytes are kept as a segment and also appended as ISO-8859-1 text,
						// one character per byte.
						byteSegments.add(bytes);
						((StringBuilder) result.b).append(new String(bytes, StandardCharsets.ISO_8859_1));
						break;
					}
					// Requires a full byte; a value of 127 or less passes value - 1 to result.b,
					// and in every case the result is marked as using ECI.
					case 7: {
						if (bitSource.a() < 8) {
							throw com.google.zxing.FormatException.getFormatInstance();
						}
						int firstByte = bitSource.d(8);
						if (firstByte <= 127) {
							result.b(firstByte - 1);
						}
						eciEncoded = true;
						break;
					}
					default:
						throw com.google.zxing.FormatException.getFormatInstance();
				}
				mode = 2;
			}
		} while (mode != 1 && bitSource.a() > 0);
		// Any collected trailer is added to result.c after result.d() runs.
		if (resultTrailer.length() > 0) {
			result.d();
			((StringBuilder) result.c).append(resultTrailer);
		}
		// The modifier comes from the separator positions and the ECI flag: a separator at
		// position 0 or 4 gives 2, at 1 or 5 gives 3, otherwise 1, and each value is raised by 3
		// once ECI was seen.
		int symbologyModifier;
		if (eciEncoded) {
			if (fnc1Positions.contains(0) || fnc1Positions.contains(4)) {
				symbologyModifier = 5;
			} else if (fnc1Positions.contains(1) || fnc1Positions.contains(5)) {
				symbologyModifier = 6;
			} else {
				symbologyModifier = 4;
			}
		} else {
			if (fnc1Positions.contains(0) || fnc1Positions.contains(4)) {
				symbologyModifier = 2;
			} else if (fnc1Positions.contains(1) || fnc1Positions.contains(5)) {
				symbologyModifier = 3;
			} else {
				symbologyModifier = 1;
			}
		}
		String text = result.toString();
		// When no byte segments were collected, null is passed rather than an empty list.
		ArrayList<byte[]> segments = byteSegments.isEmpty() ? null : byteSegments;
		com.google.zxing.common.DecoderResult decoderResult = new com.google.zxing.common.DecoderResult(resultBytes, text, segments, null, -1, -1, symbologyModifier);
		decoderResult.setErrorsCorrected(errorsCorrected);
		return decoderResult;
	}

    /**
     * Guava future failure: target must be a k1_2; its surfaces list is drained under its lock and
     * then the session is handed to its repository.
     */
    @Override
    public void onFailure(Throwable th) {
        k1_2 session = (k1_2) target;
        // Each surface gets b() and the list is set to null inside the same lock, so a later pass
        // finds null and skips the loop.
        synchronized (session.a) {
            List surfaces = session.k;
            if (surfaces != null) {
                for (w0_2 surface : (List<w0_2>) surfaces) {
                    surface.b();
                }
                session.k = null;
            }
        }
        // After u.h(), the repository's m receives the session, and the session is then removed
        // from the repository's linked set under that repository's own lock.
        session.u.h();
        c1_2 repository = session.b;
        repository.m(session);
        synchronized (repository.c) {
            ((LinkedHashSet) repository.f).remove(session);
        }
    }

    /**
     * Image-generation error: target must be a DrawChatModel and tag must be a String; the error
     * code and a localized message are added as a type 1 item, and chatting is cleared.
     */
    @Override
	public void onLLMError(LLMError lLMError, Object tag) {
		DrawChatModel drawChatModel = (DrawChatModel) target;

		FileLogger.logDebug("AIDrawModelImplIf", "");
		FileLogger.logDebug("AIDrawModelImplIf", "" + lLMError.getSid());
		FileLogger.logError("AIDrawModelImplIf", "errCode:" + lLMError.getErrCode() + "errDesc:" + lLMError.getErrMsg());
		// The item text is "code = " plus the code, a newline, then the localized failure text.
		String errorMessage = "code = " + lLMError.getErrCode() + "\n" + AppUtils.appContext.getString(R.string.ysai_generate_error_content);
		drawChatModel.addItem(1, (String) tag, errorMessage);
		drawChatModel.chatting = false;
	}

	/**
	 * Events are only logged; they neither add items nor change chatting.
	 */
	@Override
	public void onLLMEvent(LLMEvent lLMEvent, Object obj) {
		FileLogger.logDebug("AIDrawModelImplIf", "");
		Log.w("AIDrawModelImplIf", "" + lLMEvent.getEventID() + " " + lLMEvent.getEventMsg());
	}

	/**
	 * Each result saves its image under the session id and adds a type 1 item with the saved path,
	 * using the String tag.
	 */
	@Override
	public void onLLMResult(LLMResult lLMResult, Object tag) {
		String sid = lLMResult.getSid();
		FileLogger.logDebug("AIDrawModelImplIf", "" + sid);
		FileLogger.logDebug("AIDrawModelImplIf", "onLLMResult Status:" + lLMResult.getStatus());
		byte[] image = lLMResult.getImage();
		int status = lLMResult.getStatus();
		String savedPath = AppUtils.saveImage(AppUtils.appContext, sid, image);
		DrawChatModel drawChatModel = (DrawChatModel) target;
		drawChatModel.addItem(1, (String) tag, "", savedPath);
		// Only status 2 logs the token counts and clears chatting; results with any other status
		// leave the model marked as chatting.
		if (status == 2) {
			int completionTokens = lLMResult.getCompletionTokens();
			int promptTokens = lLMResult.getPromptTokens();
			int totalTokens = lLMResult.getTotalTokens();
			StringBuilder sb = TextFormatter.buildLabeled(completionTokens, "completionTokens:", "promptTokens:", promptTokens, "totalTokens:");
			sb.append(totalTokens);
			FileLogger.logError("AIDrawModelImplIf", sb.toString());
			drawChatModel.chatting = false;
		}
	}

	/**
	 * Target must be a ValueLookup and key an Integer, or the cast throws ClassCastException.
	 */
	@Override
	public String lookupValue(Object key) {
		ValueLookup valueLookup = (ValueLookup) this.target;
		return valueLookup.lookup((Integer) key);
	}

	/**
	 * Glide factory: builds a ResourceLoader over the Resources in target, delegating to the
	 * factory's loader from Uri to AssetFileDescriptor.
	 */
	@Override
	public ModelLoader build(MultiModelLoaderFactory multiFactory) {
		return new ResourceLoader((Resources) this.target, multiFactory.build(Uri.class, AssetFileDescriptor.class));
	}

	@Override
	public void teardown() {
	}

	/**
	 * Glide cache-key updater for an Integer option on the kind 15 instance; a null value leaves
	 * the digest untouched.
	 */
	@Override
	public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
		Integer num = (Integer) value;
		if (num != null) {
			messageDigest.update(keyBytes);
			// The 4-byte buffer is shared by all calls, so it is locked while it is reused.
			synchronized ((ByteBuffer) this.target) {
				ByteBuffer byteBuffer = (ByteBuffer) this.target;
				((Buffer) byteBuffer).position(0);
				// The position is reset to 0 first because putInt advances it, and a second put
				// from position 4 would overflow; the int goes in big-endian, so 258 adds the
				// bytes 00 00 01 02.
				messageDigest.update(byteBuffer.putInt(num.intValue()).array());
			}
		}
	}
}
