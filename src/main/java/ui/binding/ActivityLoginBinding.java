package ui.binding;

import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of ai_activity_login.xml under the name some callers use; the binding that the
 * screen creates (databinding.LoginBinding) extends it and sets these fields to its views.
 */
public abstract class ActivityLoginBinding implements ViewBinding {
  public TextView areaCodeText;
}
