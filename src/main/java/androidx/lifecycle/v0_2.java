package androidx.lifecycle;

/**
 * A ViewModel factory as the code names it: a(Class) builds the view model, and ViewModelProvider
 * reaches it through create.
 */
public interface v0_2 extends ViewModelProvider.Factory {
    default s0 a(Class cls) {
        throw new UnsupportedOperationException("Cannot create " + cls.getName());
    }

    @Override
    default <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) a(modelClass);
    }
}
