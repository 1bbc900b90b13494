package ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.selviro.ai.ui.customview.CustomRecyclerView;

/**
 * The binding of activity_simul_interp.xml under the name some callers use; the binding that the
 * screen creates (databinding.ActivitySimulInterpBinding) extends it and sets these fields to its views.
 */
public abstract class SimulInterpBinding extends binding.SimulInterpBinding {
  public LinearLayout topBar;
  public LinearLayout sourceLangView;
  public LinearLayout targetLangView;
  public TextView settingsButton;
  public ImageView swapLangButton;
  public LottieAnimationView stopButton;
  public ImageView startButton;
  public ImageView clearButton;
  public CustomRecyclerView messageList;
  public TextView durationText;
  public ImageView speakerIcon;
}
