package app.lookup;

/** Finds the text stored under a numeric key; null when there is none. */
public interface ValueLookup {

    String lookup(Integer key);
}
