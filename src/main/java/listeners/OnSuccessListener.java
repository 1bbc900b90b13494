package listeners;

/** Intended to respond to task completion if the {@code Task} was successful. */
public interface OnSuccessListener extends com.google.android.gms.tasks.OnSuccessListener {

  /**
   * Reached through ListenerDispatcher only when the task reports success.
   */
  void onSuccess(Object result);
}
