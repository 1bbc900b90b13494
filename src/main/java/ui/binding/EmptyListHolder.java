package ui.binding;

import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of activity_voice_translation.xml under the name some callers use; the binding that the
 * screen creates (databinding.VoiceTranslationBinding) extends it and sets these fields to its views.
 */
public abstract class EmptyListHolder implements ViewBinding {
  public TextView languageInText;
  public TextView languageOutText;
}
