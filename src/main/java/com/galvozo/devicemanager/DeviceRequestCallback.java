/*
 * Wraps a caller's request callback so that completions and timeouts are forwarded to it. When the
 * manager's syncInfoAfterRequest flag is set, the outcome of a successful request is also mirrored
 * into the manager's device info or key settings. The request's command is looked up in
 * requestInfoTypes to find a device-info type byte, and commands without an entry are only
 * forwarded. A Boolean true result applies the request payload as it is, while a Map result is
 * read as per-type success flags for key and music-control requests.
 */
package com.galvozo.devicemanager;

import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.KeyRequest;
import com.galvozo.devicemanager.cmd.request.MusicControlRequest;

import java.util.HashMap;
import java.util.Map;

public final class DeviceRequestCallback implements DeviceCommManager.RequestCallback {
    /**
     * May be null, in which case completion only drives the manager sync.
     */
    public final RequestCallback callback;
    public final DefaultDeviceCommManager manager;

    public DeviceRequestCallback(DefaultDeviceCommManager deviceCommManager, RequestCallback requestCallback) {
        manager = deviceCommManager;
        callback = requestCallback;
    }

    @Override
    public final void onComplete(Request request, Object obj) {
        // The caller is told first, before any manager state changes.
        if (callback != null) {
            callback.onComplete(request, obj);
        }
        // Reflect successfully applied requests in the manager's device info
        if (manager.syncInfoAfterRequest) {
            // An unmapped command has nothing to sync, so the method returns here.
            Byte b = (Byte) manager.requestInfoTypes.get(request.getCommand());
            if (b == null) {
                return;
            }
            // A Boolean false, or a result that is neither Boolean nor Map, leaves manager state
            // untouched.
            if ((obj instanceof Boolean) && ((Boolean) obj).booleanValue()) {
                manager.processDeviceInfo(b.byteValue(), request.getPayload());
            } else if (obj instanceof Map) {
                if (request instanceof KeyRequest) {
                    KeyRequest keyRequest = (KeyRequest) request;
                    byte keyType = keyRequest.getKeyType();
                    Map map = (Map) obj;
                    // The success map is keyed by the key type as a Byte. A missing entry or a
                    // false value skips the update.
                    if (map.get(Byte.valueOf(keyType)) != null && ((Boolean) map.get(Byte.valueOf(keyType))).booleanValue()) {
                        HashMap hashMap = new HashMap();
                        // The key type is stored as an Integer key. For example, key type 3 with
                        // function 5 becomes the settings map {3=5}.
                        hashMap.put(Integer.valueOf(keyType), Integer.valueOf(keyRequest.getKeyFunction()));
                        manager.processKeySettings(hashMap);
                    }
                } else if (request instanceof MusicControlRequest) {
                    MusicControlRequest musicControlRequest = (MusicControlRequest) request;
                    byte controlType = musicControlRequest.getControlType();
                    // Only the volume control type carries device info
                    if (controlType == (byte) 1) {
                        Map map2 = (Map) obj;
                        if (map2.get(Byte.valueOf(controlType)) != null && ((Boolean) map2.get(Byte.valueOf(controlType))).booleanValue()) {
                            // The single volume byte becomes the payload, so a volume of 7 is
                            // applied as the one-byte array {7} under the looked-up info type.
                            manager.processDeviceInfo(b.byteValue(), new byte[]{musicControlRequest.getVolume()});
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onTimeout(Request request) {
        // Timeouts are only forwarded; no manager state is synced.
        if (callback != null) {
            callback.onTimeout(request);
        }
    }
}
