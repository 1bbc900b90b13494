package androidx.lifecycle;

/** A ViewModel as the code names it. */
public class s0 extends ViewModel {
}
