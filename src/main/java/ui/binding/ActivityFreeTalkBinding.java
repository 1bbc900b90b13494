package ui.binding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding of activity_free_talk.xml under the name some callers use; the binding that the
 * screen creates (layouts.FreeTalkBinding) extends it and sets these fields to its views.
 */
public abstract class ActivityFreeTalkBinding extends binding.FreeTalkBinding {
  public RecyclerView messageList;
}
