/*
 * Holds the drawing state for a ShapeDrawable: appearance, shadow renderer, tints, padding,
 * scales, stroke, elevation, alpha and paint style. A state starts either from an appearance with
 * defaults or as a copy of another state, and newDrawable turns it into a ShapeDrawable flagged as
 * built from state.
 */
package shape;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import shadow.ShadowRenderer;

public class ShapeDrawableState extends Drawable.ConstantState {

  public ShapeAppearance shapeAppearance;
  public ShadowRenderer shadow;
  public ColorStateList tintList = null;
  public ColorStateList fillTintList = null;
  public ColorStateList strokeTintList = null;
  public PorterDuff.Mode tintMode;
  public Rect padding;
  public float shadowScale;
  public int alpha;
  public float scaleX = 1.0F;
  public int shadowOffset;
  public float scaleY = 1.0F;
  public float strokeWidth = 0.0F;
  public float elevation = 0.0F;
  public int shadowRadius = 0;

  public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;

  /**
   * The defaults written first are replaced by the source's values, except padding, which stays
   * null when the source has none.
   */
  public ShapeDrawableState(ShapeDrawableState state) {
    this.tintMode = PorterDuff.Mode.SRC_IN;
    this.padding = null;
    this.alpha = 255;
    this.shadowOffset = 0;
    this.shapeAppearance = state.shapeAppearance;
    this.shadow = state.shadow;
    this.shadowScale = state.shadowScale;
    this.tintList = state.tintList;
    this.fillTintList = state.fillTintList;
    this.tintMode = state.tintMode;
    this.strokeTintList = state.strokeTintList;
    this.alpha = state.alpha;
    this.scaleX = state.scaleX;
    this.shadowOffset = state.shadowOffset;
    this.scaleY = state.scaleY;
    this.strokeWidth = state.strokeWidth;
    this.elevation = state.elevation;
    this.shadowRadius = state.shadowRadius;
    this.paintStyle = state.paintStyle;
    if (state.padding != null) {
      // Padding gets its own Rect while appearance, shadow and tint lists are shared by reference,
      // so editing the copy's padding Rect leaves the source's intact.
      this.padding = new Rect(state.padding);
    }
  }
  public ShapeDrawableState(ShapeAppearance shapeAppearanceModel) {
    this.tintMode = PorterDuff.Mode.SRC_IN;
    this.padding = null;
    this.alpha = 255;
    this.shadowOffset = 0;
    // A new state is fully opaque (alpha 255), tints with SRC_IN, has no shadow renderer and keeps
    // shadowScale at 0.
    this.shapeAppearance = shapeAppearanceModel;
    this.shadow = null;
  }

  @Override
    public Drawable newDrawable() {
        ShapeDrawable drawable = new ShapeDrawable(this);
        drawable.createdFromState = true;
        return drawable;
  }

  @Override
  public final int getChangingConfigurations() {
    return 0;
  }
}
