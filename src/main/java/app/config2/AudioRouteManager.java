/*
 * Switches Android audio capture and playback between a Bluetooth SCO headset link, the built-in
 * speaker and the earpiece. The playback-route methods store the wanted mode and speaker choice in
 * audioMode and speakerRequested and apply them at once, unless an SCO session has started; in
 * that case releaseScoRoute reapplies the stored route when SCO stops. releaseScoRef decrements
 * scoRefCount and tears the SCO link down when it reaches zero, which stops the SCO hold output
 * track and clears the communication device. releaseScoRef, applyCommunicationMode and the
 * playback-route methods synchronize on routeLock, while scoReceiver updates the volatile
 * connection flags from broadcasts. On Android 12 and later the code tries setCommunicationDevice
 * first and falls back to the older speakerphone and startBluetoothSco calls.
 */
package app.config2;

import android.content.pm.PackageManager;
import managers.AsrCallbackAdapter2;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.core.content.ContextCompat;
import app.util3.AppUtils;
import app.util3.FileLogger;

/**
 * 音频路由管理器。
 * 在蓝牙 SCO、扬声器与听筒之间切换采集与播放路由。
 */
public final class AudioRouteManager {

    // 路由切换串行锁。
    public final Object routeLock = new Object();

    // 主线程 Handler。
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 单线程执行器。
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Used only by refreshBluetoothConnected for the permission check; when it is null that method
     * falls back to AppUtils.appContext.
     */
    public Context context;
    /**
     * Each method that touches it returns early when it is null, except applyPlaybackRoute, which
     * is reached within this class only after the check has been made.
     */
    public AudioManager audioManager;

    // Set once FeatureAi.init has registered scoReceiver.
    public boolean registered;

