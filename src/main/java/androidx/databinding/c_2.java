package androidx.databinding;

/** Holds the app's one merged binding mapper. */
public final class c_2 {
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();

    private c_2() {
    }
}
