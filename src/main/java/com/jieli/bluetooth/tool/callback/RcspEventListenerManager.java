/*
 * Relays RCSP device events to listeners held by the CbBasicHelper base class. These cover alarms,
 * battery, storage, EQ and sound effects, music and FM state, hearing aid, SPDIF, PC slave, calls
 * and peripherals. Each interface method wraps its arguments in an event object tagged with a
 * number and passes it to postCbEvent. Two methods post a lambda that calls the listener directly.
 * Listeners are added and removed with registerRcspEventListener and unregisterRcspEventListener.
 * The static notify methods each call one listener method; BoolEventCallback uses
 * notifyAuxStatusChange for its event id 0.
 */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.alarm.AlarmBean;
import com.jieli.bluetooth.bean.device.alarm.AlarmListInfo;
import com.jieli.bluetooth.bean.device.alarm.DefaultAlarmBell;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.DynamicLimiterParam;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.eq.ReverberationParam;
import com.jieli.bluetooth.bean.device.fm.ChannelInfo;
import com.jieli.bluetooth.bean.device.fm.FmStatusInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingAssistInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingChannelsStatus;
import com.jieli.bluetooth.bean.device.light.LightControlInfo;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.device.music.MusicNameInfo;
import com.jieli.bluetooth.bean.device.music.MusicStatusInfo;
import com.jieli.bluetooth.bean.device.music.PlayModeInfo;
import com.jieli.bluetooth.bean.device.pc_slave.PCSlavePlayStatusInfo;
import com.jieli.bluetooth.bean.device.spdif.SPDIFAudioSourceInfo;
import com.jieli.bluetooth.bean.device.spdif.SPDIFPlayStatusInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import com.jieli.bluetooth.bean.device.voice.VoiceFunc;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.impl.callback.BluetoothStatusEvent;
import com.jieli.bluetooth.impl.callback.HighAndBassEvent;
import com.jieli.bluetooth.impl.callback.TypedEvent;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspEventListener;

import events.ResultCallback;

import java.util.List;

/**
 * Rcsp事件监听管理者
 */

public class RcspEventListenerManager extends CbBasicHelper<IRcspEventListener> implements IRcspEventListener {
    public RcspEventListenerManager() {
        // Without an explicit Handler, the base class gets one bound to the main thread's Looper.
        this(new Handler(Looper.getMainLooper()));
    }

    public RcspEventListenerManager(Handler handler) {
        super(handler);
    }

    @Override
    public void onAlarmDefaultBellListChange(BluetoothDevice device, List<DefaultAlarmBell> list) {
        // DeviceListEvent carries a list payload, and the tag separates the three list events: 0
        // FM channels, 1 default alarm bells, 2 voice modes.
        postCbEvent(new DeviceListEvent(device, 1, list));
    }

    @Override
    public void onAlarmListChange(BluetoothDevice device, AlarmListInfo alarmListInfo) {
        // ResultCallback carries payloads of many types in this class, each with its own tag from
        // 2 to 24, and tag 25 is used in TwsEventListenerHelper. No two events here share a tag,
        // so a new event needs an unused number.
        postCbEvent(new ResultCallback(device, 23, alarmListInfo));
    }

    @Override
    public void onAlarmNotify(BluetoothDevice device, AlarmBean alarmBean) {
        // Alarm notify (tag 0) and alarm stop (tag 1) both wrap an AlarmBean in DeviceEvent, so
        // the tag is what separates them.
        postCbEvent(new DeviceEvent(device, alarmBean, 0));
    }

    @Override
    public void onAlarmStop(BluetoothDevice device, AlarmBean alarmBean) {
        postCbEvent(new DeviceEvent(device, alarmBean, 1));
    }

    @Override
    public void onAuxStatusChange(BluetoothDevice device, boolean online) {
        // Tag 0 makes BoolEventCallback.onCallback cast the listener to IRcspEventListener and
        // call notifyAuxStatusChange with the online flag.
        postCbEvent(new BoolEventCallback(device, 0, online));
    }

    @Override
    public void onBatteryChange(BluetoothDevice device, BatteryInfo batteryInfo) {
        postCbEvent(new ResultCallback(device, 4, batteryInfo));
    }

    @Override
    public void onConnectedBtInfo(BluetoothDevice device, ConnectedBtInfo connectedBtInfo) {
        postCbEvent(new ResultCallback(device, 2, connectedBtInfo));
    }

