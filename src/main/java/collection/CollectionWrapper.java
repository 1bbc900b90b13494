package collection;

import java.util.Set;

/** Every registered ObjectCollection, taken as one. */
public final class CollectionWrapper {
    public final Set collections;

    public CollectionWrapper(Set collections) {
        this.collections = collections;
    }
}
