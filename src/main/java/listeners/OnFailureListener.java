package listeners;

/** Listener called when a {@code Task} fails. */
public interface OnFailureListener {
  /**
   * Reached through ListenerDispatcher only when the task failed and was not canceled.
   */
  void onFailure(Exception exception);
}
