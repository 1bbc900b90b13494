package com.calralix.audio;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.work.Configuration;

import com.selviro.ai.FeatureAi;

import app.bluetooth.device.DeviceLoader;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.bluetooth.device.ProfileHolder;
import app.dispatch.CallTransMsgBinding;
import td.StarrySkyHolder;

/**
 * The application. onCreate opens the shared preferences that the splash screen reads; the
 * services start in initServices, which SplashActivity calls only once the user has agreed to
 * the privacy policy.
 */
public class App extends Application implements Configuration.Provider {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        StarrySkyHolder.application = this;
        app.core2.AppGlobals.context = this;
        CallTransMsgBinding.init(this);
        // Utils.getApp() (AppDatabase) reads this; the library's own file provider does it in a merged manifest.
        com.blankj.utilcode.util.Utils.init(this);
        registerActivityLifecycleCallbacks(ProfileHolder.instance);
    }

    /** WorkManager starts on its first use with this configuration (the library's own start-up provider does it in a merged manifest). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /** Starts the AI module and loads the saved earbuds, off the main thread, into the device manager. */
    public void initServices() {
        FeatureAi.getInstance().init(this);
        DeviceManager deviceManager = DeviceManagerHolder.instance;
        deviceManager.handler = new Handler(Looper.getMainLooper());
        new Thread(new DeviceLoader(deviceManager, 0), "device-loader").start();
    }
}
