package initialization;

/**
 * A view model class a factory can build.
 */
public class ViewModelInitializer {
    public final Class modelClass;

    public ViewModelInitializer(Class modelClass) {
        this.modelClass = modelClass;
    }
}
