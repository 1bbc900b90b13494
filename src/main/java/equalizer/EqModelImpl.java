/*
 * Bundles many unrelated callback and factory implementations into one final class, with the int
 * kind field chosen at construction deciding which object createInstance builds. It resolves
 * hostnames with IPv4 addresses ordered before the rest, opens links in a viewer activity, feeds
 * asset byte ranges to MediaExtractor and MediaMetadataRetriever, writes GIF frame data to a file,
 * supplies insertion-ordered maps, and builds a fixed per-priority SchedulingConfig. The indexN
 * methods and encodeStrategy return constants, and the Bluetooth action callbacks only log.
 * getInstance shares one lazily created kind-0 instance, while other callers construct their own
 * with a chosen kind.
 */
package equalizer;

import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import b6.PriorityConfig;
import b6.ScheduleFlag;
import b6.SchedulingConfig;

import app.util2.ArrayAsListHelper;

import cb.RecognizerHelper;
import cb.RecognizerSource;

import app.util3.ShareCallback;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.n_2;
import com.google.gson.internal.ObjectConstructor;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import e5.BufferFiles;

import app.chat.Disposable;

import ek.ModelRegistry;
import ek.ScaleInfo;
import model.ModelDefaults;

import fb.DefaultComponent;

import gj.HostResolver;

import h8.JsonParser;

import hc.ExtractorInitializer;
import hc.RetrieverInitializer;

import j4.DeviceFragment;
import j4.FileEncoder;

import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import l4.AiChatModel;

import ma.Callback;
import ma.Resolver;

import app.runtime.Kotlin;

import ph.LinkOpener;

import s4.DatabaseCallback;

import t5.PriorityLevel;

import w4.ChatSendTask;
import w4.GifImage;

import y5.ValueProvider;

import app.core2.Logger;

