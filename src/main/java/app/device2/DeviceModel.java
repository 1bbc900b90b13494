/*
 * Groups static helpers with implementations of several callback interfaces in one class. The
 * helpers filter HTTP protocols and encode them as length-prefixed wire names, check and request
 * Android runtime permissions through a media-picker fragment, pick the media permission for the
 * OS level, and map a camera use case to a capture type. The instance methods act as a ViewModel
 * factory, a Gson list constructor, a two-digit formatter and a scale lookup, and they handle
 * device selection and Bluetooth action results. Selecting a device pushes a fresh DeviceInfo to
 * the shared default client, and the Bluetooth callbacks only log. The class keeps no field
 * besides the lazily created static instance.
 */
package app.device2;

import android.content.pm.PackageManager;
import app.task.OnDeviceSelectListener;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.callback.FailureCallback;
import app.callback.ValueConsumer;
import app.capture.CaptureType;
import androidx.core.content.ContextCompat;
import app.config2.ServiceHolder;
import app.core2.AiChatModel;
import app.core2.Logger;
import app.format.ItemFormatter;
import app.io.Buffer2;
import app.log.LogUtil;
import app.media.ImageCaptureUseCase;
import app.media.PreviewUseCase;
import app.media.UseCase;
import app.net.HttpProtocol;
import com.luck.picture.lib.basic.PictureCommonFragment;
import app.runtime.Kotlin;
import app.scale.MMKVProvider;
import model.ModelDefaults;
import app.scale.ScaleInfo;
import app.scale.ScaleSource;
import app.scale.ScaleTable;
import app.stream.StreamSharingUseCase;
import app.util2.ProtocolHelper;
import app.video.VideoCaptureChecks;
import app.viewmodel.SimpleViewModel;

