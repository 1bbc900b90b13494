package bindings;

import com.selviro.ai.ui.customview.CustomRecyclerView;

/**
 * The binding of ai_activity_call_translation.xml under the name some callers use; the binding that the
 * screen creates (binding.CallTranslationBinding) extends it and sets these fields to its views.
 */
public abstract class CallTranslationBinding extends ui.binding.AudioPlayer {
  public CustomRecyclerView recyclerView;
}
