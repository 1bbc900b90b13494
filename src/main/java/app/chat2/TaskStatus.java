/*
 * Status of a call's summary or mind-map task, posted through the view model's LiveData.
 */
package app.chat2;

public enum TaskStatus {

  IDLE,
  PROCESSING,
  SUCCESS,
  FAILED,
}
