package ui.binding;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The binding of ai_activity_record_summary.xml under the name some callers use; the binding that the
 * screen creates (databinding.AiActivityRecordSummaryBinding) extends it and sets these fields to its views.
 */
public abstract class RecordSummaryBinding extends ui.binding.ActivityRecordSummaryBinding {
  public WebView mindMapView;
  public ImageView ivEdit;
  public TextView tvSummary;
  public EditText etSummary;
  public TextView resultText;
  public TextView summaryView;
  public EditText summaryEdit;
  public ImageView editIcon;
  public TextView markmapTip;
  public LinearLayout playerLayout;
}
