package binding;

/** A view binding: the root of an inflated layout and its views. */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
