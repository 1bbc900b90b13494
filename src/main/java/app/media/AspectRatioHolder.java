/*
 * Abstract base whose only state is one public, mutable Rational aspect ratio.
 */
package app.media;

import android.util.Rational;

public abstract class AspectRatioHolder {
    public Rational aspectRatio;
}
