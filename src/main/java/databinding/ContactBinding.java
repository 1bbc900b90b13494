/*
 * Inflates the contact screen and keeps typed references to its root and seven child views, so
 * callers reach them without repeated lookups. inflate builds the view tree, finds each required
 * child by id in a fixed order, and either hands all of them to the constructor or throws, naming
 * the first id that was not found. The constructor stores each child twice, so the cl/iv/tv field
 * and its second name always refer to the same view object.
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

public final class ContactBinding implements ViewBinding, viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clEmail;

  @NonNull
  public final LinearLayout clFacebook;

  @NonNull
  public final LinearLayout clPhonecall;

  @NonNull
  public final LinearLayout clWechat;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhonenum;

  // The same views under the names other callers use.
  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final LinearLayout facebookLayout;

  @NonNull
  public final LinearLayout phonecallLayout;

  @NonNull
  public final LinearLayout wechatLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView phoneText;

  /**
   * Does no null or type checks of its own; only inflate verifies the views exist. Each
   * second-name field gets the same reference as its counterpart, so a listener set through
   * emailLayout is the one on clEmail.
   */
  public ContactBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clEmail, @NonNull LinearLayout clFacebook, @NonNull LinearLayout clPhonecall, @NonNull LinearLayout clWechat, @NonNull ImageView ivBack, @NonNull TextView tvEmail, @NonNull TextView tvPhonenum) {
    this.rootView = rootView;
    this.clEmail = clEmail;
    this.clFacebook = clFacebook;
    this.clPhonecall = clPhonecall;
    this.clWechat = clWechat;
    this.ivBack = ivBack;
    this.tvEmail = tvEmail;
    this.tvPhonenum = tvPhonenum;
    this.emailLayout = clEmail;
    this.facebookLayout = clFacebook;
    this.phonecallLayout = clPhonecall;
    this.wechatLayout = clWechat;
    this.backButton = ivBack;
    this.emailText = tvEmail;
    this.phoneText = tvPhonenum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the tree unattached, so the caller must put
    // getRoot() on screen, e.g. with setContentView.
    View root = inflater.inflate(R.layout.activity_contact, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.cl_email;
      // findChildViewById searches the views below root and returns null when none has the id; a
      // view of another type fails with ClassCastException at this assignment.
      LinearLayout clEmail = ViewBindings.findChildViewById(root, id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.cl_facebook;
      LinearLayout clFacebook = ViewBindings.findChildViewById(root, id);
      if (clFacebook == null) {
        break missingId;
      }

      id = R.id.cl_phonecall;
      LinearLayout clPhonecall = ViewBindings.findChildViewById(root, id);
      if (clPhonecall == null) {
        break missingId;
      }

      id = R.id.cl_wechat;
      LinearLayout clWechat = ViewBindings.findChildViewById(root, id);
      if (clWechat == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(root, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_phonenum;
      TextView tvPhonenum = ViewBindings.findChildViewById(root, id);
      if (tvPhonenum == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout's top element
      // to be a ConstraintLayout.
      return new ContactBinding((ConstraintLayout) root, clEmail, clFacebook, clPhonecall, clWechat, ivBack, tvEmail, tvPhonenum);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name,
    // so if only cl_wechat is absent the message ends in id/cl_wechat.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
