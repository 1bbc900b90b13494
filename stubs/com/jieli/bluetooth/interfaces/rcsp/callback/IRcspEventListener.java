/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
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
import java.util.List;

public interface IRcspEventListener {
    void onAlarmDefaultBellListChange(BluetoothDevice device, List<DefaultAlarmBell> list);

    void onAlarmListChange(BluetoothDevice device, AlarmListInfo alarmListInfo);

    void onAlarmNotify(BluetoothDevice device, AlarmBean alarmBean);

    void onAlarmStop(BluetoothDevice device, AlarmBean alarmBean);

    void onAuxStatusChange(BluetoothDevice device, boolean online);

    void onBatteryChange(BluetoothDevice device, BatteryInfo batteryInfo);

    void onConnectedBtInfo(BluetoothDevice device, ConnectedBtInfo connectedBtInfo);

    void onCurrentVoiceMode(BluetoothDevice device, VoiceMode currentVoiceMode);

    void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo devStorageInfo);

    void onDeviceModeChange(BluetoothDevice device, int deviceMode);

    void onDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState state);

    void onDynamicLimiter(BluetoothDevice device, DynamicLimiterParam dynamicLimiterParam);

    void onEqChange(BluetoothDevice device, EqInfo eqInfo);

    void onEqPresetChange(BluetoothDevice device, EqPresetInfo eqPresetInfo);

    void onExpandFunction(BluetoothDevice device, int i, byte[] bytes);

    void onFileFormatChange(BluetoothDevice device, String fileFormat);

    void onFmChannelsChange(BluetoothDevice device, List<ChannelInfo> channels);

    void onFmStatusChange(BluetoothDevice device, FmStatusInfo fmStatusInfo);

    void onFrequencyTx(BluetoothDevice device, float v);

    void onHearingAssistInfo(BluetoothDevice device, HearingAssistInfo hearingAssistInfo);

    void onHearingChannelsStatus(BluetoothDevice device, HearingChannelsStatus hearingChannelsStatus);

    void onHighAndBassChange(BluetoothDevice device, int i, int i1);

    void onID3MusicInfo(BluetoothDevice device, ID3MusicInfo id3MusicInfo);

    void onLightControlInfo(BluetoothDevice device, LightControlInfo lightControlInfo);

    void onMusicNameChange(BluetoothDevice device, MusicNameInfo musicNameInfo);

    void onMusicStatusChange(BluetoothDevice device, MusicStatusInfo musicStatusInfo);

    void onPCSlavePlayStatusChange(BluetoothDevice device, PCSlavePlayStatusInfo playStatus);

    void onPeripheralsConnectStatusChange(BluetoothDevice device, boolean connected, String address);

    void onPeripheralsModeChange(BluetoothDevice device, int deviceMode);

    void onPhoneCallStatusChange(BluetoothDevice device, int callStatus);

    void onPlayModeChange(BluetoothDevice device, PlayModeInfo playModeInfo);

    void onReverberation(BluetoothDevice device, ReverberationParam reverberationParam);

    void onSPDIFAudioSourceInfoChange(BluetoothDevice device, SPDIFAudioSourceInfo audioSourceInfo);

    void onSPDIFPlayStatusChange(BluetoothDevice device, SPDIFPlayStatusInfo playStatus);

    void onSoundCardEqChange(BluetoothDevice device, EqInfo eqInfo);

    void onSoundCardStatusChange(BluetoothDevice device, long statusEvent, byte[] statusData);

    void onVoiceFunctionChange(BluetoothDevice device, VoiceFunc voiceFunc);

    void onVoiceModeList(BluetoothDevice device, List<VoiceMode> voiceModes);

    void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo);
}
