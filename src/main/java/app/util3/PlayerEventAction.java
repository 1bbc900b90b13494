/*
 * Node handler whose kind is set at construction. For every kind, handle casts the controller to
 * ElementNode and ends the current block on the given edit views.
 */
package app.util3;

import app.dispatch.EditViews;

import node.ElementNode;
import node.ListenerHost;

import plugin.NodeHandler;

public final class PlayerEventAction implements NodeHandler {
    public final int kind;

    public PlayerEventAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void handle(EditViews widgets, ListenerHost controller) {
        int kind = this.kind;
        // Throws ClassCastException if the controller is not an ElementNode.
        ElementNode event = (ElementNode) controller;
        switch (kind) {
            case 0 -> widgets.endBlock();
            case 1 -> widgets.endBlock();
            case 2 -> widgets.endBlock();
            default -> {
                widgets.endBlock();
            }
        }
    }
}
