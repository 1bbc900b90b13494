/*
 * Reacts to two LiveData streams of the white-noise screen, chosen by the constructor's int. Mode
 * 0 watches connection state and closes the screen when the device drops. Other modes take
 * MusicListData, store its bottom list on the activity and hand the flattened tracks of every
 * group to the activity's ListAdapter.
 */
package app.ui.listener;

import androidx.recyclerview.widget.ListAdapter;

import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.data.response.MusicListData;
import com.calralix.audio.ui.WhiteNoiseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;

import androidx.lifecycle.Observer;

/**
 * 白噪音界面 LiveData 数据监听器
 * 监听白噪音相关的数据变化
 * 包括连接状态和音乐列表数据
 */
public final class WhiteNoiseDataObserver implements Observer {
    public final WhiteNoiseActivity activity;
    public final int mode;

    public WhiteNoiseDataObserver(WhiteNoiseActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onChanged(Object changedValue) {
        switch (mode) {
            case 0:
                // 监听连接状态
                boolean connected = (Boolean) changedValue;
                if (!connected) {
                    // Any exception while marking the device disconnected, such as a missing
                    // current device, is swallowed so the screen still closes below.
                    try {
                        HashMap infoMap = DeviceManager.infoByMac;
                        DeviceInfo currentHidden = DeviceManagerHolder.instance.getCurrentDeviceInfo();
                        currentHidden.setConnected(false);
                    } catch (Exception e) {
                        // 忽略异常
                    }
                    activity.finish();
                }
                break;

            default:
                // 监听音乐列表数据
                MusicListData musicItemData = (MusicListData) changedValue;
                ListAdapter listAdapter = activity.adapter;
                // The field is updated even when the list is null or empty; in that case the
                // adapter keeps its previous contents.
                activity.bottomList = musicItemData.getBottomList();
                if (activity.bottomList != null && !activity.bottomList.isEmpty()) {
                    ArrayList tracks = new ArrayList();
                    for (int i = 0; i < activity.bottomList.size(); i++) {
                        // Groups are flattened in order, so groups of 2 and 3 tracks give one list
                        // of 5 with the first group's tracks first.
                        tracks.addAll(activity.bottomList.get(i).getMusicList());
                    }
                    // A fresh list is built and submitted each time, so the adapter always
                    // receives a new instance.
                    listAdapter.submitList(tracks);
                }
                break;
        }
    }
}
