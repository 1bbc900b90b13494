package app.work;

import app.dispatch.GenerationalWorkId;

public final class GenerationalIdHolder {
    /**
     * The id reference cannot be reassigned after construction.
     */
    public final GenerationalWorkId generationalId;

    public GenerationalIdHolder(GenerationalWorkId generationalId) {
        this.generationalId = generationalId;
    }
}
