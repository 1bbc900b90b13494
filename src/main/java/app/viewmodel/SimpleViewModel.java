package app.viewmodel;

import androidx.lifecycle.ViewModel;

/** A view model that keeps no state of its own. */
public class SimpleViewModel extends ViewModel {
}
