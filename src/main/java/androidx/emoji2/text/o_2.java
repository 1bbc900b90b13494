package androidx.emoji2.text;

/** A clean-up action with nothing to release (the cleaner's own reference). */
public final class o_2 implements Runnable {
    public final int kind;

    public o_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
