/*
 * A render plugin whose kind, fixed at construction, picks what it contributes. Kinds 0 to 3
 * register a PlayerEventAction of the same kind for ElementNode in registerHandlers. Kind 4
 * installs a new StyleFactory on the device views in configure. Any other kind does nothing in
 * either hook.
 */
package app.util3;

import node.ElementNode;

import render.RenderPlugin;

import registry.CollectionWrapper;

import setup.DeviceViews;

import style.StyleFactory;

public final class ActionModule extends RenderPlugin {

    public ActionModule(int kind) {
        this.kind = kind;
    }
    @Override
    public void registerHandlers(CollectionWrapper registry) {
        switch (this.kind) {
            case 0:
                registry.register(ElementNode.class, new PlayerEventAction(0));
                break;
            case 1:
                registry.register(ElementNode.class, new PlayerEventAction(1));
                break;
            case 2:
                registry.register(ElementNode.class, new PlayerEventAction(2));
                break;
            case 3:
                registry.register(ElementNode.class, new PlayerEventAction(3));
                break;
            default:
                break;
        }
    }

    /**
     * Both overridden hooks switch on this value, so one instance fills at most one of the roles
     * above.
     */
    public final int kind;

    @Override
    public void configure(DeviceViews overrides) {
        switch (this.kind) {
            case 4:
                overrides.styleFactory = new StyleFactory();
                break;
            default:
                break;
        }
    }
}
