package ai.feature.db;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Hands out a screen's view models: one instance a class, kept as long as the activity or fragment
 * that owns it.
 */
public class ViewModelFactory extends ViewModelProvider {

    public ViewModelFactory(ViewModelStoreOwner owner) {
        super(owner);
    }
}
