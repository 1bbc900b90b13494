package s4;

/** A database callback; the code implements it without calling any of its members. */
public interface DatabaseCallback {
}
