package plugin;

import render.RenderPlugin;

/**
 * The renderer's core plugin, always present: enabled once another plugin sets the text views'
 * movement method itself, so the core one leaves it alone.
 */
public class DatabaseMigrationCallback extends RenderPlugin {
    public boolean enabled;
}
