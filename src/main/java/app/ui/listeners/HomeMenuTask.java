/*
 * Runs the AI home screen's menu actions, with action picking the job. Action 0 recomputes which
 * feature entries are visible from the app config and license, and 13 runs a device-info flow for
 * one entry. The rest launch a screen or dialog. The device-info flow checks a license feature
 * flag, then looks in a memory map, then a disk cache, and only then calls the remote service. Its
 * Retrofit API is built once and kept in NetworkHolder. Cached hits and config errors go straight
 * to the consumer, while a fetch hands the consumer to the response callback.
 */
package app.ui.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.calralix.audio.R;
import com.selviro.ai.data.ChinaMobileAiConfig;
import com.selviro.ai.data.request.ChinaMobileDeviceInfoRequestBody;
import com.selviro.ai.data.response.ChinaMobileCommonResponse;
import com.selviro.ai.data.response.ChinaMobileDeviceInfo;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.HongEnWebActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.QhPsActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VideoTranslationActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.CacheHolder;
import app.config2.DeviceInfoCacher;
import app.config2.AuthManager;
import app.config2.LicenseManagerHolder;
import app.network.ChinaMobileApi;
import app.network.SdkInitListener;
import app.network.NetworkHolder;
import app.network.RetryInterceptor;
import app.util3.AppUtils;
import app.util3.ToastUtil;
import app.model.ModuleHolder;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import storage.DiskCache;
import equalizer.EqModelImpl;
import ui.binding.AiHomeBinding;

public final class HomeMenuTask implements Runnable {
    /** Logic discriminator index. */
    public final int action;
    public final AIHomeActivity activity;
    
