package binding;

import android.widget.TextView;

/**
 * The binding of activity_simul_interp.xml under the name some callers use; the binding that the
 * screen creates (databinding.ActivitySimulInterpBinding) extends it and sets these fields to its views.
 */
public abstract class SimulInterpBinding extends ui.binding.NetworkClient {
  public TextView tvLangIn;
  public TextView tvLangOut;
}
