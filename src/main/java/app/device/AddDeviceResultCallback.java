/*
 * Handles the result of the add-device screen: when the result code is 1 and the returned intent
 * carries a non-empty "key_result_add_success_mac" extra, it logs the MAC and asks the owning
 * DeviceListFragment to jump to that device; any other result is ignored.
 */
package app.device;

import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.core2.Logger;

public final class AddDeviceResultCallback implements ActivityResultCallback {

    public final DeviceListFragment fragment;

    public AddDeviceResultCallback(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        // 强制类型转换
        ActivityResult result = (ActivityResult) obj;

        DeviceListFragment frag = this.fragment;
        // Code 1 is what counts as success here, not Activity.RESULT_OK, which is -1.
        boolean isSuccess = result.getResultCode() == 1;

        // 提取 Mac 地址
        String mac = (result.getData() == null) ? null : result.getData().getStringExtra("key_result_add_success_mac");

        if (isSuccess && !TextUtils.isEmpty(mac)) {
            Logger.log(frag.tag2, "添加设备返回,连接成功--->mac=" + mac);
            frag.jumpToDevice(mac);
        }
    }
}
