package binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of ai_activity_record_summary.xml under the name some callers use; the binding that the
 * screen creates (databinding.AiActivityRecordSummaryBinding) extends it and sets these fields to its views.
 */
public abstract class RecordSummaryBinding implements ViewBinding {
  public ImageView ivPlay;
  public SeekBar seekBar;
  public TextView tvDuration;
  public TextView tvTitle;
  public WebView mindMapWebView;
  public WebView expandedMindMapWebView;
}
