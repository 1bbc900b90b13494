package functions;

import camera.OutputEvent;

/** Takes the events of a surface output. */
public interface EventConsumer {
    void accept(OutputEvent event);
}
