package render;

import java.util.List;

/**
 * The renderer's plugins while it is built: every plugin given (allPlugins) and those in use so
 * far (addedPlugins); a plugin that another asks for is added.
 */
public final class ViewModelFactory {
    public final List<RenderPlugin> allPlugins;
    public final List<RenderPlugin> addedPlugins;

    public ViewModelFactory(List<RenderPlugin> allPlugins, List<RenderPlugin> addedPlugins) {
        this.allPlugins = allPlugins;
        this.addedPlugins = addedPlugins;
    }

    public void addPlugin(RenderPlugin plugin) {
        if (!addedPlugins.contains(plugin)) {
            addedPlugins.add(plugin);
        }
    }
}
