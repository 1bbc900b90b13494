/*
 * Wraps any corner size in an AdjustedCornerSize carrying this scale, except a
 * PassThroughCornerSize, which is returned as is.
 */
package shape;

public final class CornerSizeAdjuster implements CornerSizeOperator {
  public final float scale;

  public CornerSizeAdjuster(float f) {
    this.scale = f;
  }

  @Override
  public final Request2 adjust(Request2 request) {
    return request instanceof PassThroughCornerSize ? request : new AdjustedCornerSize(this.scale, request);
  }
}
