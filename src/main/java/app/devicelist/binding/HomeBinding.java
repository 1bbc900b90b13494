/*
 * Binds the bottom navigation bar and the ViewPager2 of the activity_home layout, checks both ids
 * before building the object, and returns the top ConstraintLayout from getRoot.
 */
package app.devicelist.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.calralix.audio.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class HomeBinding implements ViewBinding, binding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ViewPager2 vpHome;

  // The same views under the names other callers use.
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * viewPager is set to the same ViewPager2 as vpHome, so an adapter or page change made through
   * either name is seen through the other.
   */
  public HomeBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bottomNavigationView, @NonNull ViewPager2 vpHome) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.vpHome = vpHome;
    this.viewPager = vpHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent here, so its layout_* attributes give no LayoutParams until a
    // container adds it.
    View root = inflater.inflate(R.layout.activity_home, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(root, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.vp_home;
      ViewPager2 vpHome = ViewBindings.findChildViewById(root, id);
      if (vpHome == null) {
        break missingId;
      }

      // A top tag other than ConstraintLayout fails this cast with ClassCastException. A missing
      // id instead reaches the NullPointerException below, which names bottom_navigation_view
      // first if both ids are absent.
      return new HomeBinding((ConstraintLayout) root, bottomNavigationView, vpHome);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
