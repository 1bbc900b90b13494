/*
 * Bundles several unrelated helpers behind one class that implements many callback and factory
 * interfaces. A lazily created shared instance sets up KeyStore keys once, when it is first built
 * with a Context. Static helpers binary-search a sorted newline-separated byte list, build
 * ByteString values from hex, UTF-8 text or raw bytes, open an HTTP GET, and request a one-time
 * trial quota after checking a stored token, a license and a per-license flag. Instance methods
 * allocate and recycle bitmaps without keeping any, forward a selected device to a service client,
 * look up voice mode scales, log voice mode results, and create empty lists and sorted concurrent
 * maps.
 */
package app.device.model;

import app.task.OnDeviceSelectListener;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.core.HttpResponse;

import cb.AuthCallback;

import app.util3.AppUtils;
import app.util3.FileLogger;

import com.bumptech.glide.manager.f_2;
import com.bumptech.glide.manager.r_2;
import com.google.gson.internal.ObjectConstructor;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.data.DeviceListItem;

import db.ResponseMapper;

import ek.ModelRegistry;
import ek.ScaleInfo;
import ek.VoiceModeController;
import ek.VoiceModeSource;

import f5.BitmapProvider;

import app.auth.SharedConstants;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentSkipListMap;

import m4.ImageCallback;

import ma.Callback;
import ma.Resolver;

import app.device2.DeviceModel;

import nf.MobLog;

import of.PrefReader;

import p2.Dispatcher;

import app.config2.AuthManager;
import app.config2.LicenseManagerHolder;
import app.config2.ServiceHolder;
import app.config2.TrialQuotaCallback;
import app.config2.UsageManagerHolder2;
import app.config2.UserUsageManager;

import ui.Charsets;

import vj.ByteString;
import vj.ByteUtil;

import wj.HexUtils;

import app.media.LanguageConstant;

import app.core2.Logger;
import app.core2.UsageApiClient;

import ye.KeyStore;

public class DeviceModelImpl implements f_2, ObjectConstructor, ModelRegistry, BitmapProvider, ImageCallback, Dispatcher, OnDeviceSelectListener, OnRcspActionCallback, Callback {
    /**
     * Set by getInstance on its first call and returned unchanged after that.
     */
    public static DeviceModelImpl instance;

