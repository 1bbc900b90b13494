package binding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding of activity_voice_translation.xml under the name some callers use; the binding that the
 * screen creates (databinding.VoiceTranslationBinding) extends it and sets these fields to its views.
 */
public abstract class VoiceTranslationBinding extends ui.binding.EmptyListHolder {
  public LinearLayout topLayout;
  public LinearLayout bottomLayout;
  public RecyclerView recyclerView;
}
