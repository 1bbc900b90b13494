/*
 * Keeps an in-memory chat list and drives a voice session around a bound recording service. resume
 * starts and binds the service once per run, while pause clears running, queues an AsrTask3, stops
 * the recognizer helper and TTS, and reports STOPPED. start performs a full teardown, and stop
 * merges the list into the "ai_chat_cache" preference. The listener setters store handlers that
 * receive the chat list or state objects, and playback changes are posted to the main handler as
 * VoiceChatTask.
 */
package app.speech2;

import model.RecognizerCallback;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.AiCallRecordService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.chat2.ChatResultHandler;
import app.chat2.RecordServiceConnection;
import app.state.AiSessionState;
import app.config2.TtsManager;
import app.config2.TtsManagerHolder;
import app.chat.ChatTimerTask;
import app.logging.LogUtil;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.GsonHolder;
import app.util3.MainHandlerHolder;

/**
 * 轮廓：语音助手模型。
 * 功能：管理语音助手会话生命周期、录音服务的启动与绑定、TTS 停止以及聊天记录的缓存，并将消息列表和状态推送给监听者。
 */
public final class VoiceAssistantModelImpl2 implements SpeechController {
	public final Context context;
	/**
	 * A single worker thread, shut down by start; after that, pause no longer queues AsrTask3.
	 */
	public final ExecutorService executor;
	public final LlmModelGptAzure recognizerHelper;
	/**
	 * This list object itself is passed to chatListener on every change.
	 */
	public final ArrayList<AIChatListItem> chatItems = new ArrayList<>();
	/**
	 * Keeps resume from starting or binding the service twice; pause clears it.
	 */
	public volatile boolean running = false;
	public volatile boolean paused = false;
	public volatile boolean stopped = false;
	public volatile boolean muted = false;
	public volatile boolean recognizing = false;

	/**
	 * Only cleared in start. It is checked before unbinding and before stopping the foreground
	 * notification.
	 */
	public boolean serviceBound = false;
	public SpeechRecognizer recognizer;
	public SpeechConfig speechConfig;
	public AiCallRecordService recordService;
	public PushAudioInputStream audioStream;
	public long lastUpdateTime = 0;
	public boolean partialPending = false;
	public ChatResultHandler stopListener;
	public ChatResultHandler textListener;
	public ChatResultHandler chatListener;
	public ChatResultHandler speechListener;
	public ChatResultHandler stateListener;
	public String currentSid;
	public String currentText;
	public boolean speaking;
	// Set by AsrTask3 once the recogniser has started, cleared when it stops or fails.
	public volatile boolean asrRunning;

	public VoiceAssistantModelImpl2() {
		this.context = AppUtils.appContext;
		this.executor = Executors.newSingleThreadExecutor();
		this.recognizerHelper = new LlmModelGptAzure(false);
		// The recognizer helper reports back to this model through RecognizerCallback.
		this.recognizerHelper.resultListener = new RecognizerCallback(this);
		this.recognizerHelper.errorListener = new VoiceCallbacks(5);
	}

	// 停止会话、关闭线程池并停止录音服务
	@Override
	public void start() {
		// The tag listener is removed first. pause then runs while the executor is still open, so
		// its AsrTask3 is queued before shutdown, and shutdown still lets queued tasks run.
		TtsManagerHolder.ttsManager.tagListeners.remove("VoiceAssistantModelImplMs");
		pause();
		if (executor != null && !executor.isShutdown()) {
			executor.shutdown();
		}
		if (serviceBound) {
			AppUtils.unbindServiceSafely(context, connection);
			serviceBound = false;
		}
		LogUtil.stopServiceSafely(context, AiCallRecordService.class);
	}

	/**
	 * Appends the whole in-memory list to what is already cached. Cached items sharing a sid with
	 * a current item are dropped first, so repeated calls keep one copy of each.
	 */
	@Override
	public void stop() {
		// chatItems 添加到缓存
		String saved = ((SharedPreferences) com.bumptech.glide.manager.r_2.o().c).getString("ai_chat_cache", "");

		// An empty or missing cache starts from an empty list.
		List<AIChatListItem> savedList;
		if (TextUtils.isEmpty(saved)) {
			savedList = new ArrayList<>();
		} else {
			savedList = GsonHolder.gson.fromJson(saved, new TypeToken<List<AIChatListItem>>() {
			}.getType());
		}
		// Example: a cache of A, B and current items B', C leaves A, then B', C are appended, so
		// current items replace their cached copies and go to the end.
		for (AIChatListItem item : chatItems) {
			savedList.removeIf(cached -> TextUtils.equals(cached.getSid(), item.getSid()));
		}
		savedList.addAll(chatItems);
		com.bumptech.glide.manager.r_2.o().A("ai_chat_cache", GsonHolder.gson.toJson(savedList, new TypeToken<ArrayList<AIChatListItem>>() {
		}.getType()));
	}