    /**
     * Key setup runs only while KeyStore.secretKey is still empty, so a later construction leaves
     * existing keys untouched. primaryKey is derived only from a non-empty stored id, and childKey
     * may end up null if the preference is absent. Any exception or error in this block is
     * swallowed, so construction always completes even if some keys stay unset.
     */
    public DeviceModelImpl(Context context) {
        KeyStore.getInstance();
        try {
            if (TextUtils.isEmpty(KeyStore.secretKey)) {
                // Key stored by the primary process
                String androidId = PrefReader.readString(context, "ek__id");
                if (!TextUtils.isEmpty(androidId)) {
                    KeyStore.primaryKey = KeyStore.deriveKey(androidId);
                    MobLog.log("MobclickRT", "--->>>> primaryKey: ***");
                }

                // Backup of the primary process key for child processes
                SharedPreferences parentPrefs = context.getApplicationContext().getSharedPreferences(KeyStore.prefsName, Context.MODE_PRIVATE);
                if (parentPrefs != null) {
                    KeyStore.childKey = parentPrefs.getString("ek__id", null);
                    MobLog.log("MobclickRT", "--->>> 子进程备份秘钥：主进程key: ***");
                }

                // secretKey is set last, so if an earlier step throws it stays empty and the next
                // Context construction repeats the whole block.
                KeyStore.secretKey = KeyStore.deriveKey("1234567890");
                MobLog.log("MobclickRT", "--->>>> 正式秘钥：key: ***");
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Leaves KeyStore untouched; only the Context constructor runs key setup.
     */
    public DeviceModelImpl() {
    }

    // Binary search over the newline-separated rule list for the given labels
    public static final String findPublicSuffix(byte[] rules, byte[][] domainLabels, int labelIndex) {
        int end = rules.length;
        int start = 0;
        while (start < end) {
            int mid;
            // Move back to the start of the line containing the midpoint
            for (mid = (start + end) / 2; mid > -1 && rules[mid] != '\n'; mid--) {
            }
            int lineStart = mid + 1;
            int i = 1;
            int lineEnd;
            // The search for the terminating '\n' starts at offset 1, which relies on the line
            // holding at least one byte.
            while (true) {
                lineEnd = lineStart + i;
                if (rules[lineEnd] == '\n') {
                    break;
                }
                i++;
            }
            int lineLength = lineEnd - lineStart;

            int currentLabel = labelIndex;
            boolean expectDot = false;
            int domainOffset = 0;
            int matchOffset = 0;
            int compareResult;
            // Walks the domain and the line together, emitting a '.' between labels. The loop
            // stops at the first differing byte, at the end of the line, or after the last domain
            // byte.
            while (true) {
                int byte0;
                if (expectDot) {
                    byte0 = '.';
                    expectDot = false;
                } else {
                    byte0 = domainLabels[currentLabel][domainOffset] & 0xff; // Unsigned byte comparison
                }
                compareResult = byte0 - (rules[lineStart + matchOffset] & 0xff); // Unsigned byte comparison
                if (compareResult != 0) {
                    break;
                }
                matchOffset++;
                domainOffset++;
                if (matchOffset == lineLength) {
                    break;
                }
                if (domainLabels[currentLabel].length != domainOffset) {
                    continue;
                }
                if (currentLabel == domainLabels.length - 1) {
                    break;
                }
                // Labels are joined by a dot
                currentLabel++;
                // Set to -1 because the dot step still increments domainOffset, so the next label
                // is read from index 0.
                domainOffset = -1;
                expectDot = true;
            }

            // A negative result means the domain sorts before this line, so control falls through
            // to end = mid.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    start = lineEnd + 1;
                    continue;
                }
                // Every compared byte matched, so at least one side is used up. Equal remainders
                // (both zero) are an exact match. Extra domain bytes mean the domain sorts after
                // the line. Extra line bytes mean the domain is a prefix of the line and sorts
                // before it.
                int lineBytesLeft = lineLength - matchOffset;
                int labelBytesLeft = domainLabels[currentLabel].length - domainOffset;
                currentLabel++;
                int labelCount = domainLabels.length;
                for (; currentLabel < labelCount; currentLabel++) {
                    labelBytesLeft += domainLabels[currentLabel].length;
                }
                if (labelBytesLeft >= lineBytesLeft) {
                    if (labelBytesLeft <= lineBytesLeft) {
                        Charset utf8 = StandardCharsets.UTF_8;
                        return new String(rules, lineStart, lineLength, utf8);
                    }
                    start = lineEnd + 1;
                    continue;
                }
            }
            end = mid;
        }
        return null;
    }

    /**
     * Each pair of characters becomes one byte, with the first digit in the high four bits: digits
     * 1 and 15 give (1 << 4) + 15 = 31. Odd-length input throws IllegalArgumentException, and an
     * empty string gives an empty ByteString.
     */
    public static ByteString decodeHex(String str) {
        if (str.length() % 2 != 0) {
            String message = "Unexpected hex string: ".concat(str);
            throw new IllegalArgumentException(message.toString());
        }
        byte[] bArr = new byte[str.length() / 2];
        for (int i = 0; i < bArr.length; i++) {
            int i2 = i * 2;
            bArr[i] = (byte) ((HexUtils.digitOf(str.charAt(i2)) << 4) + HexUtils.digitOf(str.charAt(i2 + 1)));
        }
        return new ByteString(bArr);
    }

    /**
     * Keeps the original string in the result's utf8 field next to its UTF-8 bytes.
     */
    public static ByteString encodeUtf8(String string) {
        byte[] bytes = string.getBytes(Charsets.UTF_8);
        ByteString byteString = new ByteString(bytes);
        byteString.utf8 = string;
        return byteString;
    }

    /**
     * Connects before wrapping the connection, so a malformed URL or a connection failure throws
     * IOException here. The returned HttpResponse holds the open connection.
     */
    public static HttpResponse fetchUrl(String str) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new HttpResponse(httpURLConnection);
    }

