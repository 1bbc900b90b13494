package ui.binding;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of ai_activity_call_trans_summary.xml under the name some callers use; the binding that the
 * screen creates (databinding.AiActivityCallTransSummaryBinding) extends it and sets these fields to its views.
 */
public abstract class ActivityBinding implements ViewBinding {
  public WebView mindMapView;
  public ImageView progressView;
  public ImageView editButton;
  public TextView summaryText;
  public EditText summaryEdit;
  public TextView tvTitle;
  public TextView totalTimeText;
  public ImageView playButton;
  public SeekBar seekBar;
  public TextView currentTimeText;
  public TextView resultText;
  public LinearLayout playerLayout;
  public TextView transcribeHint;
  public ImageView emptyView;
  public TextView tvSummary;
  public EditText etSummary;
  public ImageView ivEdit;
  public TextView tvMindMapStatus;
  public WebView markmapWebView;
  public WebView secondMarkmapWebView;
}
