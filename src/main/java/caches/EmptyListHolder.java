package caches;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Identification results kept for the current identifier; cleared when it is released. */
public final class EmptyListHolder {
    public static final List<Object> items = new CopyOnWriteArrayList<>();

    private EmptyListHolder() {
    }
}
