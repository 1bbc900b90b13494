package plugin;

import app.dispatch.EditViews;
import node.ListenerHost;

/**
 * Renders one kind of markdown node.
 */
public interface NodeHandler {
    void handle(EditViews widgets, ListenerHost node);
}
