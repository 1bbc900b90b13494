package setup;

import style.StyleFactory;

/**
 * Options of the markdown renderer that plugins set: the style factory of its spans.
 */
public final class DeviceViews {
    public StyleFactory styleFactory;
}
