/*
 * Builds the chat row's binding from item_ai_chat_image_a: inflate resolves four child views by id
 * in the order text, image, play button, animation, and passes them with the root to the
 * constructor. The first absent view ends inflation with a NullPointerException naming its
 * resource.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calralix.audio.R;

/**
 * View binding for item_ai_chat_image_a.xml, the assistant's row in the image chat: its text or
 * image, and a play button with its playing animation. Callers cast the views themselves.
 */
public final class ChatBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View textView;

  @NonNull
  public final View imageView;

  @NonNull
  public final View playButton;

  @NonNull
  public final View playingAnimation;

  /**
   * Parameters are typed per view while the fields are plain View, so each field holds an object
   * of its parameter's type and casting imageView to ImageView cannot fail.
   */
  public ChatBinding(@NonNull ConstraintLayout root, @NonNull TextView textView,
      @NonNull ImageView imageView, @NonNull ImageView playButton,
      @NonNull LottieAnimationView playingAnimation) {
    this.root = root;
    this.textView = textView;
    this.imageView = imageView;
    this.playButton = playButton;
    this.playingAnimation = playingAnimation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // Inflated against parent without attaching, so the parent's layout parameters apply to the
    // root while adding it to parent is left to the caller; with a null parent the root's layout
    // attributes are dropped.
    View root = inflater.inflate(R.layout.item_ai_chat_image_a, parent, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.tv_src;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.iv_src;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView playButton = ViewBindings.findChildViewById(root, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      LottieAnimationView playingAnimation = ViewBindings.findChildViewById(root, id);
      if (playingAnimation == null) {
        break missingId;
      }

      // The row's root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ChatBinding((ConstraintLayout) root, textView, imageView, playButton,
          playingAnimation);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
