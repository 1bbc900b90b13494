package ui.binding;

import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of activity_simul_interp.xml under the name some callers use; the binding that the
 * screen creates (databinding.ActivitySimulInterpBinding) extends it and sets these fields to its views.
 */
public abstract class NetworkClient implements ViewBinding {
  public TextView languageInText;
  public TextView languageOutText;
}
