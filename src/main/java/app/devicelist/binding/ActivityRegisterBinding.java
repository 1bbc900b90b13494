package app.devicelist.binding;

import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of activity_register.xml under the name some callers use; the binding that the
 * screen creates (app.devicelist.binding.RegisterBinding) extends it and sets these fields to its views.
 */
public abstract class ActivityRegisterBinding implements ViewBinding {
  public TextView sendCodeButton;
}