    /**
     * Double-checked creation under the class lock. Only the call that creates the instance uses
     * its Context; later calls return the same object whatever Context they pass.
     */
    public static DeviceModelImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceModelImpl.class) {
                if (instance == null) {
                    instance = new DeviceModelImpl(context);
                }
            }
        }
        return instance;
    }

    /**
     * Copies the whole array, so later writes to bArr do not reach the ByteString. The bounds
     * checks run with offset 0 and the full length.
     */
    public static ByteString toByteString(byte[] bArr) {
        int length = bArr.length;
        ByteUtil.checkOffsetAndCount(bArr.length, 0, length);
        LanguageConstant.checkToIndex(length, bArr.length);
        byte[] copyOfRange = Arrays.copyOfRange(bArr, 0, length);
        return new ByteString(copyOfRange);
    }

    /**
     * Sends a request only after four guards pass in order: a non-blank token for the saved
     * payment account, a valid cached license, a non-blank license string, and no grant flag
     * already set for that license. Each failed guard logs and returns without a request. The
     * request runs asynchronously through enqueue, and TrialQuotaCallback receives the usage
     * manager, a new DeviceModel and the flag key.
     */
    public static void grantTrialQuota() {
        UserUsageManager usageManager = UsageManagerHolder2.manager;
        DeviceModel deviceModel = new DeviceModel();

        // An empty account string is used when none is saved, and the token is looked up from that
        // account.
        String token = UserUsageManager.getStoredToken(((SharedPreferences) r_2.o().c).getString("payment_user_account", ""));
        if (AppUtils.isBlank(token)) {
            FileLogger.logWarn("UserUsageManager", "Grant trial quota skipped: token is empty");
            return;
        }

        AuthManager authManager = LicenseManagerHolder.manager;
        if (!authManager.checkCachedLicense()) {
            FileLogger.logWarn("UserUsageManager", "Grant trial quota skipped: device not authenticated");
            return;
        }

        String currentLicense = authManager.license;
        if (AppUtils.isBlank(currentLicense)) {
            FileLogger.logWarn("UserUsageManager", "Grant trial quota skipped: license is empty");
            return;
        }

        // The trial is granted only once per license
        final String grantFlagKey = "grant_trial_quota_" + currentLicense.hashCode();
        if (((SharedPreferences) r_2.o().c).getBoolean(grantFlagKey, false)) {
            FileLogger.logDebug("UserUsageManager", "Trial quota already granted for license: " + currentLicense);
            return;
        }

        // Device fields come from the shared AuthManager, not from the license manager used for
        // the checks above.
        AuthManager sharedAuthManager = (AuthManager) SharedConstants.shared.authManager;

        String devModel = sharedAuthManager.devModel;
        String devVersion = sharedAuthManager.devVersion;
        String devSerial = sharedAuthManager.devSerial;
        String deviceId = sharedAuthManager.deviceId;
        String pidLic = sharedAuthManager.pidCode;
        String defaultBid = sharedAuthManager.defaultBid;
        String defaultPid = sharedAuthManager.defaultPid;
        int expiresAt = sharedAuthManager.expiresAt;
        FileLogger.logDebug("UserUsageManager", "Attempting to grant trial quota...");

        UsageApiClient.getInstance().requestTrialQuota(
                        "1",
                        devModel,
                        devVersion,
                        devSerial,
                        deviceId,
                        currentLicense,
                        defaultBid,
                        defaultPid,
                        pidLic,
                        expiresAt
                )
                .enqueue(new TrialQuotaCallback(usageManager, deviceModel, grantFlagKey));
    }

    @Override
    public Object createInstance(Resolver resolver) {
        AuthCallback authCallback = (AuthCallback) resolver.get(AuthCallback.class);
        return new ResponseMapper(0);
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void onDeviceSelected(DeviceListItem deviceListItem) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setMac(deviceListItem.getMac());
        deviceInfo.setDeviceName(deviceListItem.getDeviceName());
        deviceInfo.setConnected(deviceListItem.isConnected());
        ServiceHolder.defaultClient.registerDevice(deviceInfo);
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public void clearMemory() {

    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void release(int idx, Object value) {

    }

    @Override
    public void trimMemory(int level) {

    }

    @Override
    public void clearAll() {

    }

    @Override
    public Object createList() {
        return new ArrayList();
    }

    @Override
    public float getVoiceModeScale(ScaleInfo scaleInfo) {
        VoiceModeController source = scaleInfo.source;
        int modeIndex = scaleInfo.mode;
        int scaleIndex = scaleInfo.scaleIndex;

        // -1 selects the source's default index
        if (scaleIndex == -1) {
            scaleIndex = ((VoiceModeSource) source).getDefaultIndex();
        }
        return ((VoiceModeSource) source).getScale(modeIndex, scaleIndex);
    }


    @Override
    public void onError(BluetoothDevice device, BaseError baseError) {
        Logger.logError("DeviceModelImpl", "getCurrentVoiceMode onError " + baseError);

    }

    @Override
    public void onSuccess(BluetoothDevice device, Object o) {
        // The success result must be a Boolean, or this cast throws ClassCastException.
        Boolean result = (Boolean) o;
        Logger.logInfo("DeviceModelImpl", "getCurrentVoiceMode onSuccess");

    }

    @Override
    public Object construct() {
        return new ConcurrentSkipListMap<Object, Object>();
    }
}
