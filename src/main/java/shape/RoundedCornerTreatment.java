package shape;

import app.core2.CornerTreatment;

public final class RoundedCornerTreatment extends CornerTreatment {

  // Quarter turn from (0, r) to (r, 0), where r is the product of both arguments.
  @Override
  public final void getCornerPath(ShapePath path, float f, float f2) {
    path.begin(0.0f, f * f2, 180.0f, 90.0f);
    double d = f2;
    double d2 = f;
    // With f = 2 and f2 = 3, the arc starts at (0, 6) and the line ends at (6, 0).
    path.lineTo((float) (Math.sin(Math.toRadians(90.0)) * d * d2), (float)
        (d * Math.sin(Math.toRadians(0.0)) * d2));
  }
}
