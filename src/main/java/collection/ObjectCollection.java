package collection;

/** A registered collection of objects, looked up by its class. */
public interface ObjectCollection {
}
