/*
 * IllegalStateException subtype whose constructors hand the message and cause straight to the
 * superclass; its static CODE is always 0.
 */
package listeners;

/** Illegal-state exception raised for task operations. */
public final class TaskException extends IllegalStateException {
  public static final int CODE;

  static {
    CODE = 0;
  }

  public TaskException() {}

  public TaskException(String s) {
    super(s);
  }

  public TaskException(String s, Throwable e) {
    super(s, e);
  }
}
