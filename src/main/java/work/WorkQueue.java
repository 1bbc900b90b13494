package work;

import java.util.ArrayList;

/** The work processor's queue: the listeners told, under lock, when a work item has run. */
public class WorkQueue {
    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList();
}
