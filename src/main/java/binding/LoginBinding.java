package binding;

import android.widget.EditText;
import android.widget.TextView;
import com.calralix.audio.ui.customview.AgreementCheckBox;

/**
 * The binding of ai_activity_login.xml under the name some callers use; the binding that the
 * screen creates (databinding.LoginBinding) extends it and sets these fields to its views.
 */
public abstract class LoginBinding extends ui.binding.ActivityLoginBinding {
  public EditText accountEdit;
  public EditText passwordEdit;
  public TextView areaCodeText;
  public AgreementCheckBox agreeCheckBox;
}
