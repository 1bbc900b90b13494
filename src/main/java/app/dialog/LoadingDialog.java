/*
 * Shows a modal dialog with an image that turns once per second and an optional text line, over a
 * dimmed window with a transparent background. onCreateDialog reads textVisible and cancelable, so
 * both must be set before the dialog is created. setLoading changes only the stored flag and, when
 * hiding, dismisses the fragment if it is added.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralix.audio.R;

import app.core2.Logger;
import app.core2.ViewFinder;

public class LoadingDialog extends DialogFragment {
    //是否可见文本
    public boolean textVisible=true;
    /** Whether back dismisses the dialog; applied when it is created. */
    public boolean cancelable = true;

    /** Hides the dialog when show is false; cancelable is kept for its next showing. */
    public final void setLoading(boolean show, boolean cancelable) {
        this.cancelable = cancelable;
        // isAdded() keeps a hide request that arrives before the fragment is shown from reaching
        // dismiss. The state-loss variant still works after the host has saved its state, where
        // plain dismiss would throw.
        if (!show && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onDestroy(){
        super.onDestroy();
        Logger.log("sdf","destory");
    }
    // 创建 Dialog
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_loading, null, false);

        // 用 binding 绑定
        int ivLoadingId = R.id.iv_loading;
        ImageView ivLoading = (ImageView) ViewFinder.findChildViewById(dialogView, ivLoadingId);
        if (ivLoading == null) {
            String missingId = dialogView.getResources().getResourceName(ivLoadingId);
            // Each required view is checked in turn, and the first missing one ends creation with
            // its resource name in the message.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        int textViewId = R.id.textView8;
        TextView textView = (TextView) ViewFinder.findChildViewById(dialogView, textViewId);
        if (textView == null) {
            String missingId = dialogView.getResources().getResourceName(textViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The layout root must be a ConstraintLayout for this cast.
        ConstraintLayout dialogBinding = (ConstraintLayout)dialogView;
        // 设置为 Dialog 的内容
        textView.setVisibility(textVisible?View.VISIBLE:View.GONE);
        Animation animation_rotate;
        // The pivot sits at half the image's own width and height, so the image spins around its
        // center.
        animation_rotate = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        animation_rotate.setFillAfter(true);//播放完后保持播放后位置状态。
        // -1 equals Animation.INFINITE, so the rotation repeats without end.
        animation_rotate.setRepeatCount(-1);//设置重复次数
        Interpolator interpolator_rotate = new LinearInterpolator();//线性插值器 这里意味着旋转匀速360度完成。
        animation_rotate.setInterpolator(interpolator_rotate);
        // 1000 ms per turn with the linear interpolator gives a steady 360 degrees per second.
        animation_rotate.setDuration(1000);
        ivLoading.startAnimation(animation_rotate);
        builder.setView(dialogBinding);
        final Dialog dialog = builder.create();
        // Taps outside never dismiss it; only the back key, when cancelable is true, or a call
        // from code can.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(cancelable);
        //去掉白边
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);  // 0.0f 表示完全透明（不变暗），1.0f 表示完全黑色，不推荐
        return dialog;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler();
    }
}
