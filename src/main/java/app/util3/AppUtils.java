package app.util3;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import java.nio.ByteBuffer;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import app.core2.LocaleHelper;

import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AI module's shared helpers: the application context, text and language checks, the app
 * language (stored as LocaleHelper stores it), dates, files, audio samples, windows and activities.
 */
public abstract class AppUtils extends LocaleHelper {

    /** Set by FeatureAi.init. */
    public static Context appContext;

    // ---- text ----

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean equalsNullable(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean textEquals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /** Whole-text match; a null text never matches. */
    public static boolean matches(CharSequence text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }

    public static boolean matchesPattern(CharSequence text, String regex) {
        return matches(text, regex);
    }

    public static boolean matchesRegex(CharSequence text, String regex) {
        return matches(text, regex);
    }

    private static final String LEADING_PUNCT = "，。、；：？！,.;:?!…·";

    /** Drops the punctuation and spaces a recogniser leaves at the start of a sentence. */
    public static String trimLeadingPunct(String text) {
        if (text == null) {
            return "";
        }
        int start = 0;
        while (start < text.length()
                && (Character.isWhitespace(text.charAt(start)) || LEADING_PUNCT.indexOf(text.charAt(start)) >= 0)) {
            start++;
        }
        return text.substring(start);
    }

    /**
     * The body of a model answer: a fenced block's content when the answer has one, trimmed.
     * For example "```markdown\n# A\n```" gives "# A".
     */
    public static String extractTrimmed(String text) {
        if (text == null) {
            return "";
        }
        String body = text.trim();
        int open = body.indexOf("```");
        if (open >= 0) {
            int lineEnd = body.indexOf('\n', open);
            int close = lineEnd < 0 ? -1 : body.indexOf("```", lineEnd);
            if (close > 0) {
                body = body.substring(lineEnd + 1, close);
            }
        }
        return body.trim();
    }

    public static String normalize(String text) {
        return extractTrimmed(text);
    }

    // ---- flags ----

    /** True when every bit of flag is set in value. */
    public static boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

    public static boolean isBitSet(int value, int bit) {
        return hasFlag(value, bit);
    }

    // ---- languages ----

    /** Neither side of the pair is the given language code. */
    public static boolean isNotMatching(String languageIn, String languageOut, String code) {
        return !code.equals(languageIn) && !code.equals(languageOut);
    }

    /** Both languages of a pair are unset, so the language has to be detected. */
    public static boolean isEmptyLanguagePair(String language, String tranLanguage) {
        return isBlank(language) && isBlank(tranLanguage);
    }

    /** The detected language, or the fallback when detection gave nothing or "und". */
    public static String getLanguageOrDefault(String detected, String fallback) {
        return isBlank(detected) || "und".equals(detected) ? fallback : detected;
    }

    /** Same base language: "zh" and "zh-CN" or "zh_TW" match, "en" and "zh" do not. */
    public static boolean isSameLanguage(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        return baseLanguage(a).equalsIgnoreCase(baseLanguage(b));
    }

    private static String baseLanguage(String code) {
        int cut = code.indexOf('-');
        int underscore = code.indexOf('_');
        if (cut < 0 || (underscore >= 0 && underscore < cut)) {
            cut = underscore;
        }
        return cut < 0 ? code : code.substring(0, cut);
    }

    private static LanguageIdentifier languageIdentifier;

    /** The one on-device language identifier of the app. */
    public static synchronized LanguageIdentifier getLanguageIdentifier() {
        if (languageIdentifier == null) {
            languageIdentifier = new LanguageIdentifierImpl();
        }
        return languageIdentifier;
    }

    /** The language the context shows, Chinese or other; true for Chinese. */
    public static boolean isLocaleEmpty(Context context) {
        return Locale.CHINESE.getLanguage().equals(currentLocale(context).getLanguage());
    }

    /** Phone-number accounts are offered in the Chinese app language. */
    public static boolean isChinaRegion(Context context) {
        return isLocaleEmpty(context);
    }

    public static boolean supportsPhoneLogin(Context context) {
        return isLocaleEmpty(context);
    }

    public static boolean checkPhoneState(Context context) {
        return isLocaleEmpty(context);
    }

    /** The context's language code, such as "zh" or "en". */
    public static String getLanguage(Context context) {
        return currentLocale(context).getLanguage();
    }

    /** A language the app follows the system for: any language that is not one of its own. */
    public static boolean isFollowSystem(String language) {
        return TextUtils.isEmpty(language);
    }

    public static boolean isSystemChinese(Context context) {
        return Locale.CHINESE.getLanguage().equals(
                android.content.res.Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** Stores the app language; both parts empty follow the device again. */
    public static boolean setAppLocale(Context context, String language, String country) {
        return setLocale(context, language, country);
    }

    /** Stores the language the earbuds side hands over. */
    public static void setLocale(Locale locale) {
        setLocale(appContext, locale.getLanguage(), locale.getCountry());
    }

    public static void saveLocale(Locale locale) {
        setLocale(locale);
    }

    /** The stored app language, empty when it follows the device. */
    public static Locale getAppLocale() {
        return getSavedLocale();
    }

    /** The context in the stored app language, or the context itself when none is stored. */
    public static Context wrapLocaleContext(Context base) {
        Locale locale = getSavedLocale();
        if (TextUtils.isEmpty(locale.getLanguage())) {
            return base;
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }

    private static Locale currentLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    // ---- dates ----

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTime(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    /** A record's time stamp, also used in its audio file name. */
    public static String formatDateTime(long millis) {
        return formatDate(millis, "yyyy-MM-dd_HH-mm-ss");
    }

    /** "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        long hours = seconds / 3600L;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds / 60L) % 60L, seconds % 60L);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L);
    }

    /** "mm:ss" with the minutes running on past an hour. */
    public static String formatMinutesSeconds(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        return String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L);
    }

    // ---- crypto and ids ----

    public static String hmacSha1Hex(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A password for the server: AES/CBC with the service key, IV in front, in Base64. */
    public static String encrypt(String text, String key) {
        return encryptAesCbc(text, key.getBytes(StandardCharsets.UTF_8));
    }

    public static String encryptAesCbc(String text, byte[] key) {
        try {
            byte[] keyBytes = new byte[16];
            System.arraycopy(key, 0, keyBytes, 0, Math.min(16, key.length));
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A random id made once and kept in the app's preferences. */
    public static String getDeviceUuid() {
        SharedPreferences prefs = appContext.getSharedPreferences("ai_device", Context.MODE_PRIVATE);
        String uuid = prefs.getString("device_uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("device_uuid", uuid).apply();
        }
        return uuid;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isValidMacAddress(String mac) {
        return mac != null && BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase(Locale.US));
    }

    public static boolean isValidMac(String mac) {
        return isValidMacAddress(mac);
    }

    /** The bonded or known name of a Bluetooth device, or the address itself. */
    @SuppressLint("MissingPermission")
    public static String getBluetoothDeviceName(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !isValidMacAddress(mac)) {
            return mac;
        }
        try {
            String name = adapter.getRemoteDevice(mac.toUpperCase(Locale.US)).getName();
            return isBlank(name) ? mac : name;
        } catch (SecurityException e) {
            return mac;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // ---- system state ----

    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void applyNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    // ---- windows and activities ----

    /** Content under a transparent status bar, with dark icons on a light theme. */
    @SuppressWarnings("deprecation")
    public static void setTransparentStatusBar(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!isDarkMode(window.getContext())) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void setupStatusBar(Window window) {
        setTransparentStatusBar(window);
    }

    public static void applyWindowStyle(Window window) {
        setTransparentStatusBar(window);
    }

    public static void applyActivityStyle(Activity activity) {
        setTransparentStatusBar(activity.getWindow());
    }

    public static void startActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the privacy policy (FeatureAi.addPolicyUrl's, addDarkPolicyUrl's in dark mode) in the AI module's web page screen. */
    public static void openPrivacyPolicy(Context context) {
        openLegalPage(context, com.calralix.audio.R.string.wk_privacy_policy, "privacy",
                app.config2.AppStateHolder.state.sessionMap, app.config2.AppStateHolder.state.responseMap);
    }

    /** Opens the user agreement (FeatureAi.addAgreementUrl's, addDarkAgreementUrl's in dark mode) in the AI module's web page screen. */
    public static void openUserAgreement(Context context) {
        openLegalPage(context, com.calralix.audio.R.string.wk_user_agreement, "agreement",
                app.config2.AppStateHolder.state.callbackMap, app.config2.AppStateHolder.state.listenerMap);
    }

    /** The integrator's page for the language (else for English), as LegalLinkSpan finds the activation agreement; else the app's own. */
    private static void openLegalPage(Context context, int titleRes, String page, java.util.Map urls, java.util.Map darkUrls) {
        String language = LocaleHelper.getLocale(context).getLanguage();
        String lang = language.equals("zh") ? "zh" : "en";
        java.util.Map given = isDarkMode(context) && !darkUrls.isEmpty() ? darkUrls : urls;
        String url = (String) given.get(given.containsKey(language) ? language : Locale.ENGLISH.getLanguage());
        Intent intent = new Intent().setClassName(context, "com.selviro.ai.ui.WebActivity");
        intent.putExtra("title", context.getString(titleRes));
        intent.putExtra("url", isBlank(url) ? listeners.PrivacyClickListener.PAGES + page + "?lang=" + lang : url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens a page in the phone's browser. */
    public static void openWebBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            FileLogger.logError("AppUtils", "openWebBrowser " + e);
        }
    }

    public static void unbindServiceSafely(Context context, ServiceConnection connection) {
        try {
            context.unbindService(connection);
        } catch (RuntimeException e) {
            FileLogger.logWarn("AppUtils", "unbindService " + e.getMessage());
        }
    }

    public static void unbindService(Context context, ServiceConnection connection) {
        unbindServiceSafely(context, connection);
    }

    /** A short sideways shake that points at a box the user has to tick. */
    public static void shakeCheckBox(View view) {
        ObjectAnimator.ofFloat(view, "translationX", 0f, 12f, -12f, 8f, -8f, 0f).setDuration(400L).start();
    }

    public static void highlight(View view) {
        shakeCheckBox(view);
    }

    /** Hands a chat request's error to its sink on the main thread. */
    public static void reportChatError(ResultSink sink, String message) {
        MainHandlerHolder.mainHandler.post(() -> sink.onError(message));
    }

    // ---- files ----

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static void deleteFileIfExists(String path) {
        if (!isBlank(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /** Deletes a file or a whole folder. */
    public static void deletePath(String path) {
        if (path != null) {
            deleteRecursively(new File(path));
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** Copies the content behind a Uri into dir, keeping its last path segment as name. */
    public static File copyUriToFile(Context context, Uri uri, String dir) {
        String name = uri.getLastPathSegment();
        if (isBlank(name)) {
            name = "file_" + System.currentTimeMillis();
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        File folder = new File(dir);
        folder.mkdirs();
        File target = new File(folder, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            copy(in, out);
            return target;
        } catch (IOException | RuntimeException e) {
            FileLogger.logError("AppUtils", "copyUriToFile " + e);
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    /** Writes a bitmap as PNG into the app's files folder, named by tag; returns its path. */
    public static String saveBitmap(String tag, Bitmap bitmap, Context context) throws IOException {
        File file = new File(context.getFilesDir(), tag + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Writes an answer's image bytes into the app's files folder, named by session id. */
    public static String saveImage(Context context, String sid, byte[] image) {
        if (image == null || image.length == 0) {
            return "";
        }
        File file = new File(context.getFilesDir(), "draw_" + sid + "_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(image);
            return file.getPath();
        } catch (IOException e) {
            FileLogger.logError("AppUtils", "saveImage " + e);
            return "";
        }
    }

    /** Copies an image file into the phone's Pictures collection. */
    public static void saveImageToGallery(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out != null) {
                copy(in, out);
            }
        } catch (IOException e) {
            FileLogger.logError("AppUtils", "saveImageToGallery " + e);
        }
    }

    /** Keeps the secret key cache (already serialised) in the app's private files. */
    public static void writeKeyCache(Context context, byte[] data) throws IOException {
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), "key_cache"))) {
            out.write(data);
        }
    }

    /**
     * Writes a summary as an A4 PDF in the app's cache folder: the title, then the text over as
     * many pages as it needs, each page marked with the watermark. Returns the file.
     */
    public static File exportPdf(Context context, String title, String content, String watermark, String fileName)
            throws IOException {
        final int width = 595;
        final int height = 842;
        final int margin = 40;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(12f);
        String text = (title == null ? "" : title + "\n\n") + (content == null ? "" : content);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width - 2 * margin)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markPaint.setColor(0x22000000);
        markPaint.setTextSize(28f);
        PdfDocument document = new PdfDocument();
        int pageHeight = height - 2 * margin;
        int line = 0;
        int pageNumber = 1;
        do {
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(width, height, pageNumber++).create());
            Canvas canvas = page.getCanvas();
            int top = layout.getLineTop(line);
            int last = line;
            while (last < layout.getLineCount() && layout.getLineBottom(last) - top <= pageHeight) {
                last++;
            }
            if (last == line && last < layout.getLineCount()) {
                last++;
            }
            canvas.save();
            canvas.translate(margin, margin - top);
            canvas.clipRect(0, top, width - 2 * margin, layout.getLineBottom(Math.max(line, last - 1)));
            layout.draw(canvas);
            canvas.restore();
            if (watermark != null) {
                canvas.save();
                canvas.rotate(-30f, width / 2f, height / 2f);
                canvas.drawText(watermark, width / 4f, height / 2f, markPaint);
                canvas.restore();
            }
            document.finishPage(page);
            line = last;
        } while (line < layout.getLineCount());
        File file = new File(context.getCacheDir(), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
        } finally {
            document.close();
        }
        return file;
    }

    /**
     * Encodes 16 kHz 16-bit mono PCM (raw, or WAV with its 44-byte header) into AAC-LC with ADTS
     * headers. Returns false when the input cannot be read or the encoder fails.
     */
    public static boolean convertPcmToAac(String pcmPath, String aacPath) {
        MediaCodec codec = null;
        try (InputStream in = new FileInputStream(pcmPath); OutputStream out = new FileOutputStream(aacPath)) {
            byte[] pcm = readAll(in);
            int offset = pcm.length >= 44 && pcm[0] == 'R' && pcm[1] == 'I' && pcm[2] == 'F' && pcm[3] == 'F' ? 44 : 0;
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 16000, 1);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            long presentationUs = 0;
            while (true) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(10_000);
                    if (inIndex >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(inIndex);
                        int size = Math.min(buffer.remaining(), pcm.length - offset);
                        buffer.put(pcm, offset, size);
                        offset += size;
                        inputDone = offset >= pcm.length;
                        codec.queueInputBuffer(inIndex, 0, size, presentationUs,
                                inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                        presentationUs += size / 2 * 1_000_000L / 16000;
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, 10_000);
                if (outIndex >= 0) {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        ByteBuffer buffer = codec.getOutputBuffer(outIndex);
                        byte[] frame = new byte[info.size + 7];
                        writeAdtsHeader(frame, frame.length);
                        buffer.position(info.offset);
                        buffer.get(frame, 7, info.size);
                        out.write(frame);
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return true;
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            FileLogger.logError("AppUtils", "convertPcmToAac " + e);
            return false;
        } finally {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (RuntimeException ignored) {
                }
                codec.release();
            }
        }
    }

    /** ADTS header of an AAC-LC frame, 16 kHz (index 8), one channel. */
    private static void writeAdtsHeader(byte[] frame, int length) {
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xF1;
        frame[2] = (byte) (((2 - 1) << 6) + (8 << 2));
        frame[3] = (byte) ((1 << 6) + (length >> 11));
        frame[4] = (byte) ((length & 0x7FF) >> 3);
        frame[5] = (byte) (((length & 7) << 5) + 0x1F);
        frame[6] = (byte) 0xFC;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    // ---- audio samples ----

    /** Little-endian 16-bit PCM bytes of the first count samples. */
    public static byte[] shortsToBytes(short[] samples, int count) {
        byte[] out = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            out[2 * i] = (byte) samples[i];
            out[2 * i + 1] = (byte) (samples[i] >> 8);
        }
        return out;
    }

    /** Averages interleaved left/right samples into out; returns the mono sample count. */
    public static int downmixStereoToMono(short[] stereo, int count, short[] out) {
        int frames = Math.min(count / 2, out.length);
        for (int i = 0; i < frames; i++) {
            out[i] = (short) ((stereo[2 * i] + stereo[2 * i + 1]) / 2);
        }
        return frames;
    }

    /** Linear resampling from sampleRate to 16 kHz into out; returns the output sample count. */
    public static int resamplePcm(short[] source, int count, int sampleRate, short[] out) {
        if (count <= 0 || sampleRate <= 0) {
            return 0;
        }
        int outCount = Math.min(out.length, (int) Math.ceil((double) count * 16000 / sampleRate));
        for (int i = 0; i < outCount; i++) {
            double position = (double) i * sampleRate / 16000;
            int index = (int) position;
            if (index >= count - 1) {
                out[i] = source[count - 1];
            } else {
                double fraction = position - index;
                out[i] = (short) Math.round(source[index] * (1 - fraction) + source[index + 1] * fraction);
            }
        }
        return outCount;
    }

    /**
     * Decodes the extractor's selected two-channel track to 16-bit PCM and hands each 20 ms frame
     * of the left channel to processor.primary and of the right one to processor.secondary, timed
     * from the start of the stream. Samples of a last partial frame stay in processor.buffer.
     */
    public static void decodeToPcmChunks(android.media.MediaExtractor extractor, MediaCodec codec, DualVadProcessor processor) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        while (true) {
            if (!inputDone) {
                int inIndex = codec.dequeueInputBuffer(10000L);
                if (inIndex >= 0) {
                    ByteBuffer input = codec.getInputBuffer(inIndex);
                    int size = extractor.readSampleData(input, 0);
                    if (size < 0) {
                        codec.queueInputBuffer(inIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }
            int outIndex = codec.dequeueOutputBuffer(info, 10000L);
            if (outIndex < 0) {
                continue;
            }
            ByteBuffer output = codec.getOutputBuffer(outIndex);
            byte[] chunk = new byte[info.size];
            output.position(info.offset);
            output.get(chunk);
            codec.releaseOutputBuffer(outIndex, false);
            byte[] pcm = new byte[processor.buffer.length + chunk.length];
            System.arraycopy(processor.buffer, 0, pcm, 0, processor.buffer.length);
            System.arraycopy(chunk, 0, pcm, processor.buffer.length, chunk.length);
            // A frame holds frameSize samples of each channel, interleaved left/right, 2 bytes each.
            int frameBytes = processor.frameSize * 4;
            int offset = 0;
            for (; offset + frameBytes <= pcm.length; offset += frameBytes) {
                for (int i = 0; i < processor.frameSize; i++) {
                    int at = offset + i * 4;
                    processor.frameSamplesA[i] = (short) ((pcm[at] & 0xFF) | (pcm[at + 1] << 8));
                    processor.frameSamplesB[i] = (short) ((pcm[at + 2] & 0xFF) | (pcm[at + 3] << 8));
                }
                SpeechSegmenter.processFrame(processor.primary, processor.frameSamplesA, processor.lastTimestamp);
                SpeechSegmenter.processFrame(processor.secondary, processor.frameSamplesB, processor.lastTimestamp);
                processor.lastTimestamp += 20L;
            }
            processor.buffer = java.util.Arrays.copyOfRange(pcm, offset, pcm.length);
            processor.pendingCount = processor.buffer.length / 4;
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                return;
            }
        }
    }
}
