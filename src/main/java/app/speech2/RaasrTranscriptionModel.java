/*
 * Accepts an audio file path or an image Uri together with a language string, rejects blank or
 * busy requests through the error callback, and hands accepted work to a single-thread executor as
 * a RecognitionTask. submitTranscription resolves a speech locale, picks a region and API key,
 * builds a multipart request from a JSON definition and the audio file, and enqueues it with a
 * CallbackDispatcher. The volatile running flag spans the whole job. It is set when a request is
 * accepted, cleared here on early failures and by release, and checked under the object lock
 * before the call is enqueued, so release cannot race with sending. The static helpers parse ISO
 * durations, turn combined phrases into part data and classify Chinese text.
 */
package app.speech2;

import android.icu.text.BreakIterator;
import android.net.Uri;
import android.text.TextUtils;

import com.calralix.audio.R;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RAASRData;
import com.selviro.ai.data.request.MsFastTranscriptionDefinition;
import com.selviro.ai.data.response.MsFastTranscriptionResponse;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import retrofit2.Call;

import app.constant.KeyConfig;
import app.constant.KeyRegion;
import app.config2.AppStateHolder;
import app.dispatch.CallbackDispatcher;
import app.media.LanguageConstant;
import app.network.PathAndEdgeUtils;
import app.network.TranscriptionApi;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import app.voice.LanguageItem;
import app.voice.LanguageLists;
import app.voice.VoiceLocales;

/**
 * 轮廓：音频转写。
 * 功能：RaasrTranscriptionModel 将音频文件或 Uri 提交转写，并通过监听器回调开始与错误信息。
 */
public final class RaasrTranscriptionModel implements ChatInputSink {
	/**
	 * When true, the transcription definition is built with the channel list [0, 1]; otherwise it
	 * is built from the locale alone.
	 */
	public final boolean multiChannel;
	/**
	 * A single worker thread runs accepted tasks one after another. release shuts it down, and a
	 * shut-down executor rejects new tasks, so the instance cannot take work after release.
	 */
	public final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * This is volatile so that release, the executor and callback threads see each other's
	 * changes. A request made while it is true gets the wait tip instead of being queued.
	 */
	public volatile boolean running;
	/**
	 * This is only read and written while holding the lock on this, so release either cancels the
	 * call or keeps it from being enqueued.
	 */
	public Call currentCall;
	public RtasrDataListener resultListener;
	public RecognitionListener resultCallback;

	public RaasrTranscriptionModel(boolean multiChannel) {
		this.multiChannel = multiChannel;
	}

	/**
	 * The media type declares UTF-8 explicitly, so submitTranscription takes the declared charset
	 * and leaves this media type unchanged.
	 */
	public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
	public static final MediaType BINARY_MEDIA_TYPE = MediaType.get("application/octet-stream");
	/**
	 * All three parts are optional and may be fractional: "PT1H30M" captures 1 and 30, and
	 * "PT0.5S" captures only seconds. Day or date parts such as "P1DT2H" do not match.
	 */
	public static final Pattern ISO_DURATION_PATTERN = Pattern.compile("PT(?:(\\d+(?:\\.\\d+)?)H)?(?:(\\d+(?:\\.\\d+)?)M)?(?:(\\d+(?:\\.\\d+)?)S)?");

	/**
	 * sessionId is used as the audio file path and text as the language. The checks run in order
	 * (blank input, busy, missing or empty file), so a bad file is only reported when the model is
	 * idle. onStart fires on the caller thread before the task is queued.
	 */
	@Override
	public void onTextInput(String sessionId, String text) {
		if (AppUtils.isBlank(sessionId) || AppUtils.isBlank(text)) {
			notifyError(AppUtils.appContext.getString(R.string.ysai_audio_file_invalid));
			return;
		}
		if (running) {
			notifyError(AppUtils.appContext.getString(R.string.ysai_task_wait_tip));
			return;
		}
		File audioFile = new File(sessionId);
		if (!audioFile.exists() || audioFile.length() <= 0L) {
			notifyError(AppUtils.appContext.getString(R.string.ysai_audio_file_invalid));
			return;
		}
		// Set before queuing so that a second call arriving in the meantime is refused.
		running = true;
		if (resultCallback != null) {
			resultCallback.onStart();
		}
		executor.execute(new RecognitionTask(7, this, audioFile, text));
	}

