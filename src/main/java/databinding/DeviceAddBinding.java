/*
 * Inflates the device-adding screen and exposes its root, two image views and a RecyclerView, each
 * also under a second field name pointing at the same object. inflate checks the three ids in
 * order and throws with the name of the first one it cannot find; otherwise it builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;

public final class DeviceAddBinding implements ViewBinding, viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivScanDevice;

  @NonNull
  public final RecyclerView rvScanDeviceList;

  // The same views under the names other callers use.
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView scanButton;

  @NonNull
  public final RecyclerView deviceList;

  /**
   * Fills both name sets from the same three arguments, so scanButton and ivScanDevice are one
   * view.
   */
  public DeviceAddBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivScanDevice, @NonNull RecyclerView rvScanDeviceList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivScanDevice = ivScanDevice;
    this.rvScanDeviceList = rvScanDeviceList;
    this.backButton = ivBack;
    this.scanButton = ivScanDevice;
    this.deviceList = rvScanDeviceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is returned unattached; the caller places getRoot() on screen.
    View root = inflater.inflate(R.layout.activity_device_add, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_scan_device;
      ImageView ivScanDevice = ViewBindings.findChildViewById(root, id);
      if (ivScanDevice == null) {
        break missingId;
      }

      id = R.id.rv_scan_device_list;
      // A RecyclerView found here has no adapter or layout manager set by this binding.
      RecyclerView rvScanDeviceList = ViewBindings.findChildViewById(root, id);
      if (rvScanDeviceList == null) {
        break missingId;
      }

      // The top element of the layout must be a ConstraintLayout or this cast throws.
      return new DeviceAddBinding((ConstraintLayout) root, ivBack, ivScanDevice, rvScanDeviceList);
    }
    // id still holds the failed lookup, e.g. R.id.iv_scan_device when only that view is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
