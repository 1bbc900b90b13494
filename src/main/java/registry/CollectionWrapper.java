package registry;

import java.util.LinkedHashMap;
import java.util.Map;

import plugin.NodeHandler;

/**
 * The node handlers plugins register, by node class; a later one replaces an earlier one.
 */
public final class CollectionWrapper {
    public final Map<Class<?>, NodeHandler> handlers = new LinkedHashMap<>();

    public void register(Class<?> nodeClass, NodeHandler handler) {
        handlers.put(nodeClass, handler);
    }
}
