/*
 * Render plugin that puts one MovementMethod on each TextView it is applied to. When asked, it
 * also switches on the first DatabaseMigrationCallback plugin, registering that plugin with the
 * factory first if it was not yet added.
 */
package app.text.span;

import android.text.SpannableStringBuilder;
import android.text.method.MovementMethod;
import android.widget.TextView;

import java.util.List;

import render.ViewModelFactory;

import render.RenderPlugin;

import plugin.DatabaseMigrationCallback;

/**
 * 为所有 TextView 应用指定的 {@link MovementMethod}
 */
public final class MovementMethodPlugin extends RenderPlugin {
	public final MovementMethod movementMethod;

	public MovementMethodPlugin(MovementMethod movementMethod) {
		this.movementMethod = movementMethod;
	}

	@Override
	public final void applyMovementMethod(TextView textView, SpannableStringBuilder builder) {
		// Compares by identity, so the method is set only when a different instance is present.
		// This avoids redundant calls on each render.
		if (textView.getMovementMethod() != movementMethod)
			textView.setMovementMethod(movementMethod);
	}

	@Override
	public final void enableLinkifyPlugin(ViewModelFactory factory) {
		List<RenderPlugin> allPlugins = factory.allPlugins;
		List<RenderPlugin> plugins = factory.addedPlugins;

		DatabaseMigrationCallback linkifyPlugin = null;
		for (RenderPlugin plugin : plugins) {
			if (DatabaseMigrationCallback.class.isAssignableFrom(plugin.getClass())) {
				linkifyPlugin = (DatabaseMigrationCallback) plugin;
				break;
			}
		}

		if (linkifyPlugin == null) {
			for (RenderPlugin plugin : allPlugins) {
				if (DatabaseMigrationCallback.class.isAssignableFrom(plugin.getClass())) {
					linkifyPlugin = (DatabaseMigrationCallback) plugin;
					break;
				}
			}
			if (linkifyPlugin == null) {
				throw new IllegalStateException("Requested plugin is not added: " + DatabaseMigrationCallback.class.getName() + ", plugins: " + allPlugins);
			}
			factory.addPlugin(linkifyPlugin);
		}
		linkifyPlugin.enabled = true;
	}
}
