/*
 * Serves two paths. Built from Bluetooth data, it relays characteristic values with a status to a
 * BLE or general Bluetooth listener through onCallback. Built from a session and a surface
 * request, it acts as a Guava AsyncFunction that turns a supplied Surface into a CameraOutput and
 * links that output to the request. The fields are typed Object so both constructors can share
 * them, and each method casts them back.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.util.Size;
import android.view.Surface;

import async.FailedResult;
import app.task2.FutureUtils;
import com.google.common.util.concurrent.AsyncFunction;

import core.CameraException;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

import app.core2.Checks;
import core.DirectExecutors;

import executor.CallHandler;

import media.DeviceFragment;

import com.google.common.util.concurrent.ListenableFuture;

import app.task3.AsrSession;
import app.task3.CameraOutput;
import surface.SurfaceClosing;
import surface.SurfaceRequest;

import java.util.Objects;
import java.util.UUID;

public final class UuidDataEvent implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler, AsyncFunction {
    public final Object device;
    public final Object uuid;
    public final Object secondUuid;
    public final Object data;
    public final int kind;
    public final int status;

    /**
     * Fixes kind at 2 and reuses the fields. device holds the session, uuid the request,
     * secondUuid and data the two DeviceFragment values, and status the target rotation, which
     * apply reads back.
     */
    public UuidDataEvent(AsrSession asrSession, SurfaceRequest surfaceRequest, int targetRotation, DeviceFragment dynamicRange, DeviceFragment expectedFrameRate) {
        kind = 2;
        device = asrSession;
        uuid = surfaceRequest;
        status = targetRotation;
        secondUuid = dynamicRange;
        data = expectedFrameRate;
    }

    public UuidDataEvent(BluetoothDevice device, UUID uuid, UUID secondUuid, byte[] value, int status, int kind) {
        this.kind = kind;
        this.device = device;
        this.uuid = uuid;
        this.secondUuid = secondUuid;
        this.data = value;
        this.status = status;
    }

    @Override
    public void onCallback(Object obj) {
        // Only 0 selects the OnBtBleListener path; any other kind reaches IBluetoothCallback.
        switch (kind) {
            case 0: {
                OnBtBleListenerHelper.notifyBleData((BluetoothDevice) device, (UUID) uuid,
                        (UUID) secondUuid, (byte[]) data, status,
                        (OnBtBleListener) obj);
            }
            break;

            default: {
                BluetoothCallbackManager.notifyBleData((BluetoothDevice) device, (UUID) uuid,
                        (UUID) secondUuid, (byte[]) data,
                        status, (IBluetoothCallback) obj);
            }
            break;
        }
    }

    @Override
    public ListenableFuture apply(Object o) {
        AsrSession asrSession = (AsrSession) device;
        SurfaceRequest surfaceRequest = (SurfaceRequest) uuid;
        DeviceFragment dynamicRange = (DeviceFragment) secondUuid;
        DeviceFragment expectedFrameRate = (DeviceFragment) data;
        Surface surface = (Surface) o;
        Objects.requireNonNull(asrSession);
        Objects.requireNonNull(surface);
        try {
            surfaceRequest.ensureOpen();
        } catch (CameraException cameraException) {
            return new FailedResult(1, cameraException);
        }
        Size photoSize = asrSession.streamSpec.resolution;
        // status carries the targetRotation passed to the first constructor.
        int deviceType = status;
        CameraOutput params = new CameraOutput(surface, deviceType, photoSize, dynamicRange, expectedFrameRate);
        SurfaceClosing surfaceClosing = new SurfaceClosing(surfaceRequest, 1);
        CallHandler executor = DirectExecutors.direct();
        params.outputState.listeners.addListener(surfaceClosing, executor);

        boolean unlinked = surfaceRequest.output == null;
        String str = "Consumer can only be linked once.";
        Checks.checkState(str, unlinked);
        surfaceRequest.output = params;
        return FutureUtils.immediateFuture(params);
    }

}
