package render;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import registry.CollectionWrapper;
import setup.DeviceViews;

/**
 * One plugin of the markdown renderer. Each hook does nothing unless the plugin overrides it:
 * enableLinkifyPlugin asks for other plugins, registerHandlers adds node handlers, configure sets
 * the renderer's options and applyMovementMethod adjusts a text view before its text is set.
 */
public abstract class RenderPlugin {

    public void enableLinkifyPlugin(ViewModelFactory factory) {
    }

    public void registerHandlers(CollectionWrapper registry) {
    }

    public void configure(DeviceViews overrides) {
    }

    public void applyMovementMethod(TextView textView, SpannableStringBuilder builder) {
    }
}
