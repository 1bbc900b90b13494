/*
 * A single LiveData observer type serves many screens. kind picks the branch in onChanged, and
 * target is the object that branch casts and updates. Each kind must be paired with a target and
 * value of the matching types, or the casts throw ClassCastException. Most branches pass a new
 * list to an adapter and show or hide empty views. Others render battery levels, fan a result out
 * to listeners, accept one QR scan, act on speech recognition, forward an EQ setting, or decide
 * whether an OTA update is offered.
 */
package app.dialog;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.galvozo.devicemanager.models.RemoteEqSetting;
import com.king.camera.scan.BaseCameraScanActivity;
import com.calralix.audio.data.BatteryInfo;
import com.calralix.audio.data.OtaInfo;
import com.calralix.audio.ui.DeviceAddActivity;
import com.calralix.audio.ui.DeviceRenameActivity;
import com.calralix.audio.ui.OtaActivity;
import com.calralix.audio.ui.ProductBaikeActivity;
import com.calralix.audio.ui.ProductQuestionActivity;
import com.calralix.audio.util.BatteryView;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.CallTransInfoListActivity;
import com.selviro.ai.ui.QRCodeScanActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.SimulInterpListActivity;
import com.selviro.ai.ui.SimulInterpShowActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import app.ai.dispatch.ChatImageBinding;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import callbacks.ClickableCallback;
import app.config2.UsageManagerHolder2;
import app.core2.VersionUtils;
import app.core2.Logger;
import app.core2.StringUtils;
import app.device.DeviceListFragment;
import app.device3.EqModelImpl;
import databinding.DeviceRenameBinding;
import app.eq.AppInfoUtils;
import app.eq.CommonEqInfo;
import app.scan.ScanDispatcher;
import app.scan.ScanOutcome;
import app.sound.BeepPlayer;
import cameraimpl.ObservedResult;
import app.task.DeferredActionRunnable;
import app.ui.listeners.AiActivityTask;
import app.viewmodel.SourceViewModel;
import app.views.DeviceViews;

import ui.binding.ActivityCallTransListBinding;
import ui.binding.AIDrawBinding;
import ui.binding.AuthDeviceListBinding;
import ui.binding.RecordListBinding;

public final class ObserverDispatcher implements Observer {
    /**
     * Kinds 0 to 15 each have their own case; any other value takes the default branch, which
     * treats the target as a ProductQuestionActivity.
     */
    public final int kind;
    /**
     * The screen or helper the chosen case updates; its runtime type must match kind.
     */
    public final Object target;

