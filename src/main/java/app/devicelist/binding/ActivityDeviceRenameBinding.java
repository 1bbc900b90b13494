package app.devicelist.binding;

import android.widget.ImageView;

/**
 * The binding of activity_device_rename.xml under the name some callers use; the binding that the
 * screen creates (databinding.DeviceRenameBinding) extends it and sets these fields to its views.
 */
public abstract class ActivityDeviceRenameBinding extends app.devicelist.binding.DeviceRenameBinding {
  public ImageView clearButton;
}
