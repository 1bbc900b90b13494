/*
 * Bundles several unrelated roles into one class: the final kind field, set by the constructor
 * used, says which role an instance plays, and the generic slots owner, target and cache hold that
 * role's objects, so each method casts them to the types it expects. One role reads styled
 * attributes from a TypedArray through AppCompat lookups, another wraps a Pools.Pool and falls
 * back to a factory when it is empty, and another reads image type, orientation and bitmaps from a
 * rewindable file descriptor by asking a list of ImageHeaderParsers in turn. Other roles act as
 * callbacks: licence results go to an AuthCallback, text review responses drive a
 * FeedbackActivity, and the firmware version and product-info request go through the device
 * controller and device manager. For kind 3, toString builds a device and app report, and
 * notifyResult consumes pending session entries kept in callbacks.
 */
package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.work.impl.WorkDatabase_Impl;

import adapters.ProductListAdapter;
import app.auth.AuthListener;
import app.auth.AuthRequest;
import app.auth.HevcConfig;
import androidx.viewbinding.ViewBinding;
import callbacks.ClickableCallback;
import com.bumptech.glide.util.Preconditions;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import app.util3.AppUtils;
import app.util3.FileLogger;
import constants.AppConstants;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import entries.ConfigEntry;
import factory.ObjectFactory;
import factory.PoolTracker;
import factory.Poolable;
import ai.core.FeatureAiHolder;
import androidx.core.content.res.ResourcesCompat;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;
import imaging.ImageInfoReader;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import app.config2.AppStateHolder;
import app.config2.AuthCallback;
import app.config2.AuthManager;
import app.config2.LicenseManagerHolder;
import app.ui.listeners.ActivityCallback;
import app.ui.listeners.FeedbackActionRunnable;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.ImageHeaderParser;
import androidx.core.util.Pools;
import app.product.DeviceConfig;
import providers.Api33Provider;
import providers.Api34Provider;
import providers.Provider;
import api.AppContext;
import app.device3.SettingModel;
import storage.DaoImpl;
import storage.MigrationHelper;
import app.core2.AuthCacheKeys;
import app.core2.Logger;
import usecase.TimeoutTask;
import usecase.UseCaseManager;

