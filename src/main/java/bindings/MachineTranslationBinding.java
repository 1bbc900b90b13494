package bindings;

import android.widget.EditText;
import android.widget.TextView;

/**
 * The binding of activity_machine_translation.xml under the name some callers use; the binding that the
 * screen creates (databinding.MachineTranslationBinding) extends it and sets these fields to its views.
 */
public abstract class MachineTranslationBinding extends ui.binding.AsrSession {
  public EditText inputText;
  public TextView outputText;
  public TextView inputLanguageText;
  public TextView outputLanguageText;
}
