/*
 * Binds the activity_personalinfo layout: a ConstraintLayout root and eleven required children
 * (one ShapeableImageView, one ImageView, six LinearLayouts and three TextViews). inflate resolves
 * them by id in a fixed order and stops with an exception at the first one missing. The
 * constructor keeps each view in a public final field. There are no alias fields and nothing is
 * looked up after construction, so the binding holds exactly the views found at inflation.
 */
package app.devicelist.binding;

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

public final class PersonalInfoBinding implements ViewBinding, viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as ShapeableImageView, so the view with id img_head must be that class or a subclass;
   * otherwise the generic lookup's implicit cast in inflate throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imgHead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lyCancelAccount;

  @NonNull
  public final LinearLayout lyHeadPro;

  @NonNull
  public final LinearLayout lyMail;

  @NonNull
  public final LinearLayout lyNickname;

  @NonNull
  public final LinearLayout lyPassword;

  @NonNull
  public final LinearLayout lyPhone;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhonenumber;

  /**
   * Twelve arguments are stored as given, with no null or type checks beyond the declared
   * parameter types.
   */
  public PersonalInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView imgHead, @NonNull ImageView ivBack, @NonNull LinearLayout lyCancelAccount, @NonNull LinearLayout lyHeadPro, @NonNull LinearLayout lyMail, @NonNull LinearLayout lyNickname, @NonNull LinearLayout lyPassword, @NonNull LinearLayout lyPhone, @NonNull TextView tvEmail, @NonNull TextView tvNickname, @NonNull TextView tvPhonenumber) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.ivBack = ivBack;
    this.lyCancelAccount = lyCancelAccount;
    this.lyHeadPro = lyHeadPro;
    this.lyMail = lyMail;
    this.lyNickname = lyNickname;
    this.lyPassword = lyPassword;
    this.lyPhone = lyPhone;
    this.tvEmail = tvEmail;
    this.tvNickname = tvNickname;
    this.tvPhonenumber = tvPhonenumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the root stays detached until a caller attaches getRoot().
    View root = inflater.inflate(R.layout.activity_personalinfo, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // img_head is checked first, so when several views are missing the exception names img_head
      // before any later id.
      id = R.id.img_head;
      ShapeableImageView imgHead = ViewBindings.findChildViewById(root, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ly_cancel_account;
      LinearLayout lyCancelAccount = ViewBindings.findChildViewById(root, id);
      if (lyCancelAccount == null) {
        break missingId;
      }

      id = R.id.ly_head_pro;
      LinearLayout lyHeadPro = ViewBindings.findChildViewById(root, id);
      if (lyHeadPro == null) {
        break missingId;
      }

      id = R.id.ly_mail;
      LinearLayout lyMail = ViewBindings.findChildViewById(root, id);
      if (lyMail == null) {
        break missingId;
      }

      id = R.id.ly_nickname;
      LinearLayout lyNickname = ViewBindings.findChildViewById(root, id);
      if (lyNickname == null) {
        break missingId;
      }

      id = R.id.ly_password;
      LinearLayout lyPassword = ViewBindings.findChildViewById(root, id);
      if (lyPassword == null) {
        break missingId;
      }

      id = R.id.ly_phone;
      LinearLayout lyPhone = ViewBindings.findChildViewById(root, id);
      if (lyPhone == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(root, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(root, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_phonenumber;
      TextView tvPhonenumber = ViewBindings.findChildViewById(root, id);
      if (tvPhonenumber == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the arguments follow the
      // constructor's parameter order.
      return new PersonalInfoBinding((ConstraintLayout) root, imgHead, ivBack, lyCancelAccount, lyHeadPro, lyMail, lyNickname, lyPassword, lyPhone, tvEmail, tvNickname, tvPhonenumber);
    }
    // Example: if only tv_phonenumber is absent, the ten earlier lookups succeed and the message
    // ends with that id's resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
