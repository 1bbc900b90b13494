package ui.binding;

import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of activity_home_ai.xml under the name some callers use; the binding that the
 * screen creates (app.databinding.ActivityHomeAiBinding) extends it and sets these fields to its views.
 */
public abstract class ActivityAiHomeBinding implements ViewBinding {
  public ImageView voiceEntry;
}
