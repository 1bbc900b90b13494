package engine;

/**
 * One component of the engine.
 */
public class EngineComponent {
}
