package ui.binding;

import android.widget.LinearLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * The binding of activity_home_ai.xml under the name some callers use; the binding that the
 * screen creates (app.databinding.ActivityHomeAiBinding) extends it and sets these fields to its views.
 */
public abstract class AiHomeBinding extends ui.binding.ActivityAiHomeBinding {
  public LinearLayout localFeatureEntry;
  public LinearLayout extraFeatureEntry;
  public ShapeLinearLayout standardFeatureEntry;
  public ShapeLinearLayout partnerEntry;
  public ShapeLinearLayout chinaMobileEntry;
}
