package persistence;

/**
 * Work run on an open database; returns what the caller asked for.
 */
public interface DatabaseFunction {
    Object apply(Object database);
}
