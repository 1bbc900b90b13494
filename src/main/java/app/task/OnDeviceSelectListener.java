/*
 * Single-method callback taking the DeviceListItem held in DeviceSelectDialog's listener field.
 */
package app.task;

import com.selviro.ai.data.DeviceListItem;

public interface OnDeviceSelectListener {
    void onDeviceSelected(DeviceListItem deviceListItem);
}
