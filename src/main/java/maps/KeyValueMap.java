package maps;

import java.util.HashMap;

/**
 * A map of keys to values.
 */
public class KeyValueMap extends HashMap<Object, Object> {
}