    // SCO state updates (extra state 0 = disconnected) drop the SCO connection; every SCO, A2DP
    // or headset broadcast refreshes bluetoothConnected.
    public final BroadcastReceiver scoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action string is AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED; only a state extra
            // of exactly 0 clears the flag, and a missing extra reads as -1 and leaves it alone.
            if ("android.media.ACTION_SCO_AUDIO_STATE_UPDATED".equals(intent.getAction())
                    && intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -1) == 0) {
                scoConnected = false;
            }
            // Runs for every delivered intent, SCO or not, so a plain A2DP or headset broadcast
            // also re-reads both profile states.
            refreshBluetoothConnected();
        }
    };

    // 播放路由使用的音频模式：0=MODE_NORMAL，3=MODE_IN_COMMUNICATION。
    public int audioMode = 0;

    // SCO 双向通话保持输出。
    public AudioTrack scoPlayer;

    // 是否请求外放播放。
    public boolean speakerRequested;

    // 是否请求了蓝牙 SCO。
    public boolean scoRequested;

    // 播放路由请求已变更。
    public boolean routeDirty;

    public boolean scoPending;

    // 蓝牙 A2DP/HFP 是否已连接。
    public volatile boolean bluetoothConnected;

    // SCO 链路是否已连接。
    public volatile boolean scoConnected;

    // SCO 使用引用计数，归零时释放 SCO。
    public int scoRefCount;

    // SCO 重试次数。
    public int scoRetryCount;

    // SCO 是否已发起。
    public volatile boolean scoStarted;

    // SCO 是否已请求释放。
    public boolean scoReleasing;

    // SCO 保持输出是否在播放。
    public volatile boolean playbackActive;

    public final androidx.appcompat.app.x_2 focusListener = new androidx.appcompat.app.x_2(2, this);

    /** SCO 已发起时设置通信模式并关闭扬声器。 */
    public final void applyCommunicationMode() {
        synchronized (this.routeLock) {
            // Without a started SCO session, or before audioManager is set, the call changes
            // nothing; the speaker is forced off so output stays on the headset link.
            if (this.audioManager != null && this.scoStarted) {
                this.audioManager.setMode(3);
                this.audioManager.setSpeakerphoneOn(false);
                // Sets the same shared flag that applyPlaybackRoute and the playback-route methods
                // write, so other code sees communication mode as active.
                AsrCallbackAdapter2.instance.routeState.communicationMode = true;
            }
        }
    }

    /**
     * 查询蓝牙 SCO 通信设备，用于 setCommunicationDevice。
     *
     * @return 可用的蓝牙 SCO 通信设备，或 null
     */
    public final AudioDeviceInfo findScoCommunicationDevice() {
        AudioDeviceInfo audioDeviceInfo = null;
        // Below Android 12 (API 31) this method always returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AudioManager audioManager = this.audioManager;
            if (audioManager != null) {
                for (AudioDeviceInfo info : audioManager.getAvailableCommunicationDevices()) {
                    // Type 7 is AudioDeviceInfo.TYPE_BLUETOOTH_SCO; the loop does not break, so
                    // with several SCO entries the last one in the list is returned.
                    if (info.getType() == 7) {
                        FileLogger.logDebug("AudioSourceManager", "findAvailableScoCommunicationDevice " + info.getProductName());
                        audioDeviceInfo = info;
                    }
                }
            }
        }
        return audioDeviceInfo;
    }

    /**
     * 查询 SCO 输入设备（蓝牙耳机麦克风），用于 AudioRecord.setPreferredDevice。
     *
     * @return 可用的蓝牙 SCO 输入设备，或 null
     */
    public final AudioDeviceInfo findScoInputDevice() {
        AudioManager audioManager = this.audioManager;
        if (audioManager == null) {
            return null;
        }
        AudioDeviceInfo audioDeviceInfo = null;
        // getDevices(1) lists input devices only (GET_DEVICES_INPUTS); as above, the last SCO
        // match wins, and null means no headset microphone is listed.
        for (AudioDeviceInfo info : audioManager.getDevices(1)) {
            if (info.getType() == 7) {
                FileLogger.logDebug("AudioSourceManager", "findScoInputDevice " + info.getProductName());
                audioDeviceInfo = info;
            }
        }
        return audioDeviceInfo;
    }

    /**
     * 刷新蓝牙连接状态。
     *
     * @return 是否有蓝牙设备连接
     */
    public final boolean refreshBluetoothConnected() {
        // Without a Bluetooth adapter the flag is forced to false.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null) {
            FileLogger.logError("AudioSourceManager", "adapter = null");
            this.bluetoothConnected = false;
            return false;
        }
        // The context serves only the permission check that follows; SDK above R means API 31 or
        // later, and there a missing BLUETOOTH_CONNECT grant, or no context at all, returns the
        // last known value unchanged instead of clearing it.
        Context context = this.context;
        if (context == null) {
            context = AppUtils.appContext;
        }
        // Android12 起需要 BLUETOOTH_CONNECT 权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && (context == null || ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED)) {
            FileLogger.logError("AudioSourceManager", "NO PERMISSION bluetoothConnected = " + this.bluetoothConnected);
            return this.bluetoothConnected;
        }
        try {
            if (!defaultAdapter.isEnabled()) {
                FileLogger.logError("AudioSourceManager", "adapter not enable");
                this.bluetoothConnected = false;
                return false;
            }
            // Profile 2 is A2DP and profile 1 is HEADSET; state 2 is STATE_CONNECTED, so either
            // profile being connected sets the flag.
            int profileConnectionState = defaultAdapter.getProfileConnectionState(2);
            int profileConnectionState2 = defaultAdapter.getProfileConnectionState(1);
            this.bluetoothConnected = profileConnectionState == 2 || profileConnectionState2 == 2;
            FileLogger.logDebug("AudioSourceManager", "a2dpState = " + profileConnectionState + " hfpState = " + profileConnectionState2 + " bluetoothConnected = " + this.bluetoothConnected);
        } catch (SecurityException e) {
            FileLogger.logError("AudioSourceManager", "Unable to query Bluetooth profiles: " + e.getMessage());
        }
        return this.bluetoothConnected;
    }

    /** SCO 链路是否可用：API31+ 先看当前通信设备，再看连接状态与输入设备。 */
    /** Whether earphones are plugged in or connected over Bluetooth. */
    public final boolean isEarphoneConnected() {
        // Any wired, USB or Bluetooth (A2DP or SCO) headset output ends the search with true;
        // built-in outputs fall through to false.
        if (audioManager == null) {
            return false;
        }
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (device.getType()) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * On API 31+, a current communication device of SCO type is enough; otherwise it trusts
     * scoConnected, or the legacy isBluetoothScoOn together with a listed SCO microphone. Returns
     * false when audioManager is null.
     */
    public final boolean isScoRouteActive() {
        AudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AudioDeviceInfo communicationDevice = audioManager.getCommunicationDevice();
                if (communicationDevice != null && communicationDevice.getType() == 7) {
                    return true;
                }
            }
            return this.scoConnected || (this.audioManager.isBluetoothScoOn() && findScoInputDevice() != null);
        }
        return false;
    }

    /** SCO 可用时把录音输入绑定到蓝牙麦克风。 */
    public final void preferScoInput(AudioRecord audioRecord) {
        // With no SCO route active the recorder keeps its default input, so ordinary recording is
        // unaffected.
        if (!isScoRouteActive()) {
            return;
        }
        // An active route with no SCO input listed is logged as an error and the recorder stays
        // unbound.
        AudioDeviceInfo findScoInputDevice = findScoInputDevice();
        if (findScoInputDevice == null) {
            FileLogger.logError("AudioSourceManager", "SCO active but input device is missing");
            return;
        }
        // The logged boolean is setPreferredDevice's own result; a false return is only logged.
        FileLogger.logInfo("AudioSourceManager", "AudioRecord SCO input selected=" + audioRecord.setPreferredDevice(findScoInputDevice) + " " + findScoInputDevice.getProductName());
    }

    /** 释放一个 SCO 引用，归零时释放 SCO 路由。 */
    public final void releaseScoRef() {
        synchronized (this.routeLock) {
            // The count never goes below zero. Example: with scoRefCount 2, one call leaves 1 and
            // keeps SCO; a second reaches 0 and releases; further calls at 0 run releaseScoRoute
            // again, which does nothing once its flags are cleared.
            int i = this.scoRefCount;
            if (i > 0) {
                this.scoRefCount = i - 1;
            }
            if (this.scoRefCount == 0) {
                // Java monitors are reentrant, so releaseScoRoute and the stopScoPlayback it calls
                // can take routeLock again while this thread holds it.
                synchronized (this.routeLock) {
                    releaseScoRoute();
                }
            }
        }
    }

    /** 请求 SCO 路由；setCommunicationDevice 失败或重试时调用 startBluetoothSco。 */
    public final void requestScoRoute(boolean retry) {
        // Does nothing unless scoStarted is already true, audioManager is set and a Bluetooth
        // profile is connected; the refresh also updates bluetoothConnected as a side effect.
        if (this.scoStarted && this.audioManager != null && refreshBluetoothConnected()) {
            try {
                // Communication mode with the speaker off is set before either way of selecting
                // the SCO device is tried.
                this.audioManager.setMode(3);
                this.audioManager.setSpeakerphoneOn(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    AudioDeviceInfo findScoCommunicationDevice = findScoCommunicationDevice();
                    if (findScoCommunicationDevice != null) {
                        boolean ok = this.audioManager.setCommunicationDevice(findScoCommunicationDevice);
                        FileLogger.logInfo("AudioSourceManager", "setCommunicationDevice(SCO)=" + ok);
                        // On API 31+ a successful setCommunicationDevice is enough on a first
                        // request; with retry true, with no SCO device found, or when the call
                        // fails, the code goes on to setBluetoothScoOn and startBluetoothSco.
                        if (ok && !retry) {
                            return;
                        }
                    }
                }
                this.audioManager.setBluetoothScoOn(true);
                this.audioManager.startBluetoothSco();
                FileLogger.logInfo("AudioSourceManager", "startBluetoothSco retry=" + retry);
            } catch (RuntimeException e) {
                FileLogger.logError("AudioSourceManager", "Request SCO route failed: " + e.getMessage());
            }
        }
    }

    /** 按当前模式与外放请求应用系统播放路由。 */
    public final void applyPlaybackRoute() {
        // audioMode and speakerRequested hold the route last requested. Mode 2 (MODE_IN_CALL) and
        // mode 3 (MODE_IN_COMMUNICATION) both set the shared communication-mode flag at the end.
        this.audioManager.setMode(this.audioMode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (this.speakerRequested) {
                boolean ok = false;
                Iterator<AudioDeviceInfo> it = this.audioManager.getAvailableCommunicationDevices().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    AudioDeviceInfo next = it.next();
                    // Type 2 is TYPE_BUILTIN_SPEAKER; only the first speaker found is tried.
                    if (next.getType() == 2) {
                        ok = this.audioManager.setCommunicationDevice(next);
                        break;
                    }
                }
                FileLogger.logInfo("AudioSourceManager", "setCommunicationDevice(speaker)=" + ok);
                // If no built-in speaker is listed or selecting it fails, the communication device
                // is cleared and the older speakerphone switch is used instead.
                if (!ok) {
                    this.audioManager.clearCommunicationDevice();
                    this.audioManager.setSpeakerphoneOn(true);
                }
            } else {
                // Clearing the communication device drops any earlier speaker or SCO selection
                // before the speaker is turned off.
                this.audioManager.clearCommunicationDevice();
                this.audioManager.setSpeakerphoneOn(false);
            }
        } else {
            this.audioManager.setSpeakerphoneOn(this.speakerRequested);
        }
        // 模式为 3 或 2 时标记为通信路由。
        AsrCallbackAdapter2.instance.routeState.communicationMode = (this.audioMode == 3 || this.audioMode == 2);
        FileLogger.logInfo("AudioSourceManager", "Playback route applied: mode=" + this.audioMode + ", speaker=" + this.speakerRequested);
    }

    /** 播放切换到听筒。 */
    public final void routePlaybackToEarpiece() {
        if (this.audioManager == null) {
            return;
        }
        synchronized (this.routeLock) {
            // The wanted route is stored before the SCO check so that releaseScoRoute, through
            // applyPlaybackRoute, can apply it once SCO ends.
            this.audioMode = 0;
            this.speakerRequested = false;
            this.routeDirty = true;
            if (this.scoStarted) {
                // SCO 进行中：仅关闭扬声器。
                this.audioManager.setSpeakerphoneOn(false);
                // The audio mode is left as the SCO code set it, so the flag stays true; the
                // stored mode 0 takes effect only when SCO is released.
                AsrCallbackAdapter2.instance.routeState.communicationMode = true;
                return;
            }
            applyPlaybackRoute();
        }
    }

    /** 播放切换到外放；SCO 进行中时推迟到 SCO 停止后应用。 */
    public final void routePlaybackToSpeaker() {
        if (this.audioManager == null) {
            return;
        }
        synchronized (this.routeLock) {
            // Example: with an A2DP or headset profile connected the stored mode is 3, so
            // applyPlaybackRoute selects MODE_IN_COMMUNICATION and sets the flag true; with
            // neither connected it is 0 (MODE_NORMAL) and the flag becomes false.
            this.audioMode = refreshBluetoothConnected() ? 3 : 0;
            this.speakerRequested = true;
            this.routeDirty = true;
            if (this.scoStarted) {
                // While SCO runs the speaker is kept off rather than turned on; speakerRequested
                // stays true, so releaseScoRoute switches to the speaker when SCO ends.
                this.audioManager.setSpeakerphoneOn(false);
                AsrCallbackAdapter2.instance.routeState.communicationMode = true;
                FileLogger.logInfo("AudioSourceManager", "Speaker playback deferred until SCO recording stops");
                return;
            }
            applyPlaybackRoute();
        }
    }

    /** 停止并释放 SCO 双向通话保持输出。 */
    public final void stopScoPlayback() {
        AudioTrack scoPlayer;
        // The track is detached from the field under the lock and released outside it, so only one
        // caller gets the non-null track and a later call returns at once.
        synchronized (this.routeLock) {
            this.playbackActive = false;
            scoPlayer = this.scoPlayer;
            this.scoPlayer = null;
        }
        if (scoPlayer == null) {
            return;
        }
        try {
            // Play state 3 is PLAYSTATE_PLAYING; a stopped or paused track goes straight to
            // release.
            if (scoPlayer.getPlayState() == 3) {
                scoPlayer.stop();
            }
        } catch (RuntimeException e) {
            FileLogger.logDebug("AudioSourceManager", "停止 SCO 通话输出失败: " + e.getMessage());
        }
        // release is attempted even when stop threw.
        try {
            scoPlayer.release();
        } catch (RuntimeException e2) {
            FileLogger.logDebug("AudioSourceManager", "释放 SCO 通话输出失败: " + e2.getMessage());
        }
        FileLogger.logInfo("AudioSourceManager", "SCO 双向通话保持输出已停止");
    }

    /** 停止 SCO 并重新应用播放路由。 */
    public final void releaseScoRoute() {
        if (this.audioManager == null) {
            return;
        }
        // Acts only when some SCO state is set, so a second call, or a call with no SCO session,
        // has no effect.
        if (this.scoStarted || this.scoConnected || this.scoRequested) {
            // Flags are cleared before any audio call; scoReleasing is set and not cleared by this
            // method, and the retry count restarts at zero.
            this.scoStarted = false;
            this.scoConnected = false;
            this.scoRetryCount = 0;
            this.scoReleasing = true;
            stopScoPlayback();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Both the communication-device selection and the legacy SCO link are undone,
                    // because requestScoRoute may have used either path.
                    this.audioManager.clearCommunicationDevice();
                }
                this.audioManager.stopBluetoothSco();
                this.audioManager.setBluetoothScoOn(false);
            } catch (RuntimeException e) {
                FileLogger.logError("AudioSourceManager", "Stop SCO route failed: " + e.getMessage());
            }
            // Reapplies the route last stored by routePlaybackToEarpiece or
            // routePlaybackToSpeaker; this is how a speaker request deferred during SCO takes
            // effect.
            applyPlaybackRoute();
            this.scoRequested = false;
            FileLogger.logInfo("AudioSourceManager", "SCO release requested, playback route reapplied");
        }
    }

}
