package app.ui.binding;

import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of ai_activity_edit_email.xml under the name some callers use; the binding that the
 * screen creates (ui.binding.EditEmailBinding) extends it and sets these fields to its views.
 */
public abstract class ActivityEditEmailBinding implements ViewBinding {
  public TextView btnSendCode;
}
