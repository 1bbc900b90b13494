package ui.binding;

import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of ai_activity_user_info.xml under the name some callers use; the binding that the
 * screen creates (databinding.UserInfoBinding) extends it and sets these fields to its views.
 */
public abstract class UserInfoBinding implements ViewBinding {
  public TextView nicknameView;
  public TextView nicknameLabel;
}
