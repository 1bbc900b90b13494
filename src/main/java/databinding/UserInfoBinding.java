/*
 * Binds the user-info screen's layout to typed view fields. inflate inflates the layout with no
 * parent and looks up its fifteen required child views by id in a fixed order. If every lookup
 * succeeds, it passes them to the constructor, which stores each view under two field names and
 * also sets two fields inherited from the superclass. If any lookup returns null, inflation stops
 * at that view and throws a NullPointerException naming its resource id. getRoot hands back the
 * inflated top-level ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Extending ui.binding.UserInfoBinding lets an instance be passed wherever that supertype is
 * expected, with its inherited view fields pointing at the same views as this class's own fields.
 */
public final class UserInfoBinding extends ui.binding.UserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAiUsage;

  @NonNull
  public final ConstraintLayout clDeviceActivation;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final ShapeLinearLayout llDeleteAccount;

  @NonNull
  public final ShapeLinearLayout llEmail;

  @NonNull
  public final ShapeLinearLayout llNickname;

  @NonNull
  public final ShapeLinearLayout llPassword;

  @NonNull
  public final ShapeLinearLayout llPhone;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameTitle;

  @NonNull
  public final TextView tvPhone;

  // The same views under the names other callers use.
  @NonNull
  public final ConstraintLayout aiUsageLayout;

  @NonNull
  public final ConstraintLayout deviceActivationLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final ShapeLinearLayout deleteAccountLayout;

  @NonNull
  public final ShapeLinearLayout emailLayout;

  @NonNull
  public final ShapeLinearLayout nicknameLayout;

  @NonNull
  public final ShapeLinearLayout passwordLayout;

  @NonNull
  public final ShapeLinearLayout phoneLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView nicknameTitleText;

  @NonNull
  public final TextView phoneText;

  public UserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAiUsage, @NonNull ConstraintLayout clDeviceActivation, @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivBack, @NonNull LinearLayout llAvatar, @NonNull ShapeLinearLayout llDeleteAccount, @NonNull ShapeLinearLayout llEmail, @NonNull ShapeLinearLayout llNickname, @NonNull ShapeLinearLayout llPassword, @NonNull ShapeLinearLayout llPhone, @NonNull TextView tvEmail, @NonNull TextView tvLogout, @NonNull TextView tvNickname, @NonNull TextView tvNicknameTitle, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.clAiUsage = clAiUsage;
    this.clDeviceActivation = clDeviceActivation;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.llAvatar = llAvatar;
    this.llDeleteAccount = llDeleteAccount;
    this.llEmail = llEmail;
    this.llNickname = llNickname;
    this.llPassword = llPassword;
    this.llPhone = llPhone;
    this.tvEmail = tvEmail;
    this.tvLogout = tvLogout;
    this.tvNickname = tvNickname;
    this.tvNicknameTitle = tvNicknameTitle;
    this.tvPhone = tvPhone;
    // Each second name refers to the same object as its first name, so a change made through one
    // shows through the other; for example, setText on nicknameText also changes tvNickname.
    this.aiUsageLayout = clAiUsage;
    this.deviceActivationLayout = clDeviceActivation;
    this.avatarImage = ivAvatar;
    this.backButton = ivBack;
    this.avatarLayout = llAvatar;
    this.deleteAccountLayout = llDeleteAccount;
    this.emailLayout = llEmail;
    this.nicknameLayout = llNickname;
    this.passwordLayout = llPassword;
    this.phoneLayout = llPhone;
    this.emailText = tvEmail;
    this.logoutText = tvLogout;
    this.nicknameText = tvNickname;
    this.nicknameTitleText = tvNicknameTitle;
    this.phoneText = tvPhone;
    // Alias superclass fields, set to the same views.
    ((ui.binding.UserInfoBinding) this).nicknameView = tvNickname;
    ((ui.binding.UserInfoBinding) this).nicknameLabel = tvNicknameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Required by ViewBinding; callers attach this view themselves, because inflate gives it no
    // parent.
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the view unattached, and layout params declared
    // on its root element are not applied. The later cast requires the layout's root element to be
    // a ConstraintLayout.
    View root = inflater.inflate(R.layout.ai_activity_user_info, null, false);
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // findChildViewById searches the views below root, not root itself, and returns null when no
      // view has that id.
      id = R.id.cl_ai_usage;
      ConstraintLayout clAiUsage = ViewBindings.findChildViewById(root, id);
      // Trace: if tv_email is absent, the first ten lookups succeed and id is left at
      // R.id.tv_email. The break then skips straight to the error message, so no later lookups
      // run.
      if (clAiUsage == null) {
        break missingId;
      }

      id = R.id.cl_device_activation;
      ConstraintLayout clDeviceActivation = ViewBindings.findChildViewById(root, id);
      if (clDeviceActivation == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(root, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(root, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_delete_account;
      ShapeLinearLayout llDeleteAccount = ViewBindings.findChildViewById(root, id);
      if (llDeleteAccount == null) {
        break missingId;
      }

      id = R.id.ll_email;
      ShapeLinearLayout llEmail = ViewBindings.findChildViewById(root, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      ShapeLinearLayout llNickname = ViewBindings.findChildViewById(root, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.ll_password;
      ShapeLinearLayout llPassword = ViewBindings.findChildViewById(root, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      ShapeLinearLayout llPhone = ViewBindings.findChildViewById(root, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(root, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(root, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(root, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_title;
      TextView tvNicknameTitle = ViewBindings.findChildViewById(root, id);
      if (tvNicknameTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(root, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found their views; the argument order here must
      // match the constructor's parameter order.
      return new UserInfoBinding((ConstraintLayout) root, clAiUsage, clDeviceActivation, ivAvatar, ivBack, llAvatar, llDeleteAccount, llEmail, llNickname, llPassword, llPhone, tvEmail, tvLogout, tvNickname, tvNicknameTitle, tvPhone);
    }
    // getResourceName yields the full package:type/entry form of the id, which makes the message
    // point at the exact view.
    String missingId = root.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
