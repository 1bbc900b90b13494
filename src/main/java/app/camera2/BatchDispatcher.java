package app.camera2;

import java.util.ArrayList;
import java.util.List;

import app.task3.PendingItem;

/** Items queued under lock and handed on together by TaskRunnable kind 16. */
public class BatchDispatcher {
    public final Object lock = new Object();
    public final List pending = new ArrayList();

    public void dispatchAll(List items) {
        for (Object item : items) {
            ((PendingItem) item).dispatch();
        }
    }
}