public final class EqModelImpl implements ValueProvider, n_2, ObjectConstructor, Disposable, ModelRegistry, Callback, HostResolver,
        ExtractorInitializer, RetrieverInitializer, LinkOpener, DatabaseCallback, ShareCallback, FileEncoder,
        OnRcspActionCallback {
    /**
     * Holds the shared instance that getInstance creates on its first call; it stays null until
     * then.
     */
    public static EqModelImpl provideSnapshotProvider;

    /**
     * Stores the kind that createInstance switches on: 8 yields a DefaultComponent and any other
     * value a RecognizerHelper.
     */
    public EqModelImpl(int i) {
        this.kind = i;
    }

    /**
     * Ignores both arguments and fixes kind at 4, which createInstance handles like any other
     * non-8 kind.
     */
    public EqModelImpl(RequestManagerRetriever manager, FragmentManager owner) {
        this.kind = 4;
    }

    /**
     * Checks the field both before and after taking the class lock, so a caller that waited on the
     * lock reuses an instance another thread just stored instead of creating a second one.
     */
    public static EqModelImpl getInstance() {
        if (provideSnapshotProvider == null) {
            synchronized (EqModelImpl.class) {
                if (provideSnapshotProvider == null) {
                    provideSnapshotProvider = new EqModelImpl(0);
                }
            }
        }
        return provideSnapshotProvider;
    }

    @Override
    public void onError2(String s) {

    }

    @Override
    public void onSuccess() {

    }

    /**
     * Casts the result to Boolean, so a non-null result of any other type throws
     * ClassCastException before the success line is logged.
     */
    @Override
    public void onSuccess(BluetoothDevice device, Object o) {
        Boolean bool = (Boolean) o;
        Logger.info("EqModelImpl", "configEqInfo onSuccess");
    }

    /**
     * Only logs a fixed line; neither the device nor the error details are recorded.
     */
    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        Logger.info("EqModelImpl", "configEqInfo onError");
    }

    /**
     * Each indexN method in this class returns exactly the N in its own name, so index56 gives 56
     * and index0 gives 0.
     */
    @Override
    public int index56() {
        return 56;
    }

    @Override
    public int index12() {
        return 12;
    }

    @Override
    public int index51() {
        return 51;
    }

    @Override
    public int index14() {
        return 14;
    }

    @Override
    public int index20() {
        return 20;
    }

    @Override
    public int index15() {
        return 15;
    }

    @Override
    public int index47() {
        return 47;
    }

    @Override
    public int index35() {
        return 35;
    }

    @Override
    public int index30() {
        return 30;
    }

    @Override
    public int index0() {
        return 0;
    }

    @Override
    public int index1() {
        return 1;
    }

    @Override
    public int index54() {
        return 54;
    }

    @Override
    public int index2() {
        return 2;
    }

    @Override
    public int index53() {
        return 53;
    }

    @Override
    public int index55() {
        return 55;
    }

    @Override
    public int index3() {
        return 3;
    }

    @Override
    public int index6() {
        return 6;
    }

    @Override
    public int index52() {
        return 52;
    }

    @Override
    public int index7() {
        return 7;
    }

    @Override
    public int index8() {
        return 8;
    }

    @Override
    public int index9() {
        return 9;
    }

    @Override
    public int index10() {
        return 10;
    }

    @Override
    public int index11() {
        return 11;
    }

    @Override
    public int index13() {
        return 13;
    }

    @Override
    public int index44() {
        return 44;
    }

    @Override
    public int index18() {
        return 18;
    }

    @Override
    public int index16() {
        return 16;
    }

    @Override
    public int index17() {
        return 17;
    }

    @Override
    public int index19() {
        return 19;
    }

    @Override
    public int index21() {
        return 21;
    }

    @Override
    public int index22() {
        return 22;
    }

    @Override
    public int index23() {
        return 23;
    }

    @Override
    public int index24() {
        return 24;
    }

    @Override
    public int index25() {
        return 25;
    }

    @Override
    public int index28() {
        return 28;
    }

    @Override
    public int index27() {
        return 27;
    }

    @Override
    public int index26() {
        return 26;
    }

    @Override
    public int index31() {
        return 31;
    }

    @Override
    public int index33() {
        return 33;
    }

    @Override
    public int index32() {
        return 32;
    }

    @Override
    public int index29() {
        return 29;
    }

    @Override
    public int index34() {
        return 34;
    }

    @Override
    public int index36() {
        return 36;
    }

    @Override
    public int index37() {
        return 37;
    }

    @Override
    public int index46() {
        return 46;
    }

    @Override
    public int index38() {
        return 38;
    }

    @Override
    public int index39() {
        return 39;
    }

    @Override
    public int index40() {
        return 40;
    }

    @Override
    public int index41() {
        return 41;
    }

    @Override
    public int index42() {
        return 42;
    }

    @Override
    public int index43() {
        return 43;
    }

    @Override
    public int index45() {
        return 45;
    }

    @Override
    public int index4() {
        return 4;
    }

    @Override
    public int index5() {
        return 5;
    }

    /**
     * Returns the constant 1 whatever options are passed.
     */
    @Override
    public int encodeStrategy(DeviceFragment options) {
        return 1;
    }

    @Override
    public int index49() {
        return 49;
    }

    @Override
    public int index48() {
        return 48;
    }

    @Override
    public int index50() {
        return 50;
    }

    /**
     * Unwraps data as an AiChatModel holding a GifImage and reaches through the frame loader to
     * the decoder's data, so any other data type fails with ClassCastException rather than
     * returning false.
     */
    @Override
    public boolean encodeToFile(Object data, File file, DeviceFragment options) {
        GifImage image = (GifImage) ((AiChatModel) data).get();
        try {
            // Writes a read-only view of the decoder's data buffer, so the write cannot alter the
            // buffer's contents; reaching the return means success.
            BufferFiles.writeToFile(((ChatSendTask) image.state.frameLoader).decoder.data.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            // An IOException is swallowed: it is logged only when the GifEncoder tag allows WARN,
            // and false reports the failure to the caller.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            return false;
        }
    }

    /**
     * Passes the descriptor together with its start offset and length, so the extractor reads only
     * the asset's byte range inside the underlying file instead of starting at offset 0; obj must
     * be an AssetFileDescriptor or the cast throws.
     */
    @Override
    public void setDataSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    /**
     * Uses the same offset-and-length setup as the MediaExtractor overload, here for metadata
     * reads.
     */
    @Override
    public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    /**
     * Resolves every address for hostname and returns them with all IPv4 addresses first, keeping
     * each group's original order; for example [v6a, v4a, v6b, v4b] comes back as [v4a, v4b, v6a,
     * v6b].
     */
    @Override
    public List lookup(String hostname) {
        try {
            Kotlin.checkNotNullParameter(hostname, "hostname");
            List<InetAddress> listT;
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                Kotlin.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
                listT = ArrayAsListHelper.toList(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException(Kotlin.concat(hostname, "Broken system behaviour for dns lookup of "));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            // Splits the addresses in one pass; anything that is not an Inet4Address goes to the
            // second list.
            for (InetAddress address : listT) {
                if (address instanceof Inet4Address) {
                    arrayList.add(address);
                } else {
                    arrayList2.add(address);
                }
            }
            ArrayList arrayList3 = new ArrayList();
            arrayList3.addAll(arrayList);
            arrayList3.addAll(arrayList2);
            return arrayList3;
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw statement only closes the branch for Java's
            // flow checks and never itself executes.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a fresh LinkedHashMap on each call, so maps filled through this constructor keep
     * their entries in insertion order.
     */
    @Override
    public Object construct() {
        return new LinkedHashMap();
    }

    /**
     * Returns 12 divided by the scale's size, so size 24 gives 0.5 and size 6 gives 2.0; because
     * this is float division, a size of 0 yields Infinity rather than throwing.
     */
    @Override
    public float getScale(ScaleInfo scale) {
        HashMap map = ModelDefaults.entries;
        return 12.0f / scale.getSize();
    }

    /**
     * Adds https when the link has no scheme, then fires a VIEW intent from the view's context,
     * with the browser application-id extra set to this app's package name.
     */
    @Override
    public void openLink(View view, String link) {
        Uri uriParse = Uri.parse(link);
        if (TextUtils.isEmpty(uriParse.getScheme())) {
            uriParse = uriParse.buildUpon().scheme("https").build();
        }
        Context context = view.getContext();
        Intent intent = new Intent("android.intent.action.VIEW", uriParse);
        intent.putExtra("com.android.browser.application_id", context.getPackageName());
        try {
            // When no activity can handle the URI, the exception is caught and only a warning with
            // the raw link is logged, so the caller never sees the failure.
            context.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Log.w("LinkResolverDef", "Actvity was not found for the link: '" + link + "'");
        }
    }

    /**
     * Kind 8 builds a DefaultComponent without touching the resolver; every other kind asks the
     * resolver for a RecognizerSource and wraps it in a RecognizerHelper.
     */
    @Override
    public Object createInstance(Resolver resolver) {
        switch (kind) {
            case 8:
                return new DefaultComponent();
            default:
                return new RecognizerHelper(resolver.get(RecognizerSource.class));
        }
    }

    /**
     * Builds a SchedulingConfig with one PriorityConfig each for DEFAULT, HIGHEST and VERY_LOW.
     * The first value is 30000, 1000 and 86400000 respectively, and the second is 86400000 for all
     * three.
     */
    @Override
    public Object get() {
        JsonParser jsonParser = new JsonParser();
        HashMap map = new HashMap();
        Set set = Collections.EMPTY_SET;
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        PriorityConfig defaultConfig = new PriorityConfig(30000L, 86400000L, set);
        map.put(PriorityLevel.DEFAULT, defaultConfig);
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        PriorityConfig highestConfig = new PriorityConfig(1000L, 86400000L, set);
        map.put(PriorityLevel.HIGHEST, highestConfig);
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        // VERY_LOW gets the NETWORK_UNMETERED and DEVICE_IDLE flags in an unmodifiable set, while
        // the other two levels get the empty set.
        Set hashSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(new ScheduleFlag[]{ScheduleFlag.NETWORK_UNMETERED, ScheduleFlag.DEVICE_IDLE})));
        if (hashSet == null) {
            throw new NullPointerException("Null flags");
        }
        PriorityConfig veryLowConfig = new PriorityConfig(86400000L, 86400000L, hashSet);
        map.put(PriorityLevel.VERY_LOW, veryLowConfig);
        // Throws IllegalStateException if PriorityLevel has any constant beyond the three put
        // above, so adding a level means adding its config here too.
        if (map.keySet().size() < PriorityLevel.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        HashMap map2 = new HashMap();
        return new SchedulingConfig(jsonParser, map);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Set only by the constructors and read by createInstance; because it is final, an instance's
     * branch never changes.
     */
    public final int kind;
}
