package ja;

/** The array-backed immutable list; e is the empty one. */
public final class q0_2 extends f0_2 {
    public static final q0_2 e = new q0_2(new Object[0]);

    private final Object[] values;

    public q0_2(Object[] values) {
        this.values = values;
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
