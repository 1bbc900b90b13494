package binding;

import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of ai_activity_qh_ps.xml under the name some callers use; the binding that the
 * screen creates (ui.binding.QhPsBinding) extends it and sets these fields to its views.
 */
public abstract class QhPsBinding implements ViewBinding {
  public TextView btnPlay;
}
