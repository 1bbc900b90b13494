package cameraservice;

import store.StateStore;

/** The camera service's owner: its tracked state and the controller stopped at shutdown. */
public final class ServiceOwner {
    public final StateStore state = new StateStore();
    public Controller controller;

    public interface Controller {
        void stop();
    }
}