    public ObserverDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        String batteryText;
        int i = this.kind;
        // i2 is used only as the band index in case 11.
        int i2 = 0;
        Object source = this.target;
        switch (i) {
            case 0:
                DeviceViews deviceViews = (DeviceViews) source;
                BatteryInfo batteryInfo = (BatteryInfo) obj;
                int leftBattery = batteryInfo.getLeftBattery();
                TextView textView = (TextView) deviceViews.leftText;
                // A level of 0 shows a dash instead of 0%: 0 shows -, and 85 shows 85%. The
                // battery view still receives the raw value, 0 included. The right and case levels
                // below follow the same rule.
                if (leftBattery == 0) {
                    batteryText = "-";
                } else {
                    batteryText = leftBattery + "%";
                }
                textView.setText(batteryText);
                ((BatteryView) deviceViews.leftView).setPower(leftBattery);
                int rightBattery = batteryInfo.getRightBattery();
                TextView textView2 = (TextView) deviceViews.rightText;
                if (rightBattery == 0) {
                    batteryText = "-";
                } else {
                    batteryText = rightBattery + "%";
                }
                textView2.setText(batteryText);
                ((BatteryView) deviceViews.rightView).setPower(rightBattery);
                int caseBattery = batteryInfo.getCaseBattery();
                TextView textView3 = (TextView) deviceViews.caseText;
                if (caseBattery == 0) {
                    batteryText = "-";
                } else {
                    batteryText = caseBattery + "%";
                }
                textView3.setText(batteryText);
                ((BatteryView) deviceViews.caseView).setPower(caseBattery);
                return;
            case 1:
                ChatImageBinding chatImageBinding = (ChatImageBinding) source;
                ObservedResult loadResult = (ObservedResult) obj;
                HashMap hashMap;
                // The listener map is copied under its own lock so the loop runs without holding
                // it; listeners added or removed during dispatch do not change this round.
                synchronized ((HashMap) chatImageBinding.listeners) {
                    hashMap = new HashMap((HashMap) chatImageBinding.listeners);
                }
                // Notify each listener on its own executor
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    ((Executor) entry.getValue()).execute(new DeferredActionRunnable(entry, 18, loadResult));
                }
                return;
            case 2:
                DeviceListFragment deviceListFragment = (DeviceListFragment) source;
                List list = (List) obj;
                String str = deviceListFragment.tag2;
                StringBuilder sb = new StringBuilder("设备列表连接变化   getCurrentMac = ");
                DeviceManager deviceManager = DeviceManagerHolder.instance;
                sb.append(deviceManager.currentMac);
                sb.append(" isConnected=");
                boolean connected = false;
                // Any exception from the lookup or isConnected is caught, so logging never stops
                // the list update below.
                try {
                    connected = ((com.calralix.audio.data.GalvozoDevice) deviceManager.galvozoDevices.get(deviceManager.currentMac)).isConnected();
                } catch (Exception e) {
                    // reported as not connected
                }
                sb.append(connected);
                Logger.debug(str, sb.toString());
                // The list is submitted whatever the logged connection state was.
                deviceListFragment.deviceAdapter.submitList(list);
                return;
            case 3:
                ((androidx.camera.lifecycle.b_2) source).a(obj);
                return;
            case 4:
                ScanDispatcher scanDispatcher = (ScanDispatcher) source;
                ScanOutcome scanOutcome = (ScanOutcome) obj;
                // A null outcome is ignored.
                if (scanOutcome != null) {
                    synchronized (scanDispatcher) {
                        // Only one outcome is taken at a time. pending must be true and handling
                        // false; pending is cleared here, so later outcomes are dropped until
                        // pending is set again.
                        if (!scanDispatcher.handling && scanDispatcher.pending) {
                            scanDispatcher.handling = true;
                            scanDispatcher.pending = false;
                            BeepPlayer beepPlayer = scanDispatcher.beepPlayer;
                            if (beepPlayer != null) {
                                synchronized (beepPlayer) {
                                    MediaPlayer mediaPlayer;
                                    // The beep plays only when it is enabled and a player exists,
                                    // and this check is made under the player's lock.
                                    if (beepPlayer.enabled && (mediaPlayer = beepPlayer.player) != null) {
                                        mediaPlayer.start();
                                    }
                                }
                            }
                            BaseCameraScanActivity baseCameraScanActivity = scanDispatcher.scanActivity;
                            if (baseCameraScanActivity != null) {
                                // The scan activity is cast to QRCodeScanActivity, so any other
                                // scan activity type here throws.
                                QRCodeScanActivity qRCodeScanActivity = (QRCodeScanActivity) baseCameraScanActivity;
                                // Scanning is switched off in the scan config before the text is
                                // stored and the activity is finished.
                                qRCodeScanActivity.cameraScan.scanConfig.enabled = false;
                                qRCodeScanActivity.scanResult = scanOutcome.data.text;
                                qRCodeScanActivity.finishWithResult();
                                qRCodeScanActivity.finish();
                            }
                            // handling is cleared after finishing so the dispatcher is not left
                            // blocked; pending stays false.
                            scanDispatcher.handling = false;
                        }
                    }
                    return;
                }
                return;
            case 5:
                AIDrawActivity aIDrawActivity = (AIDrawActivity) source;
                ASRData aSRData = (ASRData) obj;
                ((AIDrawBinding) aIDrawActivity.binding).textView.setText(aSRData.getText());
                // Partial text is shown on every update. State 2 also resets the UI, finishes the
                // recorder and passes the final text, wrapped in an AiActivityTask, to the usage
                // check.
                if (aSRData.getState() == 2) {
                    aIDrawActivity.resetUi();
                    aIDrawActivity.viewModel.recorderA.finish();
                    String text = aSRData.getText();
                    AiActivityTask aiActivityTask = new AiActivityTask(aIDrawActivity, text, 1);
                    UsageManagerHolder2.manager.checkDeviceUsage(7, aiActivityTask);
                    return;
                }
                return;
            case 6:
                AuthDeviceListActivity authDeviceListActivity = (AuthDeviceListActivity) source;
                List list2 = (List) obj;
                authDeviceListActivity.adapter.submitList(list2);
                ((AuthDeviceListBinding) authDeviceListActivity.binding).emptyView.setVisibility(list2.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            case 7:
                CallTransInfoListActivity callTransInfoListActivity = (CallTransInfoListActivity) source;
                List list3 = (List) obj;
                // This case uses INVISIBLE rather than GONE, so hidden views keep their space.
                if (list3.isEmpty()) {
                    ((ActivityCallTransListBinding) callTransInfoListActivity.binding).contentView.setVisibility(View.INVISIBLE);
                    ((ActivityCallTransListBinding) callTransInfoListActivity.binding).emptyView.setVisibility(View.VISIBLE);
                } else {
                    ((ActivityCallTransListBinding) callTransInfoListActivity.binding).contentView.setVisibility(View.VISIBLE);
                    ((ActivityCallTransListBinding) callTransInfoListActivity.binding).emptyView.setVisibility(View.INVISIBLE);
                }
                // Carry the selection over from the previous items
                Iterator it = list3.iterator();
                // Each new item takes the sel flag of the old item with the same id, or false if
                // no id matches. Example: old ids 1 (selected) and 2, new ids 1 and 3; item 1
                // stays selected and item 3 is not.
                while (it.hasNext()) {
                    CallTransInfoListItem callTransInfoListItem = (CallTransInfoListItem) it.next();
                    Iterator it2 = callTransInfoListActivity.items.iterator();
                    boolean sel = false;
                    while (it2.hasNext()) {
                        CallTransInfoListItem callTransInfoListItem2 = (CallTransInfoListItem) it2.next();
                        if (callTransInfoListItem2.getId() == callTransInfoListItem.getId()) {
                            sel = callTransInfoListItem2.isSel();
                            break;
                        }
                    }
                    callTransInfoListItem.setSel(sel);
                }
                // items is replaced only after the loop, because the loop reads the old list.
                callTransInfoListActivity.items = list3;
                callTransInfoListActivity.listAdapter.submitList(list3);
                // notifyDataSetChanged rebinds every row after submitList so that the sel flags
                // just copied are drawn.
                callTransInfoListActivity.listAdapter.notifyDataSetChanged();
                ((ActivityCallTransListBinding) callTransInfoListActivity.binding).actionButton.setEnabled(callTransInfoListActivity.getSelectedCount() > 0);
                return;
            case 8:
                RecordListActivity recordListActivity = (RecordListActivity) source;
                List list4 = (List) obj;
                ((RecordListBinding) recordListActivity.binding).contentView.setVisibility(list4.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                ((RecordListBinding) recordListActivity.binding).emptyView.setVisibility(list4.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                // Carry the selection over from the previous items
                Iterator it3 = list4.iterator();
                while (it3.hasNext()) {
                    AudioRecordListItem audioRecordListItem = (AudioRecordListItem) it3.next();
                    Iterator it4 = recordListActivity.items.iterator();
                    boolean sel2 = false;
                    while (it4.hasNext()) {
                        AudioRecordListItem audioRecordListItem2 = (AudioRecordListItem) it4.next();
                        if (audioRecordListItem2.getId() == audioRecordListItem.getId()) {
                            sel2 = audioRecordListItem2.isSel();
                            break;
                        }
                    }
                    audioRecordListItem.setSel(sel2);
                }
                // Replaced after the merge for the same reason as in the call list.
                recordListActivity.items = list4;
                recordListActivity.adapter.submitList(list4);
                recordListActivity.adapter.notifyDataSetChanged();
                ((RecordListBinding) recordListActivity.binding).actionButton.setEnabled(recordListActivity.getSelectedCount() > 0);
                return;
            case 9:
                ((SimulInterpListActivity) source).adapter.submitList((List) obj);
                return;
            case 10:
                ((SimulInterpShowActivity) source).adapter.submitList((List) obj);
                return;
            case 11:
                EqModelImpl eqModelImpl = (EqModelImpl) source;
                RemoteEqSetting remoteEqSetting = (RemoteEqSetting) obj;
                Logger.info("EqModelBTImpl", "getDeviceEqSetting " + remoteEqSetting);
                // Nothing is posted unless product info exists for the current MAC and a setting
                // arrived.
                if (DeviceManager.getProductInfo(DeviceManagerHolder.instance.currentMac) != null && remoteEqSetting != null) {
                    CommonEqInfo commonEqInfo = new CommonEqInfo();
                    commonEqInfo.code = remoteEqSetting.getMode();
                    commonEqInfo.type = AppInfoUtils.DEFAULT_TYPE;
                    // getGains must hold at least 10 values; only the first ten are copied, and
                    // any extra are ignored.
                    float[] gains = new float[10];
                    while (i2 < 10) {
                        gains[i2] = remoteEqSetting.getGains()[i2];
                        i2++;
                    }
                    commonEqInfo.gains = gains;
                    ClickableCallback clickableCallback = eqModelImpl.listener;
                    if (clickableCallback != null) {
                        ((SourceViewModel) clickableCallback.target).liveData.postValue(commonEqInfo);
                        Logger.info("EqViewModel", "CommonEqInfo = " + commonEqInfo);
                    }
                    Logger.info("EqModelBTImpl", "mEqInfo = " + eqModelImpl + commonEqInfo);
                    return;
                }
                return;
            case 12:
                ((DeviceAddActivity) source).adapter.submitList((List) obj);
                return;
            case 13:
                String str2 = (String) obj;
                ((DeviceRenameBinding) ((DeviceRenameActivity) source).binding).messageInput.setText(StringUtils.toDisplayText(str2));
                return;
            case 14:
                OtaActivity otaActivity = (OtaActivity) source;
                OtaInfo otaInfo = (OtaInfo) obj;
                Logger.info(otaActivity.className, "OtaInfo " + otaInfo);
                boolean upgradable = false;
                // A null OtaInfo still reaches updateUi, with upgradable false.
                if (otaInfo != null) {
                    String version = otaInfo.getVersion();
                    String upgradableVersion = otaInfo.getUpgradableVersion();
                    // An update is offered only when both versions are valid and the upgradable
                    // one compares strictly greater, so an equal or lower version keeps upgradable
                    // false.
                    if (VersionUtils.isValid(version) && VersionUtils.isValid(upgradableVersion) && VersionUtils.compare(upgradableVersion, version) > 0) {
                        upgradable = true;
                    }
                }
                otaActivity.updateUi(otaInfo, upgradable);
                return;
            case 15:
                ((ProductBaikeActivity) source).adapter.submitList((List) obj);
                return;
            default:
                ((ProductQuestionActivity) source).adapter.submitList((List) obj);
                return;
        }
    }
}
