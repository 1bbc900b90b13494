package app.viewmodel;

import androidx.lifecycle.s0;

/** A view model that keeps no state of its own. */
public class SimpleViewModel extends s0 {
}
