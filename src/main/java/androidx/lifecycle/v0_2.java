package androidx.lifecycle;

/**
 * A ViewModel factory as the code names it: a(Class) builds the view model, l(Class, extras) builds
 * it with creation extras; ViewModelProvider reaches them through create.
 */
public interface v0_2 extends ViewModelProvider.Factory {
    default s0 a(Class cls) {
        throw new UnsupportedOperationException("Cannot create " + cls.getName());
    }

    default s0 l(Class cls, androidx.lifecycle.viewmodel.CreationExtras extras) {
        return a(cls);
    }

    @Override
    default <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) a(modelClass);
    }

    @Override
    default <T extends ViewModel> T create(Class<T> modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        return (T) l(modelClass, extras);
    }
}