	@Override
	public void pause() {
		// Cleared first so that a later resume can start again.
		running = false;

		if (executor != null && !executor.isShutdown()) {
			executor.execute(new AsrTask3(this, 0));
		}
		this.recognizerHelper.stop();
		TtsManagerHolder.ttsManager.stopTts(null);

		if (serviceBound && recordService != null) {
			recordService.stopForegroundNotification();
		}

		// STOPPED is reported on every pause, even when nothing was running.
		StateInfo stateInfo = new StateInfo(AiSessionState.STOPPED);
		if (stopListener != null) {
			stopListener.dispatchResult(stateInfo);
		}
	}

	@Override
	public void resume() {
		if (running) return;
		running = true;
		AudioFocusHelper.playSilenceForFocus(context);

		// The service is started before it is bound, so it keeps running apart from the binding
		// until start stops it.
		Intent intent = new Intent(context, AiCallRecordService.class);
		context.startService(intent);

		Intent bindIntent = new Intent(context, AiCallRecordService.class);
		context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void addEvent(ChatResultHandler stopListener) {
		this.chatListener = stopListener;
	}

	@Override
	public void removeEvent(ChatResultHandler stateListener) {
		this.stateListener = stateListener;
	}

	@Override
	public void updateEvent(ChatResultHandler stateListener) {
		this.textListener = stateListener;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.muted = enabled;
	}

	@Override
	public void clear() {

	}

	@Override
	public void setEvent(ChatResultHandler listener) {
		this.stopListener = listener;
	}

	/**
	 * 重置：关闭当前消息
	 */
	@Override
	public void reset() {
		close();
	}

	/**
	 * 关闭当前消息：停止 TTS、清理引用
	 */
	@Override
	public void close() {
		// stopped is set and the newest playing role-1 item is switched off before TTS stops. The
		// tag listener is removed before stopTts is called.
		stopped = true;
		updatePlaying(false);
		// 停止 TTS 播放
		TtsManager ttsManager = TtsManagerHolder.ttsManager;
		ttsManager.tagListeners.remove("VoiceAssistantModelImplMs");
		ttsManager.stopTts(null);
		// 清理当前引用
		currentSid = null;
		currentText = null;
		recognizing = false;
	}

	@Override
	public void submitEvent(ChatResultHandler listener) {
		this.speechListener = listener;
	}

	@Override
	public String translate(String text) {
		// 用户输入
		String currentSid = UUID.randomUUID().toString();
		AIChatListItem userItem = new AIChatListItem(currentSid, 1, text);
		chatItems.add(userItem);
		if (chatListener != null) {
			chatListener.dispatchResult(chatItems);
		}
		return currentSid;
	}

	// 从末尾查找角色为 1 的消息并切换其播放状态
	public void updatePlaying(boolean value) {
		// Scans from the newest item and changes at most one role-1 item. When no item is in the
		// matching state, nothing is posted.
		if (value) {
			for (int i = chatItems.size() - 1; i >= 0; i--) {
				if (chatItems.get(i).getRole() == 1 && !chatItems.get(i).isPlaying()) {
					chatItems.get(i).setPlaying(true);
					String sid = chatItems.get(i).getSid();
					MainHandlerHolder.handler.post(new VoiceChatTask(this, sid, 2));
					break;
				}
			}
		} else {
			for (int i = chatItems.size() - 1; i >= 0; i--) {
				if (chatItems.get(i).getRole() == 1 && chatItems.get(i).isPlaying()) {
					chatItems.get(i).setPlaying(false);
					String sid = chatItems.get(i).getSid();
					MainHandlerHolder.handler.post(new VoiceChatTask(this, sid, 3));
					break;
				}
			}
		}
	}

	/**
	 * 在列表中更新消息文本（替换最后一条匹配 sid 的消息，保留播放状态）
	 */
	public void updateMessageText(String sid, String text) {
		// sid must be non-null. The matching item is replaced by a new one instead of being
		// mutated, and its playing flag is carried over.
		for (int i = chatItems.size() - 1; i >= 0; i--) {
			if (sid.equals(chatItems.get(i).getSid())) {
				AIChatListItem old = chatItems.get(i);
				AIChatListItem updated = new AIChatListItem(old.getSid(), old.getRole(), text);
				updated.setPlaying(old.isPlaying());
				chatItems.set(i, updated);
				// With no match, neither the timestamp nor partialPending changes and nothing is
				// dispatched.
				lastUpdateTime = System.currentTimeMillis();
				partialPending = false;
				if (chatListener != null) {
					chatListener.dispatchResult(chatItems);
				}
				break;
			}
		}
	}

	/**
	 * Receives this during field initialization, which runs before the constructor body. resume
	 * binds with it and start unbinds with it.
	 */
	public final RecordServiceConnection connection = new RecordServiceConnection(17, this);
	public final ChatTimerTask receiver = new ChatTimerTask(26, this);
	public final PlaybackCallback serviceConnection = new PlaybackCallback(1, this);
}
