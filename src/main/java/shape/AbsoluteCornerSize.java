/*
 * Corner size that returns the fixed value given at construction whatever bounds are passed, with
 * equality and hash code based on that float alone.
 */
package shape;

import android.graphics.RectF;

import java.util.Arrays;

public final class AbsoluteCornerSize implements Request2 {
  public final float size;

  public AbsoluteCornerSize(float f) {
    this.size = f;
  }

  @Override
  public final float getCornerSize(RectF rectF) {
    return this.size;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof AbsoluteCornerSize)) {
      return false;
    }
    // Float ==, so a NaN size equals only the same instance.
    return this.size == ((AbsoluteCornerSize) object).size;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {Float.valueOf(this.size)});
  }
}
