/* Stand-in for the Galvozo device manager SDK (com.galvozo.fota.OtaManager), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.fota;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import java.util.Arrays;

/**
 * Firmware update over SPP: asks the earbuds whether they allow it (command -96), then sends the
 * firmware in packets (command -95), reporting progress a packet; a packet that fails is retried
 * once after the retry callback.
 */
public class OtaManager implements DeviceCommManager.DeviceInfoCallback {
    public static final byte CMD_INFO = -96;
    public static final byte CMD_DATA = -95;

    public interface RequestDelegate {
        void sendRequest(Request request);

        void sendRequest(Request request, DeviceCommManager.RequestCallback callback);
    }

    public interface EventListener {
        void onOtaAllowUpdate(boolean allow);

        void onOtaStart();

        void onOtaProgress(int percent);

        void onOtaPause();

        void onOtaContinue();

        void onOtaFinish();

        void onOtaError(int code);
    }

    public interface RetryCallback {
        void beforeRetryCallback();
    }

    private final RequestDelegate delegate;
    private final EventListener listener;
    private RetryCallback retryCallback;
    private int packetSize = 128;
    private byte[] otaData;
    private int offset;
    private boolean retried;

    public OtaManager(RequestDelegate delegate, EventListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    public void setRetryCallback(RetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    public void setPacketSize(int packetSize) {
        this.packetSize = Math.max(1, packetSize);
    }

    /** Takes the firmware to send. */
    public void setOtaData(byte[] data) {
        this.otaData = data;
    }

    /** Asks the earbuds whether they allow the update; the answer goes to onOtaAllowUpdate. */
    public void prepareToUpdate() {
        delegate.sendRequest(new Request(CMD_INFO, new byte[0]), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object result) {
                listener.onOtaAllowUpdate(Boolean.TRUE.equals(result));
            }

            @Override
            public void onTimeout(Request request) {
                listener.onOtaError(2);
            }
        });
    }

    public void startOTA() {
        if (otaData == null || otaData.length == 0) {
            listener.onOtaError(1);
            return;
        }
        offset = 0;
        retried = false;
        listener.onOtaStart();
        sendNext();
    }

    /** The SDK's posted step (a Runnable calls it): sends the next firmware packet. */
    public void a() {
        sendNext();
    }

    private void sendNext() {
        if (otaData == null) {
            return;
        }
        if (offset >= otaData.length) {
            otaData = null;
            listener.onOtaFinish();
            return;
        }
        int end = Math.min(otaData.length, offset + packetSize);
        byte[] packet = Arrays.copyOfRange(otaData, offset, end);
        delegate.sendRequest(new Request(CMD_DATA, packet), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object result) {
                if (Boolean.TRUE.equals(result)) {
                    retried = false;
                    offset = end;
                    if (otaData != null) {
                        listener.onOtaProgress((int) (offset * 100L / otaData.length));
                    }
                    sendNext();
                } else {
                    onTimeout(request);
                }
            }

            @Override
            public void onTimeout(Request request) {
                if (retried) {
                    otaData = null;
                    listener.onOtaError(3);
                    return;
                }
                retried = true;
                if (retryCallback != null) {
                    retryCallback.beforeRetryCallback();
                }
                sendNext();
            }
        });
    }

    public void reset() {
        otaData = null;
        offset = 0;
        retried = false;
    }

    /** The earbuds' OTA state notification. */
    @Override
    public void onReceiveInfo(Object state) {
        int code = state instanceof Integer ? (Integer) state : -1;
        switch (code) {
            case 0:
                listener.onOtaContinue();
                break;
            case 1:
                listener.onOtaPause();
                break;
            case 2:
                listener.onOtaFinish();
                break;
            default:
                listener.onOtaError(code);
        }
    }
}
