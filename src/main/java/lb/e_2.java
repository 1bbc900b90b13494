package lb;

/**
 * Decoded text being built: a appends a character to the current run (b), b switches the
 * character set by its ECI value (kept in eci) after closing the run, d moves the current run
 * into the text (c).
 */
public class e_2 {
    public final StringBuilder b;
    public final StringBuilder c;
    public int eci = -1;

    public e_2(int capacity) {
        this.b = new StringBuilder(capacity);
        this.c = new StringBuilder(capacity);
    }

    public void a(char value) {
        b.append(value);
    }

    public void b(int eciValue) {
        d();
        eci = eciValue;
    }

    public void d() {
        c.append(b);
        b.setLength(0);
    }

    @Override
    public String toString() {
        d();
        return c.toString();
    }
}
