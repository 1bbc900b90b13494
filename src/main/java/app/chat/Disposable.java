package app.chat;

/** A role the callback hubs implement without any of its members being called. */
public interface Disposable {
}