    public HomeMenuTask(AIHomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Actions 0 to 15 each have a branch. Any other value opens QhPsActivity with type 0,
        // while 5 opens it with type 1.
        switch (action) {
            case 0: {
                // Refreshes which feature entries are visible for the current config
                AppConfig config = AppStateHolder.state;
                boolean cloudMode = config.isCloudMode();
                boolean speakingMode = config.isSpeakingMode();
                boolean localMode = config.canUseLocal();
                // The local entry shows only outside cloud and speaking modes, and only when local
                // use is allowed.
                boolean showLocalFeature = !cloudMode && localMode && !config.isSpeakingMode();
                ((AiHomeBinding) activity.binding).localFeatureEntry.setVisibility(showLocalFeature ? View.VISIBLE : View.GONE);
                ((AiHomeBinding) activity.binding).extraFeatureEntry.setVisibility(!config.isCloudMode() && config.isTranslating ? View.VISIBLE : View.GONE);
                // This reduces to neither speaking nor cloud mode, since cloudMode && localMode
                // implies cloudMode. Cloud off and speaking off shows it; cloud on hides it
                // whatever localMode is.
                boolean showStandardFeature = !(speakingMode || cloudMode && localMode || cloudMode);
                ((AiHomeBinding) activity.binding).standardFeatureEntry.setVisibility(showStandardFeature ? View.VISIBLE : View.GONE);
                ((AiHomeBinding) activity.binding).partnerEntry.setVisibility(!config.isCloudMode() && config.isOffline ? View.VISIBLE : View.GONE);
                View chinaMobileEntry = ((AiHomeBinding) activity.binding).chinaMobileEntry;
                int visibility = View.GONE;
                // This entry needs both the config switch and a license that passes the cached
                // check.
                if (config.showChinaMobileAi && LicenseManagerHolder.manager.checkCachedLicense()) {
                    visibility = View.VISIBLE;
                }
                chinaMobileEntry.setVisibility(visibility);
                break;
            }
            case 1: activity.showVoiceAssistantDialog(); break;
            case 2: AppUtils.startActivity(activity, SimulInterpActivity.class); break;
            case 3: AppUtils.startActivity(activity, AIChatActivity.class); break;
            case 4: AppUtils.startActivity(activity, FreeTalkActivity.class); break;
            case 5: {
                Intent intent = new Intent(activity, QhPsActivity.class);
                intent.putExtra("qh_ps_type", 1);
                activity.startActivity(intent);
                break;
            }
            case 6: AppUtils.startActivity(activity, AIDrawActivity.class); break;
            case 7: AppUtils.startActivity(activity, MachineTranslationActivity.class); break;
            case 8: AppUtils.startActivity(activity, HongEnWebActivity.class); break;
            case 9: AppUtils.startActivity(activity, CallTranslationActivity.class); break;
            case 10:
                // The DeepSeek page is not offered in cloud mode.
                if (!AppStateHolder.state.isCloudMode()) {
                    openDeepSeek(activity);
                }
                break;
            case 11: AppUtils.startActivity(activity, ConvTranslationActivity.class); break;
            case 12: AppUtils.startActivity(activity, RecordListActivity.class); break;
            case 13: {
                AuthManager license = LicenseManagerHolder.manager;
                // Without flag 3 in the license feature type, the flow stops. A toast shows the
                // not-supported text, then BID, PID, device id, license and device model, version
                // and serial, one per line.
                if (!AppUtils.hasFlag(license.featureType, 3)) {
                    String tip = activity.getString(R.string.ysai_license_not_support);
                    String details = "BID\uff1a" + license.defaultBid + "\nPID\uff1a" + license.defaultPid + "\nMAC\uff1a" + license.deviceId + "\nLicense\uff1a"
                            + license.license + "\nDevInfo\uff1a" + license.devModel + "," + license.devVersion + "," + license.devSerial;
                    ToastUtil.show(activity, tip + "\n" + details);
                } else if (!AppStateHolder.state.isCloudMode()) {
                    ModuleHolder cache = CacheHolder.cache;
                    ChinaMobileAiConfig config = (ChinaMobileAiConfig) cache.primary;
                    ChinaMobileInfoConsumer consumer = new ChinaMobileInfoConsumer(activity);
                    // A missing or invalid config skips lookup and fetch. The consumer gets null
                    // info and an IllegalArgumentException naming the reason.
                    if (config != null && config.isValid()) {
                        String cacheKey = config.buildCacheKey();
                        // A non-positive configured expiry falls back to 604800000 ms, seven days;
                        // the value goes to DeviceInfoCacher with the request.
                        long expiry = config.getExpiryDeviceInfo() > 0L ? config.getExpiryDeviceInfo() : 604800000L;
                        // Device info comes from the memory cache, then the disk cache, before the server is asked
                        ChinaMobileDeviceInfo info = null;
                        // An empty cache key skips both caches, leaving info null so the request
                        // is sent.
                        if (!TextUtils.isEmpty(cacheKey)) {
                            info = (ChinaMobileDeviceInfo) ((ConcurrentHashMap) cache.quaternary).get(cacheKey);
                            if (info == null) {
                                // The disk read and parse run under the lock on cache.extra. A
                                // parsed hit is copied into the memory map, so the next lookup
                                // skips the disk.
                                synchronized (cache.extra) {
                                    DiskCache diskCache = (DiskCache) cache.secondary;
                                    String json;
                                    if (diskCache == null) {
                                        json = null;
                                    } else {
                                        json = diskCache.get(cacheKey);
                                    }
                                    if (!TextUtils.isEmpty(json)) {
                                        try {
                                            info = ((Gson) cache.tertiary).fromJson(json, ChinaMobileDeviceInfo.class);
                                            if (info != null) {
                                                ((ConcurrentHashMap) cache.quaternary).put(cacheKey, info);
                                            }
                                        } catch (Exception e) {
                                            // JSON that fails to parse is removed from disk, so
                                            // later lookups fetch again rather than parse it
                                            // again.
                                            DiskCache staleCache = (DiskCache) cache.secondary;
                                            if (staleCache != null) {
                                                staleCache.remove(cacheKey);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (info != null) {
                            // A cached hit answers at once, with no error and no network call.
                            consumer.accept(info, null);
                        } else {
                            ChinaMobileDeviceInfoRequestBody body = ChinaMobileDeviceInfoRequestBody.buildRequest(config.getProductId(),
                                    config.getProductKey(), config.getDeviceNo(), config.getDeviceNoType());
                            // The API is stored in a static field, so this block runs only while
                            // it is still null; later calls reuse the same client.
                            if (NetworkHolder.chinaMobileApi == null) {
                                HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new SdkInitListener(3)::b);
                                logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
                                // The shared builder from NetworkHolder is configured in place
                                // before build.
                                OkHttpClient.Builder builder = NetworkHolder.clientBuilder;
                                builder.dns(new EqModelImpl(9));
                                TimeUnit unit = TimeUnit.SECONDS;
                                // Connect, read and write timeouts are each 15 seconds.
                                builder.connectTimeout(15L, unit);
                                builder.readTimeout(15L, unit);
                                builder.writeTimeout(15L, unit);
                                RetryInterceptor retry = new RetryInterceptor(3, 500L, 8000L);
                                builder.addInterceptor(retry);
                                // OkHttp's own retry on connection failure is off, leaving retries
                                // to the added RetryInterceptor.
                                builder.retryOnConnectionFailure(false);
                                // Zero idle connections with a one-second keep-alive means no
                                // connection is kept idle for reuse.
                                builder.connectionPool(new ConnectionPool(0, 1L, unit));
                                // BASIC level logs only the request and response lines.
                                builder.addInterceptor(logging);
                                OkHttpClient client = builder.build();
                                Retrofit.Builder apiBuilder = new Retrofit.Builder();
                                apiBuilder.client(client);
                                apiBuilder.baseUrl("https://ivs.chinamobiledevice.com:11443");
                                apiBuilder.addConverterFactory(GsonConverterFactory.create());
                                NetworkHolder.chinaMobileApi = apiBuilder.build().create(ChinaMobileApi.class);
                            }
                            retrofit2.Call<ChinaMobileCommonResponse<ChinaMobileDeviceInfo>> call = NetworkHolder.chinaMobileApi.getDeviceInfo(body);
                            DeviceInfoCacher cacher = new DeviceInfoCacher(cache, body, cacheKey, expiry);
                            // The call runs asynchronously; its callback gets the cacher, built
                            // from the cache, request, key and expiry, along with the consumer.
                            call.enqueue(new app.dispatch.AiMessageBinding(cacher, 18, consumer));
                        }
                    } else {
                        String reason = config == null ? "Config is null" : config.getInvalidTip();
                        consumer.accept(null, new IllegalArgumentException("Invalid config " + reason));
                    }
                }
                break;
            }
            case 14: AppUtils.startActivity(activity, VoiceTranslationActivity.class); break;
            case 15: AppUtils.startActivity(activity, VideoTranslationActivity.class); break;
            default: {
                Intent intent = new Intent(activity, QhPsActivity.class);
                intent.putExtra("qh_ps_type", 0);
                activity.startActivity(intent);
                break;
            }
        }
    }

    /**
     * The DeepSeek entry: its web chat, signed for the logged-in user or else this device, in the
     * web screen.
     */
    public static void openDeepSeek(android.app.Activity activity) {
        // The web screen opens with the URL that FeatureAi builds from the license manager's
        // device id.
        Intent intent = new Intent(activity, com.selviro.ai.ui.WebActivity.class);
        intent.putExtra("url", com.selviro.ai.FeatureAi.getInstance().getDeepSeekUrl(LicenseManagerHolder.manager.deviceId));
        activity.startActivity(intent);
    }
}
