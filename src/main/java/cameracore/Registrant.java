package cameracore;

/** Takes an object to register (an injector's target). */
public interface Registrant {
    void register(Object target);
}
