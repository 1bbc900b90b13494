package component;

import android.view.View;

/**
 * The five module views of a device card.
 */
public class DeviceViews {
    public View firstModule;
    public View secondModule;
    public View thirdModule;
    public View fourthModule;
    public View fifthModule;
}
