package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The EQ bands group (ic_eq_adjust in activity_eqsettings.xml). EqSettingsActivity creates it
 * with no arguments and sets each field to the view it found.
 */
public final class EqBandsBinding implements ViewBinding {
  public ConstraintLayout root;
  public View band1;
  public View band2;
  public View band3;
  public View band4;
  public View band5;
  public View band6;
  public View band7;
  public View band8;
  public View band9;
  public View band10;

  // The same band views under the names other callers use.
  public View seekBar1;
  public View seekBar2;
  public View seekBar3;
  public View seekBar4;
  public View seekBar5;
  public View seekBar6;
  public View seekBar7;
  public View seekBar8;
  public View seekBar9;
  public View seekBar10;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
