package app.lookup;

/** Finds the text stored under a key; null when there is none. */
public interface Lookup {

    String lookupValue(Object key);
}
