package androidx.room;

/** Room's ValidationResult as the code names it: whether the schema matched, and the message if not. */
public final class r_2 {
    public final boolean a;
    public final String b;

    public r_2(boolean valid, String message) {
        this.a = valid;
        this.b = message;
    }
}
