/*
 * Bundles the engine's dependencies into one immutable object, so they can be handed over
 * together. Each constructor argument lands in the field at the same position, and nothing
 * reassigns the fields afterwards.
 */
package engine;

import source.SourceHandle;

/**
 * The engine's dependencies: four sources, two components and the feedback holder.
 */
public class EngineConfig {
    public final SourceHandle first;
    public final SourceHandle second;
    public final SourceHandle third;
    public final SourceHandle fourth;
    public final EngineComponent fifth;
    public final EngineComponent sixth;
    public final Object seventh;

    /**
     * Arguments are taken in field order and stored as given, without null checks.
     */
    public EngineConfig(SourceHandle first, SourceHandle second, SourceHandle third, SourceHandle fourth, EngineComponent fifth, EngineComponent sixth, Object seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }
}
