package ui.binding;

import android.webkit.WebView;
import android.widget.TextView;

/**
 * The binding of ai_activity_record_summary.xml under the name some callers use; the binding that the
 * screen creates (databinding.AiActivityRecordSummaryBinding) extends it and sets these fields to its views.
 */
public abstract class ActivityRecordSummaryBinding extends binding.RecordSummaryBinding {
  public WebView markmapView;
  public TextView titleText;
}
