package databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The binding of activity_eqsettings.xml under the name some callers use; the binding that the
 * screen creates (databinding.EqSettingsBinding) extends it and sets these fields to its views.
 */
public abstract class ActivityEqSettingsBinding implements ViewBinding {
  public EqBandsBinding eqBands;
  public TextView saveButton;
  public TextView buttonOff, buttonFashion, buttonHillbilly, buttonClassical, buttonJazz, buttonSlowSong, buttonCustom1, buttonCustom2;
}
