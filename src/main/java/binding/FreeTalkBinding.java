package binding;

import android.widget.TextView;

/**
 * The binding of activity_free_talk.xml under the name some callers use; the binding that the
 * screen creates (layouts.FreeTalkBinding) extends it and sets these fields to its views.
 */
public abstract class FreeTalkBinding extends ui.binding.AuthCallback {
  public TextView tvLangIn;
  public TextView tvLangOut;
}