	/**
	 * Runs with running already true, and each failure return clears it so later requests are
	 * accepted again.
	 */
	public void submitTranscription(File audioFile, String language) {
		// The lookup list depends on the mode: region locales in speaking mode, otherwise the list
		// for the current server type.
		LanguageItem normalizedLanguage = LanguageConstant.findLanguageItem(
				AppStateHolder.state.isSpeakingMode() ? VoiceLocales.getRegionLocales() : LanguageLists.getByServerType(AppStateHolder.state.getServerType()),
				language
		);
		// Falls back to fallbackLocale when no item or no locale tag is found; a null or empty
		// result ends the job as an unsupported language.
		String locale = normalizedLanguage == null || TextUtils.isEmpty(normalizedLanguage.localeTag)
				? fallbackLocale(language)
				: normalizedLanguage.localeTag;
		if (TextUtils.isEmpty(locale)) {
			running = false;
			notifyError(AppUtils.appContext.getString(R.string.ysai_language_not_supported, language));
			return;
		}
		KeyConfig keyConfig = Key.getDefaultRegion();
		if (AppStateHolder.state.isBusy) {
			Key.checkRegionKey(keyConfig);
			FileLogger.warn("Key", "ifly Azure key list has no fast transcription resource, use legacy resource");
		}
		// The region is resolved from the default key config, restricted to the transcription
		// resource set. An empty key for that region ends the job with the unavailable message.
		EnumSet supportedTypes = KeyRegion.transcriptionResources;
		String region = KeyRegion.resolve(keyConfig, supportedTypes).region;
		String apiKey = Key.getAzureApiKeyForRegion(region);
		if (TextUtils.isEmpty(apiKey)) {
			running = false;
			String message = AppUtils.appContext.getString(R.string.ysai_audio_transcription_service_unavailable);
			new ErrorMsg("RAASRModelImplMs", 5, message);
			notifyError(message);
			return;
		}
		MsFastTranscriptionDefinition definition = multiChannel
				? MsFastTranscriptionDefinition.fromLocale(locale, Arrays.asList(0, 1))
				: MsFastTranscriptionDefinition.fromLocale(locale);
		String definitionJson = GsonHolder.gson.toJson(definition);
		// 按媒体类型声明的字符集编码 JSON
		MediaType definitionMediaType = JSON_MEDIA_TYPE;
		Charset charset = StandardCharsets.UTF_8;
		if (definitionMediaType != null) {
			// charset(null) returns the declared charset parameter or null. For JSON_MEDIA_TYPE it
			// yields UTF-8; a type without a charset would get "; charset=utf-8" appended and be
			// encoded as UTF-8.
			Charset declaredCharset = definitionMediaType.charset(null);
			if (declaredCharset == null) {
				definitionMediaType = MediaType.get(definitionMediaType + "; charset=utf-8");
			} else {
				charset = declaredCharset;
			}
		}
		byte[] definitionBytes = definitionJson.getBytes(charset);
		int length = definitionBytes.length;
		// An offset of 0 with the full length covers the whole array, so the body is the complete
		// encoded JSON.
		Util.checkOffsetAndCount(definitionBytes.length, 0, length);
		RequestBody requestDefinition = RequestBody.create(definitionBytes, definitionMediaType, 0, length);
		RequestBody requestAudio = RequestBody.create(audioFile, BINARY_MEDIA_TYPE);
		// The form field is "audio", using the file's own name. A file body is read from disk when
		// the request is written, so the file must still exist at that point.
		MultipartBody.Part audioPart = MultipartBody.Part.createFormData("audio", audioFile.getName(), requestAudio);
		TranscriptionApi api = PathAndEdgeUtils.getTranscriptionApi();
		// This uses the same lock as release. If release already ran, running is false and nothing
		// is sent; otherwise the call is stored before release can cancel it.
		synchronized (this) {
			if (!running) {
				return;
			}
			currentCall = api.transcribe("2025-10-15", audioPart, requestDefinition);
			currentCall.enqueue(new CallbackDispatcher(22, this, audioFile, false));
		}
	}

