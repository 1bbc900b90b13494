package app.devicelist.binding;

import androidx.viewbinding.ViewBinding;

/**
 * The binding of activity_device_rename.xml under the name some callers use; the binding that the
 * screen creates (databinding.DeviceRenameBinding) extends it and sets these fields to its views.
 */
public abstract class DeviceRenameBinding implements ViewBinding {
}
