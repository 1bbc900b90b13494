/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.impl.rcsp.task.CreateFileTask), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.impl.rcsp.task;

import java.io.IOException;

/** Creating a file on the earbuds' storage: runs once, or ends with the error. */
public class CreateFileTask {
    private IOException error;
    private boolean done;

    public void a(IOException error) {
        this.error = error;
        done = true;
    }

    public void c() {
        done = true;
    }

    public boolean isDone() {
        return done;
    }

    public IOException getError() {
        return error;
    }
}
