package ui.binding;

import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of activity_free_talk.xml under the name some callers use; the binding that the
 * screen creates (layouts.FreeTalkBinding) extends it and sets these fields to its views.
 */
public abstract class AuthCallback implements ViewBinding {
  public TextView languageInText;
  public TextView languageOutText;
}
