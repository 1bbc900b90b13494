/*
 * Inflates the equalizer screen: a group of ten seek bars plus a back image and nine text buttons
 * for presets, custom slots and saving. inflate first finds the band group, builds an
 * EqBandsBinding and fills its ten band fields one by one, then finds the remaining views from the
 * root. Only when every lookup succeeds is the constructor called, which also writes each view
 * into inherited fields under second names and copies band1..band10 into seekBar1..seekBar10. Any
 * failed lookup throws with the name of the id that failed.
 */
package databinding;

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

/** View binding for activity_eqsettings.xml; the EQ bands sit in the ic_eq_adjust group. */
public final class EqSettingsBinding extends ActivityEqSettingsBinding implements ViewBinding, binding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built and filled inside inflate before this binding exists; its root is the ic_eq_adjust view.
   */
  @NonNull
  public final EqBandsBinding bands;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView classicalButton;

  @NonNull
  public final TextView custom1Button;

  @NonNull
  public final TextView custom2Button;

  @NonNull
  public final TextView fashionButton;

  @NonNull
  public final TextView hillbillyButton;

  @NonNull
  public final TextView jazzButton;

  @NonNull
  public final TextView offButton;

  @NonNull
  public final TextView slowButton;

  /**
   * Declared here with the same name as an inherited field, so it hides that one; the constructor
   * writes the inherited field separately through a cast.
   */
  @NonNull
  public final TextView saveButton;

  /**
   * Expects bands whose band1..band10 are already set: the seekBar aliases are copied from them
   * once here, so bands filled in after construction would leave seekBar1..seekBar10 null.
   */
  public EqSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull EqBandsBinding bands,
      @NonNull ImageView backButton, @NonNull TextView classicalButton, @NonNull TextView custom1Button, @NonNull TextView custom2Button, @NonNull TextView fashionButton, @NonNull TextView hillbillyButton, @NonNull TextView jazzButton, @NonNull TextView offButton, @NonNull TextView slowButton, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.bands = bands;
    this.backButton = backButton;
    this.classicalButton = classicalButton;
    this.custom1Button = custom1Button;
    this.custom2Button = custom2Button;
    this.fashionButton = fashionButton;
    this.hillbillyButton = hillbillyButton;
    this.jazzButton = jazzButton;
    this.offButton = offButton;
    this.slowButton = slowButton;
    this.saveButton = saveButton;
    // The same views under the names other callers use.
    this.eqBands = bands;
    ((ActivityEqSettingsBinding) this).saveButton = saveButton;
    // These button fields are inherited and written without a cast because this class declares no
    // fields with those names, unlike saveButton.
    this.buttonOff = offButton;
    this.buttonFashion = fashionButton;
    this.buttonHillbilly = hillbillyButton;
    this.buttonClassical = classicalButton;
    this.buttonJazz = jazzButton;
    this.buttonSlowSong = slowButton;
    this.buttonCustom1 = custom1Button;
    this.buttonCustom2 = custom2Button;
    // A one-time copy of the references: seekBar1 and band1 name one SeekBar, but later
    // reassigning band1 would not change seekBar1.
    bands.seekBar1 = bands.band1;
    bands.seekBar2 = bands.band2;
    bands.seekBar3 = bands.band3;
    bands.seekBar4 = bands.band4;
    bands.seekBar5 = bands.band5;
    bands.seekBar6 = bands.band6;
    bands.seekBar7 = bands.band7;
    bands.seekBar8 = bands.band8;
    bands.seekBar9 = bands.band9;
    bands.seekBar10 = bands.band10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_eqsettings, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // The group is found below root first; the ten bands are then searched only inside it, so a
      // sb_eq id placed outside ic_eq_adjust counts as missing.
      id = R.id.ic_eq_adjust;
      ConstraintLayout bandsView = ViewBindings.findChildViewById(root, id);
      if (bandsView == null) {
        break missingId;
      }
      // Filled field by field as each bar is found; if a later lookup fails, this partly filled
      // object is discarded with the exception.
      EqBandsBinding bands = new EqBandsBinding();
      bands.root = bandsView;
      id = R.id.sb_eq_1;
      // Checked as SeekBar though stored in a View field, so a non-SeekBar view with this id
      // throws ClassCastException here.
      SeekBar band1 = ViewBindings.findChildViewById(bandsView, id);
      if (band1 == null) {
        break missingId;
      }
      bands.band1 = band1;
      id = R.id.sb_eq_2;
      SeekBar band2 = ViewBindings.findChildViewById(bandsView, id);
      if (band2 == null) {
        break missingId;
      }
      bands.band2 = band2;
      id = R.id.sb_eq_3;
      SeekBar band3 = ViewBindings.findChildViewById(bandsView, id);
      if (band3 == null) {
        break missingId;
      }
      bands.band3 = band3;
      id = R.id.sb_eq_4;
      SeekBar band4 = ViewBindings.findChildViewById(bandsView, id);
      if (band4 == null) {
        break missingId;
      }
      bands.band4 = band4;
      id = R.id.sb_eq_5;
      SeekBar band5 = ViewBindings.findChildViewById(bandsView, id);
      if (band5 == null) {
        break missingId;
      }
      bands.band5 = band5;
      id = R.id.sb_eq_6;
      SeekBar band6 = ViewBindings.findChildViewById(bandsView, id);
      if (band6 == null) {
        break missingId;
      }
      bands.band6 = band6;
      id = R.id.sb_eq_7;
      SeekBar band7 = ViewBindings.findChildViewById(bandsView, id);
      if (band7 == null) {
        break missingId;
      }
      bands.band7 = band7;
      id = R.id.sb_eq_8;
      SeekBar band8 = ViewBindings.findChildViewById(bandsView, id);
      if (band8 == null) {
        break missingId;
      }
      bands.band8 = band8;
      id = R.id.sb_eq_9;
      SeekBar band9 = ViewBindings.findChildViewById(bandsView, id);
      if (band9 == null) {
        break missingId;
      }
      bands.band9 = band9;
      id = R.id.sb_eq_10;
      SeekBar band10 = ViewBindings.findChildViewById(bandsView, id);
      if (band10 == null) {
        break missingId;
      }
      bands.band10 = band10;

      // The remaining lookups search from root again, so these views may sit anywhere under it.
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.tv_eq_classical;
      TextView classicalButton = ViewBindings.findChildViewById(root, id);
      if (classicalButton == null) {
        break missingId;
      }
      id = R.id.tv_eq_cus1;
      TextView custom1Button = ViewBindings.findChildViewById(root, id);
      if (custom1Button == null) {
        break missingId;
      }
      id = R.id.tv_eq_cus2;
      TextView custom2Button = ViewBindings.findChildViewById(root, id);
      if (custom2Button == null) {
        break missingId;
      }
      id = R.id.tv_eq_fashion;
      TextView fashionButton = ViewBindings.findChildViewById(root, id);
      if (fashionButton == null) {
        break missingId;
      }
      id = R.id.tv_eq_hillbilly;
      TextView hillbillyButton = ViewBindings.findChildViewById(root, id);
      if (hillbillyButton == null) {
        break missingId;
      }
      id = R.id.tv_eq_jazz;
      TextView jazzButton = ViewBindings.findChildViewById(root, id);
      if (jazzButton == null) {
        break missingId;
      }
      id = R.id.tv_eq_off;
      TextView offButton = ViewBindings.findChildViewById(root, id);
      if (offButton == null) {
        break missingId;
      }
      id = R.id.tv_eq_slow;
      TextView slowButton = ViewBindings.findChildViewById(root, id);
      if (slowButton == null) {
        break missingId;
      }
      id = R.id.tv_save;
      TextView saveButton = ViewBindings.findChildViewById(root, id);
      if (saveButton == null) {
        break missingId;
      }
      // Every band and button was found; the constructor now sets the second names and the seekBar
      // copies.
      return new EqSettingsBinding((ConstraintLayout) root, bands, backButton, classicalButton, custom1Button, custom2Button, fashionButton, hillbillyButton, jazzButton, offButton, slowButton, saveButton);
    }
    // id holds the last lookup tried, e.g. R.id.sb_eq_4 if that bar is absent, and the message
    // names it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
