/*
 * Corner size that caps its stored value at half the shorter side of the bounds; equality and
 * hashing use that value alone.
 */
package shape;

import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeCornerSize implements Request2 {
  public final float ratio;

  public RelativeCornerSize(float f) {
    this.ratio = f;
  }

  @Override
  public final float getCornerSize(RectF rectF) {
    // Example: a value of 20 on a 30 by 100 rect gives min(20, min(15, 50)) = 15.
    return Math.min(this.ratio, Math.min(rectF.width() / 2.0f, rectF.height() / 2.0f));
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof RelativeCornerSize)) {
      return false;
    }
    return this.ratio == ((RelativeCornerSize) object).ratio;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {Float.valueOf(this.ratio)});
  }
}
