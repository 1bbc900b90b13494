package app.views;

import android.view.View;

/**
 * The battery views of the device pop-up (DeviceInfoDialog) that ObserverDispatcher kind 0 fills:
 * the case and both earbuds, each with its battery bar and its percentage text.
 */
public final class DeviceViews {
    public View rootView;
    public View caseView;
    public View leftView;
    public View rightView;
    public View caseText;
    public View leftText;
    public View rightText;
}
