package controller;

import playercore.ControllerState;

/** Holds a player controller's state. */
public final class ControllerHolder {
    public final ControllerState state = new ControllerState();
}
