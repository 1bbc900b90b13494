package androidx.lifecycle;

/**
 * The view model a factory of initializers builds for a class it knows.
 */
public class o0_2 extends ViewModel {
}
