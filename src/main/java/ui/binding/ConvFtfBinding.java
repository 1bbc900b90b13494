package ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of ai_activity_conv_ftf_translation.xml under the name some callers use; the binding that the
 * screen creates (ui.binding.ConvFtfTranslationBinding) extends it and sets these fields to its views.
 */
public abstract class ConvFtfBinding implements ViewBinding {
  public ImageView centerControl;
  public ImageView backButton;
  public LinearLayout inLanguageButton;
  public LinearLayout outLanguageButton;
  public LinearLayout inMicButton;
  public LinearLayout outMicButton;
  public ImageView outActionButton;
  public RecyclerView rvBottom;
  public RecyclerView rvTop;
  public TextView langInText;
  public TextView langOutText;
  public TextView languageInText;
  public TextView languageOutText;
  public TextView leftHint;
  public TextView rightHint;
  public LinearLayout leftTalkButton;
  public LinearLayout rightTalkButton;
}