    @Override
    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode currentVoiceMode) {
        postCbEvent(new ResultCallback(device, 11, currentVoiceMode));
    }

    @Override
    public void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo devStorageInfo) {
        postCbEvent(new ResultCallback(device, 3, devStorageInfo));
    }

    @Override
    public void onDeviceModeChange(BluetoothDevice device, int deviceMode) {
        // The int is sent as BluetoothStatusEvent tag 22. Tags 23 (peripherals mode) and 24 (call
        // status) below continue after the 17 to 21 used by BtManagerCallbackHelper.
        postCbEvent(new BluetoothStatusEvent(device, deviceMode, 22));
    }

    @Override
    public void onDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState state) {
        postCbEvent(new ResultCallback(device, 24, state));
    }

    @Override
    public void onDynamicLimiter(BluetoothDevice device, DynamicLimiterParam dynamicLimiterParam) {
        postCbEvent(new ResultCallback(device, 12, dynamicLimiterParam));
    }

    @Override
    public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
        // EqEvent tag 1 is the main EQ change, while onSoundCardEqChange posts tag 0 with the same
        // EqInfo type.
        postCbEvent(new EqEvent(device, eqInfo, 1));
    }

    @Override
    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo eqPresetInfo) {
        postCbEvent(new ResultCallback(device, 14, eqPresetInfo));
    }

    @Override
    public void onExpandFunction(BluetoothDevice device, int i, byte[] bytes) {
        // TypedEvent tag 2 carries an int key and a byte array. TwsEventListenerHelper uses tag 3
        // of the same class for its settings response.
        postCbEvent(new TypedEvent(device, i, bytes, 2));
    }

    @Override
    public void onFileFormatChange(BluetoothDevice device, String fileFormat) {
        postCbEvent(new ResultCallback(device, 15, fileFormat));
    }

    @Override
    public void onFmChannelsChange(BluetoothDevice device, List<ChannelInfo> channels) {
        postCbEvent(new DeviceListEvent(device, 0, channels));
    }

    @Override
    public void onFmStatusChange(BluetoothDevice device, FmStatusInfo fmStatusInfo) {
        postCbEvent(new ResultCallback(device, 22, fmStatusInfo));
    }

    @Override
    public void onFrequencyTx(BluetoothDevice device, float v) {
        // A lambda that calls the listener directly is posted instead of an event object, and this
        // class has no static notify helper for this event.
        postCbEvent((IRcspEventListener benchmark) -> benchmark.onFrequencyTx(device, v));
    }

    @Override
    public void onHearingAssistInfo(BluetoothDevice device, HearingAssistInfo hearingAssistInfo) {
        postCbEvent(new ResultCallback(device, 9, hearingAssistInfo));
    }

    @Override
    public void onHearingChannelsStatus(BluetoothDevice device, HearingChannelsStatus hearingChannelsStatus) {
        postCbEvent(new ResultCallback(device, 19, hearingChannelsStatus));
    }

    @Override
    public void onHighAndBassChange(BluetoothDevice device, int i, int i1) {
        // The two ints keep their order, which notifyHighAndBassChange names high and bass.
        postCbEvent(new HighAndBassEvent(device, i, i1, 2));
    }

    @Override
    public void onID3MusicInfo(BluetoothDevice device, ID3MusicInfo id3MusicInfo) {
        postCbEvent(new ResultCallback(device, 8, id3MusicInfo));
    }

    @Override
    public void onLightControlInfo(BluetoothDevice device, LightControlInfo lightControlInfo) {
        postCbEvent(new ResultCallback(device, 5, lightControlInfo));
    }

    @Override
    public void onMusicNameChange(BluetoothDevice device, MusicNameInfo musicNameInfo) {
        postCbEvent(new ResultCallback(device, 18, musicNameInfo));
    }

    @Override
    public void onMusicStatusChange(BluetoothDevice device, MusicStatusInfo musicStatusInfo) {
        postCbEvent(new ResultCallback(device, 10, musicStatusInfo));
    }

    @Override
    public void onPCSlavePlayStatusChange(BluetoothDevice device, PCSlavePlayStatusInfo playStatus) {
        postCbEvent(new ResultCallback(device, 20, playStatus));
    }

    @Override
    public void onPeripheralsConnectStatusChange(BluetoothDevice device, boolean connected, String address) {
        // Like onFrequencyTx, this posts a lambda with the three arguments captured, and there is
        // no matching notify helper.
        postCbEvent((IRcspEventListener benchmark) -> benchmark.onPeripheralsConnectStatusChange(device, connected, address));
    }

    @Override
    public void onPeripheralsModeChange(BluetoothDevice device, int deviceMode) {
        postCbEvent(new BluetoothStatusEvent(device, deviceMode, 23));
    }

    @Override
    public void onPhoneCallStatusChange(BluetoothDevice device, int callStatus) {
        postCbEvent(new BluetoothStatusEvent(device, callStatus, 24));
    }

    @Override
    public void onPlayModeChange(BluetoothDevice device, PlayModeInfo playModeInfo) {
        postCbEvent(new ResultCallback(device, 6, playModeInfo));
    }

    @Override
    public void onReverberation(BluetoothDevice device, ReverberationParam reverberationParam) {
        postCbEvent(new ResultCallback(device, 7, reverberationParam));
    }

    @Override
    public void onSPDIFAudioSourceInfoChange(BluetoothDevice device, SPDIFAudioSourceInfo audioSourceInfo) {
        postCbEvent(new ResultCallback(device, 21, audioSourceInfo));
    }

    @Override
    public void onSPDIFPlayStatusChange(BluetoothDevice device, SPDIFPlayStatusInfo playStatus) {
        postCbEvent(new ResultCallback(device, 17, playStatus));
    }

    @Override
    public void onSoundCardEqChange(BluetoothDevice device, EqInfo eqInfo) {
        postCbEvent(new EqEvent(device, eqInfo, 0));
    }

    @Override
    public void onSoundCardStatusChange(BluetoothDevice device, long statusEvent, byte[] statusData) {
        // SoundCardStatusEvent takes no tag because no other method here uses that class.
        postCbEvent(new SoundCardStatusEvent(device, statusEvent, statusData));
    }

    @Override
    public void onVoiceFunctionChange(BluetoothDevice device, VoiceFunc voiceFunc) {
        postCbEvent(new ResultCallback(device, 13, voiceFunc));
    }

    @Override
    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> voiceModes) {
        postCbEvent(new DeviceListEvent(device, 2, voiceModes));
    }

    @Override
    public void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo) {
        postCbEvent(new ResultCallback(device, 16, volumeInfo));
    }

    /**
     * Registration takes an OnRcspEventListener rather than the IRcspEventListener this class
     * implements, and passes it to the base class's addCallback.
     */
    public void registerRcspEventListener(OnRcspEventListener l) {
        addCallback(l);
    }

    /**
     * Removal goes through the base class's removeCallback with the listener given.
     */
    public void unregisterRcspEventListener(OnRcspEventListener l) {
        removeCallback(l);
    }

    /**
     * Each static helper calls one listener method with its arguments unchanged. A null listener
     * throws NullPointerException.
     */
    public static void notifyAlarmDefaultBellListChange(BluetoothDevice device, List<DefaultAlarmBell> list, IRcspEventListener listener) {
        listener.onAlarmDefaultBellListChange(device, list);
    }

    public static void notifyAlarmListChange(BluetoothDevice device, AlarmListInfo alarmListInfo, IRcspEventListener listener) {
        listener.onAlarmListChange(device, alarmListInfo);
    }

    public static void notifyAlarmNotify(BluetoothDevice device, AlarmBean alarmBean, IRcspEventListener listener) {
        listener.onAlarmNotify(device, alarmBean);
    }

    public static void notifyAlarmStop(BluetoothDevice device, AlarmBean alarmBean, IRcspEventListener listener) {
        listener.onAlarmStop(device, alarmBean);
    }

    /**
     * Called from BoolEventCallback.onCallback when its event id is 0.
     */
    public static void notifyAuxStatusChange(BluetoothDevice device, boolean online, IRcspEventListener listener) {
        listener.onAuxStatusChange(device, online);
    }

    public static void notifyBatteryChange(BluetoothDevice device, BatteryInfo batteryInfo, IRcspEventListener listener) {
        listener.onBatteryChange(device, batteryInfo);
    }

    public static void notifyConnectedBtInfo(BluetoothDevice device, ConnectedBtInfo connectedBtInfo, IRcspEventListener listener) {
        listener.onConnectedBtInfo(device, connectedBtInfo);
    }

    public static void notifyCurrentVoiceMode(BluetoothDevice device, VoiceMode currentVoiceMode, IRcspEventListener listener) {
        listener.onCurrentVoiceMode(device, currentVoiceMode);
    }

    public static void notifyDevStorageInfoChange(BluetoothDevice device, DevStorageInfo devStorageInfo, IRcspEventListener listener) {
        listener.onDevStorageInfoChange(device, devStorageInfo);
    }

    public static void notifyDeviceModeChange(BluetoothDevice device, int deviceMode, IRcspEventListener listener) {
        listener.onDeviceModeChange(device, deviceMode);
    }

    public static void notifyDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState state, IRcspEventListener listener) {
        listener.onDoubleConnectionChange(device, state);
    }

    public static void notifyDynamicLimiter(BluetoothDevice device, DynamicLimiterParam dynamicLimiterParam, IRcspEventListener listener) {
        listener.onDynamicLimiter(device, dynamicLimiterParam);
    }

    public static void notifyEqChange(BluetoothDevice device, EqInfo eqInfo, IRcspEventListener listener) {
        listener.onEqChange(device, eqInfo);
    }

    public static void notifyEqPresetChange(BluetoothDevice device, EqPresetInfo eqPresetInfo, IRcspEventListener listener) {
        listener.onEqPresetChange(device, eqPresetInfo);
    }

    /**
     * key and value are the int and byte array that onExpandFunction receives as i and bytes.
     */
    public static void notifyExpandFunction(BluetoothDevice device, int key, byte[] value, IRcspEventListener listener) {
        listener.onExpandFunction(device, key, value);
    }

    public static void notifyFileFormatChange(BluetoothDevice device, String fileFormat, IRcspEventListener listener) {
        listener.onFileFormatChange(device, fileFormat);
    }

    public static void notifyFmChannelsChange(BluetoothDevice device, List<ChannelInfo> channels, IRcspEventListener listener) {
        listener.onFmChannelsChange(device, channels);
    }

    public static void notifyFmStatusChange(BluetoothDevice device, FmStatusInfo fmStatusInfo, IRcspEventListener listener) {
        listener.onFmStatusChange(device, fmStatusInfo);
    }

    public static void notifyHearingAssistInfo(BluetoothDevice device, HearingAssistInfo hearingAssistInfo, IRcspEventListener listener) {
        listener.onHearingAssistInfo(device, hearingAssistInfo);
    }

    public static void notifyHearingChannelsStatus(BluetoothDevice device, HearingChannelsStatus hearingChannelsStatus, IRcspEventListener listener) {
        listener.onHearingChannelsStatus(device, hearingChannelsStatus);
    }

    /**
     * high and bass are passed in the same order onHighAndBassChange received them.
     */
    public static void notifyHighAndBassChange(BluetoothDevice device, int high, int bass, IRcspEventListener listener) {
        listener.onHighAndBassChange(device, high, bass);
    }

    public static void notifyID3MusicInfo(BluetoothDevice device, ID3MusicInfo id3MusicInfo, IRcspEventListener listener) {
        listener.onID3MusicInfo(device, id3MusicInfo);
    }

    public static void notifyLightControlInfo(BluetoothDevice device, LightControlInfo lightControlInfo, IRcspEventListener listener) {
        listener.onLightControlInfo(device, lightControlInfo);
    }

    public static void notifyMusicNameChange(BluetoothDevice device, MusicNameInfo musicNameInfo, IRcspEventListener listener) {
        listener.onMusicNameChange(device, musicNameInfo);
    }

    public static void notifyMusicStatusChange(BluetoothDevice device, MusicStatusInfo musicStatusInfo, IRcspEventListener listener) {
        listener.onMusicStatusChange(device, musicStatusInfo);
    }

    public static void notifyPCSlavePlayStatusChange(BluetoothDevice device, PCSlavePlayStatusInfo playStatus, IRcspEventListener listener) {
        listener.onPCSlavePlayStatusChange(device, playStatus);
    }

    public static void notifyPeripheralsModeChange(BluetoothDevice device, int deviceMode, IRcspEventListener listener) {
        listener.onPeripheralsModeChange(device, deviceMode);
    }

    public static void notifyPhoneCallStatusChange(BluetoothDevice device, int callStatus, IRcspEventListener listener) {
        listener.onPhoneCallStatusChange(device, callStatus);
    }

    public static void notifyPlayModeChange(BluetoothDevice device, PlayModeInfo playModeInfo, IRcspEventListener listener) {
        listener.onPlayModeChange(device, playModeInfo);
    }

    public static void notifyReverberation(BluetoothDevice device, ReverberationParam reverberationParam, IRcspEventListener listener) {
        listener.onReverberation(device, reverberationParam);
    }

    public static void notifySPDIFAudioSourceInfoChange(BluetoothDevice device, SPDIFAudioSourceInfo audioSourceInfo, IRcspEventListener listener) {
        listener.onSPDIFAudioSourceInfoChange(device, audioSourceInfo);
    }

    public static void notifySPDIFPlayStatusChange(BluetoothDevice device, SPDIFPlayStatusInfo playStatus, IRcspEventListener listener) {
        listener.onSPDIFPlayStatusChange(device, playStatus);
    }

    public static void notifySoundCardEqChange(BluetoothDevice device, EqInfo eqInfo, IRcspEventListener listener) {
        listener.onSoundCardEqChange(device, eqInfo);
    }

    public static void notifySoundCardStatusChange(BluetoothDevice device, long statusEvent, byte[] statusData, IRcspEventListener listener) {
        listener.onSoundCardStatusChange(device, statusEvent, statusData);
    }

    public static void notifyVoiceFunctionChange(BluetoothDevice device, VoiceFunc voiceFunc, IRcspEventListener listener) {
        listener.onVoiceFunctionChange(device, voiceFunc);
    }

    public static void notifyVoiceModeList(BluetoothDevice device, List<VoiceMode> voiceModes, IRcspEventListener listener) {
        listener.onVoiceModeList(device, voiceModes);
    }

    public static void notifyVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo, IRcspEventListener listener) {
        listener.onVolumeChange(device, volumeInfo);
    }
}
