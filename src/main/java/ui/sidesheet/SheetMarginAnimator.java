/*
 * Shrinks one margin of a content view from startMargin to zero as an animation runs. The sheet's
 * SheetEdgeHelper picks which margin, left or right, and a layout pass is requested on every
 * frame.
 */
package ui.sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import com.google.android.material.animation.AnimationUtils;

public final class SheetMarginAnimator implements ValueAnimator.AnimatorUpdateListener {
   public final ViewGroup.MarginLayoutParams params;
   public final View content;
   public final int startMargin;
   public final SideSheetBehavior sheet;

   public SheetMarginAnimator(SideSheetBehavior sheet, ViewGroup.MarginLayoutParams params, int startMargin, View content) {
      this.sheet = sheet;
      this.params = params;
      this.startMargin = startMargin;
      this.content = content;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // The edge is read on each frame rather than once, so it follows the helper the sheet holds
      // at that moment.
      SheetEdgeHelper edgeHelper = this.sheet.a;
      float fraction = animator.getAnimatedFraction();
      // Uses the interpolated fraction, so with startMargin 200 and fraction 0.25 the margin
      // becomes 150, and it reaches 0 at the end.
      edgeHelper.setMarginEdge(this.params, AnimationUtils.lerp(this.startMargin, 0, fraction));
      // Needed because changing the params object alone does not trigger a new layout.
      this.content.requestLayout();
   }
}
