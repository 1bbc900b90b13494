package ja;

/** An immutable list's shared empty iterator marker. */
public final class d0_2 {
}
