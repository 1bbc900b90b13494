package binding;

import androidx.viewbinding.ViewBinding;

/** A view binding: the root of an inflated layout and its views. */
public interface RootBinding extends ViewBinding {
}