import com.google.gson.internal.ObjectConstructor;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.data.DeviceListItem;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DeviceModel implements ItemFormatter, ObjectConstructor, MMKVProvider, ValueConsumer, ViewModelProvider.Factory, FailureCallback, OnDeviceSelectListener, OnRcspActionCallback {
    /**
     * Set lazily by getInstance and returned unchanged on later calls.
     */
    public static DeviceModel instance;

    /**
     * Keeps the protocols in input order, drops every HTTP_1_0 entry and maps the rest to their
     * wireName strings. Duplicates are kept. For example, [HTTP_1_0, P] yields a one-element list
     * holding P's wire name. A null list fails the parameter check.
     */
    public static ArrayList toProtocolStrings(List list) {
        Kotlin.checkNotNullParameter(list, "protocols");
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (true) {
            // Reset for each element, so only the current element's comparison decides whether it
            // is kept.
            boolean keep = true;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((HttpProtocol) next) == HttpProtocol.HTTP_1_0) {
                keep = false;
            }
            if (keep) {
                arrayList.add(next);
            }
        }
        // The capacity comes from sizeOrDefault on the filtered list; it affects sizing only, not
        // content.
        ArrayList arrayList2 = new ArrayList(ProtocolHelper.sizeOrDefault(arrayList));
        for (Object obj : arrayList) {
            arrayList2.add(((HttpProtocol) obj).wireName);
        }
        return arrayList2;
    }

    /**
     * Returns false at the first permission not granted to the application context, otherwise
     * true. An empty array returns true.
     */
    public static boolean hasAllPermissions(Context context, String[] strArr) {
        for (String str : strArr) {
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), str) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes each wire name preceded by one byte holding its String length, so an eight-character
     * ASCII name takes 9 bytes. The names come from toProtocolStrings, so HTTP_1_0 never appears
     * in the output.
     */
    public static byte[] packProtocols(List list) throws EOFException {
        Kotlin.checkNotNullParameter(list, "protocols");
        Buffer2 buffer = new Buffer2();
        for (Object obj : toProtocolStrings(list)) {
            String str = (String) obj;
            buffer.writeByte(str.length());
            buffer.writeUtf8(str);
        }
        // Drains everything written so far, so the array holds the whole encoded sequence.
        return buffer.readByteArray(buffer.size);
    }

    /**
     * If the fragment's activity is gone, returns without calling either callback method.
     * Otherwise it requests only the permissions that are not yet granted, or calls onGranted at
     * once when all are granted.
     */
    public static void requestPermissions(PictureCommonFragment mediaPickerPresenter, String[] strArr, PermissionCallback permissionCallback) {
        ArrayList arrayList = new ArrayList();
        // The array is wrapped in a list of arrays, and the nested loop below flattens it again.
        arrayList.add(strArr);
        if (AiChatModel.isActivityGone(mediaPickerPresenter.getActivity())) {
            return;
        }
        FragmentActivity activity = mediaPickerPresenter.getActivity();
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            for (String str : (String[]) obj) {
                if (ContextCompat.checkSelfPermission(activity, str) != PackageManager.PERMISSION_GRANTED) {
                    arrayList2.add(str);
                }
            }
        }
        if (arrayList2.size() > 0) {
            // The callback is stored on the fragment before the request so the fragment's result
            // handling can reach it.
            mediaPickerPresenter.setPermissionsResultAction(permissionCallback);
            String[] strArr3 = new String[arrayList2.size()];
            arrayList2.toArray(strArr3);
            mediaPickerPresenter.requestPermissions(strArr3, 10086);
            return;
        }
        permissionCallback.onGranted();
    }

    /**
     * On API 33 (TIRAMISU) and later, the type picks the granular permission: 1 is images, 2 is
     * video, 3 is audio, and any other value needs both images and video. Below API 33, every type
     * checks READ_EXTERNAL_STORAGE. For example, type 0 on API 34 returns true only if both
     * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are granted.
     */
    public static boolean hasMediaPermission(Context context, int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (type == 1) {
                return hasAllPermissions(context, new String[]{"android.permission.READ_MEDIA_IMAGES"});
            } else if (type == 2) {
                return hasAllPermissions(context, new String[]{"android.permission.READ_MEDIA_VIDEO"});
            } else if (type == 3) {
                return hasAllPermissions(context, new String[]{"android.permission.READ_MEDIA_AUDIO"});
            } else {
                if (!hasAllPermissions(context, new String[]{"android.permission.READ_MEDIA_IMAGES"}) || !hasAllPermissions(context, new String[]{"android.permission.READ_MEDIA_VIDEO"})) {
                    return false;
                }
                return true;
            }
        }
        return hasAllPermissions(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
    }

    @Override
    public final ViewModel create(Class cls) {
        return new SimpleViewModel();
    }

    @Override
    public final void accept(Object obj) {
    }

    /**
     * The cast throws ClassCastException for a non-Integer. Values below 10, negatives included,
     * get the "0" prefix; all others get an empty prefix. For example, 7 is passed with "0" and 12
     * with "".
     */
    @Override
    public final String formatTwoDigits(Object obj) {
        int value = (Integer) obj;
        return LogUtil.withPrefix(value, value < 10 ? "0" : "");
    }

    @Override
    public final float getVoiceModeScale(ScaleInfo scaleInfo) {
        ScaleSource source = scaleInfo.source;
        int index = scaleInfo.index;
        ((ScaleTable) source).getClass();
        float scale = ScaleTable.scaleAt(index);
        HashMap defaults = ModelDefaults.values;
        return scale * 1.0F;
    }

    @Override
    public final void onDeviceSelected(DeviceListItem deviceListItem) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setMac(deviceListItem.getMac());
        deviceInfo.setDeviceName(deviceListItem.getDeviceName());
        deviceInfo.setConnected(deviceListItem.isConnected());
        ServiceHolder.defaultClient.updateDevice(deviceInfo);
    }

    @Override
    public final void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        Logger.error("DeviceModelImpl", "getAllVoiceModes onError " + baseError);
    }

    @Override
    public final void onFailure(int code) {
        Object[] contents = {"B-onFailure"};
        com.blankj.utilcode.util.d_2.c.e();
        com.blankj.utilcode.util.d_2.c(3, "", contents);
    }

    @Override
    public final void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        Boolean bool = (Boolean) obj;
        Logger.info("DeviceModelImpl", "getAllVoiceModes onSuccess");
    }

    @Override
    public final Object construct() {
        return new ArrayList();
    }

    public static boolean isDalvik() {
        // Calling equals on the literal makes a missing property return false instead of throwing.
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    public static DeviceModel getInstance() {
        // Only the first creation takes the lock; the inner re-check stops two racing callers from
        // each creating an instance.
        if (instance == null) {
            synchronized (DeviceModel.class) {
                if (instance == null) {
                    instance = new DeviceModel();
                }
            }
        }
        return instance;
    }

    /**
     * The checks run in order (preview, image capture, video capture, stream sharing), and the
     * first match wins. A use case matching none of them is UNDEFINED.
     */
    public static CaptureType getCaptureType(UseCase useCase) {
        Kotlin.checkNotNullParameter(useCase, "<this>");
        if (useCase instanceof PreviewUseCase) {
            return CaptureType.PREVIEW;
        }
        if (useCase instanceof ImageCaptureUseCase) {
            return CaptureType.IMAGE_CAPTURE;
        }
        if (VideoCaptureChecks.isVideoCapture(useCase)) {
            return CaptureType.VIDEO_CAPTURE;
        }
        if (useCase instanceof StreamSharingUseCase) {
            return CaptureType.STREAM_SHARING;
        }
        return CaptureType.UNDEFINED;
    }
}
