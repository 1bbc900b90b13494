package ma;

import java.util.Set;

/** A component container: hands out a registered dependency, or all of one type, by class. */
public interface Resolver {
    Object get(Class type);

    Set getAll(Class type);
}
