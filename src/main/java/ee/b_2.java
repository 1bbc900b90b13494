package ee;

/** Kotlin's orZero for a nullable long. */
public final class b_2 {
    private b_2() {
    }

    public static long a(Long value) {
        return value == null ? 0L : value;
    }
}