import com.blankj.utilcode.util.RomBrands;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.manager.r_2;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.calralix.audio.R;
import com.calralix.audio.data.OtaInfo;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.LicenseInfo;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.TextReviewData;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.HongEnWebActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class FeedbackHolder implements Pools.Pool, ViewBinding,
        AuthListener, ImageInfoReader, HttpCallback, SettingModel {

    // What the three slots below hold depends on kind.
    public final int kind;

    /**
     * Holds the pool delegate, the descriptor rewinder, the FeedbackActivity, the AuthManager, a
     * reused TypedValue, a click callback or a header map, depending on the role; the
     * four-argument constructor fills it from its first argument.
     */
    public Object owner;
    /**
     * Holds the Context, ArrayPool, AuthCallback, ObjectFactory, device controller, report title,
     * root LinearLayout or review text, depending on the role.
     */
    public Object target;
    /**
     * Holds the TypedArray, parser list, PoolTracker, AuthRequest, report field map or contact
     * string, depending on the role.
     */
    public Object cache;

    // The shared session role (every kind but 14 of the int constructor): pending auth callbacks by
    // session id, the last launch time for the debounce, and the licence manager.
    public Object callbacks;
    public Object lastLaunchTime;
    public Object authManager;
    // A pending value that DispatchTask kind 7 requires to be present.
    public Object value;

    /**
     * Kind 1 reads attributes through the methods below; recycle2 must be called once reading is
     * done, and the TypedArray cannot be read after that.
     */
    public FeedbackHolder(Context context, TypedArray styledAttributes) {
        this.kind = 1;
        this.target = context;
        this.cache = styledAttributes;
    }

    public static FeedbackHolder obtain(Context context, AttributeSet set, int[] attrs) {
        return new FeedbackHolder(context, context.obtainStyledAttributes(set, attrs));
    }

    public static FeedbackHolder obtain(Context context, AttributeSet set, int[] attrs,
                                     int defStyleAttr) {
        // Passing 0 as defStyleRes means only defStyleAttr and the theme supply defaults.
        return new FeedbackHolder(context, context.obtainStyledAttributes(set, attrs,
                defStyleAttr, /* defStyleRes= */ 0));
    }

    @Override
    public String getTitle() {
        // getDeviceInfo is called twice for the device in use; when it returns null the version
        // stays null and an empty string is returned.
        String versionName = DeviceStatusManager.getInstance().getDeviceInfo(((RCSPController)target).getUsingDevice()) == null ? null
                : DeviceStatusManager.getInstance().getDeviceInfo(((RCSPController)target).getUsingDevice()).getVersionName();
        Logger.d("MoreSettingModelImpl","getFirmwareVersion = " +versionName);
        if(versionName==null){
            return  "";
        }
        Logger.d("versionname",versionName);
        // Keeps the text after the first dot, so "V1.2.3" gives "2.3"; with no dot indexOf is -1
        // and substring(0) returns the whole string.
        int i = versionName.indexOf(".");
        return versionName.substring(i+1);
    }
    @Override
    public boolean release(Object instance) {
        // Marks the instance as pooled and records it with the tracker in cache before the
        // delegate pool in owner decides; its answer is what this method returns.
        if (instance instanceof Poolable) {
            ((Poolable) instance).getState().inPool = true;
        }
        ((PoolTracker) cache).track(instance);
        return ((Pools.Pool)owner).release(instance);
    }

    @Override
    public void refresh() {
        requestOtaInfo();
    }

    public void requestOtaInfo() {
        HashMap infoByMac = DeviceManager.infoByMac;
        // With no product info for the current MAC nothing is requested; otherwise an
        // ActivityCallback of kind 17 receives the reply for this product id.
        DeviceConfig productInfo = DeviceManager.getProductInfo(DeviceManagerHolder.instance.currentMac);
        if(productInfo==null){
            return;
        }
        AppContext.getInstance().request(String.valueOf(productInfo.getProductId()))
                .enqueue(new ActivityCallback(17, this));

    }

    @Override
    public int getOrientation() throws IOException {
        // Asks each parser in list order and returns the first orientation other than -1; an empty
        // list or no match gives -1.
        List parsers = (List) cache;
        ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) owner;
        ArrayPool arrayPool = (ArrayPool) target;
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
            RecyclableBufferedInputStream stream = null;
            int orientation;
            try {
                // Each parser gets a fresh buffered stream over the rewound descriptor, so every
                // parser reads from the start of the file.
                stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                orientation = parser.getOrientation(stream, arrayPool);
            } finally {
                // Release the stream and rewind the descriptor for the next parser.
                if (stream != null) {
                    stream.release();
                }
                // Rewinding again in the finally block leaves the descriptor at its start even
                // when a parser throws, ready for the next parser or the next call.
                rewinder.rewindAndGet();
            }
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    @Override
    public void onLicense(HevcConfig config) {

        // In this role cache holds the AuthRequest, target the caller's AuthCallback and owner the
        // AuthManager; the config's sps field carries the message and nalLengthSize the result
        // type.
        final String mac = ((AuthRequest)cache).mac;
        final AuthCallback userCallback = (AuthCallback)target;
        final AuthManager manager = (AuthManager)owner;
        final String message = config.sps;
        final int type = config.nalLengthSize;

        // Type 0 records the MAC as the manager's device id and saves the returned licenses with
        // the current time in seconds, before a usable license is checked for.
        if (type == 0) {
            manager.deviceId = mac;
            AuthManager.saveCache(mac, config.licenses,
                    System.currentTimeMillis() / 1000L);
        }

        final LicenseInfo best = config.selectLicense();
        // A license is applied only when type is 0 and the selected license is non-null and not
        // blank. Refresh, listener notice and onSuccess then run in that order, and the method
        // returns before any failure is reported.
        if (type == 0 && best != null && !AppUtils.isBlank(best.getLicense())) {
            r_2 store = r_2.o();
            final String key = AuthCacheKeys.timeKey(manager.deviceId);
            ((SharedPreferences) store.c).getLong(key, 0L);
            manager.applyLicense(best);
            AppStateHolder.state.loadSettings();
            final String licenseKey = best.getLicense();
            final String serviceType = best.getLicenseType();
            String defaultValue = AppConstants.DEFAULT;
            // The service type string becomes an int through parseIntOr, with 0 passed as the
            // fallback, and is handed to the listeners with the MAC and license key.
            final int st = AuthManager.parseIntOr(0, serviceType);
            manager.notifyListeners(st, mac, licenseKey);
            userCallback.onSuccess();
            return;
        }

        // A type of 0 with no usable license reports code 3121; any other type is passed on as the
        // failure code itself, with the same message.
        if (type == 0) {
            userCallback.onFail(3121, message);
        } else {
            userCallback.onFail(type, message);
        }
    }

    @Override
    public void attach(
            ClickableCallback callback) {
        // Stores the click callback in owner; release clears it, so a callback attached after
        // release is needed before it is reachable again.
        this.owner =  callback;
    }

    @Override
    public void release() {
        this.owner = null;
    }

    @Override
    public Object acquire() {
        // Takes from the delegate pool first and only asks the factory in target on a miss,
        // logging the creation when verbose logging is on for the FactoryPools tag.
        Object instance = ((Pools.Pool)owner).acquire();
        if (instance == null) {
            instance = ((ObjectFactory)target).create();
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + instance.getClass());
            }
        }
        // Clearing inPool pairs with release setting it, so a Poolable's flag tells whether it
        // sits in the pool.
        if (instance instanceof Poolable) {
            ((Poolable) instance).getState().inPool = false;
        }
        return instance;
    }

    @Override
    public View getRoot() {
        // The view binding's root is the LinearLayout kept in target.
        return (LinearLayout)target;
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        // Rewinds the descriptor first so decoding starts at byte 0 whatever earlier reads left;
        // no padding rectangle is requested.
        Bitmap result = BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptorRewinder)owner).rewindAndGet().getFileDescriptor(),
                null,
                options);
        return result;
    }

    @Override
    public void onError(int code, String message) {
        ((AuthCallback)target).onFail(code, message);
    }

    @Override
    public void clear() {
        // Do nothing.
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        // Same walk as getOrientation: the first parser reporting a type other than UNKNOWN wins,
        // and an empty list or no match yields UNKNOWN.
        List parsers = (List) cache;
        ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) owner;
        ArrayPool arrayPool = (ArrayPool) target;
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
            RecyclableBufferedInputStream stream = null;
            ImageHeaderParser.ImageType type;
            try {
                stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                type = parser.getType(stream);
            } finally {
                // Release the stream and rewind the descriptor for the next parser.
                if (stream != null) {
                    stream.release();
                }
                rewinder.rewindAndGet();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public String toString() {
        // Only kind 3 builds a report; every other kind falls back to Object.toString.
        switch (this.kind) {
            case 3: {
                StringBuilder stringBuilder = new StringBuilder();
                // The header line wraps the title from target and is appended again at the end as
                // the closing line.
                String header = "************* " + (String)target + " Head ****************\n";
                stringBuilder.append(header);
                // Fields from the map in cache are written as "key: value" lines in insertion
                // order.
                for (Map.Entry<String, String> entry : ((LinkedHashMap<String, String>) cache).entrySet()) {
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append(": ");
                    stringBuilder.append(entry.getValue());
                    stringBuilder.append("\n");
                }
                stringBuilder.append("Rom Info           : ");
                String manufacturer = "unknown";
                // The ROM description is built once and kept in RomBrands.romDescriptor, so later
                // calls reuse the first result.
                RomDescriptor romInfo = RomBrands.romDescriptor;
                String versionName = "";
                if (romInfo == null) {
                    // The shared descriptor is published before its name and version are filled,
                    // so later calls find it already set.
                    RomBrands.romDescriptor = new RomDescriptor(3, false);
                    String brand;
                    try {
                        // Brand and manufacturer are lower-cased; a blank value or any Throwable
                        // leaves "unknown".
                        String value = Build.BRAND;
                        if (!TextUtils.isEmpty(value)) {
                            brand = value.toLowerCase();
                        } else {
                            brand = "unknown";
                        }
                    } catch (Throwable e) {
                        brand = "unknown";
                    }
                    try {
                        String value = Build.MANUFACTURER;
                        if (!TextUtils.isEmpty(value)) {
                            manufacturer = value.toLowerCase();
                        }
                    } catch (Throwable e) {
                        // keep "unknown"
                    }
                    // Brands are tested in a fixed order and the first match wins; the name is the
                    // first entry of that brand's array and the version comes from a
                    // brand-specific system property.
                    if (RomBrands.isRightRom(brand, RomBrands.HUAWEI, manufacturer)) {
                        RomBrands.romDescriptor.name = RomBrands.HUAWEI[0];
                        String emui = RomBrands.getSystemProperty("ro.build.version.emui");
                        // A value such as "abc_9.0" splits on the underscore and gives "9.0"; a
                        // value with no underscore is used whole.
                        String[] parts = emui.split("_");
                        if (parts.length > 1) {
                            RomBrands.romDescriptor.version = parts[1];
                        } else {
                            RomBrands.romDescriptor.version = emui;
                        }
                    } else if (RomBrands.isRightRom(brand, RomBrands.VIVO, manufacturer)) {
                        RomBrands.romDescriptor.name = RomBrands.VIVO[0];
                        RomBrands.romDescriptor.version = RomBrands.getSystemProperty("ro.vivo.os.build.display.id");
                    } else if (RomBrands.isRightRom(brand, RomBrands.XIAOMI, manufacturer)) {
                        RomBrands.romDescriptor.name = RomBrands.XIAOMI[0];
                        RomBrands.romDescriptor.version = RomBrands.getSystemProperty("ro.build.version.incremental");
                    } else if (RomBrands.isRightRom(brand, RomBrands.OPPO, manufacturer)) {
                        RomBrands.romDescriptor.name = RomBrands.OPPO[0];
                        RomBrands.romDescriptor.version = RomBrands.getSystemProperty("ro.build.version.opporom");
                    } else if (RomBrands.isRightRom(brand, RomBrands.LEECO, manufacturer)) {
                        RomBrands.romDescriptor.name = RomBrands.LEECO[0];
                        RomBrands.romDescriptor.version = RomBrands.getSystemProperty("ro.letv.release.version");
                    } else if (RomBrands.isRightRom(brand, RomBrands.QIKU, manufacturer)) {
                        RomBrands.romDescriptor.name = RomBrands.QIKU[0];
                        RomBrands.romDescriptor.version = RomBrands.getSystemProperty("ro.build.uiversion");
                    } else if (RomBrands.isRightRom(brand, RomBrands.ZTE, manufacturer)) {
                        RomBrands.romDescriptor.name = RomBrands.ZTE[0];
                        RomBrands.romDescriptor.version = RomBrands.getSystemProperty("ro.build.MiFavor_version");
                    } else if (RomBrands.isRightRom(brand, RomBrands.ONEPLUS, manufacturer)) {
                        RomBrands.romDescriptor.name = RomBrands.ONEPLUS[0];
                        RomBrands.romDescriptor.version = RomBrands.getSystemProperty("ro.rom.version");
                    } else if (RomBrands.isRightRom(brand, RomBrands.NUBIA, manufacturer)) {
                        RomBrands.romDescriptor.name = RomBrands.NUBIA[0];
                        RomBrands.romDescriptor.version = RomBrands.getSystemProperty("ro.build.rom.id");
                    } else {
                        // These brands set only the name; when none matches, the lower-cased
                        // manufacturer, or "unknown", becomes the name.
                        if (RomBrands.isRightRom(brand, RomBrands.COOLPAD, manufacturer)) {
                            RomBrands.romDescriptor.name = RomBrands.COOLPAD[0];
                        } else if (RomBrands.isRightRom(brand, RomBrands.LG, manufacturer)) {
                            RomBrands.romDescriptor.name = RomBrands.LG[0];
                        } else if (RomBrands.isRightRom(brand, RomBrands.GOOGLE, manufacturer)) {
                            RomBrands.romDescriptor.name = RomBrands.GOOGLE[0];
                        } else if (RomBrands.isRightRom(brand, RomBrands.SAMSUNG, manufacturer)) {
                            RomBrands.romDescriptor.name = RomBrands.SAMSUNG[0];
                        } else if (RomBrands.isRightRom(brand, RomBrands.MEIZU, manufacturer)) {
                            RomBrands.romDescriptor.name = RomBrands.MEIZU[0];
                        } else if (RomBrands.isRightRom(brand, RomBrands.LENOVO, manufacturer)) {
                            RomBrands.romDescriptor.name = RomBrands.LENOVO[0];
                        } else if (RomBrands.isRightRom(brand, RomBrands.SMARTISAN, manufacturer)) {
                            RomBrands.romDescriptor.name = RomBrands.SMARTISAN[0];
                        } else if (RomBrands.isRightRom(brand, RomBrands.HTC, manufacturer)) {
                            RomBrands.romDescriptor.name = RomBrands.HTC[0];
                        } else if (RomBrands.isRightRom(brand, RomBrands.SONY, manufacturer)) {
                            RomBrands.romDescriptor.name = RomBrands.SONY[0];
                        } else if (RomBrands.isRightRom(brand, RomBrands.GIONEE, manufacturer)) {
                            RomBrands.romDescriptor.name = RomBrands.GIONEE[0];
                        } else if (RomBrands.isRightRom(brand, RomBrands.MOTOROLA, manufacturer)) {
                            RomBrands.romDescriptor.name = RomBrands.MOTOROLA[0];
                        } else {
                            RomBrands.romDescriptor.name = manufacturer;
                        }
                        RomBrands.romDescriptor.version = RomBrands.getSystemProperty("");
                    }
                    romInfo = RomBrands.romDescriptor;
                }
                // Appends the ROM descriptor, then the manufacturer, model, Android release and
                // SDK level from Build.
                stringBuilder.append(romInfo).append("\nDevice Manufacturer: ").append(Build.MANUFACTURER).append("\nDevice Model       : ").append(Build.MODEL).append("\nAndroid Version    : ").append(Build.VERSION.RELEASE).append("\nAndroid SDK        : ").append(Build.VERSION.SDK_INT).append("\nApp VersionName    : ");
                // The version name stays empty when the package name is blank or the package
                // lookup fails.
                String packageName = Utils.getApp().getPackageName();
                if (!StringUtils.isSpace(packageName)) {
                    try {
                        PackageInfo packageInfo = Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
                        if (packageInfo != null) {
                            versionName = packageInfo.versionName;
                        }
                    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                        nameNotFoundException.printStackTrace();
                    }
                }
                stringBuilder.append(versionName).append("\nApp VersionCode    : ");
                packageName = Utils.getApp().getPackageName();
                boolean blank = StringUtils.isSpace(packageName);
                // A blank package name or a failed lookup leaves the version code at -1.
                int versionCode = -1;
                if (!blank) {
                    try {
                        PackageInfo packageInfo = Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
                        if (packageInfo != null) {
                            versionCode = packageInfo.versionCode;
                        }
                    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                        nameNotFoundException.printStackTrace();
                    }
                }
                // The second block comes from the map in owner through toHeaderString, so kind 3
                // needs two maps: cache for the first block and owner for the second.
                return stringBuilder.append(versionCode).append("\n").append(toHeaderString()).append(header).append("\n").toString();
            }
            default:
                return super.toString();
        }
    }
    public ColorStateList getColorStateList(int index) {
        // A resource id is resolved through AppCompatResources so themed and compat color lists
        // work; without an id, or when that lookup returns null, the TypedArray's own
        // getColorStateList is used.
        TypedArray typedArray = (TypedArray)cache;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList((Context)target, resourceId);
                if (colorStateList != null)
                    return colorStateList;
            }
        }
        return typedArray.getColorStateList(index);
    }
    /**
     * Reads out a drawable at the requested index.
     * @param index Index of attribute to retrieve.
     *
     * @return Drawable for the attribute, or null if not defined.
     */
    public Drawable getDrawable(int index) {
        // With a resource id AppCompatResources loads the drawable; otherwise, for example for an
        // inline color value, the TypedArray builds it.
        TypedArray typedArray = (TypedArray)cache;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return AppCompatResources.getDrawable((Context)target, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    @Override
    public void onResponse(Call call, HttpResponse response) {
        // pass starts true and turns false only for a successful response whose body has error
        // code 0, non-null data and a failed review, so any other outcome lets the text through.
        FeedbackActivity ui = ((FeedbackActivity)owner);
        boolean pass = true;
        boolean success = response.raw.isSuccessful();
        if (success && response.body != null) {
            CommonResponse body = (CommonResponse)response.body;
            if (body.getErrorCode() == 0 && body.getData() != null) {
                TextReviewData data = (TextReviewData)body.getData();
                pass = data.isThrough();
            }
        }
        if (pass) {
            String text = (String)target;
            String contact = (String)cache;
            int requestCode = FeedbackActivity.DEFAULT_INT;
            // Approved text and the contact from cache go to a RecognitionTask of kind 15 on the
            // activity's UI thread.
            ui.runOnUiThread(new app.speech2.RecognitionTask(ui, text, contact, 15));
        } else {
            int requestCode = FeedbackActivity.DEFAULT_INT;
            // Rejected text runs FeedbackActionRunnable kind 1 on the UI thread and shows the
            // illegal-content tip.
            ui.runOnUiThread(new FeedbackActionRunnable(ui, 1));
            ui.showTipDialog(ui.getString(R.string.ysai_illegal_content));
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // A failed request takes the same path as approved text, so network errors do not block
        // the feedback.
        FeedbackActivity ui = ((FeedbackActivity)owner);
        String text = (String)target;
        String contact = (String)cache;
        int requestCode = FeedbackActivity.DEFAULT_INT;
        ui.runOnUiThread(new app.speech2.RecognitionTask(ui, text, contact, 15));
    }

    public Drawable getCachedDrawable(int index) {
        // Unlike getDrawable there is no TypedArray fallback: an absent attribute or a zero id
        // returns null.
        if (((TypedArray)cache).hasValue(index)) {
            int resourceId = ((TypedArray)cache).getResourceId(index, 0);
            if (resourceId != 0) {
                return AppCompatDrawableManager.get().getDrawable((Context)target, resourceId);
            }
        }
        return null;
    }

    public Typeface getFont(int index, int fontWeight, ResourcesCompat.FontCallback fontCallback) {
        // The TypedValue in owner is created on first use and reused by later calls; a zero id or
        // a restricted context returns null.
        int resourceId = ((TypedArray)cache).getResourceId(index, 0);
        if (resourceId != 0) {
            if ((TypedValue) this.owner == null) {
                this.owner = new TypedValue();
            }
            Context context = (Context)target;
            TypedValue value = (TypedValue) this.owner;
            if (!context.isRestricted()) {
                return ResourcesCompat.getFont(context, resourceId, value, fontWeight, fontCallback);
            }
        }
        return null;
    }

    public void recycle2() {
        ((TypedArray)cache).recycle();
    }

    public FeedbackHolder(WorkDatabase_Impl database) {
        // Kind 0 keeps the database in target and two DaoImpl variants, 3 in cache and 4 in owner.
        this.kind = 0;
        this.target = database;
        new MigrationHelper(database, 7, false);
        this.cache = new DaoImpl(database, 3);
        this.owner = new DaoImpl(database, 4);
    }

    /**
     * Every kind except 14 gets the session setup. callbacks maps session ids to FeatureAiHolder
     * for notifyResult, lastLaunchTime starts at -1, and authManager is LicenseManagerHolder.manager.
     * Kind 14 needs no return since it is the last case.
     */
    public FeedbackHolder(int kind) {
        this.kind = kind;
        switch(kind) {
            default: {
                this.callbacks = new ConcurrentHashMap();
                this.lastLaunchTime = new AtomicLong(-1L);
                new AtomicLong(-1L);
                final Type licenseListType = AuthManager.LICENSE_LIST_TYPE;
                this.authManager = LicenseManagerHolder.manager;
                return;
            }
            case 14: {
                // Kind 14 keeps the controller singleton in target and a new OtaInfo in cache, and
                // gets none of the session fields.
                this.target = RCSPController.getInstance();
                this.cache = new OtaInfo();
            }
        }
    }
    public FeedbackHolder(int kind, boolean flag) {
        // Only kind is set; every slot stays null.
        this.kind = kind;
    }

    public FeedbackHolder(Object target, Object cache, Object owner, int kind, boolean ignore) {
        // Stores each argument in the slot of the same name, unlike the four-argument constructor.
        this.kind = kind;
        this.target = target;
        this.cache = cache;
        this.owner = owner;
    }

    public FeedbackHolder(Object target, Object cache, Object owner, int kind) {
        this.kind = kind;
        // Arguments are rotated: the first goes into owner, the second into target and the third
        // into cache.
        this.owner = target;
        this.target = cache;
        this.cache = owner;
    }

    public FeedbackHolder(List configEntryList) {
        // Kind 11 builds two lists parallel to the entries: target gets a ProductListAdapter over
        // each entry's spec items and cache each provider's info, at the same index.
        this.kind = 11;
        this.owner = configEntryList;
        this.target = new ArrayList<>(configEntryList.size());
        this.cache = new ArrayList<>(configEntryList.size());
        for (int i = 0; i < configEntryList.size(); i++) {
            ((List)this.target).add(new ProductListAdapter((List)((ConfigEntry)configEntryList.get(i)).spec.items));
            ((List)this.cache).add(((ConfigEntry)configEntryList.get(i)).provider.getInfo());
        }
    }

    public FeedbackHolder(Provider provider, View contentView) {
        this.kind = 13;
        // target gets Api34Provider on API 34 and above, Api33Provider on API 33, and null below
        // that.
        this.target = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ? new Api34Provider() : ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? new Api33Provider() : null);
        this.cache = provider;
        this.owner = contentView;
    }
public FeedbackHolder(RecognitionTask task) {
        this.kind =9;
        this.owner = task;
        // The flag starts false; target keeps the future of a TimeoutTask of kind 0 scheduled to
        // run 2000 ms later on the manager's scheduler.
        this.cache = new AtomicBoolean(false);
        this.target =  ((UseCaseManager) task.manager).scheduler.schedule(new TimeoutTask(this, 0), 2000L, TimeUnit.MILLISECONDS);}

    public FeedbackHolder(ParcelFileDescriptor descriptor, ArrayList arrayList, ArrayPool arrayPool) {
        this.kind = 10;
        // Both checks throw before any slot is set, so a null pool or parser list never yields a
        // half-built holder.
        Preconditions.checkNotNull(arrayPool, "Argument must not be null");
        this.target = arrayPool;
        Preconditions.checkNotNull(arrayList, "Argument must not be null");
        this.cache = arrayList;
        // The rewinder lets getOrientation, getImageType and decodeBitmap each reread the
        // descriptor from its start.
        this.owner = new ParcelFileDescriptorRewinder(descriptor);
    }

    public void notifyResult(String sessionId, boolean isVip) {
        FeatureAiHolder holder = null;
        // remove makes each session id fire at most once; a null id or an id with no entry does
        // nothing.
        if (sessionId != null) {
            ConcurrentHashMap<String, FeatureAiHolder> map = (ConcurrentHashMap<String, FeatureAiHolder>) this.callbacks;
            holder = map.remove(sessionId);
        }
        if (holder == null)
            return;
        // A VIP result opens the web page from the holder's context; otherwise only a debug line
        // is logged.
        if (isVip) {
            AppUtils.startActivity(FeatureAi.getContext(holder.featureAi), HongEnWebActivity.class);
        } else {
            FileLogger.logDebug("FeatureAi", "startAiH5Page fail");
        }
    }

    public String toHeaderString() {
        StringBuilder sb = new StringBuilder();
        // Writes each entry of the map in owner as "key: value" plus a newline; an empty map gives
        // an empty string.
        Set<Map.Entry<String,String>> s = ((LinkedHashMap<String, String>) this.owner).entrySet();
        for (Map.Entry<String,String> e : s) {
            sb.append(e.getKey());
            sb.append(": ");
            sb.append((String) e.getValue());
            sb.append("\n");
        }
        return sb.toString();
    }
}
