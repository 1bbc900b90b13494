package ui.binding;

import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of activity_machine_translation.xml under the name some callers use; the binding that the
 * screen creates (databinding.MachineTranslationBinding) extends it and sets these fields to its views.
 */
public abstract class AsrSession implements ViewBinding {
  public TextView languageInText;
  public EditText inputText;
  public TextView resultText;
  public TextView languageOutText;
}
