/*
 * Serves two separate paths over the same three fields. Built with a BluetoothProfile, it relays
 * an EDR service change to an OnBrEdrListener. Built with a TorchController, it acts as a
 * CallbackToFutureAdapter resolver that schedules a task. Each method casts profile, so it works
 * only on an instance made by the matching constructor.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothProfile;

import com.jieli.bluetooth.interfaces.bluetooth.OnBrEdrListener;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;

import app.dialog.RunnableTask;

import camera.TorchController;

public final class EdrServiceEvent implements BaseCbManager.CallbackImpl, Resolver {
    public final boolean enteredSniff;
    public final int status;
    public final Object profile;

    public EdrServiceEvent(TorchController torchController, int status, boolean enteredSniff) {
        this.profile = torchController;
        this.status = status;
        this.enteredSniff = enteredSniff;
    }

    public EdrServiceEvent(boolean enteredSniff, int status, BluetoothProfile profile) {
        this.enteredSniff = enteredSniff;
        this.status = status;
        this.profile = profile;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        TorchController torchController = (TorchController) profile;
        torchController.executor.execute(new RunnableTask(torchController, completer, status, 9));
        return "enableTorch: " + enteredSniff;
    }

    @Override
    public void onCallback(Object observer) {
        OnBrEdrListenerHelper.notifyEdrService(enteredSniff, status, (BluetoothProfile) profile, (OnBrEdrListener) observer);
    }
}
