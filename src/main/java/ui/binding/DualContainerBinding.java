/*
 * Holds two fragment container views and does no layout inflation of its own; getRoot returns the
 * primary container, so the secondary one is reachable only through its field.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class DualContainerBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView primaryContainer;

  @NonNull
  public final FragmentContainerView secondaryContainer;

  public DualContainerBinding(@NonNull FragmentContainerView primaryContainer,
      @NonNull FragmentContainerView secondaryContainer) {
    this.primaryContainer = primaryContainer;
    this.secondaryContainer = secondaryContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return primaryContainer;
  }

}
