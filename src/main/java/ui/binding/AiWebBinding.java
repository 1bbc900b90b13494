/*
 * Builds a typed holder for the web screen's views. inflate loads the layout, finds each required
 * child by id in a fixed order, and stops at the first one missing. On success the constructor
 * stores the root, the back and refresh buttons, the title text and the WebView in final fields,
 * and the title bar is assigned afterwards to the mutable titleBar field. A missing view raises a
 * NullPointerException naming its resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralix.audio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AiWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  /** The title bar (cl_title_bar), whose background the web screens set. */
  public ConstraintLayout titleBar;

  public AiWebBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backButton, @NonNull ImageView refreshButton,
      @NonNull TextView titleText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.refreshButton = refreshButton;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the caller attaches the returned root itself.
    View root = inflater.inflate(R.layout.ai_activity_web, null, false);
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.cl_title_bar;
      // The title bar must exist; it is kept in titleBar.
      ConstraintLayout titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root layout is passed for both root fields
      ConstraintLayout rootLayout = (ConstraintLayout) root;
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView refreshButton = ViewBindings.findChildViewById(root, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(root, id);
      if (webView == null) {
        break missingId;
      }

      // Relies on the earlier cast, which needs the layout's root element to be a
      // ConstraintLayout; otherwise a ClassCastException is thrown before this point.
      AiWebBinding binding = new AiWebBinding(rootLayout, rootLayout, backButton, refreshButton,
          titleText, webView);
      binding.titleBar = titleBar;
      return binding;
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
