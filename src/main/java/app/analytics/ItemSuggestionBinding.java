package app.analytics;

import app.tasks.ListenableTask;

/** A pending analytics load: task is the work whose end the listener hears. */
public final class ItemSuggestionBinding {
    public ListenableTask task;
}
