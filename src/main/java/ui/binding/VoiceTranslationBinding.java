package ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding of activity_voice_translation.xml under the name some callers use; the binding that the
 * screen creates (databinding.VoiceTranslationBinding) extends it and sets these fields to its views.
 */
public abstract class VoiceTranslationBinding extends binding.VoiceTranslationBinding {
  public LinearLayout emptyView;
  public RecyclerView listView;
  public ImageView voiceLevelImage;
}
