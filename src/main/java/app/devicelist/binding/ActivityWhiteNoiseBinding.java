/*
 * Binds the views of the activity_whitenoise_control layout to typed final fields, so a screen can
 * reach them without its own id lookups. The static inflate method builds the view tree with no
 * parent, then finds each of eight required children by id in a fixed order. Only when all eight
 * are present does it call the constructor, which just stores them. getRoot hands back the top
 * ConstraintLayout for use as the screen's content view, and a missing child ends inflation with a
 * NullPointerException naming that child's id.
 */
package app.devicelist.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;

public final class ActivityWhiteNoiseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStoptime;

  @NonNull
  public final ImageView imgLast;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgNoise;

  @NonNull
  public final ImageView imgPlayPause;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SeekBar sbProcess;

  @NonNull
  public final TextView tvStoptime;

  public ActivityWhiteNoiseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clStoptime, @NonNull ImageView imgLast, @NonNull ImageView imgNext, @NonNull ImageView imgNoise, @NonNull ImageView imgPlayPause, @NonNull ImageView ivBack, @NonNull SeekBar sbProcess, @NonNull TextView tvStoptime) {
    this.rootView = rootView;
    this.clStoptime = clStoptime;
    this.imgLast = imgLast;
    this.imgNext = imgNext;
    this.imgNoise = imgNoise;
    this.imgPlayPause = imgPlayPause;
    this.ivBack = ivBack;
    this.sbProcess = sbProcess;
    this.tvStoptime = tvStoptime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhiteNoiseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout_* attributes on the layout's root tag give no
    // LayoutParams here; the container that later adds the root supplies them.
    View root = inflater.inflate(R.layout.activity_whitenoise_control, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.cl_stoptime;
      ConstraintLayout clStoptime = ViewBindings.findChildViewById(root, id);
      if (clStoptime == null) {
        break missingId;
      }

      id = R.id.img_last;
      ImageView imgLast = ViewBindings.findChildViewById(root, id);
      if (imgLast == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(root, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_noise;
      ImageView imgNoise = ViewBindings.findChildViewById(root, id);
      if (imgNoise == null) {
        break missingId;
      }

      id = R.id.img_play_pause;
      ImageView imgPlayPause = ViewBindings.findChildViewById(root, id);
      if (imgPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sb_process;
      SeekBar sbProcess = ViewBindings.findChildViewById(root, id);
      if (sbProcess == null) {
        break missingId;
      }

      id = R.id.tv_stoptime;
      TextView tvStoptime = ViewBindings.findChildViewById(root, id);
      if (tvStoptime == null) {
        break missingId;
      }

      // The root itself is cast, not checked, so a layout whose top tag is another view type fails
      // here with ClassCastException rather than with the missing-view message.
      return new ActivityWhiteNoiseBinding((ConstraintLayout) root, clStoptime, imgLast, imgNext, imgNoise, imgPlayPause, ivBack, sbProcess, tvStoptime);
    }
    // Reached only by a break, with id holding the failing lookup's id. For example, a layout that
    // has cl_stoptime and img_last but lacks img_next stops at the third lookup and reports
    // img_next. getResourceName gives the full package:type/entry name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