	/**
	 * Maps short or script codes to locales, ignoring case: "ZH-Hant" lowercases to "zh-hant" and
	 * yields "zh-TW". An unlisted value containing a hyphen, such as "pt-PT", is returned
	 * unchanged in its original case; anything else gives null. language must be non-null.
	 */
	private static String fallbackLocale(String language) {
		switch (language.toLowerCase(java.util.Locale.ROOT)) {
			case "zh":
			case "zh-hans":
			case "cn":
				return "zh-CN";
			case "zh-hant":
				return "zh-TW";
			case "en":
				return "en-US";
			case "de":
				return "de-DE";
			case "fr":
				return "fr-FR";
			case "es":
				return "es-ES";
			case "ru":
				return "ru-RU";
			case "it":
				return "it-IT";
			case "ja":
				return "ja-JP";
			case "ko":
				return "ko-KR";
			case "pt":
				return "pt-BR";
			case "th":
				return "th-TH";
			case "id":
				return "id-ID";
			case "vi":
				return "vi-VN";
			case "ar":
				return "ar-SA";
			case "hi":
				return "hi-IN";
			default:
				return language.contains("-") ? language : null;
		}
	}

	@Override
	public void setListener(RtasrDataListener listener) {
		this.resultListener = listener;
	}

	@Override
	public void setErrorListener(RecognitionListener listener) {
		this.resultCallback = listener;
	}

	/**
	 * Errors are reported through onResult of the error callback, with null sent as "". Nothing
	 * happens when no callback is set.
	 */
	public void notifyError(String message) {
		if (resultCallback != null) {
			resultCallback.onResult(message == null ? "" : message);
		}
	}

	/**
	 * Applies the same checks as onTextInput except the file test; the Uri is passed to the task
	 * unchecked.
	 */
	@Override
	public void onImageInput(Uri imageUri, String text) {
		if (imageUri == null || AppUtils.isBlank(text)) {
			notifyError(AppUtils.appContext.getString(R.string.ysai_audio_file_invalid));
			return;
		}
		if (running) {
			notifyError(AppUtils.appContext.getString(R.string.ysai_task_wait_tip));
			return;
		}
		running = true;
		if (resultCallback != null) {
			resultCallback.onStart();
		}
		executor.execute(new RecognitionTask(6, this, imageUri, text));
	}

	/**
	 * 释放资源：取消当前请求并关闭线程池
	 */
	@Override
	public void release() {
		// running is cleared inside the lock so that a submitTranscription in progress sees it and
		// skips enqueuing. The executor is shut down afterwards, which lets a queued task finish
		// but refuses new ones.
		synchronized (this) {
			running = false;
			if (currentCall != null) {
				currentCall.cancel();
				currentCall = null;
			}
		}
		executor.shutdown();
		// Listeners are dropped last, so notifyError calls made afterwards do nothing.
		resultListener = null;
		resultCallback = null;
	}

