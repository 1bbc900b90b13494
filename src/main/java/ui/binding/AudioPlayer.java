package ui.binding;

import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of ai_activity_call_translation.xml under the name some callers use; the binding that the
 * screen creates (binding.CallTranslationBinding) extends it and sets these fields to its views.
 */
public abstract class AudioPlayer implements ViewBinding {
  public TextView languageInText;
  public TextView languageOutText;
}
