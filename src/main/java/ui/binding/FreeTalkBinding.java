package ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import com.airbnb.lottie.LottieAnimationView;

/**
 * The binding of activity_free_talk.xml under the name some callers use; the binding that the
 * screen creates (layouts.FreeTalkBinding) extends it and sets these fields to its views.
 */
public abstract class FreeTalkBinding extends ui.binding.ActivityFreeTalkBinding {
  public LinearLayout emptyView;
  public LottieAnimationView recordingHint;
  public ImageView talkButton;
  public LinearLayout talkContainer;
  public LinearLayout leftButton;
  public LinearLayout rightButton;
  public ImageView menuButton;
  public ImageView sendButton;
}
