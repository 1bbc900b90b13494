package ui.binding;

import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of ai_activity_auth_device_list.xml under the name some callers use; the binding that the
 * screen creates (bindings.AuthDeviceListBinding) extends it and sets these fields to its views.
 */
public abstract class AuthDeviceListBinding implements ViewBinding {
  public TextView emptyView;
}