	/**
	 * Adds the captured hours, minutes and seconds and truncates to milliseconds: "PT1H2M3.5S"
	 * gives (3600 + 120 + 3.5) * 1000 = 3723500. Blank input, input that does not match and a bare
	 * "PT" all give 0.
	 */
	public static long parseIsoDurationMs(String value) {
		if (AppUtils.isBlank(value)) return 0L;
		Matcher matcher = ISO_DURATION_PATTERN.matcher(value);
		if (!matcher.matches()) return 0L;
		double hours = parseDuration(matcher.group(1));
		double minutes = parseDuration(matcher.group(2));
		double seconds = parseDuration(matcher.group(3));
		return (long) ((hours * 3600 + minutes * 60 + seconds) * 1000);
	}

	/**
	 * A group that did not participate is null and counts as 0, as does an unparsable number.
	 */
	private static double parseDuration(String value) {
		if (AppUtils.isBlank(value)) return 0D;
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException ignored) {
			return 0D;
		}
	}

	/**
	 * Keeps input order and skips null or blank phrases. Each kept phrase becomes one part
	 * spanning 0 to durationMs with its channel, which may be null. Null input gives an empty
	 * list.
	 */
	public static ArrayList<RAASRData.RAASRPartData> buildPartDataList(List<MsFastTranscriptionResponse.CombinedPhrase> combinedPhrases, long durationMs) {
		ArrayList<RAASRData.RAASRPartData> result = new ArrayList<>();
		if (combinedPhrases == null) return result;
		for (int i = 0; i < combinedPhrases.size(); i++) {
			MsFastTranscriptionResponse.CombinedPhrase combinedPhrase = combinedPhrases.get(i);
			FileLogger.debug("RAASRModelImplMs", "buildRAASRData combinedPhrase[" + i + "]=" + describeCombinedPhrase(combinedPhrase));
			String text = combinedPhrase == null ? "" : combinedPhrase.getText();
			if (AppUtils.isBlank(text)) {
				FileLogger.debug("RAASRModelImplMs", "buildRAASRData skip empty combinedPhrase=" + describeCombinedPhrase(combinedPhrase));
				continue;
			}
			Integer channel = combinedPhrase == null ? null : combinedPhrase.getChannel();
			result.add(new RAASRData.RAASRPartData(text, 0L, durationMs, channel));
		}
		return result;
	}

	/**
	 * Builds null-safe log text showing a combined phrase's text and channel.
	 */
	public static String describeCombinedPhrase(MsFastTranscriptionResponse.CombinedPhrase combinedPhrase) {
		if (combinedPhrase == null) return "null";
		return "{text=" + combinedPhrase.getText()
				+ ", channel=" + combinedPhrase.getChannel()
				+ "}";
	}

	/**
	 * Builds a null-safe one-line dump of a phrase for debug logs; the word count is 0 when the
	 * word list is null.
	 */
	public static String describePhrase(MsFastTranscriptionResponse.Phrase phrase) {
		if (phrase == null) return "null";
		return "{text=" + phrase.getText()
				+ ", display=" + phrase.getDisplay()
				+ ", offsetMs=" + phrase.getOffsetMilliseconds()
				+ ", durationMs=" + phrase.getDurationMilliseconds()
				+ ", offsetTicks=" + phrase.getOffsetInTicks()
				+ ", durationTicks=" + phrase.getDurationInTicks()
				+ ", channel=" + phrase.getChannel()
				+ ", speaker=" + phrase.getSpeaker()
				+ ", wordCount=" + (phrase.getWords() == null ? 0 : phrase.getWords().size())
				+ "}";
	}

	/**
	 * Concatenates the non-blank part texts with no separator, skipping null entries; dataList
	 * itself must not be null.
	 */
	public static String safeText(List<RAASRData.RAASRPartData> dataList) {
		StringBuilder result = new StringBuilder();
		for (RAASRData.RAASRPartData data : dataList) {
			if (data == null || AppUtils.isBlank(data.getData())) continue;
			result.append(data.getData());
		}
		return result.toString();
	}

	public static final String[] commonWords = {
			"什么", "怎么", "那么", "这么", "可以", "不会", "知道", "听到",
			"你好", "你们", "我们", "他们", "声音", "天气", "哪里", "两个", "两句"
	};
	public static final String[] whatPhrases = {
			"说什么", "做什么", "为什么", "干什么", "是什么", "有什么", "没什么",
			"叫什么", "想什么", "看什么", "听什么", "问什么", "吃什么", "玩什么",
			"用什么", "怎么样"
	};
	/**
	 * isAffirmation matches these against the whole punctuation-stripped text, not against
	 * substrings.
	 */
	public static final String[] affirmWords = {
			"可以", "好的", "好", "能", "行", "对", "嗯", "是的", "没问题"
	};

	/**
	 * Tests a single UTF-16 char against the CJK ideograph blocks, so Latin letters, digits and
	 * punctuation return false.
	 */
	public static boolean isChineseChar(char c) {
		java.lang.Character.UnicodeBlock block = java.lang.Character.UnicodeBlock.of(c);
		return block == java.lang.Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| block == java.lang.Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| block == java.lang.Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
				|| block == java.lang.Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
	}

	/**
	 * Covers the full-width and ASCII forms of the period, exclamation mark and question mark.
	 */
	public static boolean isSentenceEndChar(char c) {
		return c == '。' || c == '！' || c == '？'
				|| c == '.' || c == '!' || c == '?';
	}

	/**
	 * Covers the full-width comma, enumeration comma and semicolon, plus the ASCII comma,
	 * semicolon and colon.
	 */
	public static boolean isCommaChar(char c) {
		return c == '，' || c == '、' || c == '；'
				|| c == ',' || c == ';' || c == ':';
	}

	/**
	 * True only for a punctuation-free string of at least two ideographs that the Chinese word
	 * iterator keeps as a single word. Its first boundary pair must be 0 and the full length, so
	 * text split into two words returns false.
	 */
	public static boolean isChineseWord(String text) {
		String p = stripPunctuation(text);
		if (p.length() < 2) return false;
		for (int i = 0; i < p.length(); i++) {
			if (!isChineseChar(p.charAt(i))) return false;
		}
		// 用 BreakIterator 验证不可再分
		BreakIterator bi = BreakIterator.getWordInstance(Locale.CHINESE);
		bi.setText(p);
		int start = bi.first();
		int end = bi.next();
		return start == 0 && end == p.length();
	}

	/**
	 * Removes every char in the seven punctuation categories and all whitespace, keeping letters,
	 * digits and symbols. For example, "好的！ " becomes "好的", and blank input gives "".
	 */
	public static String stripPunctuation(String text) {
		if (AppUtils.isBlank(text)) return "";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int type = java.lang.Character.getType(c);
			if (type != java.lang.Character.OTHER_PUNCTUATION
					&& type != java.lang.Character.DASH_PUNCTUATION
					&& type != java.lang.Character.START_PUNCTUATION
					&& type != java.lang.Character.END_PUNCTUATION
					&& type != java.lang.Character.CONNECTOR_PUNCTUATION
					&& type != java.lang.Character.INITIAL_QUOTE_PUNCTUATION
					&& type != java.lang.Character.FINAL_QUOTE_PUNCTUATION
					&& !java.lang.Character.isWhitespace(c)) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Uses exact, case-sensitive equals, so every array element must be non-null.
	 */
	public static boolean containsString(String[] array, String item) {
		for (String s : array) {
			if (s.equals(item)) return true;
		}
		return false;
	}

	/**
	 * Compares Integers without failing on null; two nulls count as equal.
	 */
	public static boolean equalsNullable(Integer left, Integer right) {
		return left == null ? right == null : left.equals(right);
	}

	/**
	 * Strips punctuation, then compares the whole text, so "好的！" is true but "好的吧" is false.
	 */
	public static boolean isAffirmation(String text) {
		String p = stripPunctuation(text);
		return containsString(affirmWords, p)
				|| "能听到".equals(p)
				|| "听得到".equals(p)
				|| "听得见".equals(p);
	}
}
