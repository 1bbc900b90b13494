package app.devicelist.binding;

import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of activity_retrieve.xml under the name some callers use; the binding that the
 * screen creates (app.devicelist.binding.RetrieveBinding) extends it and sets these fields to its views.
 */
public abstract class ActivityRetrieveBinding implements ViewBinding {
  public TextView sendCodeButton;
}
